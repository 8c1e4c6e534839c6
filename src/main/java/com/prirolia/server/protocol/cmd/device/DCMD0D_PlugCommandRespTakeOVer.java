/*
 * Encodes and decodes the 0x0D message as eight fixed bytes: the command byte, a result byte, a
 * 4-byte APPIp and a 2-byte APPPort. fromBytes reads the fields in that order into this instance
 * and returns it. getBytes first runs checkParam on APPIp and APPPort, then writes the same four
 * fields in the same order, so the two directions mirror each other.
 */
package com.prirolia.server.protocol.cmd.device;

import com.prirolia.protocol.exception.CommandException;
import com.prirolia.protocol.exception.ErrorCode;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.other.ProtocolUtil;
import com.prirolia.server.protocol.cmd.DeviceClientCommand;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DCMD0D_PlugCommandRespTakeOVer extends DeviceClientCommand {

	public static final byte Command=0x0D;

	public byte result;
	public byte[] APPIp;
	public byte[] APPPort;
	
	
	public DCMD0D_PlugCommandRespTakeOVer() {
		CMDByte = Command;
	}
	

	public DCMD0D_PlugCommandRespTakeOVer(byte result, byte[] APPIp, byte[] APPPort) {
		this.CMDByte = Command;
		this.result = result;
		this.APPIp = APPIp;
		this.APPPort = APPPort;
	}

	@Override
	public DeviceClientCommand fromBytes(byte[] data)throws CommandException {
		
		// Eight bytes is the minimum for 1 command + 1 result + 4 APPIp + 2 APPPort. Null or
		// shorter input fails as a parse error before any index is read, and any bytes after the
		// eighth are ignored.
		if(data==null||data.length<8){
			throw new CommandException(ErrorCode.CODE_PARSE_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PARSE_ERROR));
		}
		
		int index=0;
		
		// The command byte is copied from the buffer and not compared with Command, so the
		// instance keeps whatever code the data carried.
		CMDByte = data[index];
		index++;
		
		result = data[index];
		index++;
		
		APPIp = ProtocolUtil.subData(data, index, 4);
		index = index + APPIp.length;
		
		APPPort = ProtocolUtil.subData(data, index, 2);
		
		return this;
	}

	@Override
	public byte[] getBytes() throws IOException,CommandException {
	
		// Validation runs before anything is written, so a field of the wrong length throws and no
		// partial message is built.
		checkParam(APPIp,APPPort);
		
		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		bos.write(CMDByte);
		bos.write(result);
		bos.write(APPIp);
		bos.write(APPPort);
		bos.flush();
		byte[] bytes=bos.toByteArray();
		// Closing a ByteArrayOutputStream has no effect, so any exception from it is ignored.
		try {
			bos.close();
		} catch (Exception e) {
		}
		return bytes;
	}
	
	/**
	 * Requires APPIp to be 4 bytes and APPPort to be 2 bytes. On a mismatch it logs the expected
	 * and actual lengths and a hex dump when debug level 1 is on, then throws a parameter error.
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
