package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.cmd.ServerCommand;

/**
 * What an empty packet (the 18-byte idle frame) parses to. Its encoding is the single command
 * byte, with no JSON body.
 */
public class CMD_Idle extends ServerCommand {

	public final static byte Command = 0x00;

	public CMD_Idle()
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
