/*
 * Builds and parses the user-registration request: command byte 0x0A followed by a JSON UserInfo
 * with name, password, phone, email and client environment. getBytes copies the public fields into
 * a temporary UserInfo and passes its JSON to ProtocolUtil.getBytes. fromBytes strips byte 0 as
 * the command byte, decodes the rest and fills this instance's fields from the result. Unlike
 * login, phone and email are sent and the offset slot is fixed at 0.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.AppEnv;
import com.prirolia.protocol.object.UserInfo;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 用户注册
 */
public class CMD0A_Register extends ClientCommand {

	public static final byte Command = 0x0A;

	/**
	 * 构造函数
	 */
	public CMD0A_Register() {
		this.CMDByte = Command;
	}
	
	/**
	 * 构造函数
	 * @param username 用户名
	 * @param password 密码
	 * @param phone 电话
	 * @param email 邮箱
	 * @param env 客户端型号(Android、IOS等)
	 */
	public CMD0A_Register(String username, String password, String phone, String email, AppEnv env) {
		this.CMDByte = Command;
		this.username = username;
		this.password = password;
		this.phone = phone;
		this.email = email;
		this.env = env;
	}
	
	public String username;
	public String password;
	public String phone;
	public String email;
	public AppEnv env;
	
	/**
	 * 生成命令字节串
	 * @return 返回命令字节串
	 */
	@Override
	public byte[] getBytes() {
		Gson json = ProtocolUtil.getGsonInstance();
		// Argument order matches the login command's UserInfo call: name, password, a null third
		// slot, phone, email, offset 0, env.
		UserInfo temp = new UserInfo(username, password, null, phone, email, 0, env);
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
		UserInfo temp = json.fromJson(string, UserInfo.class);
		
		// The offset in the decoded JSON is not read back, so it is not part of this command's
		// state.
		username = temp.name;
		password = temp.pass;
		phone = temp.phone;
		email = temp.email;
		env = temp.env;
		
		return this;
	}

	/**
	 * 对象字符串描述
	 * @return 返回对象字符串描述
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("username:").append(username);
		sb.append(", password:").append(password);
		sb.append(", phone:").append(phone);
		sb.append(", email:").append(email);
		sb.append(", env:{").append(env);
		sb.append("}");
		return sb.toString();
	}

}
