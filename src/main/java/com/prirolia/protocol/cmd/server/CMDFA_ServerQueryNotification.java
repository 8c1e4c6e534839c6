/*
 * Holds a notification's six string fields and moves them to and from the 0xFA wire form, which is
 * the command byte followed by JSON text. getBytes copies the fields into a CMDFA_Object in
 * declaration order before Gson converts it. fromBytes parses the text after byte 0 back into a
 * CMDFA_Object and copies each field out.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.other.CMDFA_Object;
import com.prirolia.protocol.other.ProtocolUtil;

public class CMDFA_ServerQueryNotification extends ServerCommand {

	/**
	 * The cast is needed because 0xFA (250) is above the signed byte range, so the stored value is
	 * -6.
	 */
	public final static byte Command = (byte) 0xFA;
	
	public String ntfid;
	
	public String uid;

	public String devid;

	public String emglevel;

	public String message;

	public String ntftime;

	public CMDFA_ServerQueryNotification() 
	{
		CMDByte = Command;
	}

	@Override
	public byte[] getBytes() 
	{
		Gson gson = ProtocolUtil.getGsonInstance();
		String jsonString = gson.toJson(new CMDFA_Object(ntfid, uid, devid, emglevel, message, ntftime));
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
		// Bytes after the first are decoded with the platform default charset, since no charset is
		// named.
		String jsonString = new String(bytes, 1, bytes.length-1);
		if (LogUtil.debug(0)) 
		{
			LogUtil.log(this.getClass().getName() + "Read JSON string is :\n" + jsonString, 0);
		}
		Gson gson = ProtocolUtil.getGsonInstance();
		CMDFA_Object cmdfa = gson.fromJson(jsonString, CMDFA_Object.class);
		
		this.ntfid = cmdfa.ntfid;
		this.uid = cmdfa.uid;
		this.devid = cmdfa.devid;
		this.emglevel = cmdfa.emglevel;
		this.message = cmdfa.message;
		this.ntftime = cmdfa.ntftime;
		
		return this;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("ntfid:").append(ntfid);
		sb.append(", uid:").append(uid);
		sb.append(", devid:").append(devid);
		sb.append(", emglevel:").append(emglevel);
		sb.append(", message:").append(message);
		sb.append(", ntftime:").append(ntftime);
		
		return sb.toString();
	}

}
