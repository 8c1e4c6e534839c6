/*
 * A RowData entry with birth and name as strings and sex as an int, all stored without checks.
 * toString prints them separated by commas in that order.
 */
package com.prirolia.protocol.object;

public class HistoryInfo extends RowData {

	private static final long serialVersionUID = 1L;

	/**
	 * 出生日期
	 */
	public String birth;
	/**
	 * 宝宝名称
	 */
	public String name;

	/**
	 * 性别
	 */
	public int sex;

	public HistoryInfo(String birth, String name, int sex) {
		super();
		this.birth = birth;
		this.name = name;
		this.sex = sex;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("birth:").append(birth);
		sb.append(", name:").append(name);
		sb.append(", sex:").append(sex);

		return sb.toString();
	}

}
