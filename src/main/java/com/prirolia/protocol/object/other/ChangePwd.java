/*
 * Keeps a verification code and a UserInfo private behind getters and setters, unlike the public
 * fields of its neighbours. Both stay null until their setters are called.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.UserInfo;

public class ChangePwd extends JSONObject {
	private static final long serialVersionUID = 1L;

	private String valicode; // 验证码

	private UserInfo userInfo;

	public String getValicode() {
		return valicode;
	}

	public void setValicode(String valicode) {
		this.valicode = valicode;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
	
}
