/*
 * Parses and builds the device state report (command 0x02): a command byte followed by DeviceInfo
 * records packed back to back. fromBytes cuts the body after the command byte into records with
 * splitInfoData and turns each into a DeviceInfo. getBytes writes the command byte and then each
 * record's own bytes, and refuses a null or empty list.
 */
package com.prirolia.server.protocol.cmd.device;

import com.prirolia.protocol.exception.CommandException;
import com.prirolia.protocol.exception.ErrorCode;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.other.ProtocolUtil;
import com.prirolia.server.protocol.cmd.DeviceClientCommand;
import com.prirolia.server.protocol.cmd.object.DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DCMD02_PlugCommandUpState extends DeviceClientCommand {
	/**
	 * DCMD02_PlugCommandUpState 命令字
	 */
	public final static byte Command = 0x02;
	
	public List<DeviceInfo> infos;


	
	public DCMD02_PlugCommandUpState(){
		super();
		CMDByte = Command;
	}
	public DCMD02_PlugCommandUpState(List<DeviceInfo> infos) {
		super();
		CMDByte = Command;
		this.infos = infos;
		
	}
	@Override
	public DeviceClientCommand fromBytes(byte[] bytes) throws CommandException {

		byte[] data = null;
		
		/// 总长度校验
		if(bytes==null || bytes.length < 10){
			throw new CommandException(ErrorCode.CODE_PARSE_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PARSE_ERROR));
		}

		/// 数据校验
		// 包括校验接收到的数据和重新设置数据，都可能抛出异常，直接由上层处理.. 
		int offset = 0;
		
		CMDByte = bytes[offset];					offset += 1;
		//读取完命令字节后，获取剩余的数据，然后开始解析infos
		data = ProtocolUtil.subData(bytes, offset, bytes.length-offset);
		
		List<byte[]> infosData = splitInfoData(data);
		// A new list replaces any previous infos, so parsing twice does not append.
		infos = new ArrayList<DeviceInfo>();
		for(byte[] tempData : infosData){
			DeviceInfo info = new DeviceInfo().fromByte(tempData);
			infos.add(info);
		}
		return this;
		
	}
	@Override
	public byte[] getBytes() throws IOException, CommandException {

		/// 检验数据合法性 
		checkParam(infos);
		
		/// 按照协议拼接字节数组

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		baos.write(CMDByte);
		
		for(DeviceInfo info : infos){
			baos.write(info.getByte());
		}

		baos.flush();

		byte[] sendByte = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
		}
		return sendByte;
	}
	
	private void checkParam(List<DeviceInfo> infos) throws CommandException{
		if(infos == null || infos.size() == 0){
			if(LogUtil.debug(1)){
				LogUtil.log("infos参数没有数据，出错!", 1);
			}
			throw new CommandException(ErrorCode.CODE_PRAMETER_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PRAMETER_ERROR));
		}
	}
	
	/**
	 * Each record is 9 fixed bytes, and the one at index 8 gives the count of bytes that follow.
	 * Example with 20 bytes: a length byte of 2 gives end 11. From 11 the remaining 9 bytes, with
	 * a length byte of 0, give end 20. From 20 fewer than 9 bytes remain, so the loop stops with
	 * two records.
	 */
	private List<byte[]> splitInfoData(byte[] data) throws CommandException{

		List<byte[]> infos = new ArrayList<byte[]>();
		int start = 0;
		int end = 0;
		while(end <= data.length){
			
			//注意，srinfo字节长度最低是 7+1+1 = 9 个字节.如果中间不满足9个字节就是出问题了
			if(data.length-start < 9){
				break;
			}
			int deviceLength = ProtocolUtil.readByte(data[start+8]);
			
			end = start + 9 + deviceLength;//计算结束后索引值
			
			//数据越界，说明该设备模块有错或，剩余数据是最后一条乱数据，丢弃。
			if(end > data.length){
				break;
			}
			
			byte[] temp = ProtocolUtil.subData(data, start, end-start);
			infos.add(temp);
			
			start = end;
		}

		// Throws CODE_PARSE_ERROR only when not even one whole record was found.
		if(infos.size() == 0){
			if(LogUtil.debug(1)){
				LogUtil.log("解析数据，出错!", 1);
			}
			throw new CommandException(ErrorCode.CODE_PARSE_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PARSE_ERROR));
		}
		return infos;
	}
	
}
