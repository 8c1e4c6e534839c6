/*
 * A query with no payload for the logged-in user's account: getBytes emits only the command byte
 * 0x16, and fromBytes copies byte 0 of its input into CMDByte and ignores anything after it.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.cmd.ClientCommand;

/**
 * 查询用户账户信息
 */
public class CMD16_QueryUserInfo extends ClientCommand {

	public static final byte Command = 0x16;
	
	/**
	 * 构造函数
	 */
	public CMD16_QueryUserInfo() {
		this.CMDByte = Command;
	}
	
	
	
	/**
	 * 生成命令字节串
	 * @return 返回命令字节串
	 */
	@Override
	public byte[] getBytes() {
		return new byte[] { CMDByte };
	}

	/**
	 * 解析命令字节串
	 * @return 返回命令对象
	 */
	@Override
	public ClientCommand fromBytes(byte[] bytes) {
		if (bytes == null)
			return null;
		
		CMDByte = bytes[0];
		
		return this;
	}

	/**
	 * 对象字符串描述
	 * @return 返回对象字符串描述
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// There are no fields, so the description is an empty string.
		return sb.toString();
	}

}
