package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.UserInfo;

/**
 * 0x0B 服务器注册结果协议
 * <p>
 * 复用了 CMD03_ServerLoginRespond 的数据格式
 */
public class CMD0B_ServerRegisterResult extends CMD03_ServerLoginRespond {
	public static final byte Command = 0x0B;

	public CMD0B_ServerRegisterResult() {
		// The inherited constructor sets the parent's byte first; this replaces it.
		this.CMDByte = Command;
	}

	public CMD0B_ServerRegisterResult(boolean result, UserInfo info) {
		this.CMDByte = Command;
		this.result = result;
		this.info = info;
	}
}
