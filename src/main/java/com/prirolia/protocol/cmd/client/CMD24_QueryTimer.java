/*
 * Encodes and decodes client command 0x24, whose body is a single device id. getBytes wraps devid
 * in a QueryDevice, serializes it with the shared Gson instance and passes the command byte and
 * JSON to ProtocolUtil.getBytes; fromBytes reverses this on the same instance and returns it.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.QueryDevice;
import com.prirolia.protocol.other.ProtocolUtil;

public class CMD24_QueryTimer extends ClientCommand {
	public static final byte Command = 0x24;
	
	public String				devid;
	
	public CMD24_QueryTimer() {
		this.CMDByte = Command;
	}
	
	public CMD24_QueryTimer(String devid) {
		this.CMDByte  = Command;
		this.devid    = devid;
	}

	@Override
	public byte[] getBytes() {
		Gson gson = ProtocolUtil.getGsonInstance();
		String json = gson.toJson(new QueryDevice(devid));
		if (LogUtil.debug(0))
			LogUtil.log(this.getClass().getName() + "Generate JSON string is :\n" + json, 0);
		return ProtocolUtil.getBytes(CMDByte, json);
	}

	@Override
	public ClientCommand fromBytes(byte[] cmdBytes) {
		if (cmdBytes == null)
			return null;
		// Byte 0 is adopted as-is, not checked against Command; an empty array throws
		// ArrayIndexOutOfBoundsException here.
		CMDByte = cmdBytes[0];
		// The remaining bytes are decoded as JSON with the platform default charset.
		String json = new String(cmdBytes, 1, cmdBytes.length - 1);
		if (LogUtil.debug(0))
			LogUtil.log(this.getClass().getName() + "Read JSON string is :\n" + json, 0);
		Gson g = ProtocolUtil.getGsonInstance();
		QueryDevice qd = g.fromJson(json, QueryDevice.class);
		this.devid = qd.devid;
		return this;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("devid:").append(this.devid != null ? this.devid : "null");
		return sb.toString();
	}

}
