/*
 * Describes one server entry: an isp value, an ip and two ports. The fields are filled in one by
 * one, since no constructor takes values.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

public class Server extends JSONObject {
	private static final long serialVersionUID = 1L;
	
	public int isp;
	
	public String ip;
	
	public int aport;
	
	public int dport;

	@Override
	public String toString() {
		// Wrapped in braces, so each server stands apart when a list of them is printed.
		return "{isp:" + this.isp + ", ip:" + this.ip + ", aport:" + this.aport + ", dport:" + this.dport + "}";
	}
}
