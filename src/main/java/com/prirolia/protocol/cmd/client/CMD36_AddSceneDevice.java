/*
 * Encodes and decodes client command 0x36, whose body pairs a SceneDevice with a Device. getBytes
 * wraps both in a SceneDeviceInfo, serializes it with the shared Gson instance and frames it
 * through ProtocolUtil.getBytes. fromBytes reads byte 0 as the command byte, parses the rest as a
 * SceneDeviceInfo and copies both parts into this instance. CMD3A_ModifySceneDevice inherits this
 * framing.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.SceneDeviceInfo;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SceneDevice;
import com.prirolia.protocol.other.ProtocolUtil;

public class CMD36_AddSceneDevice extends ClientCommand {
	public static final byte Command = 0x36;
	
	public SceneDevice		scenedev;
	public Device			ctrlinfo;
	
	public CMD36_AddSceneDevice() {
		this.CMDByte = Command;
	}
	
	public CMD36_AddSceneDevice(SceneDevice scenedev, Device ctrlinfo) {
		this.CMDByte = Command;
		this.scenedev= scenedev;
		this.ctrlinfo= ctrlinfo;
	}

	@Override
	public byte[] getBytes() {
		Gson gson = ProtocolUtil.getGsonInstance();
		String json = gson.toJson(new SceneDeviceInfo(scenedev, ctrlinfo));
		if (LogUtil.debug(0))
			LogUtil.log(this.getClass().getName() + "Generate JSON string is :\n" + json, 0);
		return ProtocolUtil.getBytes(CMDByte, json);
	}

	@Override
	public ClientCommand fromBytes(byte[] cmdBytes) {
		if (cmdBytes == null)
			return null;
		// Byte 0 is adopted without checking it against Command, which lets
		// CMD3A_ModifySceneDevice reuse this method for 0x3A.
		CMDByte  = cmdBytes[0];
		String json = new String(cmdBytes, 1, cmdBytes.length - 1);
		if (LogUtil.debug(0))
			LogUtil.log(this.getClass().getName() + "Read JSON string is :\n" + json, 0);
		Gson g    = ProtocolUtil.getGsonInstance();
		SceneDeviceInfo ds = g.fromJson(json, SceneDeviceInfo.class);
		this.scenedev = ds.scenedev;
		this.ctrlinfo = ds.ctrlinfo;
		return this;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("scenedev:").append(this.scenedev != null ? this.scenedev : "null");
		sb.append(", ctrlinfo:").append(this.ctrlinfo != null ? this.ctrlinfo : "null");
		return sb.toString();
	}
}
