/*
 * Server reply 0x39 to removing a device from a scene. The result, scene id and device id travel
 * as a JSON body after the command byte, and that body is written and read through the Gson that
 * sees only @Expose fields.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 删除场景模式子设备(服务器回复)
 * 
 */
public class CMD39_ServerDelSceneDeviceResult extends ServerCommand {

	public static final byte Command = 0x39;

	/**
	 * 是否删除成功
	 */
	@Expose
	public boolean result;
	/**
	 * 场景模式Id
	 */
	@Expose
	public String sceneid;
	/**
	 * 被删除的子设备Id
	 */
	@Expose
	public String devid;

	public CMD39_ServerDelSceneDeviceResult() {
		CMDByte = Command;
	}

	public CMD39_ServerDelSceneDeviceResult(boolean result, String sceneid, String devid) {
		CMDByte = Command;

		this.result = result;
		this.sceneid = sceneid;
		this.devid = devid;
	}

	@Override
	public byte[] getBytes() {
		Gson gson = ProtocolUtil.getExcludeAnnotationGsonInstance();
		String json = gson.toJson(this);

		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + json, 0);
		}
		return ProtocolUtil.getBytes(CMDByte, json);
	}

	@Override
	public ServerCommand fromBytes(byte[] data) {
		if (data == null) return null;

		// data[0] is the command byte and the rest is the JSON text, decoded with the same default
		// charset that ProtocolUtil.getBytes used to encode it; an empty array fails here.
		CMDByte = data[0];

		String json = new String(data, 1, data.length - 1);
		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n"
					+ json, 0);
		}
		Gson gson = ProtocolUtil.getExcludeAnnotationGsonInstance();
		// Gson builds a new object, so its fields are copied into this instance, which keeps the
		// header fields already set on it.
		CMD39_ServerDelSceneDeviceResult temp = gson.fromJson(json,
				CMD39_ServerDelSceneDeviceResult.class);
		this.result = temp.result;
		this.sceneid = temp.sceneid;
		this.devid = temp.devid;

		return this;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("result:").append(result);
		sb.append(", sceneid:").append(sceneid);
		sb.append(", devid:").append(devid);

		return sb.toString();
	}
}
