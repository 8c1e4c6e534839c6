/*
 * Encodes and decodes the 0x09 message: a command byte, a 7-byte SN, a one-byte length and that
 * many status bytes. fromBytes walks offsets 0, 1–7, 8 and 9 onward, and checks the declared
 * length against the bytes that remain. getBytes checks only the SN length, then writes the same
 * layout with the length byte taken from status.length.
 */
package com.prirolia.server.protocol.cmd.server;

import com.prirolia.protocol.exception.CommandException;
import com.prirolia.protocol.exception.ErrorCode;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.other.ProtocolUtil;
import com.prirolia.server.protocol.cmd.DeviceServerCommand;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DCMD09_PlugServerControlDeviceCommand extends DeviceServerCommand {

	public static final byte Command = 0x09;
	/**
	 * sn号
	 */
	public byte[] SN;

	/**
	 *设备状态数据
	 */
	public byte[] status;
	
	public DCMD09_PlugServerControlDeviceCommand() {
		CMDByte = Command;
	}
	
	
	public DCMD09_PlugServerControlDeviceCommand(byte[] SN,byte[] status) {
		this.CMDByte = Command;
		this.SN = SN;
		this.status = status;
	}

	@Override
	public DeviceServerCommand fromBytes(byte[] data)throws CommandException {
		
		// Nine bytes is the fixed header of command, SN and length byte, so a status of zero
		// length is accepted.
		if(data==null||data.length<9){
			throw new CommandException(ErrorCode.CODE_PARSE_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PARSE_ERROR));
		}
		
		int index=0;
		
		CMDByte = data[index];
		index++;
		
		SN = ProtocolUtil.subData(data, index, 7);
		
		// The index advances past the SN to offset 8, where the length byte sits.
		index = index + SN.length;
		
		int len = ProtocolUtil.readByte(data[index]);
		index++;
		
		// With a 12-byte buffer, 3 bytes remain after index 9. A declared length of 5 throws a
		// parse error, and a length of 3 reads them all.
		if(len>data.length-index){
			throw new CommandException(ErrorCode.CODE_PARSE_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PARSE_ERROR));
		}
		
		status = ProtocolUtil.subData(data, index, len);
		
		return this;
	}

	@Override
	public byte[] getBytes() throws IOException,CommandException {
	
		checkParam(SN);
		
		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		bos.write(CMDByte);
		bos.write(SN);
		// write(int) writes only the low 8 bits of the length, so the prefix matches status.length
		// only when status has at most 255 bytes.
		bos.write(status.length);
		bos.write(status);
		bos.flush();
		byte[] bytes=bos.toByteArray();
		try {
			bos.close();
		} catch (Exception e) {
		}
		return bytes;
	}
	
	private void checkParam(byte[] SN) throws CommandException{
		
		if(!ProtocolUtil.checkBytesLength(SN, 7)){
			 if(LogUtil.debug(1))LogUtil.log(String.format("SN参数出错，长度应该为%d，实际长度为%d\n", 7,SN.length),1);
			 if(LogUtil.debug(1))LogUtil.log(ProtocolUtil.byte2Hex(SN),1);
			 throw new CommandException(ErrorCode.CODE_PRAMETER_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PRAMETER_ERROR));
		 }
	}
}
