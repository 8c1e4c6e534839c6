/*
 * Carries a login-permit message, command byte 0x01, whose payload is JSON holding a key, an ip, a
 * validity flag and a server list. getBytes copies the four public fields into a LoginKey, turns
 * it into JSON with ProtocolUtil's shared Gson and hands that text with CMDByte to
 * ProtocolUtil.getBytes. fromBytes does the reverse: it takes the first byte as the command byte,
 * parses the remaining bytes as a LoginKey and copies its fields back. Both directions go through
 * LoginKey, so a new field only travels if LoginKey has it too.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.LoginKey;
import com.prirolia.protocol.object.other.Server;
import com.prirolia.protocol.other.ProtocolUtil;

import java.util.List;

/**
 * 0x01 服务器登陆许可协议
 * @see CMD01_ServerLoginPermit#key
 * @see CMD01_ServerLoginPermit#ip
 * @see CMD01_ServerLoginPermit#servers
 * @see CMD01_ServerLoginPermit#isvalid
 */
public class CMD01_ServerLoginPermit extends ServerCommand {
	public static final byte Command = 0x01;

	/** 登录key */
	public String key;

	/** ip地址 */
	public String ip;

	/** 服务器列表 */
	public List<Server> servers;

	/** 是否有效 */
	public boolean isvalid;

	public CMD01_ServerLoginPermit() {
		CMDByte = CMD01_ServerLoginPermit.Command;
	}

	public CMD01_ServerLoginPermit(String key, String ip, boolean isvalid, List<Server> servers) {
		CMDByte = CMD01_ServerLoginPermit.Command;

		this.key = key;
		this.ip = ip;
		this.isvalid = isvalid;
		this.servers = servers;
	}

	/**
	 * LoginKey takes its arguments in the order key, ip, isvalid, servers, the same order as this
	 * class's second constructor.
	 */
	@Override
	public byte[] getBytes() {
		byte[] bytes = null;

		LoginKey lk = new LoginKey(key, ip, isvalid, servers);

		Gson gson = ProtocolUtil.getGsonInstance();

		String json_str = gson.toJson(lk);

		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + json_str, 0);
		}

		bytes = ProtocolUtil.getBytes(CMDByte, json_str);

		return bytes;
	}

	/**
	 * A null array returns null and leaves every field unchanged; otherwise this instance is
	 * filled in place and returned. For a 10-byte input, byte 0 becomes CMDByte and bytes 1 to 9
	 * (length 10 - 1 = 9) are decoded with the platform default charset as the JSON text.
	 */
	@Override
	public ServerCommand fromBytes(byte[] bytes) {
		if (bytes == null) {
			return null;
		}

		CMDByte = bytes[0];

		String json_str = new String(bytes, 1, bytes.length - 1);

		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n" + json_str, 0);
		}

		Gson gson = ProtocolUtil.getGsonInstance();

		// If the input is only the command byte, the JSON text is empty, Gson returns null and the
		// field reads below throw NullPointerException.
		LoginKey lk = gson.fromJson(json_str, LoginKey.class);
		this.key = lk.key;
		this.ip = lk.ip;
		this.isvalid = lk.isvalid;
		this.servers = lk.servers;

		return this;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("key:").append(key);
		builder.append(" ip:").append(ip);
		builder.append(" servers:").append(servers);
		builder.append(" isvalid:").append(isvalid);
		return builder.toString();
	}
}
