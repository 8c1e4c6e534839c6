/*
 * A scene mode with a string id, an int image number and a name. The no-argument constructor
 * leaves id and name null and imageno at 0, and toString prints all three in parentheses.
 */
package com.prirolia.protocol.object;

public class SceneMode extends JSONObject {

	private static final long serialVersionUID = -4391037094713957096L;
	
	public String id;
	
	public int imageno;
	
	public String name;
	
	public SceneMode() {
	}

	public SceneMode(String id, int imageno, String name) {
		super();
		this.id = id;
		this.imageno = imageno;
		this.name = name;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("(");
		sb.append("id:").append(id);
		sb.append(", imageno:").append(imageno);
		sb.append(", name:").append(name);
		sb.append(")");
		
		return sb.toString();
	}
}
