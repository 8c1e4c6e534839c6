/*
 * Client command 0x32 reuses the SceneMode body and methods of CMD2E_AddScene. Each constructor
 * overwrites the 0x2E set by the implicit super(), so the inherited getBytes writes 0x32.
 */
package com.prirolia.protocol.cmd.client;

import com.prirolia.protocol.object.SceneMode;

/**
 * 这里继承<code>CMD2E_AddScene</code>
 * 
 */
public class CMD32_ModifyScene extends CMD2E_AddScene {
	public static final byte Command = 0x32;
	
	public CMD32_ModifyScene() {
		this.CMDByte = Command;
	}
	
	public CMD32_ModifyScene(SceneMode scene) {
		this.CMDByte = Command;
		this.scene= scene;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
