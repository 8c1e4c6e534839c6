/*
 * Encodes and decodes client command 0x38, whose body names a scene and a device. Like
 * CMD30_DelScene, getBytes serializes this command object itself with the Gson instance from
 * getExcludeAnnotationGsonInstance. fromBytes parses the JSON into a temporary
 * CMD38_DelSceneDevice and copies sceneid and devid into this instance.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.other.ProtocolUtil;

public class CMD38_DelSceneDevice extends ClientCommand {
	public static final byte Command = 0x38;
	
	@Expose
	public String		sceneid;
	
	@Expose
	public String		devid;
	
	public CMD38_DelSceneDevice() {
		this.CMDByte = Command;
	}
	
	public CMD38_DelSceneDevice(String sceneid, String devid) {
		this.CMDByte = Command;
		this.sceneid = sceneid;
		this.devid   = devid;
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
		// Byte 0 becomes the command byte unchecked; an empty array throws
		// ArrayIndexOutOfBoundsException.
		CMDByte  = cmdBytes[0];
		String json = new String(cmdBytes, 1, cmdBytes.length - 1);
		if (LogUtil.debug(0))
			LogUtil.log(this.getClass().getName() + "Read JSON string is :\n" + json, 0);
		Gson g    = ProtocolUtil.getExcludeAnnotationGsonInstance();
		CMD38_DelSceneDevice ds = g.fromJson(json, CMD38_DelSceneDevice.class);
		this.sceneid = ds.sceneid;
		this.devid = ds.devid;
		return this;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("sceneid:").append(this.sceneid != null ? this.sceneid : "null");
		sb.append(", devid:").append(this.devid != null ? this.devid : "null");
		return sb.toString();
	}
}
