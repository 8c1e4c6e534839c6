/*
 * Parses and builds the reply to adding a plug-in device (command 0x06). Its layout is a command
 * byte, a 7-byte SN, a result byte, one length byte and that many status bytes. fromBytes walks
 * these with a running offset and bounds the status length against the bytes received. getBytes
 * checks the SN length and writes the fields in the same order, taking the length byte from
 * status.length.
 */
package com.prirolia.server.protocol.cmd.device;

import com.prirolia.protocol.exception.CommandException;
import com.prirolia.protocol.exception.ErrorCode;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.other.ProtocolUtil;
import com.prirolia.server.protocol.cmd.DeviceClientCommand;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DCMD06_PlugCommandRespAddPlugInDevice extends DeviceClientCommand {
	/**
	 * DCMD06_PlugCommandRespAddPlugInDevice 命令字
	 */
	public final static byte Command = 0x06;
	
	public byte[] SN;
	public byte result;
	public byte[] status;

	public DCMD06_PlugCommandRespAddPlugInDevice(){
		super();
		CMDByte = Command;
	}
	public DCMD06_PlugCommandRespAddPlugInDevice(byte[] sN, byte result,
			byte[] status) {
		super();
		CMDByte = Command;
		SN = sN;
		this.result = result;
		this.status = status;
	}
	@Override
	public DeviceClientCommand fromBytes(byte[] bytes) throws CommandException {

		byte[] data = null;
		int length = 0;
		
		/// 总长度校验
		if(bytes==null || bytes.length < 10){
			throw new CommandException(ErrorCode.CODE_PARSE_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PARSE_ERROR));
		}

		/// 数据校验
		// 包括校验接收到的数据和重新设置数据，都可能抛出异常，直接由上层处理.. 
		int offset = 0;

		CMDByte = bytes[offset];			offset += 1;
		
		length = 7;
		data = ProtocolUtil.subData(bytes, offset, length);
		SN = data;							offset += SN.length;
		
		
		result = bytes[offset];				offset += 1;
 		
		length = ProtocolUtil.readByte(bytes[offset]);
		//防止收到的数据出问题了，取的长度超过了数据的大小
		if(length > (bytes.length - 1 - SN.length - 1 - 1)){
			throw new CommandException(ErrorCode.CODE_PARSE_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PARSE_ERROR));
		}
		offset += 1;
		data = ProtocolUtil.subData(bytes, offset, length);
		status = data;						offset += status.length;
		
		return this;
		
	}
	@Override
	public byte[] getBytes() throws IOException, CommandException {

		/// 检验数据合法性 
		checkParam(SN);
		
		/// 按照协议拼接字节数组

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		baos.write(CMDByte);
		baos.write(SN);
		baos.write(result);
		
		// ByteArrayOutputStream.write(int) keeps the low 8 bits, so this emits status.length as
		// the single length byte that fromBytes reads back.
		baos.write(status.length);
		baos.write(status);

		baos.flush();

		byte[] sendByte = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
		}
		return sendByte;
	}
	
	/**
	 * Only SN is validated, and it must be exactly 7 bytes; result and status are not checked.
	 */
	private void checkParam(byte[] SN) throws CommandException{
		int length;
		
		length = 7;
		if(!ProtocolUtil.checkBytesLength(SN, length)){
			if(LogUtil.debug(1)){
				LogUtil.log(String.format("SN参数出错，长度应该为%d，实际长度为%d\n", length, SN.length), 1);
			}
			if(LogUtil.debug(1)){
				LogUtil.log(ProtocolUtil.byte2Hex(SN), 1);
			}
			throw new CommandException(ErrorCode.CODE_PRAMETER_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PRAMETER_ERROR));
		}

	}


	
}
