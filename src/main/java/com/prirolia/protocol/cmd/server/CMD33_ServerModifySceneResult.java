package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.SceneMode;

/**
 * 0x33 服务器修改情景结果协议
 * <p>
 * 复用了 CMD2F_ServerAddSceneResult 的数据格式
 */
public class CMD33_ServerModifySceneResult extends CMD2F_ServerAddSceneResult {
	public static final byte Command = 0x33;

	public CMD33_ServerModifySceneResult() {
		// The inherited constructor sets the parent's byte first; this replaces it.
		this.CMDByte = Command;
	}

	public CMD33_ServerModifySceneResult(boolean result, SceneMode scene) {
		this.CMDByte = Command;
		this.result = result;
		this.scene = scene;
	}
}
