package com.prirolia.protocol.cmd.server;

/**
 * 提交验证码的结果(服务器回复)
 * <p>
 * 复用了 CMD47_ServerForgetPassResult 的数据格式
 */
public class CMD4F_ServerSubmitCodeResult extends CMD47_ServerForgetPassResult {
	public static final byte Command = 0x4F;

	public CMD4F_ServerSubmitCodeResult() {
		// The inherited constructor sets the parent's byte first; this replaces it.
		this.CMDByte = Command;
	}

	public CMD4F_ServerSubmitCodeResult(boolean result) {
		this.CMDByte = Command;
		this.result = result;
	}
}
