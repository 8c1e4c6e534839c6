/*
 * Encodes and decodes client command 0x4A, which carries a code, a UserInfo and a token. It uses
 * no separate body class. getBytes serializes a fresh CMD4A_RegisterWithCode built from the three
 * fields, and fromBytes parses the JSON into a temporary CMD4A_RegisterWithCode and copies the
 * three fields into this instance.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.UserInfo;
import com.prirolia.protocol.other.ProtocolUtil;

public class CMD4A_RegisterWithCode extends ClientCommand {
	public static final byte Command = 0x4A;
	
	public String			code;
	public UserInfo			info;
	public String			token;
				
	public CMD4A_RegisterWithCode() {
		this.CMDByte = Command;
	}
	
	public CMD4A_RegisterWithCode(String code, UserInfo info, String token) {
		this.CMDByte = Command;
		this.code    = code;
		this.info    = info;
		this.token   = token;
	}

	@Override
	public byte[] getBytes() {
		Gson gson = ProtocolUtil.getGsonInstance();
		// The copy comes from the three-argument constructor, so it carries code, info, token and
		// the 0x4A command byte, whatever CMDByte this instance currently holds.
		String json = gson.toJson(new CMD4A_RegisterWithCode(code, info, token));
		if (LogUtil.debug(0))
			LogUtil.log(this.getClass().getName() + "Generate JSON string is :\n" + json, 0);
		return ProtocolUtil.getBytes(CMDByte, json);
	}

	@Override
	public ClientCommand fromBytes(byte[] cmdBytes) {
		if (cmdBytes == null)
			return null;
		// Byte 0 becomes the command byte unchecked; an empty array throws here.
		CMDByte = cmdBytes[0];
		String json = new String(cmdBytes, 1, cmdBytes.length - 1);
		if (LogUtil.debug(0))
			LogUtil.log(this.getClass().getName() + "Read JSON string is :\n" + json, 0);
		Gson g			= ProtocolUtil.getGsonInstance();
		CMD4A_RegisterWithCode rwc = g.fromJson(json, CMD4A_RegisterWithCode.class);
		this.code    	= rwc.code;
		this.info		= rwc.info;
		this.token		= rwc.token;
		return this;
	}
	
	@Override
	public String toString() {
		StringBuilder sb  = new StringBuilder();
		sb.append("code:").append(this.code != null ? this.code : "null");
		sb.append(", info:").append(this.info != null ? this.info : "null");
		sb.append(", token:").append(this.token != null ? this.token : "null");
		return sb.toString();
	}
}
