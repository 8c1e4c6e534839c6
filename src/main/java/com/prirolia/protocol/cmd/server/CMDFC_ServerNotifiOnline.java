/*
 * Server notice 0xFC that a box is online. Its five fields are packed into a NetInfo for the JSON
 * body and unpacked from it again, both through the adapter-equipped Gson. The fields carry no
 * @Expose because they never go through Gson themselves.
 */
package com.prirolia.protocol.cmd.server;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.NetInfo;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * Server command 0xFC: a box is online. The fields travel together in a NetInfo JSON body.
 */
public class CMDFC_ServerNotifiOnline extends ServerCommand {

	public final static byte Command = (byte) 0xFC;

	public String id;

	public String apmac;

	public String devip;

	public String natip;

	public boolean iscenter;

	public CMDFC_ServerNotifiOnline() 
	{
		CMDByte = Command;
	}

	@Override
	public byte[] getBytes() 
	{
		Gson gson = ProtocolUtil.getGsonInstance();
		// The NetInfo constructor takes only four values, so natip is set after it.
		NetInfo info = new NetInfo(id, apmac, devip, iscenter);
		info.natip = natip;
		String jsonString = gson.toJson(info);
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
		
		// Everything after the command byte is the NetInfo JSON; a null array returns null above,
		// but an empty one fails at bytes[0].
		CMDByte = bytes[0];
		String jsonString = new String(bytes, 1, bytes.length-1);
		if (LogUtil.debug(0)) 
		{
			LogUtil.log(this.getClass().getName() + "Read JSON string is :\n" + jsonString, 0);
		}
		Gson gson = ProtocolUtil.getGsonInstance();
		NetInfo info = gson.fromJson(jsonString, NetInfo.class);
		
		// The values are copied field by field, so this instance, with its header values, is the
		// one returned.
		this.id = info.id;
		this.apmac = info.apmac;
		this.devip = info.devip;
		this.natip = info.natip;
		this.iscenter = info.iscenter;
		
		return this;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("id:").append(id);
		sb.append(", apmac:").append(apmac);
		sb.append(", devip:").append(devip);
		sb.append(", natip:").append(natip);
		sb.append(", iscenter:").append(iscenter);
		
		return sb.toString();
	}

}
