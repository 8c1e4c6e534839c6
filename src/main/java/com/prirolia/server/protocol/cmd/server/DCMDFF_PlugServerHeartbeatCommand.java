/*
 * Represents the heartbeat exchanged with a plug as a frame of just the command byte 0xFF;
 * fromBytes records that byte and getBytes writes it back.
 */
package com.prirolia.server.protocol.cmd.server;

import com.prirolia.protocol.exception.CommandException;
import com.prirolia.protocol.exception.ErrorCode;
import com.prirolia.server.protocol.cmd.DeviceServerCommand;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DCMDFF_PlugServerHeartbeatCommand extends DeviceServerCommand {
	public final static byte Command = (byte) 0xFF;

	public DCMDFF_PlugServerHeartbeatCommand() {
		this.CMDByte = Command;
	}

	public DeviceServerCommand fromBytes(byte[] cmdBytes)
			throws CommandException {
		if (cmdBytes == null || cmdBytes.length < 1)
			throw new CommandException(ErrorCode.CODE_PARSE_ERROR,
					ErrorCode.getErrMsg(ErrorCode.CODE_PARSE_ERROR));

		// 获取命令字节
		this.CMDByte = cmdBytes[0];

		// Bytes after the first are ignored, so a longer frame still parses as a heartbeat.
		return this;
	}

	public byte[] getBytes() throws IOException, CommandException {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// The encoded heartbeat is always one byte long.
		baos.write(CMDByte);

		 baos.flush();
		 byte[] result = baos.toByteArray();
		 try {
		 baos.close();
		 } catch (Exception e) {
		 }
		 
		 return result;
	}
}
