package com.prirolia.protocol.cmd.server;

import com.prirolia.protocol.object.UserInfo;

/**
 * 0x15 服务器修改用户信息结果协议
 * <p>
 * 复用了 CMD03_ServerLoginRespond 的数据格式
 */
public class CMD15_ServerModifyUserResult extends CMD03_ServerLoginRespond {
	public static final byte Command = 0x15;

	public CMD15_ServerModifyUserResult() {
		// The inherited constructor sets the parent's byte first; this replaces it.
		this.CMDByte = Command;
	}

	public CMD15_ServerModifyUserResult(boolean result, UserInfo info) {
		this.CMDByte = Command;
		this.result = result;
		this.info = info;
	}
}
