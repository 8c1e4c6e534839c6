/*
 * Carries a queried user's information, command byte 0x17, as the JSON form of one UserInfo with
 * no wrapper. getBytes serializes userInfo with ProtocolUtil's shared Gson and passes the text
 * with CMDByte to ProtocolUtil.getBytes. fromBytes reads byte 0 into CMDByte and parses the
 * remaining bytes into a new UserInfo.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.UserInfo;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 0x17 服务器查询用户信息结果协议
 * @see CMD17_ServerQueryUserResult#userInfo
 */
public class CMD17_ServerQueryUserResult extends ServerCommand {
	public static final byte Command = 0x17;

	/** 服务器端的用户信息 */
	public UserInfo userInfo;

	public CMD17_ServerQueryUserResult() {
		CMDByte = CMD17_ServerQueryUserResult.Command;
	}

	public CMD17_ServerQueryUserResult(UserInfo userInfo) {
		CMDByte = CMD17_ServerQueryUserResult.Command;
		this.userInfo = userInfo;
	}

	@Override
	public byte[] getBytes() {
		byte[] bytes = null;

		Gson gson = ProtocolUtil.getGsonInstance();

		String json_str = gson.toJson(this.userInfo);

		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + json_str, 0);
		}

		bytes = ProtocolUtil.getBytes(CMDByte, json_str);

		return bytes;
	}

	/**
	 * Null input returns null and changes nothing; otherwise this instance is updated in place and
	 * returned, so any caller holding it sees the new userInfo.
	 */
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

		// If the input is just the command byte, the JSON text is empty and Gson yields null,
		// leaving userInfo null without an exception.
		this.userInfo = gson.fromJson(json_str, UserInfo.class);

		return this;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("userInfo").append(userInfo);
		return builder.toString();
	}
}
