/*
 * Carries the result of adding a scene, command byte 0x2F, as JSON built from a SceneModeResult
 * that pairs a success flag with a SceneMode. getBytes wraps both fields, serializes the wrapper
 * with ProtocolUtil's shared Gson and passes the text with CMDByte to ProtocolUtil.getBytes.
 * fromBytes reads byte 0 into CMDByte, parses the remainder into a SceneModeResult and copies
 * result and scene back.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.SceneMode;
import com.prirolia.protocol.object.other.SceneModeResult;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 0x2F 服务器添加情景设备结果协议
 * @see CMD2F_ServerAddSceneResult#result
 * @see CMD2F_ServerAddSceneResult#scene
 */
public class CMD2F_ServerAddSceneResult extends ServerCommand {
	public static final byte Command = 0x2F;

	/** 结果 */
	public boolean result;

	/** 情景信息 */
	public SceneMode scene;

	public CMD2F_ServerAddSceneResult() {
		CMDByte = CMD2F_ServerAddSceneResult.Command;
	}

	public CMD2F_ServerAddSceneResult(boolean result, SceneMode scene) {
		CMDByte = CMD2F_ServerAddSceneResult.Command;

		this.result = result;
		this.scene = scene;
	}

	@Override
	public byte[] getBytes() {
		byte[] bytes = null;

		Gson gson = ProtocolUtil.getGsonInstance();

		SceneModeResult sr = new SceneModeResult(result, scene);
		String json_str = gson.toJson(sr);

		// The logged text is the same string passed to ProtocolUtil.getBytes below, so debug
		// output shows exactly the JSON that gets framed.
		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + json_str, 0);
		}

		bytes = ProtocolUtil.getBytes(CMDByte, json_str);

		return bytes;
	}

	@Override
	public ServerCommand fromBytes(byte[] bytes) {
		if (bytes == null) {
			return null;
		}

		// Byte 0 is stored without checking it against Command, and an empty array throws
		// ArrayIndexOutOfBoundsException here.
		CMDByte = bytes[0];

		String json_str = new String(bytes, 1, bytes.length - 1);

		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + json_str, 0);
		}

		Gson gson = ProtocolUtil.getGsonInstance();
		// A one-byte input leaves empty JSON text, so Gson returns null and r.result throws
		// NullPointerException.
		SceneModeResult r = gson.fromJson(json_str, SceneModeResult.class);
		this.result = r.result;
		this.scene = r.scene;

		return this;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("result:").append(result);
		builder.append(", scene:").append(scene);
		return builder.toString();
	}
}
