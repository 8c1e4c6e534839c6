/*
 * Carries an edit-history-message request of an id, an action string and a HistoryInfo payload.
 * getBytes wraps these in a CMD66_Object, serializes it with the shared Gson and hands the JSON
 * and command byte to ProtocolUtil.getBytes. fromBytes takes the first byte as the command, parses
 * the rest as CMD66_Object JSON and copies id, info and act into this instance before returning
 * it.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.HistoryInfo;
import com.prirolia.protocol.object.other.CMD66_Object;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 编辑历史消息
 */
public class CMD66_EditHistoryInfo extends ClientCommand {
	public static final byte Command = 0x66;

	// ID
	public String id;
	// 数据
	public HistoryInfo info;
	/**
	 * add删除/修改历史消息信息 near修该消息近期状态 read修改状态为已读 unread修改状态未已读
	 */
	public String act;

	public CMD66_EditHistoryInfo() {

		CMDByte = Command;
	}

	/**
	 * 
	 * @param id
	 *            ID
	 * @param act
	 *            行为
	 * @param info
	 *            数据
	 */
	public CMD66_EditHistoryInfo(String id, String act, HistoryInfo info) {

		CMDByte = Command;

		this.id = id;
		this.act = act;
		this.info = info;
	}

	@Override
	public byte[] getBytes() {

		// 将数据对象转成 JSON 字符串
		Gson gson = ProtocolUtil.getGsonInstance();
		// Argument order is id, act, info, the same as this class's constructor.
		String jsonString = gson.toJson(new CMD66_Object(id, act, info));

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
		// Null gives null; otherwise the array needs at least the command byte, stored as given,
		// and the rest is decoded with the platform default charset.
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
		// Every field below is overwritten from this parsed object, so values set earlier through
		// the constructor do not survive a fromBytes call.
		CMD66_Object object = gson.fromJson(jsonString,
				CMD66_Object.class);

		// 处理对象
		this.id = object.id;
		// 数据
		this.info = object.info;
		this.act = object.act;

		return this;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("id:").append(id);
		builder.append(", act:").append(act);
		builder.append(", info:").append(info);
		return builder.toString();
	}
}
