/*
 * Encodes and decodes the 0x0C message, seven bytes long: the command byte, a 4-byte APPIp and a
 * 2-byte APPPort. It matches the 0x0D reply without that message's result byte. fromBytes reads
 * the three fields in order into this instance. getBytes validates both lengths through checkParam
 * before writing them in the same order.
 */
package com.prirolia.server.protocol.cmd.server;

import com.prirolia.protocol.exception.CommandException;
import com.prirolia.protocol.exception.ErrorCode;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.other.ProtocolUtil;
import com.prirolia.server.protocol.cmd.DeviceServerCommand;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DCMD0C_PlugServerRequestAPPTakeOver extends DeviceServerCommand {

	public static final byte Command=0x0C;

	public byte[] APPIp;
	public byte[] APPPort;
	
	
	public DCMD0C_PlugServerRequestAPPTakeOver() {
		CMDByte = Command;
	}
	

	public DCMD0C_PlugServerRequestAPPTakeOver(byte[] APPIp, byte[] APPPort) {
		this.CMDByte = Command;
		this.APPIp = APPIp;
		this.APPPort = APPPort;
	}

	@Override
	public DeviceServerCommand fromBytes(byte[] data)throws CommandException {
		
		// 1 command + 4 APPIp + 2 APPPort = 7. Null or shorter input is a parse error, and extra
		// bytes are left unread.
		if(data==null||data.length<7){
			throw new CommandException(ErrorCode.CODE_PARSE_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PARSE_ERROR));
		}
		
		int index=0;
		
		// The command byte is taken from the buffer without comparing it to Command.
		CMDByte = data[index];
		index++;
		
		APPIp = ProtocolUtil.subData(data, index, 4);
		// Advancing by APPIp.length moves the index from 1 to 5, where the two APPPort bytes
		// begin.
		index = index + APPIp.length;
		
		APPPort = ProtocolUtil.subData(data, index, 2);
		
		return this;
	}

	@Override
	public byte[] getBytes() throws IOException,CommandException {
	
		// Both fields are checked before writing, so a wrong length throws before any bytes are
		// produced.
		checkParam(APPIp,APPPort);
		
		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		bos.write(CMDByte);
		bos.write(APPIp);
		bos.write(APPPort);
		bos.flush();
		byte[] bytes=bos.toByteArray();
		try {
			bos.close();
		} catch (Exception e) {
		}
		return bytes;
	}
	
	/**
	 * Requires APPIp to be 4 bytes, then APPPort to be 2 bytes, so an APPIp error is reported
	 * first. Each failure logs the lengths and a hex dump at debug level 1 before throwing a
	 * parameter error.
	 */
	private void checkParam(byte[] APPIp,byte[] APPPort) throws CommandException{
		
		 if(!ProtocolUtil.checkBytesLength(APPIp, 4)){
			 if(LogUtil.debug(1))LogUtil.log(String.format("ip参数出错，长度应该为%d，实际长度为%d\n", 4,APPIp.length),1);
			 if(LogUtil.debug(1))LogUtil.log(ProtocolUtil.byte2Hex(APPIp),1);
			 throw new CommandException(ErrorCode.CODE_PRAMETER_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PRAMETER_ERROR));
		 }
		 
		 if(!ProtocolUtil.checkBytesLength(APPPort, 2)){
			 if(LogUtil.debug(1))LogUtil.log(String.format("port参数出错，长度应该为%d，实际长度为%d\n", 2,APPPort.length),1);
			 if(LogUtil.debug(1))LogUtil.log(ProtocolUtil.byte2Hex(APPPort),1);
			 throw new CommandException(ErrorCode.CODE_PRAMETER_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PRAMETER_ERROR));
		 }
	}
}
