/*
 * A numeric value paired with its time string. toString wraps both in parentheses, so Record(2.0,
 * "t") prints "(value:2.0, time:t)".
 */
package com.prirolia.protocol.object;

public class Record extends JSONObject {

	private static final long serialVersionUID = 3530124427253752932L;
	
	/**
	 * 用于记录数值:如温度、杯数等等
	 */
	public double value;
	
	/**
	 * 记录时间
	 */
	public String time;

	/**
	 * The time string is stored without parsing.
	 */
	public Record(double value, String time) {
		super();
		this.value = value;
		this.time = time;
	}

	@Override
	public String toString() 
	{
		StringBuilder sb = new StringBuilder();

		sb.append("(value:").append(value);
		sb.append(", time:").append(time).append(")");
		
		return sb.toString();
	}
}
