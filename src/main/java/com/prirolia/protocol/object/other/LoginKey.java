/*
 * Holds a key, an ip, a validity flag and a list of Server entries. The full constructor sets them
 * together, while the no-arg one leaves them at defaults.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

import java.util.List;

public class LoginKey extends JSONObject {

	private static final long serialVersionUID = -2493712108340538903L;
	
	public String key;
	
	public String ip;
	
	public List<Server> servers;
	
	public boolean isvalid;
	
	public LoginKey() {
		super();
	}

	public LoginKey(String key, String ip, boolean isvalid, List<Server> servers) {
		super();
		this.key = key;
		this.ip = ip;
		this.isvalid = isvalid;
		this.servers = servers;
	}

	@Override
	public String toString() {
		// With servers unset this prints servers:[null]; otherwise the list's own toString sits
		// inside the added brackets, and the flag comes last without a label.
		return "key:" + this.key + ", ip:" + this.ip + ", servers:[" + this.servers + "]" + ", " + this.isvalid;
	}
	
}
