/*
 * Wraps a single boolean result, fixed at construction because the only constructor requires it.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

public class CMD45_Object extends JSONObject {

	private static final long serialVersionUID = 259897290542303056L;
	
	public boolean result;

	public CMD45_Object(boolean result) {
		super();
		this.result = result;
	}
	
}
