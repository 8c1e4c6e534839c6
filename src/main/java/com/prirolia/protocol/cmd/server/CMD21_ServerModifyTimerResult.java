package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.TimerTask;
import com.prirolia.protocol.object.device.Device;

/**
 * 0x21 服务器修改设备闹钟结果协议
 * <p>
 * 复用了 CMD19_ServerAddTimerResult 的数据格式
 */
public class CMD21_ServerModifyTimerResult extends CMD19_ServerAddTimerResult {
	public static final byte Command = 0x21;

	public CMD21_ServerModifyTimerResult() {
		// The inherited constructor sets the parent's byte first; this replaces it.
		this.CMDByte = Command;
	}

	public CMD21_ServerModifyTimerResult(boolean result, TimerTask schedinfo, Device ctrlinfo) {
		this.CMDByte = Command;
		this.result = result;
		this.schedinfo = schedinfo;
		this.ctrlinfo = ctrlinfo;
	}
}
