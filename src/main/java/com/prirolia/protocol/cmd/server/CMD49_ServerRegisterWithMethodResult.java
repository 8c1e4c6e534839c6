/*
 * Carries the reply to one step of stepwise registration: a token and the registration query it
 * answers. getBytes packs both into CMD49_Object, and fromBytes unpacks that same class. The JSON
 * after the command byte therefore follows that carrier's layout.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.Query;
import com.prirolia.protocol.object.other.CMD49_Object;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 逐级注册的具体接口时返回(服务器回复)
 * 
 */
public class CMD49_ServerRegisterWithMethodResult extends ServerCommand {

	public static final byte Command = 0x49;
	
	/**
	 *   返回的凭证
	 */
	public String token;
	/**
	 * 注册请求
	 */
	public Query query;

	/**
	 * Both fields stay null until set or parsed; sending such an object still serializes a carrier
	 * holding nulls.
	 */
	public CMD49_ServerRegisterWithMethodResult() {
		CMDByte = Command;
	}

	public CMD49_ServerRegisterWithMethodResult(String token, Query query) {
		CMDByte = Command;

		this.token = token;
		this.query = query;
	}
	
	@Override
	public byte[] getBytes() {
		Gson gson = ProtocolUtil.getGsonInstance();
		String json = gson.toJson(new CMD49_Object(token, query));

		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + json, 0);
		}
		return ProtocolUtil.getBytes(CMDByte, json);
	}

	@Override
	public ServerCommand fromBytes(byte[] data) {
		if (data == null) return null;
		
		CMDByte = data[0];
		
		// Everything after the first byte is decoded as JSON text with the platform default
		// charset.
		String json = new String(data, 1, data.length - 1);
		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n"
					+ json, 0);
		}
		Gson gson = ProtocolUtil.getGsonInstance();
		// The parsed carrier is a separate object whose two fields are copied over. Empty JSON
		// text yields null here and a NullPointerException on the next line.
		CMD49_Object temp = gson.fromJson(json, CMD49_Object.class);
		this.token = temp.token;
		this.query = temp.query;
		
		return this;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("token:").append(token);
		sb.append(" query").append(query);
		
		return sb.toString();
	}
}
