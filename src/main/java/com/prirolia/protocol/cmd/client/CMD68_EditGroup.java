/*
 * Carries a group-edit request of an action string and a list of GroupInfo entries. getBytes wraps
 * both in a CMD68_Object, writes JSON with the shared Gson and passes it with the command byte to
 * ProtocolUtil.getBytes. fromBytes reads the first byte as the command, parses the remainder as
 * CMD68_Object JSON and copies act and groups into this instance.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.GroupInfo;
import com.prirolia.protocol.object.other.CMD68_Object;
import com.prirolia.protocol.other.ProtocolUtil;

import java.util.List;

/**
 * 编辑分组
 */
public class CMD68_EditGroup extends ClientCommand {
	public static final byte Command = 0x68;
	
	// 行为
	public String act;
	// 分组列表
	public List<GroupInfo> groups;

	/**
	 * Leaves act and groups null until fromBytes or the caller sets them.
	 */
	public CMD68_EditGroup() {

		CMDByte = Command;
	}

	/**
	 * 
	 * @param act
	 *            行为
	 * @param groups
	 *            分组列表
	 */
	public CMD68_EditGroup(String act, List<GroupInfo> groups) {

		CMDByte = Command;

		this.act = act;
		this.groups = groups;
	}

	@Override
	public byte[] getBytes() {

		// 将数据对象转成 JSON 字符串
		Gson gson = ProtocolUtil.getGsonInstance();
		String jsonString = gson.toJson(new CMD68_Object(act, groups));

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
		CMD68_Object object = gson.fromJson(jsonString,
				CMD68_Object.class);

		// 处理对象
		this.act = object.act;
		// 分组列表
		this.groups = object.groups;

		// Returns this instance, whose groups list now comes from Gson's parsing and replaces any
		// list given to the constructor.
		return this;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(", act:").append(act);
		builder.append(", groups:").append(groups);
		return builder.toString();
	}
}
