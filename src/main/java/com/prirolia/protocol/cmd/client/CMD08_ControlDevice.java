/*
 * Sends a device-control request: the command byte 0x08 followed by the Device object serialized
 * directly as JSON, with no wrapper type. fromBytes reverses this by taking byte 0 as the command
 * byte and decoding the rest into a new Device that replaces the status field.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 控制设备
 */
public class CMD08_ControlDevice extends ClientCommand {

	public static final byte Command = 0x08;
	
	/**
	 * 构造函数
	 */
	public CMD08_ControlDevice() {
		this.CMDByte = Command;
	}
	
	/**
	 * 构造函数
	 * @param status 设备对象
	 */
	public CMD08_ControlDevice(Device status) {
		this.CMDByte = Command;
		this.status = status;
	}
	
	/**
	 * Serialized as-is by getBytes and replaced wholesale by fromBytes; no other field carries
	 * payload.
	 */
	public Device status;
	
	/**
	 * 生成命令字节串
	 * @return 返回命令字节串
	 */
	@Override
	public byte[] getBytes() {
		Gson json = ProtocolUtil.getGsonInstance();
		String string = json.toJson(status);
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
		// The remainder after the command byte is decoded with the platform default charset.
		String string = new String(bytes, 1, bytes.length - 1);
		
		if(LogUtil.debug(0)) LogUtil.log(getClass().getName() + "Read JSON string is :\n" + string, 0);
		
		Gson json = ProtocolUtil.getGsonInstance();
		status = json.fromJson(string, Device.class);
		return this;
	}

	/**
	 * 对象字符串描述
	 * @return 返回对象字符串描述
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("status:").append(status);
		return sb.toString();
	}

}
