/*
 * Holds the header fields shared by every device command: protocol version, a 2-byte serial
 * number, a 4-byte checksum and the command byte. It also declares the fromBytes/getBytes pair
 * that each subclass implements to parse and build its own body. Callers fill the header through
 * setParameter, which validates both arrays before any field changes. The typed overrides in
 * subclasses only narrow the return type.
 */
package com.prirolia.server.protocol.cmd;

import com.prirolia.protocol.exception.CommandException;
import com.prirolia.protocol.exception.ErrorCode;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.other.ProtocolUtil;
import com.prirolia.server.protocol.cmd.object.DeviceCommandData;

import java.io.IOException;

public abstract class BaseCommand {
	/**
	 * 服务器向设备端发送数据端报头的CMD字节
	 */
	public final static byte Command =(byte) 0x00;
	
	/**
	 * Starts at DeviceCommandData.PROTOCOL_VER until setParameter or setProtocolVer replaces it.
	 */
	public byte protocolVer = DeviceCommandData.PROTOCOL_VER;
	public byte[] serNo = new byte[2];
	public byte[] checkSum = new byte[4];

	/**
	 * Starts as this class's 0x00; each subclass constructor overwrites it with its own Command
	 * value, and a subclass fromBytes replaces it with the first byte received.
	 */
	public byte CMDByte = Command;	
	
	public BaseCommand(){}
	
	/**
	 * 从字节数组读取一条命令
	 * @param bytes
	 * @throws CommandException
	 */
	public abstract BaseCommand fromBytes(byte[] bytes) throws CommandException;
	/**
	 * 获取该命令的字节数组
	 * @throws IOException
	 * @throws CommandException 
	 */ 
	public abstract byte[] getBytes() throws IOException, CommandException;

	/* *************************************************************************
	 *              get and set 
	 * *************************************************************************/
	public byte getProtocolVer() {
		return protocolVer;
	}
	public void setProtocolVer(byte protocolVer) {
		this.protocolVer = protocolVer;
	}
	/***
	 * 解析Header得到需要的参数
	 * @param ver			协议版本
	 * @param SerNo			序列号
	 * @param checkSum 		校验和
	 * @throws CommandException 
	 */
	public BaseCommand setParameter(byte ver, byte[] SerNo, byte[] checkSum) throws CommandException{
		// Validation runs before any assignment, so a wrong-length serial number or checksum
		// throws CODE_PRAMETER_ERROR and leaves the previous header values in place.
		checkParam(SerNo,checkSum);
		setProtocolVer(ver);
		setSerNo(SerNo);
		setCheckSum(checkSum);
		
		return this;
	}
	
	/**
	 * The serial number is checked before the checksum, so when both are wrong only the
	 * serial-number error is logged and thrown.
	 */
	private void checkParam(byte[] SerNo, byte[] checkSum) throws CommandException{
		int length;
	
		length = 2;
		if(!ProtocolUtil.checkBytesLength(SerNo, length)){
			if(LogUtil.debug(1)){
				LogUtil.log(String.format("Parameter serNo error，length should be %d，actual is %d\n", length, SerNo.length), 1);
			}
			if(LogUtil.debug(1)){
				LogUtil.log(ProtocolUtil.byte2Hex(SerNo), 1);
			}
			throw new CommandException(ErrorCode.CODE_PRAMETER_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PRAMETER_ERROR));
		}

		length = 4;
		if(!ProtocolUtil.checkBytesLength(checkSum, length)){
			if(LogUtil.debug(1)){
				LogUtil.log(String.format("Parameter checkSum error，length should be %d，actual is %d\n", length, checkSum.length), 1);
			}
			if(LogUtil.debug(1)){
				LogUtil.log(ProtocolUtil.byte2Hex(checkSum), 1);
			}
			throw new CommandException(ErrorCode.CODE_PRAMETER_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PRAMETER_ERROR));
		}
	}
	
	public byte[] getSerNo() {
		return serNo;
	}
	public BaseCommand setSerNo(byte[] serNo) {
		// Stored by reference with no length check here; only setParameter enforces the 2-byte
		// size.
		this.serNo = serNo;
		return this;
	}
	public byte[] getCheckSum() {
		return checkSum;
	}
	public void setCheckSum(byte[] checkSum) {
		this.checkSum = checkSum;
	}
	
}
