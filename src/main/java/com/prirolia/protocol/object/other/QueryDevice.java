/*
 * Wraps a single device id, set by the one-argument constructor or left null by the no-arg one.
 * toString prints it after the label "devid:".
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

public class QueryDevice extends JSONObject {

	private static final long serialVersionUID = -9137967911514205503L;
	
	public String devid;

	public QueryDevice() {
		super();
	}

	public QueryDevice(String devid) {
		super();
		this.devid = devid;
	}

	@Override
	public String toString() {
		return "devid:" + this.devid;
	}
	
}
