/*
 * Pairs a SceneDevice with a Device control record, and either may be null as the no-argument
 * constructor leaves them. toString then prints "(scenedev:null, ctrlinfo:null)"; otherwise it
 * uses each part's own toString.
 */
package com.prirolia.protocol.object;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.SceneDevice;

public class SceneDeviceInfo extends JSONObject {

	private static final long serialVersionUID = 3797156345538526847L;

	public SceneDevice scenedev;
	
	public Device ctrlinfo;
	
	public SceneDeviceInfo() {
	}

	public SceneDeviceInfo(SceneDevice scenedev, Device ctrlinfo) {
		super();
		this.scenedev = scenedev;
		this.ctrlinfo = ctrlinfo;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("(");
		sb.append("scenedev:").append(scenedev);
		sb.append(", ctrlinfo:").append(ctrlinfo);
		sb.append(")");
		
		return sb.toString();
	}

}
