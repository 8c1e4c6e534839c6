/*
 * Client command 0x2C has no body: getBytes emits only the command byte, and fromBytes reads just
 * byte 0 and ignores any further bytes.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.cmd.ClientCommand;

public class CMD2C_QueryNormalDevice extends ClientCommand {
	public static final byte Command = 0x2C;

	public CMD2C_QueryNormalDevice() {
		this.CMDByte = Command;
	}
	
	@Override
	public byte[] getBytes() {
		return new byte[] {CMDByte};
	}

	@Override
	public ClientCommand fromBytes(byte[] cmdBytes) {
		if (cmdBytes == null)
			return null;
		CMDByte = cmdBytes[0];
		return this;
	}

	@Override
	public String toString() {
		return "";
	}
}
