/*
 * Pairs a TimerTask schedule with the Device it controls. toString nests each part's own text
 * inside parentheses, so an empty instance prints "(schedinfo:null, ctrlinfo:null)".
 */
package com.prirolia.protocol.object;

import com.prirolia.protocol.object.device.Device;

public class TimerInfo extends JSONObject {

	private static final long serialVersionUID = -3903938800594028607L;

	public TimerTask schedinfo;
	
	public Device ctrlinfo;
	
	public TimerInfo() {
	}

	public TimerInfo(TimerTask schedinfo, Device ctrlinfo) {
		super();
		this.schedinfo = schedinfo;
		this.ctrlinfo = ctrlinfo;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("(");
		sb.append("schedinfo:").append(schedinfo);
		sb.append(", ctrlinfo:").append(ctrlinfo);
		sb.append(")");
		
		return sb.toString();
	}

}
