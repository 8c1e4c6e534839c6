/*
 * Pairs an act string with a list of group entries, keeping the list reference given to the
 * constructor as it is.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.GroupInfo;
import com.prirolia.protocol.object.JSONObject;

import java.util.List;

public class CMD68_Object extends JSONObject {

	private static final long serialVersionUID = 1L;
	
	public String act;
	
	public List<GroupInfo> groups;

	public CMD68_Object(String act, List<GroupInfo> groups) {
		super();
		this.act = act;
		this.groups = groups;
	}

}
