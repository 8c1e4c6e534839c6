/*
 * A RowData entry with three float environment readings, stored exactly as passed to the
 * constructor. toString lists them separated by commas in pm25, envtmp, humidity order.
 */
package com.prirolia.protocol.object;

public class EnvironmentHistroy extends RowData {
	private static final long serialVersionUID = 1L;

	/**
	 * 环境PM2.5
	 */
	public float pm25;
	/**
	 * 环境温度
	 */
	public float envtmp;
	/**
	 * 环境湿度
	 */
	public float humidity;

	public EnvironmentHistroy(float pm25, float envtmp, float humidity) {
		super();
		this.pm25 = pm25;
		this.envtmp = envtmp;
		this.humidity = humidity;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("pm25:").append(pm25);
		sb.append(", envtmp:").append(envtmp);
		sb.append(", humidity").append(humidity);
		return sb.toString();
	}

}
