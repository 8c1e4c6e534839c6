package com.prirolia.server.protocol.cmd;

import com.prirolia.protocol.exception.CommandException;

/**
 * Base for device commands whose direction is server to device.
 */
public abstract class DeviceServerCommand extends BaseCommand {

	public DeviceServerCommand(){
		super();
	}
	@Override
	public abstract DeviceServerCommand fromBytes(byte[] bytes)
			throws CommandException;

	/***
	 * 解析Header得到需要的参数
	 * @param ver			协议版本
	 * @param SerNo			序列号
	 * @param checkSum 		校验和
	 * @throws CommandException 
	 */
	@Override
	public DeviceServerCommand setParameter(byte ver, byte[] SerNo, byte[] checkSum) throws CommandException{
		super.setParameter(ver, SerNo, checkSum);
		return this;
	}
}
