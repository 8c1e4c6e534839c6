/*
 * Holds a log id, an act string, a HistoryJson payload and a HistoryInfo object. The constructor
 * stores each as given, so the caller shares both objects.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.HistoryInfo;
import com.prirolia.protocol.object.HistoryJson;
import com.prirolia.protocol.object.JSONObject;

public class CMD64_Object extends JSONObject {

	private static final long serialVersionUID = 1L;
	
	public String logid;
	
	public String act;
	
	public HistoryJson json;
	
	public HistoryInfo info;

	public CMD64_Object(String logid, String act, HistoryJson json, HistoryInfo info) {
		super();
		this.logid = logid;
		this.act = act;
		this.json = json;
		this.info = info;
	}

}
