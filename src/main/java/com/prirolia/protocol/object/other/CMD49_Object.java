/*
 * Pairs a token string with a Query object. The one constructor sets both together and stores them
 * as given.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.device.Query;

public class CMD49_Object extends JSONObject {

	private static final long serialVersionUID = 1L;
	
	public String token;
	
	public Query query;

	public CMD49_Object(String token, Query query) {
		super();
		this.token = token;
		this.query = query;
	}

}
