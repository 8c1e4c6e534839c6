package com.prirolia.protocol.cmd.client;

/**
 * 删除设备
 * <p>
 * 复用了 CMD06_QueryDeviceStatus 的数据格式
 */
public class CMD10_DelDevice extends CMD06_QueryDeviceStatus {
	public static final byte Command = 0x10;

	public CMD10_DelDevice() {
		// The inherited constructor sets the parent's byte first; this replaces it.
		this.CMDByte = Command;
	}

	public CMD10_DelDevice(String devid) {
		this.CMDByte = Command;
		this.devid = devid;
	}
}
