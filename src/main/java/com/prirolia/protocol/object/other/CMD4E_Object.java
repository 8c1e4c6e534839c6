/*
 * Holds a code and a token string, both supplied together through the only constructor.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

public class CMD4E_Object extends JSONObject {

	private static final long serialVersionUID = 1L;
	
	public String code;
	
	public String token;

	public CMD4E_Object(String code, String token) {
		super();
		this.code = code;
		this.token = token;
	}

}
