package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.device.Device;

/**
 * 0x13 服务器修改设备结果协议
 * <p>
 * 复用了 CMD0D_ServerAddMasterDeviceResult 的数据格式
 */
public class CMD13_ServerModifyDeviceResult extends CMD0D_ServerAddMasterDeviceResult {
	public static final byte Command = 0x13;

	public CMD13_ServerModifyDeviceResult() {
		// The inherited constructor sets the parent's byte first; this replaces it.
		this.CMDByte = Command;
	}

	public CMD13_ServerModifyDeviceResult(boolean result, Device status) {
		this.CMDByte = Command;
		this.result = result;
		this.status = status;
	}
}
