/*
 * Carries the full device list, command byte 0x05, as a bare JSON array of Device objects with no
 * wrapper around it. getBytes serializes deviceList with ProtocolUtil's shared Gson and passes the
 * text with CMDByte to ProtocolUtil.getBytes. fromBytes takes byte 0 as CMDByte and replaces
 * deviceList with the array parsed from the remaining bytes.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.other.ProtocolUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 0x05 服务器响应所有设备状态协议
 * @see CMD05_ServerRespondAllDeviceList#deviceList
 */
public class CMD05_ServerRespondAllDeviceList extends ServerCommand {
	public static final byte Command = 0x05;

	/** 所有设备的状态列表 */
	public List<Device> deviceList;

	/**
	 * Starts with an empty list, so an instance that is never filled serializes to [] rather than
	 * null.
	 */
	public CMD05_ServerRespondAllDeviceList() {
		CMDByte = CMD05_ServerRespondAllDeviceList.Command;
		deviceList = new ArrayList<Device>();
	}

	public CMD05_ServerRespondAllDeviceList(List<Device> deviceList) {
		CMDByte = CMD05_ServerRespondAllDeviceList.Command;
		this.deviceList = deviceList;
	}

	@Override
	public byte[] getBytes() {
		byte[] bytes = null;

		Gson gson = ProtocolUtil.getGsonInstance();

		String json_str = gson.toJson(this.deviceList);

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

		CMDByte = bytes[0];

		String json_str = new String(bytes, 1, bytes.length - 1);

		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + json_str, 0);
		}

		Gson gson = ProtocolUtil.getGsonInstance();

		// The anonymous TypeToken keeps the element type Device past erasure, so Gson builds
		// Device objects rather than generic maps. An empty body sets deviceList to null,
		// replacing any list set by the constructor.
		this.deviceList = gson.fromJson(json_str, new TypeToken<List<Device>>() {}.getType());

		return this;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("deviceList:").append(deviceList);
		return builder.toString();
	}
}
