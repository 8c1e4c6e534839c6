/*
 * Carries a history edit: the record id, the action and the device info. Both directions use
 * CMD66_Object, so the JSON after the command byte follows that carrier's layout. fromBytes copies
 * id, act and info back onto this object.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.HistoryInfo;
import com.prirolia.protocol.object.other.CMD66_Object;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 修改历史记录 
 * 
 */
public class CMD67_ServerEditHistoryInfo extends ServerCommand {

	public static final byte Command = 0x67;
	
	/**
	 * 具体的记录ID
	 */
	public String id;
	/**
	 * 具体的动作
	 */
	public String act;
	/**
	 * 具体的设备
	 */
	public HistoryInfo info;

	/**
	 * All three fields stay null until set by the caller or filled by fromBytes.
	 */
	public CMD67_ServerEditHistoryInfo() {
		CMDByte = Command;
	}

	public CMD67_ServerEditHistoryInfo(String id, String act, HistoryInfo info) {
		CMDByte = Command;
		
		this.id = id;
		this.act = act;
		this.info = info;
	}

	@Override
	public byte[] getBytes() {
		Gson gson = ProtocolUtil.getGsonInstance();
		// A fresh carrier is built from the current fields on each call.
		String json = gson.toJson(new CMD66_Object(id, act, info));

		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + json, 0);
		}
		return ProtocolUtil.getBytes(CMDByte, json);
	}

	@Override
	public ServerCommand fromBytes(byte[] data) {
		if (data == null) return null;
		
		// The first byte is stored as received and not compared with Command; an empty array
		// throws here.
		CMDByte = data[0];
		
		String json = new String(data, 1, data.length - 1);
		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n"
					+ json, 0);
		}
		Gson gson = ProtocolUtil.getGsonInstance();
		// Empty JSON text makes Gson return null, and the copies below would then throw
		// NullPointerException.
		CMD66_Object temp = gson.fromJson(json, CMD66_Object.class);
		this.id = temp.id;
		this.info = temp.info;
		this.act = temp.act;
		
		return this;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("id:").append(id);
		sb.append(", act:").append(act);
		sb.append(", info:").append(info);
		
		return sb.toString();
	}
}
