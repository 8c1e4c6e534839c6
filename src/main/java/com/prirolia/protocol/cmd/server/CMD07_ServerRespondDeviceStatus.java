/*
 * Carries one device's status, command byte 0x07, as the JSON form of a single Device with no
 * wrapper. getBytes serializes status with ProtocolUtil's shared Gson and passes the text with
 * CMDByte to ProtocolUtil.getBytes. fromBytes reads byte 0 into CMDByte and parses the rest into a
 * new Device.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 0x07 服务器响应设备状态协议
 * @see CMD07_ServerRespondDeviceStatus#status
 */
public class CMD07_ServerRespondDeviceStatus extends ServerCommand {
	public static final byte Command = 0x07;

	/** 状态 */
	public Device status;

	/**
	 * status stays null here, and getBytes on such an instance serializes null, which Gson writes
	 * as the text null.
	 */
	public CMD07_ServerRespondDeviceStatus() {
		CMDByte = CMD07_ServerRespondDeviceStatus.Command;
	}

	public CMD07_ServerRespondDeviceStatus(Device status) {
		CMDByte = CMD07_ServerRespondDeviceStatus.Command;
		this.status = status;
	}

	@Override
	public byte[] getBytes() {
		byte[] bytes = null;

		Gson gson = ProtocolUtil.getGsonInstance();

		String json_str = gson.toJson(status);

		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + json_str, 0);
		}
		bytes = ProtocolUtil.getBytes(CMDByte, json_str);

		return bytes;
	}

	@Override
	public ServerCommand fromBytes(byte[] bytes) {
		if (bytes == null) {
			return null;
		}

		// The first byte is taken as is, with no check against Command; an empty array throws
		// ArrayIndexOutOfBoundsException here.
		CMDByte = bytes[0];

		String json_str = new String(bytes, 1, bytes.length - 1);

		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + json_str, 0);
		}

		Gson gson = ProtocolUtil.getGsonInstance();

		// Empty JSON text (a one-byte input) makes Gson return null, leaving status null without
		// an exception.
		this.status = gson.fromJson(json_str, Device.class);

		return this;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("status:").append(status);
		return builder.toString();
	}
}
