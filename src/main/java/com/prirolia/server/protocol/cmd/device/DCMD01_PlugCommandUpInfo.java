/*
 * Parses and builds the device info report (command 0x01). Its layout is one command byte, a
 * 6-byte module MAC, a type byte, a 4-byte IP, a 6-byte router MAC and an optional trailing centre
 * flag. fromBytes fills the public fields from a received body. getBytes validates the three
 * arrays and writes them back in the same order, always including the flag, so a built message is
 * 19 bytes.
 */
package com.prirolia.server.protocol.cmd.device;

import com.prirolia.protocol.exception.CommandException;
import com.prirolia.protocol.exception.ErrorCode;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.other.ProtocolUtil;
import com.prirolia.server.protocol.cmd.DeviceClientCommand;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DCMD01_PlugCommandUpInfo extends DeviceClientCommand {
	/**
	 * DCMD01_PlugCommandUpInfo 命令字
	 */
	public final static byte Command = 0x01;
	
	public byte[] MAC;					//模块MAC地址
	public byte type;					//模块类型
	public byte[] deviceIP;			//模块IP（4个字节）
	public byte[] routeMAC;			//路由器MAC（6个字节）
	/**
	 * Defaults to 1 for messages built here; fromBytes sets it to 0 when the received body has no
	 * flag byte.
	 */
	public byte centerFlag = 0x01;		//到服务器标识，1：表示可以到服务器；0表示不能到服务器。(该字段是可选的)
	public DCMD01_PlugCommandUpInfo(){
		super();
		CMDByte = Command;
	}
	public DCMD01_PlugCommandUpInfo(byte[] MAC, byte type, byte[] deviceIP,
			byte[] routeMAC) {
		super();
		CMDByte = Command;
		this.MAC = MAC;
		this.type = type;
		this.deviceIP = deviceIP;
		this.routeMAC = routeMAC;
	}
	@Override
	public DeviceClientCommand fromBytes(byte[] bytes) throws CommandException {

		byte[] data = null;
		int length = 0;
		
		/// 总长度校验
		if(bytes==null || bytes.length < 18){
			throw new CommandException(ErrorCode.CODE_PARSE_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PARSE_ERROR));
		}

		/// 数据校验
		// 包括校验接收到的数据和重新设置数据，都可能抛出异常，直接由上层处理.. 
		int offset = 0;
		
		length = 6;
		// The first byte is stored into CMDByte as read and is not compared with Command.
		CMDByte = bytes[offset];					offset += 1;
		data = ProtocolUtil.subData(bytes, offset, length);
		MAC = data;								offset += MAC.length;
		
		type =  bytes[offset];
		offset += 1;
		
		length = 4;
		data = ProtocolUtil.subData(bytes, offset, length);
		deviceIP = data;						offset += deviceIP.length;
					
		length = 6;
		data = ProtocolUtil.subData(bytes, offset, length);
		routeMAC = data;						offset += routeMAC.length;
		
		//centerFlag是可选字段，收到的包里没有时按0处理
		if(bytes.length >= 19){
			centerFlag = bytes[bytes.length-1];			
		}else{
			centerFlag = 0x00;
		}
		
		return this;
		
	}
	@Override
	public byte[] getBytes() throws IOException, CommandException {

		/// 检验数据合法性 
		checkParam(MAC,type,deviceIP,routeMAC);
		
		/// 按照协议拼接字节数组

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Fields go out in the order fromBytes reads them, and checkParam has already rejected
		// wrong-length arrays, so the result is 1+6+1+4+6+1 = 19 bytes.
		baos.write(CMDByte);
		baos.write(MAC);
		baos.write(type);
		baos.write(deviceIP);
		baos.write(routeMAC);
		baos.write(centerFlag);

		baos.flush();

		byte[] sendByte = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
		}
		return sendByte;
	}
	
	/**
	 * Rejects a MAC other than 6 bytes, an IP other than 4 and a router MAC other than 6, checked
	 * in that order, with CODE_PRAMETER_ERROR; type is passed in but not checked.
	 */
	private void checkParam(byte[] MAC, byte type, byte[] deviceIP,
			byte[] routeMAC) throws CommandException{
		int length;
		
		length = 6;
		if(!ProtocolUtil.checkBytesLength(MAC, length)){
			if(LogUtil.debug(1)){
				LogUtil.log(String.format("MAC参数出错，长度应该为%d，实际长度为%d\n", length, MAC.length), 1);
			}
			if(LogUtil.debug(1)){
				LogUtil.log(ProtocolUtil.byte2Hex(MAC), 1);
			}
			throw new CommandException(ErrorCode.CODE_PRAMETER_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PRAMETER_ERROR));
		}

		length = 4;
		if(!ProtocolUtil.checkBytesLength(deviceIP, length)){
			if(LogUtil.debug(1)){
				LogUtil.log(String.format("deviceIP参数出错，长度应该为%d，实际长度为%d\n", length, deviceIP.length), 1);
			}
			if(LogUtil.debug(1)){
				LogUtil.log(ProtocolUtil.byte2Hex(deviceIP), 1);
			}
			throw new CommandException(ErrorCode.CODE_PRAMETER_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PRAMETER_ERROR));
		}

		length = 6;
		if(!ProtocolUtil.checkBytesLength(routeMAC, 6)){
			if(LogUtil.debug(1)){
				LogUtil.log(String.format("routeMAC参数出错，长度应该为%d，实际长度为%d\n", length, routeMAC.length), 1);
			}
			if(LogUtil.debug(1)){
				LogUtil.log(ProtocolUtil.byte2Hex(routeMAC), 1);
			}
			throw new CommandException(ErrorCode.CODE_PRAMETER_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PRAMETER_ERROR));
		}
	}
	
}
