/*
 * Carries the status the server reports during matching: a mask code, an optional serial and a
 * success flag. getBytes packs them into CMD61_Object, and fromBytes reads that class back and
 * copies each field. The JSON after the command byte follows that carrier's layout.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.CMD61_Object;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 告知Iphone，匹配时的状态(服务器回复)
 * 
 */
public class CMD61_ServerBeginMatchStatus extends ServerCommand {

	public static final byte Command = 0x61;
	
	/**
	 * 匹配状态:  1 开始匹配
	 *           2 组服务器地址
	 *           3 取消匹配
	 *           4 组服务器地址成功
	 */
	public int mask;
	/**
	 *  匹配状态：开始匹配时不需要sn
	 *           组服务器地址时，返回sn
	 *           取消匹配不需要sn
	 *           组服务器地址ok, 返回sn
	 */
	public String sn;
	/**
	 *  组服务器地址成功状态false
	 *           其他 true
	 */
	public boolean success;

	public CMD61_ServerBeginMatchStatus() {
		CMDByte = Command;
	}

	/**
	 * Values are stored without checks. A mask outside 1 to 4, or a null sn with mask 2 or 4,
	 * passes through unchanged.
	 */
	public CMD61_ServerBeginMatchStatus(int mask, String sn, boolean success) {
		CMDByte = Command;

		this.mask = mask;
		this.sn = sn;
		this.success = success;
	}
	
	@Override
	public byte[] getBytes() {
		Gson gson = ProtocolUtil.getGsonInstance();
		String json = gson.toJson(new CMD61_Object(mask, sn, success));

		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + json, 0);
		}
		return ProtocolUtil.getBytes(CMDByte, json);
	}

	@Override
	public ServerCommand fromBytes(byte[] data) {
		if (data == null) return null;
		
		// The received first byte replaces CMDByte without comparison to Command; an empty array
		// throws ArrayIndexOutOfBoundsException.
		CMDByte = data[0];
		
		String json = new String(data, 1, data.length - 1);
		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n"
					+ json, 0);
		}
		Gson gson = ProtocolUtil.getGsonInstance();
		// Empty JSON text makes Gson return null, so the field copies below would throw
		// NullPointerException.
		CMD61_Object temp = gson.fromJson(json, CMD61_Object.class);
		this.mask = temp.mask;
		this.sn = temp.sn;
		this.success = temp.success;
		
		return this;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("mask:").append(mask);
		sb.append(", sn:").append(sn);
		sb.append(", success:").append(success);
		
		return sb.toString();
	}
}
