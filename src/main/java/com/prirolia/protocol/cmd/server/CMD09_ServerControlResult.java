package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.device.Device;

/**
 * 0x09 服务器控制设备结果协议
 * <p>
 * 复用了 CMD0D_ServerAddMasterDeviceResult 的数据格式
 */
public class CMD09_ServerControlResult extends CMD0D_ServerAddMasterDeviceResult {
	public static final byte Command = 0x09;

	public CMD09_ServerControlResult() {
		// The inherited constructor sets the parent's byte first; this replaces it.
		this.CMDByte = Command;
	}

	public CMD09_ServerControlResult(boolean result, Device status) {
		this.CMDByte = Command;
		this.result = result;
		this.status = status;
	}
}
