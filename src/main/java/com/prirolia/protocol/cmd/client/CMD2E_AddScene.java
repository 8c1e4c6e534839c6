/*
 * Encodes and decodes client command 0x2E, whose JSON body is the SceneMode object itself with no
 * wrapper. getBytes serializes scene with the shared Gson instance and frames it through
 * ProtocolUtil.getBytes; fromBytes reads byte 0 as the command byte and parses the rest into a new
 * SceneMode. CMD32_ModifyScene inherits both methods.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.SceneMode;
import com.prirolia.protocol.other.ProtocolUtil;

public class CMD2E_AddScene extends ClientCommand {
	public static final byte Command = 0x2E;
	
	public SceneMode		scene;
	
	public CMD2E_AddScene() {
		this.CMDByte = Command;
	}
	
	public CMD2E_AddScene(SceneMode scene) {
		this.CMDByte = Command;
		this.scene   = scene;
	}
	
	@Override
	public byte[] getBytes() {
		Gson gson = ProtocolUtil.getGsonInstance();
		// If scene is null, Gson writes the literal null as the body.
		String json = gson.toJson(scene);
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
		Gson g    = ProtocolUtil.getGsonInstance();
		this.scene = g.fromJson(json, SceneMode.class);
		return this;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("scene:").append(this.scene != null ? this.scene : "null");
		return sb.toString();
	}
}
