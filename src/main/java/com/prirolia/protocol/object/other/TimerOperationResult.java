/*
 * JSON result of a timer operation: a success flag, the timer, and the device state it controls,
 * all three set by the one constructor.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.TimerTask;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.JSONObject;

public class TimerOperationResult extends JSONObject {

	private static final long serialVersionUID = 1L;

	public boolean result;

	public TimerTask schedinfo;

	public Device ctrlinfo;

	public TimerOperationResult(boolean result, TimerTask schedinfo, Device ctrlinfo) {
		super();
		this.result = result;
		this.schedinfo = schedinfo;
		this.ctrlinfo = ctrlinfo;
	}
}
