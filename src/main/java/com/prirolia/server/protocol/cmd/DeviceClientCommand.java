package com.prirolia.server.protocol.cmd;

import com.prirolia.protocol.exception.CommandException;

/**
 * Base for commands sent from the device to the server.
 */
public abstract class DeviceClientCommand extends BaseCommand {

	public DeviceClientCommand(){
		super();
	}
	@Override
	public abstract DeviceClientCommand fromBytes(byte[] bytes)
			throws CommandException;

	/***
	 * 解析Header得到需要的参数
	 * @param ver			协议版本
	 * @param SerNo			序列号
	 * @param checkSum 		校验和
	 * @throws CommandException 
	 */
	@Override
	public DeviceClientCommand setParameter(byte ver, byte[] SerNo, byte[] checkSum) throws CommandException{
		super.setParameter(ver, SerNo, checkSum);
		return this;
	}
}
