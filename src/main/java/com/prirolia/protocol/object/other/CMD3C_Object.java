/*
 * Command object carrying a command byte, converted to an int in the inherited CMDByte, and one
 * scene id string.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.other.ProtocolUtil;

public class CMD3C_Object extends CommandObject {

	private static final long serialVersionUID = 1107632059877160882L;

	public String sceneid;
	
	public CMD3C_Object(byte CMDByte, String sceneid) {
		super();
		this.CMDByte = ProtocolUtil.byte2Int(CMDByte);
		this.sceneid = sceneid;
	}
}
