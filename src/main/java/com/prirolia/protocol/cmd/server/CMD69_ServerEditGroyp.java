/*
 * Carries an act string and a list of GroupInfo records as a command whose wire form is the 0x69
 * command byte followed by JSON text. getBytes wraps both fields in a CMD68_Object, converts it
 * with the shared Gson instance, and hands the command byte and text to ProtocolUtil.getBytes.
 * fromBytes reverses this: it reads byte 0 as the command and the rest as JSON, then copies act
 * and groups back out.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.GroupInfo;
import com.prirolia.protocol.object.other.CMD68_Object;
import com.prirolia.protocol.other.ProtocolUtil;

import java.util.List;

public class CMD69_ServerEditGroyp extends ServerCommand {

	public final static byte Command = 0x69;
	
	public String act;

	public List<GroupInfo> groups;
	
	public CMD69_ServerEditGroyp() 
	{
		CMDByte = Command;
	}

	public CMD69_ServerEditGroyp(String act, List<GroupInfo> groups) {
		super();
		CMDByte = Command;
		this.act = act;
		this.groups = groups;
	}

	@Override
	public byte[] getBytes() 
	{
		Gson gson = ProtocolUtil.getGsonInstance();
		String jsonString = gson.toJson(new CMD68_Object(act, groups));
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
		
		// An empty array fails here with ArrayIndexOutOfBoundsException, since only null is
		// screened above.
		CMDByte = bytes[0];
		// No charset is named, so the platform default charset decodes the bytes.
		String jsonString = new String(bytes, 1, bytes.length-1);
		if (LogUtil.debug(0)) 
		{
			LogUtil.log(this.getClass().getName() + "Read JSON string is :\n" + jsonString, 0);
		}
		Gson gson = ProtocolUtil.getGsonInstance();
		CMD68_Object cmd68 = gson.fromJson(jsonString, CMD68_Object.class);
		
		this.act = cmd68.act;
		this.groups = cmd68.groups;
		
		return this;
	}

	@Override
	public String toString() 
	{
		StringBuilder sb = new StringBuilder();

		sb.append(", act:").append(act);
		sb.append(", groups:").append(groups);
		
		return sb.toString();
	}

}
