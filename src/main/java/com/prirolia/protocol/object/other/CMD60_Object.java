/*
 * Pairs an int mask with an sn string, both set only through the constructor.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

public class CMD60_Object extends JSONObject {

	private static final long serialVersionUID = 1L;
	
	public int mask;
	
	public String sn;

	public CMD60_Object(int mask, String sn) {
		super();
		this.mask = mask;
		this.sn = sn;
	}
}
