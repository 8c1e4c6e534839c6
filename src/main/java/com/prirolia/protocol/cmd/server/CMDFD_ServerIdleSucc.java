/*
 * A command with no payload for 0xFD: its wire form is the single command byte, fromBytes reads
 * only byte 0 and ignores the rest, and toString returns an empty string.
 */
package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.cmd.ServerCommand;

public class CMDFD_ServerIdleSucc extends ServerCommand {

	public final static byte Command = (byte) 0xFD;
	
	@Deprecated
	public CMDFD_ServerIdleSucc()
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
