/*
 * A RowData entry holding three float body measurements. toString joins them with " ," separators,
 * so BabyInfo(70.5f, 8.2f, 44f) prints "height:70.5 ,weight:8.2 ,headcric:44.0".
 */
package com.prirolia.protocol.object;

public class BabyInfo extends RowData {
	private static final long serialVersionUID = 1L;
	/**
	 * 身高
	 */
	public float height;
	/**
	 * 体重
	 */
	public float weight;
	/**
	 * 头围
	 */
	public float headcric;
	
	
	

	/**
	 * Values are stored as given, with no range check.
	 */
	public BabyInfo(float height, float weight, float headcric) {
		super();
		this.height = height;
		this.weight = weight;
		this.headcric = headcric;
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder =new StringBuilder();
		stringBuilder.append("height:").append(height);
		stringBuilder.append(" ,weight:").append(weight);
		stringBuilder.append(" ,headcric:").append(headcric);
		return stringBuilder.toString();
	}

}
