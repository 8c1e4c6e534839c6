/*
 * Base for the command objects, holding a command value as an int. Subclasses call the no-arg
 * constructor and then fill CMDByte themselves.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

public class CommandObject extends JSONObject {

	private static final long serialVersionUID = 8885413310584601885L;

	public int CMDByte;
	
	public CommandObject() {
		super();
	}

	public CommandObject(int CMDByte) {
		super();
		this.CMDByte = CMDByte;
	}

}
