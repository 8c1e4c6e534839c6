/*
 * Describes one device as a 7-byte SN, an online flag and a status block prefixed by its length.
 * getByte writes SN, flag, a one-byte status length and the status bytes. fromByte reads that
 * layout back into this instance. The argument constructor and getByte both reject an SN that is
 * not 7 bytes.
 */
package com.prirolia.server.protocol.cmd.object;

import com.prirolia.protocol.exception.CommandException;
import com.prirolia.protocol.exception.ErrorCode;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.other.ProtocolUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DeviceInfo {
	/**
	 * SN号
	 */
	public byte[] SN;
	
	/**
	 * 是否在线
	 */
	public byte onLine;
	
	/**
	 * 设备状态数据
	 */
	public byte[] status;
	
	public DeviceInfo(){
		
	}
	
	public DeviceInfo(byte[] SN,byte onLine,byte[] status) throws CommandException{
		
		checkParam(SN);
		
		this.SN = SN;
		this.onLine = onLine;
		this.status = status;
	}
	
	public byte[] getByte() throws IOException, CommandException{
		
		checkParam(SN);
		
		ByteArrayOutputStream bos=new ByteArrayOutputStream();
		bos.write(SN);
		bos.write(onLine);
		// write(int) keeps only the low 8 bits, so this prefix equals status.length only for up to
		// 255 status bytes. For example, 3 status bytes give a prefix of 0x03.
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
	
	public DeviceInfo fromByte(byte[] data) throws CommandException{
		
		int index=0;
		// Offsets: SN at 0–6, the online flag at 7, the length byte at 8 and status from 9.
		SN = ProtocolUtil.subData(data, index, 7);
		index=index+SN.length;
		
		onLine = data[index];
		index++;
		
		int len = ProtocolUtil.readByte(data[index]);
		index++;
		
		// The declared status length must fit in the bytes left after the 9-byte header. For a
		// 12-byte buffer, 3 bytes remain, so a length of 4 throws and a length of 3 reads the
		// rest.
		if(len>data.length-index){
			throw new CommandException(ErrorCode.CODE_PARSE_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PARSE_ERROR));
		}
		
		status = ProtocolUtil.subData(data, index, len);
		
		return this;
	}
	
	private void checkParam(byte[] SN) throws CommandException{

		if(!ProtocolUtil.checkBytesLength(SN, 7)){
			 if(LogUtil.debug(1))LogUtil.log(String.format("SN参数出错，长度应该为%d，实际长度为%d", 7,SN.length),1);
			 if(LogUtil.debug(1))LogUtil.log(ProtocolUtil.byte2Hex(SN),1);
			throw new CommandException(ErrorCode.CODE_PRAMETER_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PRAMETER_ERROR));
		 }
		
	}
}
