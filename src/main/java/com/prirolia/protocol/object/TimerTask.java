/*
 * A timer schedule made of an id, an hour and minute, a list of per-day flags, and repeated and
 * enabled switches. The no-argument constructor leaves id and day null, the times at 0 and both
 * flags false.
 */
package com.prirolia.protocol.object;

import java.util.List;

public class TimerTask extends JSONObject {

	private static final long serialVersionUID = -7070574497580755251L;
	
	public String id;
	
	public int hour;

	public int minute;
	
	public List<Boolean> day;
	
	public boolean repeated;
	
	public boolean enabled;

	public TimerTask() {
	}

	public TimerTask(String id, int hour, int minute, List<Boolean> day, boolean repeated, boolean enabled) {
		super();
		this.id = id;
		this.hour = hour;
		this.minute = minute;
		// Keeps the caller's list itself rather than a copy, so later changes to that list show in
		// this task. toString prints it in list form, such as "[true, false]".
		this.day = day;
		this.repeated = repeated;
		this.enabled = enabled;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("(");
		sb.append("id:").append(id);
		sb.append(", hour:").append(hour);
		sb.append(", minute:").append(minute);
		sb.append(", day:").append(day);
		sb.append(", repeated:").append(repeated);
		sb.append(", enabled:").append(enabled);
		sb.append(")");
		
		return sb.toString();
	}
	
}
