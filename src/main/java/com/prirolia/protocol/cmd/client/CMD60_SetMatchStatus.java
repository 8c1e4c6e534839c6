/*
 * Carries a pairing-status setting, an int mask and a serial string, and converts it to and from a
 * command frame. getBytes wraps both in a CMD60_Object, writes JSON with the shared Gson and
 * passes it with the command byte to ProtocolUtil.getBytes. fromBytes reads the first byte as the
 * command and parses the rest back into mask and sn.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.CMD60_Object;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 设置配对状态
 */
public class CMD60_SetMatchStatus extends ClientCommand {
	public static final byte Command = 0x60;

	// 允许配对标识
	public int mask;
	public String sn;

	/**
	 * Leaves mask at 0 and sn null for fromBytes to fill.
	 */
	public CMD60_SetMatchStatus() {

		CMDByte = Command;
	}

	/**
	 * 设置配对状态
	 */
	public CMD60_SetMatchStatus(int mask, String sn) {

		CMDByte = Command;

		this.mask = mask;
		this.sn = sn;
	}

	@Override
    public byte[] getBytes() {
		// 将数据对象转成 JSON 字符串
		Gson gson = ProtocolUtil.getGsonInstance();
		String jsonString = gson.toJson(new CMD60_Object(mask, sn));

		// Log信息
		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n"
					+ jsonString, 0);
		}

		// 获取字节流数据
		byte[] bs = ProtocolUtil.getBytes(CMDByte, jsonString);

		return bs;
	}

	@Override
    public ClientCommand fromBytes(byte[] bytes) {
		// Null gives null; otherwise the array needs at least the command byte, stored without
		// checking, and the rest is decoded with the platform default charset.
		if (bytes == null)
			return null;

		// 取第一个字节的指令
		CMDByte = bytes[0];

		// 除去第一个字节外的字符串数据
		String jsonString = new String(bytes, 1, bytes.length - 1);

		// Log信息
		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n"
					+ jsonString, 0);
		}

		// JSON字符串转换成Java对象
		Gson gson = ProtocolUtil.getGsonInstance();
		CMD60_Object object = gson.fromJson(jsonString,
				CMD60_Object.class);

		// 处理对象
		// 允许配对标识
		this.mask = object.mask;
		this.sn = object.sn;

		return this;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("mask:").append(mask);
		builder.append(", sn:").append(sn);
		return builder.toString();
	}
}
