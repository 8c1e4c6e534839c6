/*
 * Builds and parses the frame that tells a plug which server to connect to: the command byte 0x0F,
 * one domain-length byte, the domain bytes, then a two-byte port. fromBytes fills the domain and
 * port fields from a received frame and returns the same object, while getBytes checks the port
 * and writes the fields back out in that same order.
 */
package com.prirolia.server.protocol.cmd.server;

import com.prirolia.protocol.exception.CommandException;
import com.prirolia.protocol.exception.ErrorCode;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.other.ProtocolUtil;
import com.prirolia.server.protocol.cmd.DeviceServerCommand;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 配置插件连接服务器
 */
public class DCMD0F_PlugServerConfigDevice extends DeviceServerCommand {
	public final static byte Command = (byte) 0x0F;

	/**
	 * 服务器域名
	 */
	public byte[] domain;

	/**
	 * 服务器端口号，2字节
	 */
	public byte[] port;

	public DCMD0F_PlugServerConfigDevice() {
		this.CMDByte = Command;
	}

	public DCMD0F_PlugServerConfigDevice(byte[] domain, byte[] port) {
		this.CMDByte = Command;
		this.domain = domain;
		this.port = port;
	}

	public DeviceServerCommand fromBytes(byte[] cmdBytes)
			throws CommandException {
		// Four bytes is the smallest valid frame (command, length, empty domain, two port bytes);
		// the later length check keeps the domain plus port inside the array, e.g. a 10-byte frame
		// allows a domain of at most 6 bytes.
		if (cmdBytes == null || cmdBytes.length < 4)
			throw new CommandException(ErrorCode.CODE_PARSE_ERROR,
					ErrorCode.getErrMsg(ErrorCode.CODE_PARSE_ERROR));

		// 获取命令字节
		this.CMDByte = cmdBytes[0];

		// 获取服务器域名长度
		int len = ProtocolUtil.readByte(cmdBytes[1]);

		// 长度超过范围，解析错误
		if (len > cmdBytes.length - 4)
			throw new CommandException(ErrorCode.CODE_PARSE_ERROR,
					ErrorCode.getErrMsg(ErrorCode.CODE_PARSE_ERROR));

		// 获取服务器域名
		this.domain = ProtocolUtil.subData(cmdBytes, 2, len);

		// 获取服务器端口号
		this.port = ProtocolUtil.subData(cmdBytes, 2 + len, 2);

		return this;
	}

	@Override
	public byte[] getBytes() throws IOException, CommandException {
		// Only the port is checked here: it must be exactly two bytes, otherwise a parameter error
		// is thrown before anything is written.
		checkParam(port);

		// 构造字节流生成器
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// 命令字
		baos.write(CMDByte);

		// 域名长度
		baos.write(domain.length);

		// 域名
		baos.write(domain);

		// 端口号
		baos.write(port);

		baos.flush();
		byte[] result = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
		}
		
		return result;
	}

	private void checkParam(byte[] port) throws CommandException {
		
		 final int mPortBytesLen = 2;
		
		if (!ProtocolUtil.checkBytesLength(port, mPortBytesLen)) {

			if (LogUtil.debug(1)) {
				LogUtil.log(
						String.format(
								"port参数出错，长度应该为%d，实际长度为%d\n", mPortBytesLen,
								port.length), 1);
			}
			if (LogUtil.debug(1)) {
				LogUtil.log(ProtocolUtil.byte2Hex(port), 1);
			}

			throw new CommandException(ErrorCode.CODE_PRAMETER_ERROR,
					ErrorCode.getErrMsg(ErrorCode.CODE_PRAMETER_ERROR));
		}

	}

}
