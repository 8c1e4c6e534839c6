/*
 * JSON pair of a success flag and a scene, both filled in by the one constructor.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.SceneMode;
import com.prirolia.protocol.object.JSONObject;

public class SceneModeResult extends JSONObject {

	private static final long serialVersionUID = 1L;

	public boolean result;

	public SceneMode scene;

	public SceneModeResult(boolean result, SceneMode scene) {
		super();
		this.result = result;
		this.scene = scene;
	}
}
