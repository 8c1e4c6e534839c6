/*
 * Carries the timer query result, command byte 0x25, as a bare JSON array of TimerInfo entries.
 * getBytes serializes timerList with ProtocolUtil's shared Gson and passes the text with CMDByte
 * to ProtocolUtil.getBytes. fromBytes reads byte 0 into CMDByte and replaces timerList with the
 * list parsed from the remaining bytes.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.TimerInfo;
import com.prirolia.protocol.other.ProtocolUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 0x25 服务器查询设备闹钟结果协议
 * @see CMD25_ServerQueryTimerResult#timerList
 */
public class CMD25_ServerQueryTimerResult extends ServerCommand {
	public static final byte Command = 0x25;

	/** 任务信息 */
	public List<TimerInfo> timerList;

	/**
	 * An instance made with this constructor serializes to the empty array [] until entries are
	 * added to timerList.
	 */
	public CMD25_ServerQueryTimerResult() {
		CMDByte = CMD25_ServerQueryTimerResult.Command;
		timerList = new ArrayList<TimerInfo>();
	}

	public CMD25_ServerQueryTimerResult(List<TimerInfo> timerList) {
		CMDByte = CMD25_ServerQueryTimerResult.Command;

		this.timerList = timerList;
	}

	@Override
	public byte[] getBytes() {
		byte[] bytes = null;

		Gson gson = ProtocolUtil.getGsonInstance();

		String json_str = gson.toJson(this.timerList);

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

		// The command byte is copied without comparing it to 0x25; a zero-length array throws
		// ArrayIndexOutOfBoundsException.
		CMDByte = bytes[0];

		String json_str = new String(bytes, 1, bytes.length - 1);

		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + json_str, 0);
		}

		Gson gson = ProtocolUtil.getGsonInstance();

		// The anonymous TypeToken subclass records List<TimerInfo>, so Gson builds TimerInfo
		// elements. Zero timers arrive as [] and give an empty list, while empty JSON text gives
		// null.
		this.timerList = gson.fromJson(json_str, new TypeToken<List<TimerInfo>>() {}.getType());

		return this;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("timerList:").append(timerList);
		return builder.toString();
	}
}
