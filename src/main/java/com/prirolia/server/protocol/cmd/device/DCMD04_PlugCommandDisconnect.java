/*
 * Handles the disconnect notice (command 0x04), whose body is just the command byte: fromBytes
 * reads that byte and getBytes writes it back as a 1-byte array.
 */
package com.prirolia.server.protocol.cmd.device;

import com.prirolia.protocol.exception.CommandException;
import com.prirolia.protocol.exception.ErrorCode;
import com.prirolia.server.protocol.cmd.DeviceClientCommand;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DCMD04_PlugCommandDisconnect extends DeviceClientCommand {
	/**
	 * DCMD04_PlugCommandDisconnect 命令字
	 */
	public final static byte Command = 0x04;

	public DCMD04_PlugCommandDisconnect(){
		super();
		CMDByte = Command;
	}

	@Override
	public DeviceClientCommand fromBytes(byte[] bytes) throws CommandException {

		/// 总长度校验
		if(bytes==null || bytes.length < 1){
			throw new CommandException(ErrorCode.CODE_PARSE_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PARSE_ERROR));
		}

		/// 数据校验
		// 包括校验接收到的数据和重新设置数据，都可能抛出异常，直接由上层处理.. 
		int offset = 0;

		// Only the first byte is read; any further bytes are ignored.
		CMDByte = bytes[offset];			offset += 1;
		
		return this;
		
	}
	@Override
	public byte[] getBytes() throws IOException, CommandException {

		/// 按照协议拼接字节数组

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		baos.write(CMDByte);

		baos.flush();

		byte[] sendByte = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
		}
		return sendByte;
	}
	


	
}
