/*
 * Command object carrying a command byte, stored as an int in the inherited CMDByte, and a list of
 * timer entries.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.TimerInfo;
import com.prirolia.protocol.other.ProtocolUtil;

import java.util.List;

public class CMD25_Object extends CommandObject {

	private static final long serialVersionUID = 1121297484655327577L;
	
	public List<TimerInfo> timerList;

	public CMD25_Object(byte CMDByte, List<TimerInfo> timerList) {
		super();
		this.CMDByte = ProtocolUtil.byte2Int(CMDByte);
		// Keeps the caller's list reference rather than a copy.
		this.timerList = timerList;
	}
}
