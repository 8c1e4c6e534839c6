/*
 * Pairs an int device type with an int sub-type. The no-argument constructor leaves both at 0, and
 * toString prints them in parentheses, for example "(deviceType:2, subType:5)".
 */
package com.prirolia.protocol.object;

public class SNDeviceTypeObject extends JSONObject {

	private static final long serialVersionUID = -7471744671283527633L;

	public int deviceType;
	
	public int subType;
	
	public SNDeviceTypeObject() {
	}

	public SNDeviceTypeObject(int deviceType, int subType) {
		super();
		this.deviceType = deviceType;
		this.subType = subType;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("(");
		sb.append("deviceType:").append(deviceType);
		sb.append(", subType:").append(subType);
		sb.append(")");
		
		return sb.toString();
	}

}
