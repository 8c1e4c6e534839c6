/*
 * Holds a code, a user info object and a token. Each public field is set directly from the
 * constructor argument of the same name.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.UserInfo;

public class CMD4A_Object extends JSONObject {

	private static final long serialVersionUID = 6992243674646162126L;
	
	public String code;
	
	public UserInfo info;
	
	public String token;

	public CMD4A_Object(String code, UserInfo info, String token) {
		super();
		this.code = code;
		this.info = info;
		this.token = token;
	}

}
