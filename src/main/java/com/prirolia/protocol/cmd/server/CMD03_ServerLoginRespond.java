/*
 * Carries the login response, command byte 0x03, as JSON made from a UserInfoOperationResult that
 * pairs a success flag with a UserInfo. getBytes wraps result and info in that object, serializes
 * it with ProtocolUtil's shared Gson and passes the text with CMDByte to ProtocolUtil.getBytes.
 * fromBytes strips the first byte into CMDByte, parses the rest back into the wrapper and unpacks
 * both fields.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.UserInfo;
import com.prirolia.protocol.object.other.UserInfoOperationResult;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 0x03 服务器登陆响应协议
 * @see CMD03_ServerLoginRespond#result
 * @see CMD03_ServerLoginRespond#info
 */
public class CMD03_ServerLoginRespond extends ServerCommand {
	public static final byte Command = 0x03;

	/** 登陆结果 */
	public boolean result;

	/** 用户信息 */
	public UserInfo info;

	public CMD03_ServerLoginRespond() {
		CMDByte = CMD03_ServerLoginRespond.Command;
	}

	public CMD03_ServerLoginRespond(boolean result, UserInfo info) {
		CMDByte = CMD03_ServerLoginRespond.Command;
		this.result = result;
		this.info = info;
	}

	@Override
	public byte[] getBytes() {
		byte[] bytes = null;

		Gson gson = ProtocolUtil.getGsonInstance();

		// The local is named result1 because the field result is the constructor argument on this
		// same line.
		UserInfoOperationResult result1 = new UserInfoOperationResult(result, info);
		String json_str = gson.toJson(result1);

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

		// The first byte is stored as is, without comparing it to Command; an empty array throws
		// ArrayIndexOutOfBoundsException here.
		CMDByte = bytes[0];

		String json_str = new String(bytes, 1, bytes.length - 1);

		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + json_str, 0);
		}

		Gson gson = ProtocolUtil.getGsonInstance();

		// When only the command byte is present the JSON text is empty, Gson returns null and
		// reading result1.info throws NullPointerException.
		UserInfoOperationResult result1 = gson.fromJson(json_str, UserInfoOperationResult.class);

		this.info = result1.info;
		this.result = result1.result;

		return this;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("result:").append(result);
		builder.append(", info:").append(info);
		return builder.toString();
	}
}
