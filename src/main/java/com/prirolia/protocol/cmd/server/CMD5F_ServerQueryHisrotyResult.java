/*
 * Carries the history-query reply: the query it answers, a record total and the rows returned.
 * Both directions go through CMD5E_Object, so the JSON after the command byte follows that
 * carrier. fromBytes copies the carrier's three fields back onto this object.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.QueryHistory;
import com.prirolia.protocol.object.Row;
import com.prirolia.protocol.object.other.CMD5E_Object;
import com.prirolia.protocol.other.ProtocolUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询历史记录(服务器回复)
 * 
 */
public class CMD5F_ServerQueryHisrotyResult extends ServerCommand {

	public static final byte Command = 0x5F;
	
	/**
	 * The query echoed with the result; null after the no-arg constructor until set or parsed.
	 */
	public QueryHistory query;
	/**
	 * 返回的记录总数
	 */
	public int total;
	/**
	 * 返回的记录信息列表
	 */
	public List<Row> rows;

	public CMD5F_ServerQueryHisrotyResult() {
		CMDByte = Command;
		// Rows start empty and total at 0, so an unfilled reply serializes rows as an empty list
		// rather than null.
		rows = new ArrayList<Row>();
	}

	public CMD5F_ServerQueryHisrotyResult(QueryHistory query, int total, List<Row> rows) {
		CMDByte = Command;

		this.query = query;
		// total is stored as given and not derived from rows. For example, total 50 with a
		// 10-element rows list passes through unchecked.
		this.total = total;
		this.rows = rows;
	}
	
	@Override
	public byte[] getBytes() {
		Gson gson = ProtocolUtil.getGsonInstance();
		String json = gson.toJson(new CMD5E_Object(query, total, rows));

		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + json, 0);
		}
		return ProtocolUtil.getBytes(CMDByte, json);
	}

	@Override
	public ServerCommand fromBytes(byte[] data) {
		if (data == null) return null;
		
		CMDByte = data[0];
		
		String json = new String(data, 1, data.length - 1);
		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n"
					+ json, 0);
		}
		Gson gson = ProtocolUtil.getGsonInstance();
		// Parsing into the same carrier getBytes writes keeps the layout symmetric; empty JSON
		// text yields null and the next field read throws.
		CMD5E_Object temp = gson.fromJson(json, CMD5E_Object.class);
		
		this.query = temp.query;
		this.total = temp.total;
		this.rows = temp.rows;
		
		return this;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("query:").append(query);
		sb.append(", total:").append(total);
		sb.append(", rows:").append(rows);
		
		return sb.toString();
	}
}
