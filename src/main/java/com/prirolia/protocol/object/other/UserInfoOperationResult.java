/*
 * JSON pair of a success flag and the account data it concerns, both set by the one constructor.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.UserInfo;
import com.prirolia.protocol.object.JSONObject;

public class UserInfoOperationResult extends JSONObject {

	private static final long serialVersionUID = 1L;

	public boolean result;

	public UserInfo info;

	public UserInfoOperationResult(boolean result, UserInfo info) {
		super();
		this.result = result;
		this.info = info;
	}
}
