/*
 * Carries the result of deleting a device timer, command byte 0x23, as JSON built from a
 * DelTimerResult holding a success flag and the removed TimerTask. getBytes wraps both fields,
 * serializes them with ProtocolUtil's shared Gson and passes the text with CMDByte to
 * ProtocolUtil.getBytes. fromBytes reads byte 0 into CMDByte, parses the remainder into a
 * DelTimerResult and copies both fields back.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.TimerTask;
import com.prirolia.protocol.object.other.DelTimerResult;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 0x23 服务器删除设备闹钟结果协议
 * @see CMD23_ServerDelTimerResult#result
 * @see CMD23_ServerDelTimerResult#schedinfo
 */
public class CMD23_ServerDelTimerResult extends ServerCommand {
	public static final byte Command = 0x23;

	/** 结果 */
	public boolean result;

	/** 被删除的任务信息 */
	public TimerTask schedinfo;

	public CMD23_ServerDelTimerResult() {
		CMDByte = CMD23_ServerDelTimerResult.Command;
	}

	public CMD23_ServerDelTimerResult(boolean result, TimerTask schedinfo) {
		CMDByte = CMD23_ServerDelTimerResult.Command;

		this.result = result;
		this.schedinfo = schedinfo;
	}

	@Override
	public byte[] getBytes() {
		byte[] bytes = null;

		Gson gson = ProtocolUtil.getGsonInstance();

		DelTimerResult del = new DelTimerResult(result, schedinfo);
		String json_str = gson.toJson(del);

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

		// For a 3-byte input, byte 0 becomes CMDByte and the JSON text is the 2 bytes at indexes 1
		// and 2.
		CMDByte = bytes[0];

		String json_str = new String(bytes, 1, bytes.length - 1);

		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + json_str, 0);
		}

		Gson gson = ProtocolUtil.getGsonInstance();
		// The local result shadows the boolean field, so this.result is required to reach the
		// field; without the prefix the boolean would be assigned to the DelTimerResult local,
		// which does not compile. A one-byte input makes this local null and the next line throws
		// NullPointerException.
		DelTimerResult result = gson.fromJson(json_str, DelTimerResult.class);
		this.result = result.result;
		this.schedinfo = result.schedinfo;

		return this;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("result:").append(result);
		builder.append(", schedinfo:").append(schedinfo);
		return builder.toString();
	}
}
