/*
 * JSON link between a scene and a device, both by id; toString prints the two ids.
 */
package com.prirolia.protocol.object.device;

import com.prirolia.protocol.object.JSONObject;

/**
 * A device's place in a scene.
 */
public class SceneDevice extends JSONObject {

	private static final long serialVersionUID = 1L;

	public String sceneid;

	public String devid;

	@Override
	public String toString() {
		return "sceneid:" + this.sceneid + ", devid:" + this.devid;
	}
}
