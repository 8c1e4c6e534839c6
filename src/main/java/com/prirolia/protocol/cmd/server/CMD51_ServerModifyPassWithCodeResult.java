package com.prirolia.protocol.cmd.server;

/**
 * 用验证码修改密码的结果(服务器回复)
 * <p>
 * 复用了 CMD47_ServerForgetPassResult 的数据格式
 */
public class CMD51_ServerModifyPassWithCodeResult extends CMD47_ServerForgetPassResult {
	public static final byte Command = 0x51;

	public CMD51_ServerModifyPassWithCodeResult() {
		// The inherited constructor sets the parent's byte first; this replaces it.
		this.CMDByte = Command;
	}

	public CMD51_ServerModifyPassWithCodeResult(boolean result) {
		this.CMDByte = Command;
		this.result = result;
	}
}
