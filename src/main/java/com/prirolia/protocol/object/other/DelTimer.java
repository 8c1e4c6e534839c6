/*
 * Holds one schedid string, left null by the no-arg constructor or set by the one-argument
 * constructor.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

public class DelTimer extends JSONObject {

	private static final long serialVersionUID = 8748116963656367738L;
	
	public String schedid;
	
	public DelTimer() {
		super();
	}

	public DelTimer(String schedid) {
		super();
		this.schedid = schedid;
	}

}
