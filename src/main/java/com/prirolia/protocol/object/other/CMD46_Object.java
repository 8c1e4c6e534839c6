/*
 * Holds a user name, an email address and a locale string, all set together by the only
 * constructor.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

public class CMD46_Object extends JSONObject {

	private static final long serialVersionUID = 579762787319258355L;
	
	public String user ;
	
	public String email;
	
	public String locale;

	public CMD46_Object(String user, String email, String locale) {
		super();
		this.user = user;
		this.email = email;
		this.locale = locale;
	}
	
}
