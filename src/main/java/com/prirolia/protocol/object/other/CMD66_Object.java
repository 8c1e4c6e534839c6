/*
 * Holds an id, an act string and a HistoryInfo object. Each is set from the matching constructor
 * argument and stored without copying.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.HistoryInfo;
import com.prirolia.protocol.object.JSONObject;

public class CMD66_Object extends JSONObject {

	private static final long serialVersionUID = 1L;
	
	public String id;
	
	public String act;
	
	public HistoryInfo info;

	public CMD66_Object(String id, String act, HistoryInfo info) {
		super();
		this.id = id;
		this.act = act;
		this.info = info;
	}

}
