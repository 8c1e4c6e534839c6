/*
 * Builds and parses the delete-timer request: command byte 0x22 followed by JSON of a DelTimer
 * that wraps only the schedule id. getBytes wraps schedid and serializes it. fromBytes takes byte
 * 0 as the command byte, decodes the rest and copies schedid back into this instance, which it
 * returns.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.DelTimer;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 删除定时器
 */
public class CMD22_DelTimer extends ClientCommand {

	public static final byte Command = 0x22;
	
	/**
	 * 构造函数
	 */
	public CMD22_DelTimer() {
		this.CMDByte = Command;
	}
	
	/**
	 * 构造函数
	 * @param schedid 任务ID
	 */
	public CMD22_DelTimer(String schedid) {
		this.CMDByte = Command;
		this.schedid = schedid;
	}
	
	/**
	 * The only payload field; its value, null included, is passed into DelTimer unchanged.
	 */
	public String schedid;
	
	/**
	 * 生成命令字节串
	 * @return 返回命令字节串
	 */
	@Override
	public byte[] getBytes() {
		Gson json = ProtocolUtil.getGsonInstance();
		DelTimer temp = new DelTimer(schedid);
		String string = json.toJson(temp);
		if(LogUtil.debug(0)) LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + string, 0);
		return ProtocolUtil.getBytes(CMDByte, string);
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
		// Decodes bytes 1 to the end with the platform default charset; for a one-byte input the
		// string is empty.
		String string = new String(bytes, 1, bytes.length - 1);
		
		if(LogUtil.debug(0)) LogUtil.log(getClass().getName() + "Read JSON string is :\n" + string, 0);
		
		Gson json = ProtocolUtil.getGsonInstance();
		DelTimer timer = json.fromJson(string, DelTimer.class);
		schedid = timer.schedid;
		return this;
	}

	/**
	 * 对象字符串描述
	 * @return 返回对象字符串描述
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("schedid:").append(schedid);
		return sb.toString();
	}

}
