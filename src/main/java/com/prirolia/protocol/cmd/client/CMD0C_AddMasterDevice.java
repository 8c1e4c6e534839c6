/*
 * Builds and parses the request to add a master device: command byte 0x0C followed by JSON of an
 * AddMasterDevice holding password, MAC, name, place, a reqpass flag and group id. getBytes packs
 * the public fields into that wrapper and serializes it. fromBytes takes byte 0 as the command
 * byte, decodes the rest and copies all six wrapper fields back, mapping the wrapper's pass to
 * this class's password.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.AddMasterDevice;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 添加主设备
 */
public class CMD0C_AddMasterDevice extends ClientCommand {

	public static final byte Command = 0x0C;
	
	/**
	 * 构造函数
	 */
	public CMD0C_AddMasterDevice() {
		this.CMDByte = Command;
	}
	
	/**
	 * 构造函数
	 * @param pass 主设备的密码
	 * @param mac 主设备MAC地址
	 * @param name 主设备名称
	 * @param place 主设备所在的地方
	 * @param groupid 主设备所在的群组ID
	 */
	public CMD0C_AddMasterDevice(String pass, String mac, String name, String place, String groupid) {
		this.CMDByte = Command;
		this.password = pass;
		this.mac = mac;
		this.name = name;
		this.place = place;
		this.groupid = groupid;
	}
	
	public String password;
	public String mac;
	public String name;
	public String place;
	/**
	 * Set only by fromBytes; neither constructor assigns it, so a new instance holds false.
	 */
	public boolean reqpass;
	public String groupid;
	
	/**
	 * 生成命令字节串
	 * @return 返回命令字节串
	 */
	@Override
	public byte[] getBytes() {
		Gson json = ProtocolUtil.getGsonInstance();
		// The fifth argument is the reqpass slot, given the literal false here.
		AddMasterDevice temp = new AddMasterDevice(password, mac, name, place, false, groupid);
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
		// Decodes bytes 1 to the end with the platform default charset.
		String string = new String(bytes, 1, bytes.length - 1);
		
		if(LogUtil.debug(0)) LogUtil.log(getClass().getName() + "Read JSON string is :\n" + string, 0);
		
		Gson json = ProtocolUtil.getGsonInstance();
		AddMasterDevice temp = json.fromJson(string, AddMasterDevice.class);
		
		name = temp.name;
		mac = temp.mac;
		// The wrapper's pass field lands in password.
		password = temp.pass;
		place = temp.place;
		reqpass = temp.reqpass;
		groupid = temp.groupid;
		
		return this;
	}

	/**
	 * 对象字符串描述
	 * @return 返回对象字符串描述
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("mac:").append(mac);
		sb.append(", password:").append(password);
		sb.append(", name:").append(name);
		sb.append(", place:").append(place);
		sb.append(", reqpass :").append(reqpass);
		return sb.toString();
	}

}
