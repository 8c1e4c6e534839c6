/*
 * Holds a device id plus a name and place for that device. It is built either empty or with all
 * three values and summarised by toString.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

public class ModifyDevice extends JSONObject {

	private static final long serialVersionUID = -2931150774147053463L;
	
	public String devid;
	
	public String name;
	
	public String place;
	
	public ModifyDevice() {
		super();
	}

	public ModifyDevice(String devid, String name, String place) {
		super();
		this.devid = devid;
		this.name = name;
		this.place = place;
	}

	@Override
	public String toString() {
		// Prints the fields in the order devid, name, place, with "null" for any value never set.
		return "devid:" + this.devid + ", name:" + this.name + ", place:"+ this.place;
	}
	
}
