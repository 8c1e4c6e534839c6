/*
 * A RowData entry with a single int duration. MotherMilk(30).toString() gives "timelast:30", with
 * no surrounding brackets.
 */
package com.prirolia.protocol.object;

public class MotherMilk extends RowData {
	private static final long serialVersionUID = 1L;
	
	/**
	 * 哺乳时长，秒为单位
	 */
	public int timelast;

	/**
	 * Zero or negative values are stored unchanged.
	 */
	public MotherMilk(int timelast) {
		super();
		this.timelast = timelast;
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("timelast:").append(timelast);
		return stringBuilder.toString();
	}
}
