/*
 * Builds and parses the request to add a slave device: command byte 0x0E followed by JSON of an
 * AddSlaveDevice carrying password, serial number, pid, name, place and group id. getBytes copies
 * the six public fields into that wrapper and serializes it. fromBytes treats byte 0 as the
 * command byte, decodes the remainder and copies all six fields back into this instance, which it
 * returns.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.AddSlaveDevice;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 添加子设备
 */
public class CMD0E_AddSlaveDevice extends ClientCommand {

	public static final byte Command = 0x0E;
	
	/**
	 * 构造函数
	 */
	public CMD0E_AddSlaveDevice() {
		this.CMDByte = Command;
	}
	
	/**
	 * 构造函数
	 * @param pass 设备密码
	 * @param sn 序列号
	 * @param pid 设备ID
	 * @param name 设备名称
	 * @param place 设备所在位置
	 * @param groupid 设备所在的群组ID
	 */
	public CMD0E_AddSlaveDevice(String pass, String sn, String pid, String name, String place, String groupid) {
		this.CMDByte = Command;
		this.pass = pass;
		this.sn = sn;
		this.pid = pid;
		this.name = name;
		this.place = place;
		this.groupid = groupid;
	}
	
	public String pass;
	public String sn;
	public String pid;
	public String name;
	public String place;
	public String groupid;
	
	/**
	 * 生成命令字节串
	 * @return 返回命令字节串
	 */
	@Override
	public byte[] getBytes() {
		Gson json = ProtocolUtil.getGsonInstance();
		// The six arguments follow the order of this class's constructor; since all are String, a
		// swapped pair would still compile.
		AddSlaveDevice temp = new AddSlaveDevice(pass, sn, pid, name, place, groupid);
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
		// Decodes bytes 1 to the end with the platform default charset; a one-byte input gives an
		// empty string.
		String string = new String(bytes, 1, bytes.length - 1);
		
		if(LogUtil.debug(0)) LogUtil.log(getClass().getName() + "Read JSON string is :\n" + string, 0);
		
		Gson json = ProtocolUtil.getGsonInstance();
		AddSlaveDevice temp = json.fromJson(string, AddSlaveDevice.class);
		
		// Every field of the decoded wrapper is copied, so a round trip through getBytes and
		// fromBytes keeps all six values.
		name = temp.name;
		pass = temp.pass;
		pid = temp.pid; 
		place = temp.place; 
		sn = temp.sn;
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
		sb.append("name:").append(name);
		sb.append(", pass:").append(pass);
		sb.append(", pid:").append(pid);
		sb.append(", place:").append(place);
		sb.append(", sn:").append(sn);
		return sb.toString();
	}

}
