/*
 * The JSON shape of an error, an int code with an info text, which CMDFF_ServerException uses for
 * both encoding and decoding.
 */
package com.prirolia.protocol.object;

public class ProtocolException extends JSONObject {

	private static final long serialVersionUID = -7239105806605481469L;
	
	public int code;
	
	public String info;

	/**
	 * Leaves code at 0 and info null.
	 */
	public ProtocolException() {
		super();
	}
	
    public ProtocolException(int code, String info) {
		super();
		this.code = code;
		this.info = info;
	}

	@Override
	public String toString() 
	{
		StringBuilder sb = new StringBuilder();

		sb.append(", code:").append(code);
		sb.append(", info:").append(info);
		
		return sb.toString();
	}

}
