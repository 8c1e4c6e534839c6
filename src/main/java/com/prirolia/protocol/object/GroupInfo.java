/*
 * One group entry with an id, a display name and an int sort index. CMD69_ServerEditGroyp sends a
 * list of these inside its JSON payload, and toString prints the three fields separated by commas.
 */
package com.prirolia.protocol.object;

public class GroupInfo extends JSONObject {

	private static final long serialVersionUID = 1045989910312458053L;
	
	/**
	 * 组标示号
	 */
	public String groupid;
	
	/**
	 * 组名称
	 */
	public String name;
	
	/**
	 * 排序
	 */
	public int sortidx;

	public GroupInfo(String groupid, String name, int sortidx) {
		super();
		this.groupid = groupid;
		this.name = name;
		this.sortidx = sortidx;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("groupid:").append(groupid);
		sb.append(", name:").append(name);
		sb.append(", sortidx:").append(sortidx);
		
		return sb.toString();
	}
	
}
