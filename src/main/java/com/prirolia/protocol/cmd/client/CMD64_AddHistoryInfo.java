/*
 * Carries an add-history-message request made of a log id, an action string, a HistoryJson body
 * and a HistoryInfo payload. getBytes bundles these into a CMD64_Object, serializes it with the
 * shared Gson and passes the JSON and command byte to ProtocolUtil.getBytes. fromBytes reads the
 * first byte as the command, parses the rest as CMD64_Object JSON and copies its four fields into
 * this instance, which it returns.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.HistoryInfo;
import com.prirolia.protocol.object.HistoryJson;
import com.prirolia.protocol.object.other.CMD64_Object;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 增加历史消息
 */
public class CMD64_AddHistoryInfo extends ClientCommand {
	public static final byte Command = 0x64;

	// 历史消息id
	public String logid;

	// 历史消息内容
	public HistoryJson json;
	// 数据
	public HistoryInfo info;
	/**
	 * add门铃/旧版视频监控呼叫信息
	 * answer接听电话/旧版视频监控接听 reject拒接电话/旧版视频监控拒绝接听 forbiddance门口机禁止添加 allow允许添加 alarm人体报警 aptHouseTypes户型
	 */
	public String act;

	public CMD64_AddHistoryInfo() {

		CMDByte = Command;
	}

	/**
	 * 增加历史消息
	 * 
	 * @param logid
	 *            历史消息id
	 * @param act
	 *            行为
	 * @param json
	 *            历史消息内容
	 * @param info
	 *            数据
	 */
	public CMD64_AddHistoryInfo(String logid, String act, HistoryJson json, HistoryInfo info) {

		CMDByte = Command;
		this.logid = logid;
		this.act = act;
		this.json = json;
		this.info = info;
	}

	@Override
	public byte[] getBytes() {
		// 将数据对象转成 JSON 字符串
		Gson gson = ProtocolUtil.getGsonInstance();
		// Argument order is logid, act, json, info, matching this class's own constructor rather
		// than the field declaration order.
		String jsonString = gson.toJson(new CMD64_Object(logid, act, json, info));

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
		// Null gives null; otherwise the array needs at least the command byte, which is stored
		// without comparing it to Command, and the rest is decoded with the platform default
		// charset.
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
		CMD64_Object object = gson.fromJson(jsonString,
				CMD64_Object.class);

		// 处理对象
		// 历史消息id
		this.logid = object.logid;

		// 历史消息内容
		this.json = object.json;
		// 数据
		this.info = object.info;
		// Each field is replaced by whatever the parsed object holds, so a key missing from the
		// JSON does not keep the earlier value here.
		this.act = object.act;

		return this;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("logid:").append(logid);
		builder.append(", act:").append(act);
		builder.append(", json:").append(json);
		builder.append(", info:").append(info);
		return builder.toString();
	}
}
