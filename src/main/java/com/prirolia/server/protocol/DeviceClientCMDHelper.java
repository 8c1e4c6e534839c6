/*
 * Round-trip exercise of DeviceCommandFactory that encodes three commands with a fixed two-byte
 * serial and four-byte key and decodes each one back. DCMD01 and DCMD02 go through
 * parseDeviceClientCommand. The server-side DCMD03 goes through parseServerCommand and is cast
 * back to its own type.
 */
package com.prirolia.server.protocol;

import com.prirolia.protocol.exception.CommandException;
import com.prirolia.server.protocol.cmd.DeviceClientCommand;
import com.prirolia.server.protocol.cmd.device.DCMD01_PlugCommandUpInfo;
import com.prirolia.server.protocol.cmd.device.DCMD02_PlugCommandUpState;
import com.prirolia.server.protocol.cmd.object.DeviceInfo;
import com.prirolia.server.protocol.cmd.server.DCMD03_PlugServerDisconnectCommand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 跟数据采集盒子的命令辅助类
 */
public class DeviceClientCMDHelper {
	public static void main(String[] args) throws IOException, CommandException {
		DeviceCommandFactory factory = DeviceCommandFactory.getInstance();
		byte[] serNo = new byte[]{(byte) 0x00, (byte) 0x01};
		byte[] key = new byte[]{(byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0x04};
		
		byte[] SN = new byte[]{(byte) 0x00, (byte) 0x01, (byte) 0x02, (byte) 0x03,
				(byte) 0x04, (byte) 0x05};
		byte devieIP[] = new byte[]{(byte) 0x11, (byte) 0x22, (byte) 0x33, (byte) 0x44};
		byte routeMac[] = new byte[]{(byte) 0x07, (byte) 0x08, (byte) 0x09, (byte) 0x10,
				(byte) 0x11, (byte) 0x12};
		
		// 生成测试数据
		DCMD01_PlugCommandUpInfo cmd01 = new DCMD01_PlugCommandUpInfo(SN, (byte) 0x12, devieIP, routeMac);
		// getCommandByte stores serNo and the protocol version on cmd01 and returns the whole
		// frame, with its checksum computed from key.
		byte[] data = factory.getCommandByte(cmd01, serNo, key);
		
		// 反向解析
		DeviceClientCommand dcmd = factory.parseDeviceClientCommand(data);
		
		// 生成测试数据
		DCMD02_PlugCommandUpState cmd02 = null;
		byte[] sn1 = new byte[]{(byte) 0x00, (byte) 0x01, (byte) 0x02, (byte) 0x03,
				(byte) 0x04, (byte) 0x05, (byte) 0x06};
		byte[] sn2 = new byte[]{(byte) 0x07, (byte) 0x08, (byte) 0x09, (byte) 0x0A,
				(byte) 0x0B, (byte) 0x0C, (byte) 0x0D};
		byte onLine1 = 0x00;
		byte onLine2 = 0x01;
		byte[] status1 = new byte[]{(byte) 0x90};
		byte[] status2 = new byte[]{(byte) 0x10, (byte) 0x20, (byte) 0x30, (byte) 0x40};
		// The two entries carry status arrays of one and four bytes, so the encoding is exercised
		// with status of different lengths.
		DeviceInfo info1 = new DeviceInfo(sn1, onLine1, status1); 
		DeviceInfo info2 = new DeviceInfo(sn2, onLine2, status2);
		List<DeviceInfo> infoList = new ArrayList<DeviceInfo>();
		infoList.add(info1);
		infoList.add(info2);
		cmd02 = new DCMD02_PlugCommandUpState(infoList);
		data = factory.getCommandByte(cmd02, serNo, key);
		// Byte 7 is the second checksum byte of the frame. parseDeviceClientCommand does not
		// recompute the checksum, so this altered frame still parses; only checkCheckSum would
		// report the mismatch.
		data[7] = 'R';
		// 反向解析
		dcmd = factory.parseDeviceClientCommand(data);
		
		DCMD03_PlugServerDisconnectCommand cmd03 = new DCMD03_PlugServerDisconnectCommand();
		data = factory.getCommandByte(cmd03, serNo, key);
		
		// The cast relies on the frame's command code being DCMD03's, which parseServerCommand
		// maps to a new DCMD03_PlugServerDisconnectCommand.
		cmd03 = (DCMD03_PlugServerDisconnectCommand) factory.parseServerCommand(data);
		System.out.println();
	}
}
