/*
 * Base for commands the client sends; subclasses supply fromBytes, and setVerAndSerNum fills the
 * header fields and returns this for chaining.
 */
package com.prirolia.protocol.cmd;

/**
 * 客户端发给服务器的命令
 */
public abstract class ClientCommand extends Command {

	public ClientCommand() {
		super();
	}

	public abstract ClientCommand fromBytes(byte[] bytes);

	public ClientCommand setVerAndSerNum(byte ver, short serNum) {
		this.protocolVer = ver;
		this.serNum = serNum;
		return this;
	}
}
