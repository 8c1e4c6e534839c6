/*
 * Account data that is sent and returned as JSON, with the app environment and a time offset held
 * in an int that is 0 when unset.
 */
package com.prirolia.protocol.object;

/**
 * 用户信息。Login and registration fill only some of the fields and leave the rest null.
 */
public class UserInfo extends JSONObject {

	private static final long serialVersionUID = 1L;

	public String name;

	public String pass;

	public String uid;

	public String phone;

	public String email;

	/**
	 * 区域时间偏移量
	 */
	public int offset;

	public AppEnv env;

	public UserInfo(String name, String pass, String uid, String phone, String email, int offset, AppEnv env) {
		super();
		this.name = name;
		this.pass = pass;
		this.uid = uid;
		this.phone = phone;
		this.email = email;
		this.offset = offset;
		this.env = env;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// pass is the only field not appended here, so printing this object does not show the
		// password.
		sb.append("name:").append(name);
		sb.append(", uid:").append(uid);
		sb.append(", phone:").append(phone);
		sb.append(", email:").append(email);
		sb.append(", offset:").append(offset);
		sb.append(", env:{").append(env).append("}");
		return sb.toString();
	}
}
