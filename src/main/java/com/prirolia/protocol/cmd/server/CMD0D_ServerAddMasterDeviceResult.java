/*
 * Carries the outcome of adding a master device, command byte 0x0D, as JSON built from a
 * DeviceResult that pairs a success flag with a Device. getBytes wraps result and status,
 * serializes the wrapper with ProtocolUtil's shared Gson and passes the text with CMDByte to
 * ProtocolUtil.getBytes. fromBytes reads byte 0 into CMDByte, parses the rest into a DeviceResult
 * and copies it back.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.other.DeviceResult;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 0x0D 服务器添加总闸设备结果协议
 * @see CMD0D_ServerAddMasterDeviceResult#result
 * @see CMD0D_ServerAddMasterDeviceResult#status
 */
public class CMD0D_ServerAddMasterDeviceResult extends ServerCommand {
	public static final byte Command = 0x0D;

	/** 结果 */
	public boolean result;

	/** 设备信息 */
	public Device status;

	public CMD0D_ServerAddMasterDeviceResult() {
		CMDByte = CMD0D_ServerAddMasterDeviceResult.Command;
	}

	public CMD0D_ServerAddMasterDeviceResult(boolean result, Device status) {
		CMDByte = CMD0D_ServerAddMasterDeviceResult.Command;

		this.result = result;
		this.status = status;
	}

	@Override
	public byte[] getBytes() {
		byte[] bytes = null;

		Gson gson = ProtocolUtil.getGsonInstance();

		DeviceResult dr = new DeviceResult(result, status);
		String json_str = gson.toJson(dr);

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

		// For a 6-byte input, byte 0 goes to CMDByte and the JSON text is bytes 1 through 5
		// (length 6 - 1 = 5), decoded with the platform default charset.
		CMDByte = bytes[0];

		String json_str = new String(bytes, 1, bytes.length - 1);

		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + json_str, 0);
		}

		Gson gson = ProtocolUtil.getGsonInstance();
		// A one-byte input gives empty JSON text, so Gson returns null and dr.result throws
		// NullPointerException.
		DeviceResult dr = gson.fromJson(json_str, DeviceResult.class);
		this.result = dr.result;
		// DeviceResult keeps the device in a field named info, which is copied into status; the
		// JSON layout follows DeviceResult, not this class's field names.
		this.status = dr.info;

		return this;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("result:").append(result);
		builder.append(", status:").append(status);
		return builder.toString();
	}
}
