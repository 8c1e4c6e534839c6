/*
 * Builds and parses the 0x05 message: the command byte followed by a 7-byte SN, eight bytes in
 * total. The no-argument constructor suits decoding through fromBytes. The SN constructor does not
 * validate its argument, so a wrong-length SN surfaces only when getBytes calls checkParam.
 */
package com.prirolia.server.protocol.cmd.server;

import com.prirolia.protocol.exception.CommandException;
import com.prirolia.protocol.exception.ErrorCode;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.other.ProtocolUtil;
import com.prirolia.server.protocol.cmd.DeviceServerCommand;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DCMD05_PlugServerAddPlugInDeviceCommand extends DeviceServerCommand {

	public static final byte Command = 0x05;
	
	/**
	 * sn号
	 */
	public byte[] SN;

	public DCMD05_PlugServerAddPlugInDeviceCommand() {
		CMDByte = Command;
	}
	
	
	public DCMD05_PlugServerAddPlugInDeviceCommand(byte[] SN) {
		this.CMDByte = Command;
		this.SN = SN;
	}

	@Override
	public DeviceServerCommand fromBytes(byte[] data)throws CommandException {
		
		// 8 = 1 command byte + 7 SN bytes. Null or shorter input is a parse error, and bytes past
		// the eighth are not read.
		if(data==null||data.length<8){
			throw new CommandException(ErrorCode.CODE_PARSE_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PARSE_ERROR));
		}
		
		int index=0;
		
		// The command byte is stored as read, without comparing it to Command.
		CMDByte = data[index];
		index++;
		
		SN = ProtocolUtil.subData(data, index, 7);
		
		return this;
	}

	@Override
	public byte[] getBytes() throws IOException,CommandException {
	
		// SN is checked before the stream is created, so a wrong-length SN throws and no bytes are
		// returned.
		checkParam(SN);
		
		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		bos.write(CMDByte);
		bos.write(SN);
		bos.flush();
		byte[] bytes=bos.toByteArray();
		try {
			bos.close();
		} catch (Exception e) {
		}
		return bytes;
	}
	
	/**
	 * Requires SN to be 7 bytes. On a mismatch it logs the expected and actual lengths and a hex
	 * dump at debug level 1, then throws a parameter error.
	 */
	private void checkParam(byte[] SN) throws CommandException{
		
		if(!ProtocolUtil.checkBytesLength(SN, 7)){
			 if(LogUtil.debug(1))LogUtil.log(String.format("SN参数出错，长度应该为%d，实际长度为%d\n", 7,SN.length),1);
			 if(LogUtil.debug(1))LogUtil.log(ProtocolUtil.byte2Hex(SN),1);
			throw new CommandException(ErrorCode.CODE_PRAMETER_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PRAMETER_ERROR));
		 }
	}
}
