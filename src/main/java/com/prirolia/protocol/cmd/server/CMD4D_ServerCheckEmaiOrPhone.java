package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.device.Query;

/**
 * 校验邮箱或手机号时返回凭证(服务器回复)
 * <p>
 * 复用了 CMD49_ServerRegisterWithMethodResult 的数据格式
 */
public class CMD4D_ServerCheckEmaiOrPhone extends CMD49_ServerRegisterWithMethodResult {
	public static final byte Command = 0x4D;

	public CMD4D_ServerCheckEmaiOrPhone() {
		// The inherited constructor sets the parent's byte first; this replaces it.
		this.CMDByte = Command;
	}

	public CMD4D_ServerCheckEmaiOrPhone(String token, Query query) {
		this.CMDByte = Command;
		this.token = token;
		this.query = query;
	}
}
