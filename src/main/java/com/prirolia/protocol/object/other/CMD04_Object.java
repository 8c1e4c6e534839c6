/*
 * Command object that records only its command byte, converted through ProtocolUtil.byte2Int into
 * the inherited CMDByte field.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.other.ProtocolUtil;

public class CMD04_Object extends CommandObject {

	private static final long serialVersionUID = 4330290345655471755L;

	public CMD04_Object(byte CMDByte) {
		super();
		this.CMDByte = ProtocolUtil.byte2Int(CMDByte);
	}
}
