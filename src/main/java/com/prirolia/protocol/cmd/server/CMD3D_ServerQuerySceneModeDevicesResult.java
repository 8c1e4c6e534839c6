/*
 * Carries the list of devices in a scene mode. The JSON after the command byte is a bare array of
 * SceneDeviceInfo items. getBytes writes it, and fromBytes replaces the list with a freshly parsed
 * one and returns this object.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.SceneDeviceInfo;
import com.prirolia.protocol.other.ProtocolUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询场景模式子设备(服务器回复)
 * 
 */
public class CMD3D_ServerQuerySceneModeDevicesResult extends ServerCommand {

	public static final byte Command = 0x3D;
	
	/**
	 * 场景子设备信息列表
	 */
	public List<SceneDeviceInfo> sceneDeviceList;

	public CMD3D_ServerQuerySceneModeDevicesResult() {
		CMDByte = Command;
		// An empty default list makes an unfilled reply serialize as "[]" instead of null.
		sceneDeviceList = new ArrayList<SceneDeviceInfo>();
	}

	public CMD3D_ServerQuerySceneModeDevicesResult(List<SceneDeviceInfo> sceneDeviceList) {
		CMDByte = Command;

		// The list is kept by reference, not copied.
		this.sceneDeviceList = sceneDeviceList;
	}
	
	@Override
	public byte[] getBytes() {
		Gson gson = ProtocolUtil.getGsonInstance();
		String json = gson.toJson(this.sceneDeviceList);

		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + json, 0);
		}
		return ProtocolUtil.getBytes(CMDByte, json);
	}

	@Override
	public ServerCommand fromBytes(byte[] data) {
		if (data == null) return null;
		
		CMDByte = data[0];
		
		String json = new String(data, 1, data.length - 1);
		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n"
					+ json, 0);
		}
		Gson gson = ProtocolUtil.getGsonInstance();
		// The TypeToken preserves the element type through erasure. The previous list is discarded
		// rather than merged, and empty JSON text leaves the field null.
		this.sceneDeviceList = gson.fromJson(json, new TypeToken<List<SceneDeviceInfo>>(){}.getType());
		
		return this;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("sceneDeviceList:").append(sceneDeviceList);
		
		return sb.toString();
	}
}
