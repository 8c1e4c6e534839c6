/*
 * A RowData entry carrying one int volume. BabyMilk(120).toString() gives "watervolume:120", with
 * no braces or parentheses added.
 */
package com.prirolia.protocol.object;

public class BabyMilk extends RowData {

	private static final long serialVersionUID = 1L;

	public int watervolume;

	public BabyMilk(int watervolume) {
		super();
		this.watervolume = watervolume;
	}
	
	@Override
	public String toString() {
		StringBuilder stringBuilder =new StringBuilder();
		stringBuilder.append("watervolume:").append(watervolume);
		return stringBuilder.toString();
	}

}
