package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.object.TimerTask;
import com.prirolia.protocol.object.device.Device;

/**
 * 修改定时器
 * <p>
 * 复用了 CMD18_AddTimerTask 的数据格式
 */
public class CMD20_ModifyTimer extends CMD18_AddTimerTask {
	public static final byte Command = 0x20;

	public CMD20_ModifyTimer() {
		// The inherited constructor sets the parent's byte first; this replaces it.
		this.CMDByte = Command;
	}

	public CMD20_ModifyTimer(TimerTask task, Device status) {
		this.CMDByte = Command;
		this.schedinfo = task;
		this.ctrlinfo = status;
	}
}
