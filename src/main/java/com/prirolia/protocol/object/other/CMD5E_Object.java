/*
 * Holds a history query together with a total count and a list of rows, all set through the one
 * constructor.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.JSONObject;
import com.prirolia.protocol.object.QueryHistory;
import com.prirolia.protocol.object.Row;

import java.util.List;

public class CMD5E_Object extends JSONObject {

	private static final long serialVersionUID = 1L;
	
	public QueryHistory query;
	
	public int total;
	
	public List<Row> rows;

	public CMD5E_Object(QueryHistory query, int total, List<Row> rows) {
		super();
		this.query = query;
		// total is stored as passed and is not checked against the size of rows.
		this.total = total;
		this.rows = rows;
	}

}
