/*
 * Encodes and decodes client command 0x50, which carries a token, a user name, a code and a new
 * password. getBytes packs the four strings into a CMD50_Object, serializes it with the shared
 * Gson instance and frames it through ProtocolUtil.getBytes. fromBytes reads byte 0 as the command
 * byte, parses the rest as a CMD50_Object and copies all four fields back.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.CMD50_Object;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 修改用户密码
 * <p>
 * <p>
 * 该指令需要携带<code>token</code>和<code>code</code>
 */
public class CMD50_ModifyPassByCode extends ClientCommand {
	public static final byte Command = 0x50;
	
	public String			token;
	public String			name;
	public String			code;
	public String			newpass;
	
	public CMD50_ModifyPassByCode() {
		this.CMDByte = Command;
	}
	
	public CMD50_ModifyPassByCode(String token, String name, String code, String newpass) {
		this.CMDByte = Command;
		this.token  = token;
		this.name   = name;
		this.code	= code;
		this.newpass= newpass;
	}
	
	@Override
	public byte[] getBytes() {
		Gson gson = ProtocolUtil.getGsonInstance();
		// Arguments follow the token, name, code, newpass order of this class's four-argument
		// constructor. All four are strings, so a reordering would compile and silently swap
		// values.
		String json = gson.toJson(new CMD50_Object(token, name, code, newpass));
		if (LogUtil.debug(0))
			LogUtil.log(this.getClass().getName() + "Generate JSON string is :\n" + json, 0);
		return ProtocolUtil.getBytes(CMDByte, json);
	}

	@Override
	public ClientCommand fromBytes(byte[] cmdBytes) {
		if (cmdBytes == null)
			return null;
		this.CMDByte = cmdBytes[0];
		// The body is decoded with the platform default charset.
		String json = new String(cmdBytes, 1, cmdBytes.length - 1);
		if (LogUtil.debug(0))
			LogUtil.log(this.getClass().getName() + "Read JSON string is :\n" + json, 0);
		Gson g = ProtocolUtil.getGsonInstance();
		CMD50_Object cc= g.fromJson(json, CMD50_Object.class);
		this.code  		= cc.code;
		this.token 		= cc.token;
		this.name  		= cc.name;
		this.newpass	= cc.newpass;
		return this;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("token:").append(this.token != null ? this.token : "null");
		sb.append(", name:").append(this.name  != null ? this.name  : "null");
		sb.append(", code:").append(this.code  != null ? this.code  : "null");
		sb.append(", newpass:").append(this.newpass  != null ? this.newpass : "null");
		return sb.toString();
	}
}
