/*
 * Wraps a list of TimerInfo entries. The no-arg constructor leaves the list null, and the other
 * stores the caller's own list reference.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.TimerInfo;

import java.util.List;

public class TimerInfoList extends JSONObject {

	private static final long serialVersionUID = 6874693611001541532L;
	
	public List<TimerInfo> timerList;
	
	public TimerInfoList() {
		super();
	}
	
	public TimerInfoList(List<TimerInfo> timerList) {
		super();
		this.timerList = timerList;
	}
	
}
