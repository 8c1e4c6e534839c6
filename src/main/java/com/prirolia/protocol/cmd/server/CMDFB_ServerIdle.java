/*
 * An idle command with no payload: getBytes emits only the 0xFB command byte, fromBytes keeps just
 * the first byte of its input, and toString is empty.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.cmd.ServerCommand;

public class CMDFB_ServerIdle extends ServerCommand {

	public final static byte Command = (byte) 0xFB;
	
	public CMDFB_ServerIdle()
	{
		CMDByte = Command;
	}
	
	@Override
	public byte[] getBytes() 
	{
		return new byte[]{CMDByte};
	}

	@Override
	public ServerCommand fromBytes(byte[] bytes) 
	{
		if (bytes == null) {
			return null;
		}
		
		CMDByte = bytes[0];
		
		return this;
	}

	@Override
	public String toString()
	{
		return "";
	}

}
