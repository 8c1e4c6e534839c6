/*
 * Carries the reply to adding a device to a scene: a success flag, the scene device added and the
 * controlling device's info. Both directions go through SceneDeviceInfoResult, so the JSON after
 * the command byte has that class's shape. The three fields are copied into it for sending and out
 * of it after parsing.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SceneDevice;
import com.prirolia.protocol.object.other.SceneDeviceInfoResult;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 添加场景模式子设备(服务器回复)
 * 
 */
public class CMD37_ServerAddSceneDeviceResult extends ServerCommand {

	public static final byte Command = 0x37;

	/**
	 * 是否添加成功
	 *           false 添加失败
	 *           true 添加成功
	 */
	public boolean result;
	/**
	 * 增加的场景子设备信息
	 */
	public SceneDevice scenedev;
	/**
	 * 控制设备信息
	 */
	public Device ctrlinfo;

	/**
	 * The no-arg constructor leaves result false and both objects null until fromBytes or the
	 * caller fills them.
	 */
	public CMD37_ServerAddSceneDeviceResult() {
		CMDByte = Command;
	}

	public CMD37_ServerAddSceneDeviceResult(boolean result, SceneDevice scenedev, Device ctrlinfo) {
		CMDByte = Command;

		this.result = result;
		this.scenedev = scenedev;
		this.ctrlinfo = ctrlinfo;
	}
	
	@Override
	public byte[] getBytes() {
		Gson gson = ProtocolUtil.getGsonInstance();
		// A new carrier is built on each call, so the fields are read at the moment of
		// serialization.
		String json = gson.toJson(new SceneDeviceInfoResult(result, scenedev, ctrlinfo));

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
		// Parsing into the same carrier class that getBytes writes keeps the two directions
		// symmetric. If the JSON text is empty, Gson returns null and the next line throws
		// NullPointerException.
		SceneDeviceInfoResult temp = gson.fromJson(json, SceneDeviceInfoResult.class);
		this.result = temp.result;
		this.scenedev = temp.scenedev;
		this.ctrlinfo = temp.ctrlinfo;
		
		return this;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("result:").append(result);
		sb.append(", scenedev:").append(scenedev);
		sb.append(", ctrlinfo:").append(ctrlinfo);
		
		return sb.toString();
	}
}
