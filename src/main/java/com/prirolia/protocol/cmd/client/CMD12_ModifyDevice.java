/*
 * Builds and parses the device-modification request: command byte 0x12 followed by the Device
 * serialized directly as JSON, the same payload shape as the control command under a different
 * command byte. fromBytes takes byte 0 as the command byte and decodes the rest into a new Device
 * assigned to the device field.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 修改设备信息
 */
public class CMD12_ModifyDevice extends ClientCommand {

	public static final byte Command = 0x12;
	
	/**
	 * 构造函数
	 */
	public CMD12_ModifyDevice() {
		this.CMDByte = Command;
	}
	
	/**
	 * 构造函数
	 * @param device 设备对象
	 */
	public CMD12_ModifyDevice(Device device) {
		this.CMDByte = Command;
		this.device = device;
	}
	
	public Device device;
	
	/**
	 * 生成命令字节串
	 * @return 返回命令字节串
	 */
	@Override
	public byte[] getBytes() {
		Gson json = ProtocolUtil.getGsonInstance();
		String string = json.toJson(device);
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
		// Decodes bytes 1 to the end with the platform default charset.
		String string = new String(bytes, 1, bytes.length - 1);
		
		if(LogUtil.debug(0)) LogUtil.log(getClass().getName() + "Read JSON string is :\n" + string, 0);
		
		Gson json = ProtocolUtil.getGsonInstance();
		Device temp = json.fromJson(string, Device.class);
		// The decoded object replaces the previous reference; the old Device is not updated in
		// place.
		device = temp;
		return this;
	}

	/**
	 * 对象字符串描述
	 * @return 返回对象字符串描述
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("device:").append(device);
		return sb.toString();
	}

}
