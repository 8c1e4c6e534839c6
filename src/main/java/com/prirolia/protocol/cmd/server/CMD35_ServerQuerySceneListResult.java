/*
 * Carries the scene mode list reply. The JSON after the command byte is the bare list, a top-level
 * array with no wrapper object. fromBytes parses it back into SceneMode elements and returns this
 * same object.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.SceneMode;
import com.prirolia.protocol.other.ProtocolUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询场景模式列表(服务器回复)
 * 
 */
public class CMD35_ServerQuerySceneListResult extends ServerCommand {

	public static final byte Command = 0x35;
	
	/**
	 *  场景模式列表
	 */
	public List<SceneMode> sceneList;

	public CMD35_ServerQuerySceneListResult() {
		CMDByte = Command;
		// Starting with an empty list makes toString and getBytes give "[]" rather than null
		// before any data is set.
		sceneList = new ArrayList<SceneMode>();
	}

	public CMD35_ServerQuerySceneListResult(List<SceneMode> sceneList) {
		CMDByte = Command;
		// The caller's list is stored by reference, so later changes to it show up in the next
		// getBytes.
		this.sceneList = sceneList;
	}
	
	@Override
	public byte[] getBytes() {
		Gson gson = ProtocolUtil.getGsonInstance();
		String json = gson.toJson(this.sceneList);

		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + json, 0);
		}
		return ProtocolUtil.getBytes(CMDByte, json);
	}

	@Override
	public ServerCommand fromBytes(byte[] data) {
		if (data == null) return null;
		
		CMDByte = data[0];
		
		String json = new String(data, 1, data.length - 1);
		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n"
					+ json, 0);
		}
		Gson gson = ProtocolUtil.getGsonInstance();
		// The TypeToken keeps the element type that erasure would lose, so elements come back as
		// SceneMode objects. Empty JSON text makes Gson return null, and the list becomes null.
		this.sceneList = gson.fromJson(json, new TypeToken<List<SceneMode>>(){}.getType());
		
		return this;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("sceneList:").append(sceneList);
		
		return sb.toString();
	}
}
