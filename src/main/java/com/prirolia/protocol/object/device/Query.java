/*
 * Registration or check request sent as JSON, with six strings set together by the constructor.
 * Any of them may be null, as in the test's registration by email alone with no phone.
 */
package com.prirolia.protocol.object.device;

import com.prirolia.protocol.object.JSONObject;

/**
 * 注册或校验请求
 */
public class Query extends JSONObject {

	private static final long serialVersionUID = 1L;

	public String locale;

	public String user;

	public String email;

	public String phone;

	public String method;

	public String provider;

	public Query(String locale, String user, String email, String phone, String method, String provider) {
		super();
		this.locale = locale;
		this.user = user;
		this.email = email;
		this.phone = phone;
		this.method = method;
		this.provider = provider;
	}

	@Override
	public String toString() {
		// A null field prints as the word null.
		return "locale:" + this.locale + ", user:" + this.user + ", email:" + this.email + ", phone:" + this.phone
				+ ", method:" + this.method + ", provider:" + this.provider;
	}
}
