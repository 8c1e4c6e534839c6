/*
 * JSON result of a scene-device operation: a success flag, the scene link and the device's control
 * state, whose Device field ProtocolUtil's main Gson can parse into a subclass.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.device.SceneDevice;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.JSONObject;

public class SceneDeviceInfoResult extends JSONObject {

	private static final long serialVersionUID = 1L;

	public boolean result;

	public SceneDevice scenedev;

	public Device ctrlinfo;

	public SceneDeviceInfoResult(boolean result, SceneDevice scenedev, Device ctrlinfo) {
		super();
		this.result = result;
		this.scenedev = scenedev;
		this.ctrlinfo = ctrlinfo;
	}
}
