/*
 * One result row made of a log id, a grouping key, a count, a RowData payload and the datatype
 * code.
 */
package com.prirolia.protocol.object;

public class Row extends JSONObject {
	
	private static final long serialVersionUID = 1L;

	/**
	 * 日志ID
	 */
	public String logid;

	/**
	 * 用于分组求和，由app自己做解析：
	 * 比如根据时间对饮水的日志进行分组求和，key可以是年月日，然后饮水量给他分别进行求和以后，返回app每个月或者每天的饮水量
	 */
	public String key;

	/**
	 * 该返回条件下的日志条数
	 */
	public int cnt;

	/**
	 * 日志数据
	 */
	public RowData data;

	/**
	 * 日志类型码
	 */
	public String datatype;

	public Row(String logid, String key, int cnt, RowData data, String datatype) {
		super();
		this.logid = logid;
		this.key = key;
		this.cnt = cnt;
		this.data = data;
		this.datatype = datatype;
	}

	/**
	 * Unlike HistoryJson, toString puts the payload in braces. A MotherMilk(30) payload prints
	 * "data:{timelast:30}" and a null payload prints "data:{null}".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("logid:").append(logid);
		sb.append(", key:").append(key);
		sb.append(", cnt:").append(cnt);
		sb.append(", data:").append("{").append(data);
		sb.append("}");
		sb.append(", datatype:").append(datatype);

		return sb.toString();
	}

}
