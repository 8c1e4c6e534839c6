/*
 * Carries six string fields: ntfid, uid, devid, emglevel, message and ntftime. The single
 * constructor sets all of them.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;

public class CMDFA_Object extends JSONObject {

	private static final long serialVersionUID = 1L;

	public String ntfid;

	public String uid;

	public String devid;

	/**
	 * Kept as a string, so no parsing or range check of the level happens here.
	 */
	public String emglevel;

	public String message;

	public String ntftime;

	public CMDFA_Object(String ntfid, String uid, String devid, String emglevel,
			String message, String ntftime) {
		super();
		this.ntfid = ntfid;
		this.uid = uid;
		this.devid = devid;
		this.emglevel = emglevel;
		this.message = message;
		this.ntftime = ntftime;
	}

}
