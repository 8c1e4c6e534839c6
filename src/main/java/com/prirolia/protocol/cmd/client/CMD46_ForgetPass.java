/*
 * Encodes and decodes client command 0x46, which carries a user name, an email address and a
 * locale. getBytes copies the three fields into a CMD46_Object, serializes it with the shared Gson
 * instance and frames it through ProtocolUtil.getBytes. fromBytes reads byte 0 as the command
 * byte, parses the rest as a CMD46_Object and copies the three fields back.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.CMD46_Object;
import com.prirolia.protocol.other.ProtocolUtil;

public class CMD46_ForgetPass extends ClientCommand {
	public static final byte Command = 0x46;

	public String			user;
	public String			email;
	public String			locale;

	public CMD46_ForgetPass() {
		this.CMDByte = Command;
	}

	/**
	 * 请求重置密码
	 * 
	 * @param user
	 *            用户名
	 * @param email
	 *            邮箱地址
	 * @param locale
	 */
	public CMD46_ForgetPass(String user, String email, String locale) {
		this.CMDByte 	= Command;
		this.user		= user;
		this.email		= email;
		this.locale			= locale;
	}

	@Override
	public byte[] getBytes() {
		Gson gson = ProtocolUtil.getGsonInstance();
		// Arguments go in the order user, email, locale, the same order this class's
		// three-argument constructor takes.
		String json = gson.toJson(new CMD46_Object(user, email, locale));
		if (LogUtil.debug(0))
			LogUtil.log(this.getClass().getName() + "Generate JSON string is :\n" + json, 0);
		return ProtocolUtil.getBytes(CMDByte, json);
	}

	@Override
	public ClientCommand fromBytes(byte[] cmdBytes) {
		if (cmdBytes == null)
			return null;
		CMDByte = cmdBytes[0];
		// The body is decoded with the platform default charset, so the sender's encoding has to
		// agree for non-ASCII names.
		String json = new String(cmdBytes, 1, cmdBytes.length - 1);
		if (LogUtil.debug(0))
			LogUtil.log(this.getClass().getName() + "Read JSON string is :\n" + json, 0);
		Gson g				= ProtocolUtil.getGsonInstance();
		CMD46_Object ns 	= g.fromJson(json, CMD46_Object.class);
		this.user			= ns.user;
		this.email			= ns.email;
		this.locale			= ns.locale;
		return this;
	}

	@Override
	public String toString() {
		StringBuilder sb 	= new StringBuilder();
		sb.append("user:").append(this.user != null ? this.user : "null");
		sb.append(", email:").append(this.email != null ? this.email : "null");
		sb.append(", locale:").append(this.locale != null ? this.locale : "null");
		return sb.toString();
	}
}
