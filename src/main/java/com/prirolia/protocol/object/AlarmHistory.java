/*
 * A RowData entry for one alarm, made of a sequence number, an alert value and device data text.
 * toString wraps it in parentheses, for example "(seq:3, alert:1, devdata:null)".
 */
package com.prirolia.protocol.object;

public class AlarmHistory extends RowData {

	private static final long serialVersionUID = 1L;
	
	public int seq;
	
	public int alert;
	
	public String devdata;

	public AlarmHistory(int seq, int alert, String devdata) {
		super();
		this.seq = seq;
		this.alert = alert;
		this.devdata = devdata;
	}

	@Override
	public String toString() 
	{
		StringBuilder sb = new StringBuilder();

		sb.append("(");
		sb.append("seq:").append(seq);
		sb.append(", alert:").append(alert);
		sb.append(", devdata:").append(devdata);
		sb.append(")");
		
		return sb.toString();
	}
}
