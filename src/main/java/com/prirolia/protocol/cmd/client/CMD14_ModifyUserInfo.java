/*
 * Builds and parses the account-modification request: command byte 0x14 followed by JSON of a
 * CMD14_Object that bundles a change-password flag, the old password and the new UserInfo.
 * getBytes wraps the three public fields and serializes them. fromBytes takes byte 0 as the
 * command byte, decodes the rest and copies the three values back, so info becomes the decoded
 * UserInfo instance.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.UserInfo;
import com.prirolia.protocol.object.other.CMD14_Object;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 修改账户信息
 */
public class CMD14_ModifyUserInfo extends ClientCommand {

	public static final byte Command = 0x14;
	
	/**
	 * 构造函数
	 */
	public CMD14_ModifyUserInfo() {
		this.CMDByte = Command;
	}
	
	/**
	 * 构造函数
	 * @param changepass 是否修改密码
	 * @param oldpass 旧密码
	 * @param newValue 新用户信息，和旧密码一起发给服务器
	 */
	public CMD14_ModifyUserInfo(boolean changepass, String oldpass, UserInfo newValue) {
		this.CMDByte = Command;
		this.changepass = changepass;
		this.oldpass = oldpass;
		this.info = newValue;
	}
	
	/**
	 * Carried next to info as a flag; this class only packs it into and unpacks it from the
	 * wrapper.
	 */
	public boolean changepass;
	public String oldpass;
	/**
	 * The whole new account record sent with the old password; the constructor stores the caller's
	 * object by reference.
	 */
	public UserInfo info;
	
	/**
	 * 生成命令字节串
	 * @return 返回命令字节串
	 */
	@Override
	public byte[] getBytes() {
		Gson json = ProtocolUtil.getGsonInstance();
		CMD14_Object temp = new CMD14_Object(changepass, oldpass, info);
		String string = json.toJson(temp);
		
		// JSON 中包含密码，只记录长度
		if(LogUtil.debug(0)) LogUtil.log(getClass().getName() + "Generate JSON string, length: " + string.length(), 0);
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
		
		// JSON 中包含密码，只记录长度
		if(LogUtil.debug(0)) LogUtil.log(getClass().getName() + "Read JSON string, length: " + string.length(), 0);
		
		Gson json = ProtocolUtil.getGsonInstance();
		CMD14_Object temp = json.fromJson(string, CMD14_Object.class);
		changepass = temp.changepass;
		oldpass = temp.oldpass;
		info = temp.info;
		return this;
	}

	/**
	 * 对象字符串描述
	 * @return 返回对象字符串描述
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("changepass:").append(changepass);
		sb.append(", oldpass:").append(oldpass);
		sb.append(", info:{").append(info);
		sb.append("}");
		return sb.toString();
	}

}
