/*
 * Command object carrying a command byte, stored as an int in the inherited CMDByte, and the list
 * of scene modes passed in.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.SceneMode;
import com.prirolia.protocol.other.ProtocolUtil;

import java.util.List;

public class CMD35_Object extends CommandObject {

	private static final long serialVersionUID = 5819667638429924505L;
	
	public List<SceneMode> sceneList ;

	public CMD35_Object(byte CMDByte, List<SceneMode> sceneList) {
		super();
		this.CMDByte = ProtocolUtil.byte2Int(CMDByte);
		// The list is kept by reference, so a null or later-changed list passes straight through.
		this.sceneList = sceneList;
	}
}
