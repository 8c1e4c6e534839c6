package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SceneDevice;

/**
 * 修改场景模式子设备(服务器回复)
 * <p>
 * 复用了 CMD37_ServerAddSceneDeviceResult 的数据格式
 */
public class CMD3B_ServerModifySceneDeviceResult extends CMD37_ServerAddSceneDeviceResult {
	public static final byte Command = 0x3B;

	public CMD3B_ServerModifySceneDeviceResult() {
		// The inherited constructor sets the parent's byte first; this replaces it.
		this.CMDByte = Command;
	}

	public CMD3B_ServerModifySceneDeviceResult(boolean result, SceneDevice scenedev, Device ctrlinfo) {
		this.CMDByte = Command;
		this.result = result;
		this.scenedev = scenedev;
		this.ctrlinfo = ctrlinfo;
	}
}
