/*
 * A query with no payload: getBytes emits the single command byte 0x04, and fromBytes copies byte
 * 0 of its input into CMDByte and ignores any further bytes.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.cmd.ClientCommand;

/**
 * 查询登录用户所有绑定的设备
 */

public class CMD04_GetAllDeviceList extends ClientCommand {

	public static final byte Command = 0x04;
	
	/**
	 * 构造函数
	 */
	public CMD04_GetAllDeviceList() {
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
