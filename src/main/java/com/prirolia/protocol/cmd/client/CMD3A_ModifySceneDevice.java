/*
 * Client command 0x3A reuses the SceneDeviceInfo body and methods of CMD36_AddSceneDevice. Each
 * constructor sets CMDByte after the implicit super() has set 0x36, so the inherited getBytes
 * writes 0x3A.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SceneDevice;

/**
 * 这里继承<code>CMD36_AddSceneDevice</code>
 * 
 */
public class CMD3A_ModifySceneDevice extends CMD36_AddSceneDevice {
	public static final byte Command = 0x3A;
	
	public CMD3A_ModifySceneDevice() {
		this.CMDByte = Command;
	}
	
	public CMD3A_ModifySceneDevice(SceneDevice scenedev, Device ctrlinfo) {
		this.CMDByte = Command;
		this.scenedev= scenedev;
		this.ctrlinfo= ctrlinfo;
	}
	
	@Override
	public String toString() {
		return super.toString();
	}

}
