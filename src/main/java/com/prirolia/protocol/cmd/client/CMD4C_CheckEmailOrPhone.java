package com.prirolia.protocol.cmd.client;

/**
 * 校验邮箱或手机号
 * <p>
 * 复用了 CMD48_RegisterWithMethod 的数据格式
 */
public class CMD4C_CheckEmailOrPhone extends CMD48_RegisterWithMethod {
	public static final byte Command = 0x4C;

	public CMD4C_CheckEmailOrPhone() {
		// The inherited constructor sets the parent's byte first; this replaces it.
		this.CMDByte = Command;
	}

	public CMD4C_CheckEmailOrPhone(String locale, String user, String email, String phone, String method, String provider) {
		this.CMDByte = Command;
		this.locale   = locale;
		this.user     = user;
		this.email    = email;
		this.phone    = phone;
		this.method   = method;
		this.provider = provider;
	}
}
