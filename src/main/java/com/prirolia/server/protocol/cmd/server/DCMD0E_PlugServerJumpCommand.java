/*
 * Encodes and decodes the 0x0E message, seven bytes long: a command byte, a 4-byte ip and a 2-byte
 * port. fromBytes reads the fields at offsets 0, 1–4 and 5–6 into this instance. getBytes passes
 * ip and port to checkParam, then writes them after the command byte in the same order.
 */
package com.prirolia.server.protocol.cmd.server;

import com.prirolia.protocol.exception.CommandException;
import com.prirolia.protocol.exception.ErrorCode;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.other.ProtocolUtil;
import com.prirolia.server.protocol.cmd.DeviceServerCommand;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DCMD0E_PlugServerJumpCommand extends DeviceServerCommand {

	public static final byte Command = 0x0E;

	public byte[] ip;// 服务器IP
	public byte[] port; // 服务端口

	public DCMD0E_PlugServerJumpCommand() {
		CMDByte = Command;
	}

	public DCMD0E_PlugServerJumpCommand(byte[] ip, byte[] port) {
		this.CMDByte = Command;
		this.ip = ip;
		this.port = port;
	}

	@Override
	public DeviceServerCommand fromBytes(byte[] data) throws CommandException {

		// Seven bytes covers the command, ip and port. Null or shorter data is a parse error, and
		// anything beyond offset 6 is ignored.
		if (data == null || data.length < 7) {
			throw new CommandException(ErrorCode.CODE_PARSE_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PARSE_ERROR));
		}

		int index = 0;

		// The stored command code is whatever the buffer holds at offset 0. It is not checked
		// against Command.
		CMDByte = data[index];
		index++;

		ip = ProtocolUtil.subData(data, index, 4);
		// After the 4-byte ip the index is 5, the start of the 2-byte port.
		index = index + ip.length;

		port = ProtocolUtil.subData(data, index, 2);

		return this;
	}

	@Override
	public byte[] getBytes() throws IOException, CommandException {

		// The ip and port lengths are validated before the stream is opened, so a bad field throws
		// and no output is built.
		checkParam(ip, port);

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bos.write(CMDByte);
		bos.write(ip);
		bos.write(port);
		bos.flush();
		byte[] bytes = bos.toByteArray();
		try {
			bos.close();
		} catch (Exception e) {
		}
		return bytes;
	}

	/**
	 * ip arrives here as APPIp and port as APPPort. It requires 4 and 2 bytes, checking ip first.
	 * On a mismatch it logs the lengths and a hex dump at debug level 1, then throws a parameter
	 * error.
	 */
	private void checkParam(byte[] APPIp, byte[] APPPort)
			throws CommandException {

		if (!ProtocolUtil.checkBytesLength(APPIp, 4)) {
			if (LogUtil.debug(1))
				LogUtil.log(String.format("ip参数出错，长度应该为%d，实际长度为%d\n", 4,
						APPIp.length), 1);
			if (LogUtil.debug(1))
				LogUtil.log(ProtocolUtil.byte2Hex(APPIp), 1);
			throw new CommandException(ErrorCode.CODE_PRAMETER_ERROR,
					ErrorCode.getErrMsg(ErrorCode.CODE_PRAMETER_ERROR));
		}

		if (!ProtocolUtil.checkBytesLength(APPPort, 2)) {
			if (LogUtil.debug(1))
				LogUtil.log(String.format("port参数出错，长度应该为%d，实际长度为%d\n", 2,
						APPPort.length), 1);
			if (LogUtil.debug(1))
				LogUtil.log(ProtocolUtil.byte2Hex(APPPort), 1);
			throw new CommandException(ErrorCode.CODE_PRAMETER_ERROR,
					ErrorCode.getErrMsg(ErrorCode.CODE_PRAMETER_ERROR));
		}
	}
}
