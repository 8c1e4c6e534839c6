/*
 * JSON pair of a success flag and the timer it concerns, both set by the only constructor.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.TimerTask;
import com.prirolia.protocol.object.JSONObject;

public class DelTimerResult extends JSONObject {

	private static final long serialVersionUID = 1L;

	public boolean result;

	public TimerTask schedinfo;

	public DelTimerResult(boolean result, TimerTask schedinfo) {
		super();
		this.result = result;
		this.schedinfo = schedinfo;
	}
}
