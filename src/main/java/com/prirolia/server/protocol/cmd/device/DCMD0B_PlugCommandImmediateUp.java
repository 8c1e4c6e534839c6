/*
 * Reuses the 0x0A layout, parsing and building unchanged under command byte 0x0B; both
 * constructors only replace the CMDByte that the parent constructor set to 0x0A.
 */
package com.prirolia.server.protocol.cmd.device;

public class DCMD0B_PlugCommandImmediateUp extends DCMD0A_PlugCommandRespExecResult {
	/**
	 * DCMD0B_PlugCommandImmediateUp 命令字
	 */
	public final static byte Command = 0x0B;

	public DCMD0B_PlugCommandImmediateUp(){
		super();
		CMDByte = Command;
	}
	public DCMD0B_PlugCommandImmediateUp(byte[] sN, byte onLine,
			byte[] status) {
		super();
		CMDByte = Command;
		SN = sN;
		this.onLine = onLine;
		this.status = status;
	}
}
