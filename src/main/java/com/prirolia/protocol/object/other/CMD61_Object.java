/*
 * Holds an int mask, an sn string and a success flag, all three supplied together by the single
 * constructor.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

public class CMD61_Object extends JSONObject {

	private static final long serialVersionUID = 1L;
	
	public int mask;
	
	public String sn;
	
	public boolean success;

	public CMD61_Object(int mask, String sn, boolean success) {
		super();
		this.mask = mask;
		this.sn = sn;
		this.success = success;
	}
	
}
