/*
 * Parses and builds a device result message (command 0x0A). Its layout is a command byte, a 7-byte
 * SN, an online byte, one length byte and that many status bytes. fromBytes reads these with a
 * running offset, rejecting a status length that runs past the received bytes. getBytes checks the
 * SN and writes the same sequence, so DCMD0B can reuse both methods under another command byte.
 */
package com.prirolia.server.protocol.cmd.device;

import com.prirolia.protocol.exception.CommandException;
import com.prirolia.protocol.exception.ErrorCode;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.other.ProtocolUtil;
import com.prirolia.server.protocol.cmd.DeviceClientCommand;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DCMD0A_PlugCommandRespExecResult extends DeviceClientCommand {
	/**
	 * DCMD0A_PlugCommandRespExecResult 命令字
	 */
	public final static byte Command = 0x0A;
	
	public byte[] SN;						//设备序列号（7个字节）
	public byte onLine;					    //设备在线情况，0xFF：不在线，0x00：在线
	public byte[] status;					//模块最新的状态，如果设备掉线，data字段为空

	public DCMD0A_PlugCommandRespExecResult(){
		super();
		CMDByte = Command;
	}
	public DCMD0A_PlugCommandRespExecResult(byte[] sN, byte onLine,
			byte[] status) {
		super();
		CMDByte = Command;
		SN = sN;
		this.onLine = onLine;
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
		
		
		onLine = bytes[offset];				offset += 1;
 		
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
		baos.write(onLine);
		// The length byte written here is status.length truncated to its low 8 bits by
		// ByteArrayOutputStream.write(int).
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
	 * Requires SN to be exactly 7 bytes, else CODE_PRAMETER_ERROR; onLine and status are written
	 * unchecked.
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
