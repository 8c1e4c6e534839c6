/*
 * Encodes and decodes client command 0x30, whose body carries a scene id. getBytes serializes this
 * command object itself with the Gson instance from getExcludeAnnotationGsonInstance. fromBytes
 * parses the JSON into a temporary CMD30_DelScene and copies sceneid over.
 * CMD3C_QuerySceneModeDevices reuses this format.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.other.ProtocolUtil;

public class CMD30_DelScene extends ClientCommand {
	public static final byte Command = 0x30;
	
	@Expose
	public String			sceneid;
	
	public CMD30_DelScene() {
		this.CMDByte = Command;
	}
	
	public CMD30_DelScene(String sceneid) {
		this.CMDByte = Command;
		this.sceneid = sceneid;
	}

	@Override
	public byte[] getBytes() {
		Gson gson = ProtocolUtil.getExcludeAnnotationGsonInstance();
		String json = gson.toJson(this);
		if (LogUtil.debug(0))
			LogUtil.log(this.getClass().getName() + "Generate JSON string is :\n" + json, 0);
		return ProtocolUtil.getBytes(CMDByte, json);
	}

	@Override
	public ClientCommand fromBytes(byte[] cmdBytes) {
		if (cmdBytes == null)
			return null;
		CMDByte  = cmdBytes[0];
		String json = new String(cmdBytes, 1, cmdBytes.length - 1);
		if (LogUtil.debug(0))
			LogUtil.log(this.getClass().getName() + "Read JSON string is :\n" + json, 0);
		Gson g    = ProtocolUtil.getExcludeAnnotationGsonInstance();
		CMD30_DelScene ds = g.fromJson(json, CMD30_DelScene.class);
		this.sceneid = ds.sceneid;
		return this;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("sceneid:").append(this.sceneid != null ? this.sceneid : "null");
		return sb.toString();
	}
}
