/*
 * Encodes and decodes the two-byte 0x10 message: the command byte followed by one result byte.
 * Both fields are single bytes, so there is no parameter check and getBytes always emits exactly
 * two bytes.
 */
package com.prirolia.server.protocol.cmd.device;

import com.prirolia.protocol.exception.CommandException;
import com.prirolia.protocol.exception.ErrorCode;
import com.prirolia.server.protocol.cmd.DeviceClientCommand;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DCMD10_PlugCommandConfigSucc extends DeviceClientCommand {

	public static final byte Command = 0x10;
	
	public byte result;

	public DCMD10_PlugCommandConfigSucc() {
		CMDByte = Command;
	}
	
	
	public DCMD10_PlugCommandConfigSucc(byte result) {
		this.CMDByte = Command;
		this.result = result;
	}

	@Override
	public DeviceClientCommand fromBytes(byte[] data)throws CommandException {
		
		// Two bytes cover the command and the result. Null or shorter input is a parse error, and
		// a longer buffer is accepted with its tail ignored.
		if(data==null||data.length<2){
			throw new CommandException(ErrorCode.CODE_PARSE_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PARSE_ERROR));
		}
		
		int index=0;
		
		// The command byte is taken as read, without comparing it to Command.
		CMDByte = data[index];
		index++;
		
		result = data[index];
		
		return this;
	}

	@Override
	public byte[] getBytes() throws IOException,CommandException {
		
		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		bos.write(CMDByte);
		bos.write(result);
		bos.flush();
		byte[] bytes=bos.toByteArray();
		try {
			bos.close();
		} catch (Exception e) {
		}
		return bytes;
	}
}
