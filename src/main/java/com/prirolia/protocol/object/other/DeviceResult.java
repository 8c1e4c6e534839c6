/*
 * JSON pair of a success flag and a Device, which ProtocolUtil's adapter-equipped Gson can read as
 * a Device subclass.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.JSONObject;

public class DeviceResult extends JSONObject {

	private static final long serialVersionUID = 1L;

	public boolean result;

	public Device info;

	public DeviceResult(boolean result, Device info) {
		super();
		this.result = result;
		this.info = info;
	}
}
