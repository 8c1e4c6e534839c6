/*
 * Bundles a flag for whether the password changes, the old password and the new user info. The
 * constructor stores that user info in the field named info.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.UserInfo;

public class CMD14_Object extends JSONObject {

	private static final long serialVersionUID = -7526271817660081076L;
	
	public boolean changepass;
	
	public String oldpass;
	
	public UserInfo info ;

	public CMD14_Object(boolean changepass, String oldpass, UserInfo newValue) {
		super();
		this.changepass = changepass;
		this.oldpass = oldpass;
		this.info = newValue;
	}
	
}
