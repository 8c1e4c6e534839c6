/*
 * Holds a token, a name, a code and a new password, all set by the single constructor.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

public class CMD50_Object extends JSONObject {

	private static final long serialVersionUID = 1L;
	
	public String code;
	
	public String name;
	
	public String newpass;
	
	public String token;

	/**
	 * The parameters come in the order token, name, code, newpass, which differs from the field
	 * order, so callers must follow this signature.
	 */
	public CMD50_Object(String token, String name, String code, String newpass) {
		super();
		this.code = code;
		this.token = token;
		this.name = name;
		this.newpass = newpass;
	}
	
}
