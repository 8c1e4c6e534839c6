/*
 * Builds and parses the login request: the command byte 0x02 followed by a JSON-encoded UserInfo
 * carrying name, password, time-zone offset and client environment. getBytes packs the public
 * fields into a temporary UserInfo and hands its JSON text to ProtocolUtil.getBytes. fromBytes
 * reads byte 0 as the command byte, decodes the rest as JSON and copies the fields back into this
 * same instance, which it returns.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.AppEnv;
import com.prirolia.protocol.object.UserInfo;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 登陆命令
 */
public class CMD02_Login extends ClientCommand {

	public static final byte Command = 0x02;
	
	/**
	 * 构造函数
	 */
	public CMD02_Login() {
		this.CMDByte = Command;
	}
	
	/**
	 * 构造函数
	 * @param username 用户名
	 * @param password 密码
	 * @param offset 区域时间偏移量
	 * @param env 客户端型号(Android、IOS等)
	 */
	public CMD02_Login(String username, String password, int offset, AppEnv env) {
		this.CMDByte = Command;
		this.username = username;
		this.password = password;
		this.offset = offset;
		this.env = env;
	}
	
	public String username;
	public String password;
	public int offset;
	public AppEnv env;
	
	/**
	 * 生成命令字节串
	 * @return 返回命令字节串
	 */
	@Override
	public byte[] getBytes() {
		Gson json = ProtocolUtil.getGsonInstance();
		// The three null slots leave the other UserInfo fields unset, so login sends only name,
		// password, offset and env.
		UserInfo temp = new UserInfo(username, password, null, null, null, offset, env);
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
		// Everything after the first byte is JSON text, decoded with the platform default charset;
		// a 5-byte array gives a string built from its last 4 bytes.
		String string = new String(bytes, 1, bytes.length - 1);
		
		// JSON 中包含密码，只记录长度
		if(LogUtil.debug(0)) LogUtil.log(getClass().getName() + "Read JSON string, length: " + string.length(), 0);
		
		Gson json = ProtocolUtil.getGsonInstance();
		UserInfo temp = json.fromJson(string, UserInfo.class);
		
		// Only the four login fields are read back; any other UserInfo values in the JSON are
		// dropped here.
		username = temp.name;
		password = temp.pass;
		offset = temp.offset;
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
		sb.append(", password:***");
		sb.append(", offset:").append(offset);
		sb.append(", env:{").append(env);
		sb.append("}");
		return sb.toString();
	}

}
