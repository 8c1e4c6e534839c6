/*
 * Carries the result of adding a device timer, command byte 0x19, as JSON built from a
 * TimerOperationResult holding a success flag, a TimerTask and a Device. getBytes wraps the three
 * fields, serializes them with ProtocolUtil's shared Gson and passes the text with CMDByte to
 * ProtocolUtil.getBytes. fromBytes reads byte 0 into CMDByte, parses the rest into the wrapper and
 * copies each field back. A field only reaches the wire if TimerOperationResult carries it.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.TimerTask;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.other.TimerOperationResult;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 0x19 服务器添加设备闹钟结果协议
 * @see CMD19_ServerAddTimerResult#result
 * @see CMD19_ServerAddTimerResult#ctrlinfo
 * @see CMD19_ServerAddTimerResult#schedinfo
 */
public class CMD19_ServerAddTimerResult extends ServerCommand {
	public static final byte Command = 0x19;

	/** 结果 */
	public boolean result;

	/** 任务信息 */
	public TimerTask schedinfo;

	/** 结果中携带的设备信息 */
	public Device ctrlinfo;

	public CMD19_ServerAddTimerResult() {
		CMDByte = CMD19_ServerAddTimerResult.Command;
	}

	public CMD19_ServerAddTimerResult(boolean result, TimerTask schedinfo, Device ctrlinfo) {
		CMDByte = CMD19_ServerAddTimerResult.Command;

		this.result = result;
		this.schedinfo = schedinfo;
		this.ctrlinfo = ctrlinfo;
	}

	@Override
	public byte[] getBytes() {
		byte[] bytes = null;

		Gson gson = ProtocolUtil.getGsonInstance();

		// TimerOperationResult takes the task before the device, the same order as this class's
		// three-argument constructor.
		TimerOperationResult or = new TimerOperationResult(result, schedinfo, ctrlinfo);

		String json_str = gson.toJson(or);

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

		// For a 4-byte input, byte 0 is CMDByte and bytes 1 to 3 (length 3) form the JSON text; an
		// empty array throws ArrayIndexOutOfBoundsException here.
		CMDByte = bytes[0];

		String json_str = new String(bytes, 1, bytes.length - 1);

		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + json_str, 0);
		}

		Gson gson = ProtocolUtil.getGsonInstance();
		// Empty JSON text makes Gson return null, so the field copies below would throw
		// NullPointerException.
		TimerOperationResult or = gson.fromJson(json_str, TimerOperationResult.class);
		this.result = or.result;
		this.ctrlinfo = or.ctrlinfo;
		this.schedinfo = or.schedinfo;

		return this;
	}

	@Override
	public String toString() {
		// ctrlinfo is listed before schedinfo here; this text is not used by getBytes, so the
		// order has no effect on the wire format.
		StringBuilder builder = new StringBuilder();
		builder.append("result:").append(result);
		builder.append(", ctrlinfo:").append(ctrlinfo);
		builder.append(", schedinfo:").append(schedinfo);
		return builder.toString();
	}
}
