/*
 * Requests the status of one device: the command byte 0x06 followed by JSON of a QueryDevice that
 * wraps only the device id. getBytes wraps devid and serializes it. fromBytes splits off byte 0 as
 * the command byte, decodes the remainder and copies devid back into this instance, which it
 * returns.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.QueryDevice;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 查询单个设备状态
 */
public class CMD06_QueryDeviceStatus extends ClientCommand {

	public static final byte Command = 0x06;
	
	/**
	 * 构造函数
	 */
	public CMD06_QueryDeviceStatus() {
		this.CMDByte = Command;
	}
	
	/**
	 * 构造函数
	 * @param devid 设备ID
	 */
	public CMD06_QueryDeviceStatus(String devid) {
		this.CMDByte = Command;
		this.devid = devid;
	}
	
	public String devid;
	
	/**
	 * 生成命令字节串
	 * @return 返回命令字节串
	 */
	@Override
	public byte[] getBytes() {
		Gson json = ProtocolUtil.getGsonInstance();
		QueryDevice temp = new QueryDevice(devid);
		String string = json.toJson(temp);
		// The full JSON text is logged, and the string concatenation runs only when
		// LogUtil.debug(0) returns true.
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
		// Bytes from index 1 to the end are the JSON text, decoded with the platform default
		// charset.
		String string = new String(bytes, 1, bytes.length - 1);
		
		if(LogUtil.debug(0)) LogUtil.log(getClass().getName() + "Read JSON string is :\n" + string, 0);
		
		Gson json = ProtocolUtil.getGsonInstance();
		QueryDevice temp = json.fromJson(string, QueryDevice.class);
		devid = temp.devid;
		return this;
	}

	/**
	 * 对象字符串描述
	 * @return 返回对象字符串描述
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("devid:").append(devid);
		return sb.toString();
	}

}
