/*
 * Packs and unpacks client command 0x48, which carries six strings: locale, user, email, phone,
 * method and provider. getBytes puts them in a Query, serializes it with the shared Gson instance
 * and frames it through ProtocolUtil.getBytes. fromBytes reads byte 0 as the command byte, parses
 * the remaining bytes as a Query and copies all six fields back.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.Query;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 注册用户
 */
public class CMD48_RegisterWithMethod extends ClientCommand {
	public static final byte Command = 0x48;
	
	public String			locale;
	public String			user;
	public String			email;
	public String			phone;
	public String			method;
	public String			provider;
	
	public CMD48_RegisterWithMethod() {
		this.CMDByte = Command;
	}
	
	/**
	 * @param locale 国家的编码
	 * @param user 用户名
	 * @param email 电子邮箱
	 * @param phone 手机号码
	 * @param method 注册方式
	 * @param provider 提供方
	 */
	public CMD48_RegisterWithMethod(String locale, String user, String email, String phone, String method, String provider) {
		this.CMDByte  = Command;
		this.locale   = locale;
		this.user     = user;
		this.email    = email;
		this.phone	  = phone;
		this.method	  = method;
		this.provider = provider;
	}
	
	@Override
	public byte[] getBytes() {
		Gson gson = ProtocolUtil.getGsonInstance();
		// The Query arguments follow the same locale, user, email, phone, method, provider order
		// as this class's six-argument constructor. All six are strings, so a reordering on either
		// side swaps values without a compile error.
		String json = gson.toJson(new Query(locale, user, email, phone, method, provider));
		if (LogUtil.debug(0))
			LogUtil.log(this.getClass().getName() + "Generate JSON string is :\n" + json, 0);
		return ProtocolUtil.getBytes(CMDByte, json);
	}

	@Override
	public ClientCommand fromBytes(byte[] cmdBytes) {
		if (cmdBytes == null)
			return null;
		// Byte 0 is adopted without comparing it to Command; an empty array throws
		// ArrayIndexOutOfBoundsException here.
		CMDByte  = cmdBytes[0];
		String json = new String(cmdBytes, 1, cmdBytes.length - 1);
		if (LogUtil.debug(0))
			LogUtil.log(this.getClass().getName() + "Read JSON string is :\n" + json, 0);
		Gson g    = ProtocolUtil.getGsonInstance();
		// Each field is read from the parsed Query by name, so the copy order below does not
		// matter.
		Query qy = g.fromJson(json, Query.class);
		this.user  	  = qy.user;
		this.email    = qy.email;
		this.locale   = qy.locale;
		this.method	  = qy.method;
		this.phone	  = qy.phone;
		this.provider = qy.provider;		
		return this;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("user:").append(this.user != null ? this.user : "null");
		sb.append(", email:").append(this.email != null ? this.email : "null");
		sb.append(", locale:").append(this.locale != null ? this.locale : "null");
		sb.append(", phone:").append(this.phone != null ? this.phone : "null");
		sb.append(", method:").append(this.method != null ? this.method : "null");
		sb.append(", provider:").append(this.provider != null ? this.provider : "null");
		return sb.toString();
	}
}
