/*
 * Wraps a single boolean result, false until set, and prints it after the label "result:".
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

public class ServerResult extends JSONObject {
	
	private static final long serialVersionUID = 2124624475424898871L;
	
	public boolean result;

	@Override
	public String toString() {
		return "result:" + this.result;
	}
	
}
