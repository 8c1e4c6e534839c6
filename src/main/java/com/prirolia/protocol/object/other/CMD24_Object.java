/*
 * Command object carrying a command byte, converted by ProtocolUtil.byte2Int into the inherited
 * CMDByte, and a single device id string.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.other.ProtocolUtil;

public class CMD24_Object extends CommandObject {

	private static final long serialVersionUID = 3409439706020514442L;
	
	public String devid;

	public CMD24_Object(byte CMDByte, String devid) {
		super();
		this.CMDByte = ProtocolUtil.byte2Int(CMDByte);
		this.devid = devid;
	}
}
