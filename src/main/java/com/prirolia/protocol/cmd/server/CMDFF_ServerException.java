/*
 * Sends an error as the 0xFF command byte followed by JSON holding an int code and an info text.
 * Both directions use ProtocolException as the JSON shape: getBytes builds one from the two
 * fields, and fromBytes parses the text after byte 0 into one and copies code and info back.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.ProtocolException;
import com.prirolia.protocol.other.ProtocolUtil;

public class CMDFF_ServerException extends ServerCommand {

	/**
	 * 0xFF does not fit a signed byte, so the cast stores -1.
	 */
	public final static byte Command = (byte) 0xFF;
	
	public int code;
	
	public String info;
	
	public CMDFF_ServerException()
	{
		CMDByte = Command;
	}
	
    /**
     * Fills the fields directly, so an instance built this way is ready for getBytes without a
     * prior fromBytes call.
     */
    public CMDFF_ServerException(int code, String info) {
		super();
		CMDByte = Command;
		this.code = code;
		this.info = info;
	}



	@Override
	public byte[] getBytes() 
	{
		Gson gson = ProtocolUtil.getGsonInstance();
		String jsonString = gson.toJson(new ProtocolException(code, info));
		if (LogUtil.debug(0)) 
		{
			LogUtil.log(this.getClass().getName() + "Generate JSON string is :\n" + jsonString, 0);
		}
		
		return ProtocolUtil.getBytes(CMDByte, jsonString);
	}

	@Override
	public ServerCommand fromBytes(byte[] bytes) 
	{
		if (bytes == null) {
			return null;
		}
		
		CMDByte = bytes[0];
		String jsonString = new String(bytes, 1, bytes.length-1);
		if (LogUtil.debug(0)) 
		{
			LogUtil.log(this.getClass().getName() + "Read JSON string is :\n" + jsonString, 0);
		}
		Gson gson = ProtocolUtil.getGsonInstance();
		ProtocolException protocolException = gson.fromJson(jsonString, ProtocolException.class);
		
		this.code = protocolException.code;
		this.info = protocolException.info;
		
		return this;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("code:").append(code);
		sb.append(", info:").append(info);
		
		return sb.toString();
	}

}
