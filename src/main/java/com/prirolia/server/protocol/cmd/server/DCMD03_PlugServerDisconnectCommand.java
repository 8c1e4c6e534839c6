/*
 * Encodes and decodes the 0x03 message, which carries only its command byte. fromBytes needs at
 * least one byte, and getBytes always emits exactly one.
 */
package com.prirolia.server.protocol.cmd.server;

import com.prirolia.protocol.exception.CommandException;
import com.prirolia.protocol.exception.ErrorCode;
import com.prirolia.server.protocol.cmd.DeviceServerCommand;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DCMD03_PlugServerDisconnectCommand extends DeviceServerCommand {

	public static final byte Command=0x03;
	public DCMD03_PlugServerDisconnectCommand() {
		CMDByte = Command;
	}

	@Override
	public DeviceServerCommand fromBytes(byte[] data)throws CommandException {
		
		if(data==null||data.length<1){
			throw new CommandException(ErrorCode.CODE_PARSE_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PARSE_ERROR));
		}
		
		int index=0;
		
		// Only the first byte is read. Any further bytes are ignored, and the value is not
		// compared with Command.
		CMDByte = data[index];
		
		return this;
	}

	@Override
	public byte[] getBytes() throws IOException,CommandException {
		
		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		bos.write(CMDByte);
		bos.flush();
		byte[] bytes=bos.toByteArray();
		try {
			bos.close();
		} catch (Exception e) {
		}
		return bytes;
	}
}
