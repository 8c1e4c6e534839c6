/*
 * Command object carrying a command byte, stored as an int in the inherited CMDByte, and a list of
 * scene device entries.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.SceneDeviceInfo;
import com.prirolia.protocol.other.ProtocolUtil;

import java.util.List;

public class CMD3D_Object extends CommandObject {

	private static final long serialVersionUID = 685856621627718019L;
	
	public List<SceneDeviceInfo> sceneDeviceList;

	public CMD3D_Object(byte CMDByte, List<SceneDeviceInfo> sceneDeviceList) {
		super();
		this.CMDByte = ProtocolUtil.byte2Int(CMDByte);
		// Stores the given list reference itself, so the caller and this object share one list.
		this.sceneDeviceList = sceneDeviceList;
	}
}
