/*
 * Carries the values for adding a slave device: pass, sn, pid, name, place and group id. The only
 * constructor sets all of them, since there is no no-arg constructor.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

public class AddSlaveDevice extends JSONObject {
	
	private static final long serialVersionUID = 479417915278515731L;

	public String pass;
	
	public String sn ;
	
	public String pid;
	
	public String name;
	
	public String place;
	
	public String groupid;

	public AddSlaveDevice(String pass, String sn, String pid, String name,
			String place,String groupid) {
		super();
		this.pass = pass;
		this.sn = sn;
		this.pid = pid;
		this.name = name;
		this.place = place;
		this.groupid = groupid;
	}

	@Override
	public String toString() {
		// Builds a comma-separated summary, with "null" for any field that was never set.
		return "pass:" + pass + ", sn:" + sn + ", pid:" + pid + ", name:" + name + " ,groupid" + groupid;
	}
	
}
