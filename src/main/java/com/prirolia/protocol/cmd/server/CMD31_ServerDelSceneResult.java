/*
 * Converts the delete-scene reply, a success flag and a scene id, to and from a packet of one
 * command byte followed by JSON text. getBytes writes this object's own fields through the
 * exclude-annotation Gson instance. fromBytes reads them back with that same instance, so both
 * directions see the same field set.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 删除场景模式(服务器回复)
 * 
 */
public class CMD31_ServerDelSceneResult extends ServerCommand {

	public static final byte Command = 0x31;
	
	/**
	 * 是否删除成功
	 *            true 表示删除成功
	 *            false 表示删除失败
	 */
	@Expose
	public boolean result;
	/**
	 * 需要删除的场景模式Id
	 */
	@Expose
	public String sceneid;

	public CMD31_ServerDelSceneResult() {
		CMDByte = Command;
	}

	public CMD31_ServerDelSceneResult(boolean result, String sceneid) {
		CMDByte = Command;
		
		this.result = result;
		this.sceneid = sceneid;
	}
	
	@Override
	public byte[] getBytes() {
		Gson gson = ProtocolUtil.getExcludeAnnotationGsonInstance();
		String json = gson.toJson(this);

		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + json, 0);
		}
		return ProtocolUtil.getBytes(CMDByte, json);
	}

	@Override
	public ServerCommand fromBytes(byte[] data) {
		if (data == null) return null;
		
		// The first byte is kept as received and is not compared with Command; an empty array
		// throws ArrayIndexOutOfBoundsException here.
		CMDByte = data[0];
		
		// Everything after the command byte is treated as JSON text, decoded with the platform
		// default charset.
		String json = new String(data, 1, data.length - 1);
		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n"
					+ json, 0);
		}
		Gson gson = ProtocolUtil.getExcludeAnnotationGsonInstance();
		// Gson builds a separate object and only its two fields are copied, so the caller keeps
		// working with this same instance.
		CMD31_ServerDelSceneResult temp = gson.fromJson(json,
				CMD31_ServerDelSceneResult.class);
		this.result = temp.result;
		this.sceneid = temp.sceneid;
		
		return this;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("result:").append(result);
		sb.append(", sceneid:").append(sceneid);
		
		return sb.toString();
	}
}
