package com.prirolia.protocol.cmd.server;

/**
 * What an empty packet (the 18-byte idle frame) parses to.
 * <p>
 * 复用了 CMDFB_ServerIdle 的数据格式：只有命令字节
 */
public class CMD_Idle extends CMDFB_ServerIdle {

	public final static byte Command = 0x00;

	public CMD_Idle()
	{
		// The inherited constructor sets 0xFB first; this replaces it.
		CMDByte = Command;
	}
}
