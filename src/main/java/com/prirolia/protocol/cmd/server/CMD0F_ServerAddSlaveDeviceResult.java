/*
 * Carries the outcome of adding a slave device, command byte 0x0F, using the same DeviceResult
 * JSON wrapper and framing as the master-device result. getBytes packs result and status into a
 * DeviceResult, serializes it with ProtocolUtil's shared Gson and passes the text with CMDByte to
 * ProtocolUtil.getBytes. fromBytes stores byte 0 in CMDByte, parses the remaining bytes as a
 * DeviceResult and unpacks it.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.other.DeviceResult;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 0x0F 服务器添加从闸设备结果协议
 * @see CMD0F_ServerAddSlaveDeviceResult#result
 * @see CMD0F_ServerAddSlaveDeviceResult#status
 */
public class CMD0F_ServerAddSlaveDeviceResult extends ServerCommand {
	public static final byte Command = 0x0F;

	/** 结果 */
	public boolean result;

	/** 设备信息 */
	public Device status;

	public CMD0F_ServerAddSlaveDeviceResult() {
		CMDByte = CMD0F_ServerAddSlaveDeviceResult.Command;
	}

	public CMD0F_ServerAddSlaveDeviceResult(boolean result, Device status) {
		CMDByte = CMD0F_ServerAddSlaveDeviceResult.Command;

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

		// Whatever byte arrives first is kept in CMDByte, even if it is not 0x0F; a zero-length
		// array throws ArrayIndexOutOfBoundsException.
		CMDByte = bytes[0];

		String json_str = new String(bytes, 1, bytes.length - 1);

		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + json_str, 0);
		}

		Gson gson = ProtocolUtil.getGsonInstance();
		// Empty JSON text leads Gson to return null, and the next line then throws
		// NullPointerException.
		DeviceResult dr = gson.fromJson(json_str, DeviceResult.class);
		this.result = dr.result;
		// The wrapper's info field becomes this class's status field.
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
