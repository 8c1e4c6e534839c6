package com.prirolia.protocol.object.device;

import com.prirolia.protocol.object.JSONObject;

/**
 * A device and its state. DeviceAdapter picks the subclass from type.
 */
public class Device extends JSONObject {

	private static final long serialVersionUID = 1L;

	/**
	 * 设备类型
	 */
	public int type;

	/**
	 * 设备ID
	 */
	public String devid;

	public String name;

	public String place;

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append("type:").append(type);
		sb.append(", devid:").append(devid);
		sb.append(", name:").append(name);
		sb.append(", place:").append(place);
		sb.append(")");
		return sb.toString();
	}
}
