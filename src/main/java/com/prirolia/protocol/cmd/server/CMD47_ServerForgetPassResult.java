/*
 * Carries the forgot-password reply, a single success flag. Both directions wrap the flag in
 * CMD45_Object, so this reply shares that carrier's JSON shape, and only its result field is read
 * back.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.CMD45_Object;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 忘记用户密码(服务器回复)
 * 
 */
public class CMD47_ServerForgetPassResult extends ServerCommand {

	public static final byte Command = 0x47;
	
	/**
	 *   是否设置成功
	 *           false 表示设置失败
	 *           true 表示设置成功
	 */
	public boolean result;

	public CMD47_ServerForgetPassResult() {
		CMDByte = Command;
	}

	public CMD47_ServerForgetPassResult(boolean result) {
		CMDByte = Command;
		
		this.result = result;
	}
	
	@Override
	public byte[] getBytes() {
		Gson gson = ProtocolUtil.getGsonInstance();
		// The carrier is built from the current flag on each call; false is sent if nothing was
		// set after the no-arg constructor.
		String json = gson.toJson(new CMD45_Object(result));

		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + json, 0);
		}
		return ProtocolUtil.getBytes(CMDByte, json);
	}

	@Override
	public ServerCommand fromBytes(byte[] data) {
		if (data == null) return null;
		
		// The first byte is stored as received, not checked against Command.
		CMDByte = data[0];
		
		String json = new String(data, 1, data.length - 1);
		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n"
					+ json, 0);
		}
		Gson gson = ProtocolUtil.getGsonInstance();
		// Empty JSON text makes Gson return null, and the next line then throws
		// NullPointerException.
		CMD45_Object temp = gson.fromJson(json, CMD45_Object.class);
		this.result = temp.result;
		
		return this;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("result:").append(result);
		
		return sb.toString();
	}
}
