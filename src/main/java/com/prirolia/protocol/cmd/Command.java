package com.prirolia.protocol.cmd;

/**
 * Base of every app-side command. The serial number and protocol version travel in the packet
 * header that CommandFactory writes, so they are transient and never appear in a JSON body.
 */
public abstract class Command {

	public transient byte CMDByte;

	protected transient short serNum;

	protected transient byte protocolVer;

	public short getSerNum() {
		return serNum;
	}

	public void setSerNum(short serNum) {
		this.serNum = serNum;
	}

	public byte getProtocolVer() {
		return protocolVer;
	}

	/**
	 * 生成命令字节串：命令字节加上命令体
	 */
	public abstract byte[] getBytes();
}
