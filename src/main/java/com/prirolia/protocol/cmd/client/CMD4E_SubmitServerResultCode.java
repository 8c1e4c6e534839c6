/*
 * Encodes and decodes client command 0x4E, which carries a code and a token. getBytes packs both
 * into a CMD4E_Object, serializes it with the shared Gson instance and frames it through
 * ProtocolUtil.getBytes. fromBytes reads byte 0 as the command byte, parses the rest as a
 * CMD4E_Object and copies code and token into this instance.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.CMD4E_Object;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 客户端提交服务器结果码给服务器
 */
public class CMD4E_SubmitServerResultCode extends ClientCommand {
	public static final byte Command = 0x4E;
	
	public String			code;
	public String			token;
	
	public CMD4E_SubmitServerResultCode() {
		this.CMDByte = Command;
	}
	
	public CMD4E_SubmitServerResultCode(String code, String token) {
		this.CMDByte = Command;
		this.code    = code;
		this.token   = token;
	}
	
	@Override
	public byte[] getBytes() {
		Gson gson = ProtocolUtil.getGsonInstance();
		// Passed in the order code, token, the same order this class's two-argument constructor
		// takes; both are strings, so swapping them still compiles.
		String json = gson.toJson(new CMD4E_Object(code, token));
		if (LogUtil.debug(0))
			LogUtil.log(this.getClass().getName() + "Generate JSON string is :\n" + json, 0);
		return ProtocolUtil.getBytes(CMDByte, json);
	}

	@Override
	public ClientCommand fromBytes(byte[] cmdBytes) {
		if (cmdBytes == null)
			return null;
		this.CMDByte  = cmdBytes[0];
		String json = new String(cmdBytes, 1, cmdBytes.length - 1);
		if (LogUtil.debug(0))
			LogUtil.log(this.getClass().getName() + "Read JSON string is :\n" + json, 0);
		Gson g    = ProtocolUtil.getGsonInstance();
		CMD4E_Object ssr4e = g.fromJson(json, CMD4E_Object.class);
		this.code    = ssr4e.code;
		this.token   = ssr4e.token;
		return this;
	}
	
	@Override
	public String toString() {
		StringBuilder sb  = new StringBuilder();
		sb.append("code:").append(this.code != null ? this.code : "null");
		sb.append(", token:").append(this.token != null ? this.token : "null");
		return sb.toString();
	}
}
