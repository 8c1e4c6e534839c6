/*
 * Base for commands the server sends; subclasses parse their bytes in fromBytes, and
 * setVerAndSerNum fills the header fields and returns this.
 */
package com.prirolia.protocol.cmd;

/**
 * 服务器发给客户端的命令
 */
public abstract class ServerCommand extends Command {

	public ServerCommand() {
		super();
	}

	public abstract ServerCommand fromBytes(byte[] bytes);

	public ServerCommand setVerAndSerNum(byte ver, short serNum) {
		this.protocolVer = ver;
		this.serNum = serNum;
		return this;
	}
}
