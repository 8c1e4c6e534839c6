/*
 * An empty JSONObject subtype used as the declared type of row payloads in Row and HistoryJson.
 */
package com.prirolia.protocol.object;

/**
 * 最顶层Java对象，用于约束所有子类
 *
 */
public class RowData extends JSONObject {
	
	private static final long serialVersionUID = 1L;

}
