/*
 * Client command 0x34 has no body: getBytes emits only the command byte, and fromBytes reads just
 * byte 0, ignoring the rest; an empty array throws at index 0.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.cmd.ClientCommand;

public class CMD34_QuerySceneList extends ClientCommand {
	public static final byte Command = 0x34;

	public CMD34_QuerySceneList() {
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
		this.CMDByte = cmdBytes[0];
		return this;
	}
	
	@Override
	public String toString() {
		return "";
	}
}
