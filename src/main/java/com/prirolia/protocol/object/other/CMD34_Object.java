/*
 * Command object holding nothing but its command byte, converted through ProtocolUtil.byte2Int
 * into the inherited CMDByte field.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.other.ProtocolUtil;

public class CMD34_Object extends CommandObject {

	private static final long serialVersionUID = 8329372134130380542L;

	public CMD34_Object(byte CMDByte) {
		super();
		this.CMDByte = ProtocolUtil.byte2Int(CMDByte);
	}
}
