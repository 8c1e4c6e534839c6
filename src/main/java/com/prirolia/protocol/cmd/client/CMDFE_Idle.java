/*
 * Empty client command holding no data: getBytes emits just the single command byte, and fromBytes
 * only reads that first byte back.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.cmd.ClientCommand;

/**
 * 客户端空指令
 */
@Deprecated
public class CMDFE_Idle extends ClientCommand {
	public static final byte Command = (byte) 0xFE;
	
	@Deprecated
	public CMDFE_Idle() {
		CMDByte = Command;
	}

	@Override
    public byte[] getBytes() {
		byte[] results = new byte[1];
		results[0] = CMDByte;
		return results;
	}

	@Override
    public ClientCommand fromBytes(byte[] bytes) {
		if(bytes==null) return null;
		
		CMDByte = bytes[0];
		return this;
	}

	@Override
	public String toString() {
		return "";
	}
}
