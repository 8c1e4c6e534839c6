/*
 * Carries an add-history record: a log id, an action, history content and device info. All four
 * travel in CMD64_Object, so the JSON after the command byte has that carrier's layout. fromBytes
 * copies each carrier field back onto this object.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.HistoryInfo;
import com.prirolia.protocol.object.HistoryJson;
import com.prirolia.protocol.object.other.CMD64_Object;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 添加历史记录 (服务器回复)
 * 
 */
public class CMD65_ServerAddHistroy extends ServerCommand {

	public static final byte Command = 0x65;
	
	/**
	 * 日志ID
	 */
	public String logid;
	/**
	 * 具体的动作
	 */
	public String act;
	/**
	 * 历史记录内容
	 */
	public HistoryJson json;
	/**
	 * 具体设备
	 */
	public HistoryInfo info;

	public CMD65_ServerAddHistroy() {
		CMDByte = Command;
	}

	public CMD65_ServerAddHistroy(String logid, String act, HistoryJson json, HistoryInfo info) {
		CMDByte = Command;
		
		this.logid = logid;
		this.act = act;
		this.json = json;
		this.info = info;
	}

	@Override
	public byte[] getBytes() {
		Gson gson = ProtocolUtil.getGsonInstance();
		// The local String json declared on this line hides the HistoryJson field, so this.json is
		// needed to pass the field into the carrier.
		String json = gson.toJson(new CMD64_Object(logid, act, this.json, info));

		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + json, 0);
		}
		return ProtocolUtil.getBytes(CMDByte, json);
	}

	@Override
	public ServerCommand fromBytes(byte[] data) {
		if (data == null) return null;
		
		CMDByte = data[0];
		
		// The local String json hides the field for the rest of this method, which is why the
		// parsed content below is assigned through this.json.
		String json = new String(data, 1, data.length - 1);
		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n"
					+ json, 0);
		}
		Gson gson = ProtocolUtil.getGsonInstance();
		// Empty JSON text makes Gson return null and the next line throw NullPointerException.
		CMD64_Object temp = gson.fromJson(json, CMD64_Object.class);
		this.logid = temp.logid;
		this.json = temp.json;
		this.info = temp.info;
		this.act = temp.act;
		
		return this;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("logid:").append(logid);
		sb.append(", act:").append(act);
		// No local variable exists in this method, so json here is the HistoryJson field.
		sb.append(", json:").append(json);
		sb.append(", info:").append(info);
		
		return sb.toString();
	}
}
