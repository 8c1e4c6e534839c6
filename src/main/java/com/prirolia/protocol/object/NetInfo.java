/*
 * Network details for one device: its id, AP MAC, device IP, NAT IP and an online flag. toString
 * prints them inside braces.
 */
package com.prirolia.protocol.object;

public class NetInfo extends JSONObject {

	private static final long serialVersionUID = 1L;

	/**
	 * 设备ID
	 */
	public String id;
	/**
	 * 设备所连的AP MAC
	 */
	public String apmac;
	/**
	 * 设备IP
	 */
	public String devip;
	/**
	 * 设备NAT IP
	 */
	public String natip;
	
	/**
	 * 网关是否在线，true在线，false离线
	 */
	public boolean iscenter;
	
   /**
    * natip is not a parameter, so it stays null until assigned directly, and toString then prints
    * "natip:null".
    */
   public NetInfo(String id, String apmac, String devip, boolean iscenter) {
		super();
		this.id = id;
		this.apmac = apmac;
		this.devip = devip;
		this.iscenter = iscenter;
	}
    
    @Override
	public String toString() {
		StringBuilder stringBuilder =new StringBuilder();
		stringBuilder.append("{");
		stringBuilder.append("id:").append(id);
		stringBuilder.append(", apmac:").append(apmac);
		stringBuilder.append(", devip:").append(devip);
		stringBuilder.append(", natip:").append(natip);
		stringBuilder.append(", iscenter:").append(iscenter);
		stringBuilder.append("}");
		return stringBuilder.toString();
	}

}
