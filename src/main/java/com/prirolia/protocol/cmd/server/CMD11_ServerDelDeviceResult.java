package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.device.Device;

/**
 * 0x11 服务器删除设备结果协议
 * <p>
 * 复用了 CMD0D_ServerAddMasterDeviceResult 的数据格式
 */
public class CMD11_ServerDelDeviceResult extends CMD0D_ServerAddMasterDeviceResult {
	public static final byte Command = 0x11;

	public CMD11_ServerDelDeviceResult() {
		// The inherited constructor sets the parent's byte first; this replaces it.
		this.CMDByte = Command;
	}

	public CMD11_ServerDelDeviceResult(boolean result, Device status) {
		this.CMDByte = Command;
		this.result = result;
		this.status = status;
	}
}
