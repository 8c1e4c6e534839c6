/*
 * Parameters for a history query: device id, start and end bounds, grouping, paging, an
 * aggregation func, sort direction, time zone and datatype. Every value is plain data and the
 * class does no validation. Checking page, pagesize and the order of start and end is left to
 * whoever builds or reads it.
 */
package com.prirolia.protocol.object;

public class QueryHistory extends JSONObject {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 设备ID
	 */
	public String id;
	
	/**
	 * 起始时间
	 */
	public String start;
	
	/**
	 * 结束时间
	 */
	public String end;
	
	/**
	 * 日志分组类型:0不分组 1时 2日 3月 4年
	 */
	public String group;
	
	/**
	 * 页码
	 */
	public int page;
	
	/**
	 * 分页大小
	 */
	public int pagesize;
	
	/**
	 * 用于指定日志中的哪个字段（值）进行分组汇总：
	 * 仅当group>0时，该字段才生效；
	 * Func取值及含义：
	 * null 默认，取日志的第一个字段做分组汇总 
	 * sum 日志所有key的值汇总 
	 * avg 日志的第一个字段值求平均 
	 * avg-all 日志所有key的值求平均
	 */
	public String func;
	
	/**
	 * true：降序；false：升序。
	 * 如果为true时返回的第一页数据的cnt字段的数值表示总共返回多少条数据
	 */
	public boolean desc;
	
	/**
	 * app中时区:如8,代表东八区
	 */
	public int tzone;
	
	/**
	 * 日志类型码
	 */
	public String datatype;

	/**
	 * Takes all ten fields in declaration order. Note that group is a String, while page, pagesize
	 * and tzone are ints.
	 */
	public QueryHistory(String id, String start, String end, String group,
			int page, int pagesize, String func, boolean desc, int tzone,String datatype) {
		super();
		this.id = id;
		this.start = start;
		this.end = end;
		this.group = group;
		this.page = page;
		this.pagesize = pagesize;
		this.func = func;
		this.desc = desc;
		this.tzone = tzone;
		this.datatype = datatype;
	}

	/**
	 * Prints every field in constructor order, with null fields shown as "null".
	 */
	@Override
	public String toString() {
			StringBuilder sb = new StringBuilder();

			sb.append("id:").append(id);
			sb.append(", start:").append(start);
			sb.append(", end:").append(end);
			sb.append(", group:").append(group);
			sb.append(", page:").append(page);
			sb.append(", pagesize:").append(pagesize);
			sb.append(", func:").append(func);
			sb.append(", desc:").append(desc);
			sb.append(", tzone:").append(tzone);
			sb.append(", datatype:").append(datatype);
			
			return sb.toString();
	}
	
}
