package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.UserInfo;

/**
 * 用验证码注册的结果(服务器回复)
 * <p>
 * 复用了 CMD03_ServerLoginRespond 的数据格式
 */
public class CMD4B_ServerRegisterWithCodeResult extends CMD03_ServerLoginRespond {
	public static final byte Command = 0x4B;

	public CMD4B_ServerRegisterWithCodeResult() {
		// The inherited constructor sets the parent's byte first; this replaces it.
		this.CMDByte = Command;
	}

	public CMD4B_ServerRegisterWithCodeResult(boolean result, UserInfo info) {
		this.CMDByte = Command;
		this.result = result;
		this.info = info;
	}
}
