/*
 * Holds the values for adding a master device: password, mac, name, place, a password-required
 * flag and a group id. The all-args constructor sets them, while the no-arg one leaves the strings
 * null and reqpass false.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

public class AddMasterDevice extends JSONObject {

	private static final long serialVersionUID = 7485988411445653408L;

	public String pass;
	
	public String mac;
	
	public String name;
	
	public String place;

	public boolean reqpass;

	public String groupid;
	
	public AddMasterDevice() {
		super();
	}

	public AddMasterDevice(String pass, String mac, String name, String place,
			boolean reqpass,String groupid) {
		super();
		this.pass = pass;
		this.mac = mac;
		this.name = name;
		this.place = place;
		this.reqpass = reqpass;
		this.groupid = groupid;
	}

	@Override
	public String toString() {
		// Joins every field into one line, printing "null" for any string that was never set.
		return "pass:" + this.pass + ", mac:" + this.mac + ", name:" + this.name + ", place:" + this.place + ", reqpass :" + this.reqpass + " ,groupid:" + this.groupid;
	}

}
