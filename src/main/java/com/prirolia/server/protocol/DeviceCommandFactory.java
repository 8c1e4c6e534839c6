/*
 * Encodes device and server commands into framed byte arrays and decodes such frames back into
 * command objects. A frame holds two 0xFF header bytes, a version byte at index 2, a length byte
 * at 3, a two-byte serial at 4–5 and a four-byte checksum at 6–9. The command bytes start at index
 * 10, and their first byte is the command code. getCommandByte fills the fields in that order and
 * computes the checksum last, from the whole frame and a four-byte key. Both parse methods check
 * header and version, split the fields and dispatch on the command code; checksum verification is
 * left to the static checkCheckSum.
 */
package com.prirolia.server.protocol;

import com.prirolia.protocol.exception.CommandException;
import com.prirolia.protocol.exception.ErrorCode;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.other.ProtocolUtil;
import com.prirolia.server.protocol.cmd.BaseCommand;
import com.prirolia.server.protocol.cmd.DeviceClientCommand;
import com.prirolia.server.protocol.cmd.DeviceServerCommand;
import com.prirolia.server.protocol.cmd.object.DeviceCommandData;
import com.prirolia.server.protocol.cmd.device.DCMD01_PlugCommandUpInfo;
import com.prirolia.server.protocol.cmd.device.DCMD02_PlugCommandUpState;
import com.prirolia.server.protocol.cmd.device.DCMD04_PlugCommandDisconnect;
import com.prirolia.server.protocol.cmd.device.DCMD06_PlugCommandRespAddPlugInDevice;
import com.prirolia.server.protocol.cmd.device.DCMD08_PlugCommandRespDeletePlugInDevice;
import com.prirolia.server.protocol.cmd.device.DCMD0A_PlugCommandRespExecResult;
import com.prirolia.server.protocol.cmd.device.DCMD0B_PlugCommandImmediateUp;
import com.prirolia.server.protocol.cmd.device.DCMD0D_PlugCommandRespTakeOVer;
import com.prirolia.server.protocol.cmd.device.DCMD10_PlugCommandConfigSucc;
import com.prirolia.server.protocol.cmd.server.DCMD03_PlugServerDisconnectCommand;
import com.prirolia.server.protocol.cmd.server.DCMD05_PlugServerAddPlugInDeviceCommand;
import com.prirolia.server.protocol.cmd.server.DCMD07_PlugServerDeletePlugInDeviceCommand;
import com.prirolia.server.protocol.cmd.server.DCMD09_PlugServerControlDeviceCommand;
import com.prirolia.server.protocol.cmd.server.DCMD0C_PlugServerRequestAPPTakeOver;
import com.prirolia.server.protocol.cmd.server.DCMD0E_PlugServerJumpCommand;
import com.prirolia.server.protocol.cmd.server.DCMD0F_PlugServerConfigDevice;
import com.prirolia.server.protocol.cmd.server.DCMDFF_PlugServerHeartbeatCommand;

import java.io.IOException;

/**
 * 数据采集盒子指令工厂类，解析指令
 */
public class DeviceCommandFactory {
	// 单例模式
	private static DeviceCommandFactory instance;

	/**
	 * Lazily creates one shared factory; synchronized so that concurrent first calls cannot create
	 * two. The factory has no instance fields of its own.
	 */
	public static synchronized DeviceCommandFactory getInstance() {
		if (instance == null) {
			instance = new DeviceCommandFactory();
		}

		return instance;
	}

	/**
	 * 解析设备发给服务器的指令
	 * 
	 * @param data
	 *            需要解析的字节流
	 * @return 设备指令
	 * @throws CommandException
	 *             解析可能抛出此异常
	 */
	public DeviceClientCommand parseDeviceClientCommand(byte[] data)
			throws CommandException {

		// 检查数据是否合法
		if (!checkData(data)) {
			if (LogUtil.debug(4)) {
				LogUtil.log("Data is illeage, ignore!", 4);
			}
			if (LogUtil.debug(1)) {
				LogUtil.log(
						"Ignored data is: \n" + ProtocolUtil.byte2Hex(data),
						1);
			}

			// Any frame shorter than 11 bytes, or without the FF FF header, ends here. Later index
			// arithmetic can therefore assume at least one command byte.
			throw new CommandException(ErrorCode.CODE_CHECKDATA_FAIL,
					ErrorCode.getErrMsg(ErrorCode.CODE_CHECKDATA_FAIL));
		}

		// 协议版本
		byte ver = data[2];
		// Only the single version in DeviceCommandData.PROTOCOL_VER is accepted; any other value
		// throws CODE_ERROR_VER.
		if (ver != DeviceCommandData.PROTOCOL_VER) {
			if (LogUtil.debug(4)) {
				LogUtil.log("Error version, ignore!", 4);
			}
			if (LogUtil.debug(1)) {
				LogUtil.log(
						"Ignored data is: \n" + ProtocolUtil.byte2Hex(data),
						1);
			}

			throw new CommandException(ErrorCode.CODE_ERROR_VER,
					ErrorCode.getErrMsg(ErrorCode.CODE_ERROR_VER));
		}

		// SN
		byte[] serNo = new byte[2];
		System.arraycopy(data, 4, serNo, 0, 2);

		// CS
		byte[] checkSum = new byte[4];
		// The checksum bytes are copied as received and handed to the command; they are not
		// verified here.
		System.arraycopy(data, 6, checkSum, 0, checkSum.length);

		// Everything after the ten-byte head is taken as the command, whatever the length byte at
		// index 3 says. checkData guarantees this array holds at least the command-code byte.
		byte[] commandData = new byte[data.length - 10];
		System.arraycopy(data, 10, commandData, 0, commandData.length);
		// 解析命令
		byte commandCode = commandData[0];
		switch (commandCode) {
		// Each case builds an empty command and lets fromBytes decode the full command bytes,
		// including the code. setParameter then attaches the version, serial and checksum. The
		// chain relies on both calls returning the command.
		case DCMD01_PlugCommandUpInfo.Command:
			return new DCMD01_PlugCommandUpInfo()
					   .fromBytes(commandData)
					   .setParameter(ver, serNo, checkSum);
		case DCMD02_PlugCommandUpState.Command:
			return new DCMD02_PlugCommandUpState()
					   .fromBytes(commandData)
					   .setParameter(ver, serNo, checkSum);
		case DCMD04_PlugCommandDisconnect.Command:
			return new DCMD04_PlugCommandDisconnect()
					   .fromBytes(commandData)
					   .setParameter(ver, serNo, checkSum);
		case DCMD06_PlugCommandRespAddPlugInDevice.Command:
			return new DCMD06_PlugCommandRespAddPlugInDevice()
					   .fromBytes(commandData)
					   .setParameter(ver, serNo, checkSum);
		case DCMD08_PlugCommandRespDeletePlugInDevice.Command:
			return new DCMD08_PlugCommandRespDeletePlugInDevice()
					   .fromBytes(commandData)
					   .setParameter(ver, serNo, checkSum);
		case DCMD0A_PlugCommandRespExecResult.Command:
			return new DCMD0A_PlugCommandRespExecResult()
					   .fromBytes(commandData)
					   .setParameter(ver, serNo, checkSum);
		case DCMD0B_PlugCommandImmediateUp.Command:
			return new DCMD0B_PlugCommandImmediateUp()
					   .fromBytes(commandData)
					   .setParameter(ver, serNo, checkSum);
		case DCMD0D_PlugCommandRespTakeOVer.Command:
			return new DCMD0D_PlugCommandRespTakeOVer()
					   .fromBytes(commandData)
					   .setParameter(ver, serNo, checkSum);
		case DCMD10_PlugCommandConfigSucc.Command:
			return new DCMD10_PlugCommandConfigSucc()
					   .fromBytes(commandData)
					   .setParameter(ver, serNo, checkSum);
		default:
			if (LogUtil.debug(4)) {
				LogUtil.log("Parse error, unkonwn command!", 4);
			}
			if (LogUtil.debug(1)) {
				LogUtil.log(
						"Unable to parse command from the bytes: \n"
								+ ProtocolUtil.byte2Hex(data),
						1);
			}

			// Codes with no case are rejected with CODE_UNKNOWN_COMMAND rather than returning
			// null.
			throw new CommandException(ErrorCode.CODE_UNKNOWN_COMMAND,
					ErrorCode.getErrMsg(ErrorCode.CODE_UNKNOWN_COMMAND));
		}
	}

	/**
	 * 解析服务器发给设备的指令
	 * 
	 * @param data
	 *            需要解析的字节流
	 * @return 服务器指令
	 * @throws CommandException
	 *             解析可能抛出此异常
	 */
	public DeviceServerCommand parseServerCommand(byte[] data)
			throws CommandException {

		// 检查数据是否合法
		if (!checkData(data)) {
			if (LogUtil.debug(4)) {
				LogUtil.log("Illegal data, ignore it!", 4);
			}
			if (LogUtil.debug(1)) {
				LogUtil.log(
						"Ignored data is: \n" + ProtocolUtil.byte2Hex(data),
						1);
			}

			throw new CommandException(ErrorCode.CODE_CHECKDATA_FAIL,
					ErrorCode.getErrMsg(ErrorCode.CODE_CHECKDATA_FAIL));
		}

		// 协议版本
		byte ver = data[2];
		if (ver != DeviceCommandData.PROTOCOL_VER) {
			if (LogUtil.debug(4)) {
				LogUtil.log("Error version, ignore!", 4);
			}
			if (LogUtil.debug(1)) {
				LogUtil.log(
						"Ignored data is: \n" + ProtocolUtil.byte2Hex(data),
						1);
			}

			throw new CommandException(ErrorCode.CODE_ERROR_VER,
					ErrorCode.getErrMsg(ErrorCode.CODE_ERROR_VER));
		}

		// SN
		byte[] serNo = new byte[2];
		System.arraycopy(data, 4, serNo, 0, 2);

		// CS
		byte[] checkSum = new byte[4];
		System.arraycopy(data, 6, checkSum, 0, checkSum.length);

		// The split matches parseDeviceClientCommand: the command code is commandData[0]. Only the
		// server-side codes below, including the heartbeat, are accepted.
		byte[] commandData = new byte[data.length - 10];
		System.arraycopy(data, 10, commandData, 0, commandData.length);
		// 解析命令
		byte commandCode = commandData[0];
		switch (commandCode) {
		case DCMDFF_PlugServerHeartbeatCommand.Command:
			return new DCMDFF_PlugServerHeartbeatCommand()
						.fromBytes(commandData)
						.setParameter(ver, serNo, checkSum);

		case DCMD03_PlugServerDisconnectCommand.Command:
			return new DCMD03_PlugServerDisconnectCommand()
						.fromBytes(commandData)
						.setParameter(ver, serNo, checkSum);

		case DCMD05_PlugServerAddPlugInDeviceCommand.Command:
			return new DCMD05_PlugServerAddPlugInDeviceCommand()
						.fromBytes(commandData)
						.setParameter(ver, serNo, checkSum);

		case DCMD07_PlugServerDeletePlugInDeviceCommand.Command:
			return new DCMD07_PlugServerDeletePlugInDeviceCommand()
						.fromBytes(commandData)
						.setParameter(ver, serNo, checkSum);

		case DCMD09_PlugServerControlDeviceCommand.Command:
			return new DCMD09_PlugServerControlDeviceCommand()
						.fromBytes(commandData)
						.setParameter(ver, serNo, checkSum);

		case DCMD0C_PlugServerRequestAPPTakeOver.Command:
			return new DCMD0C_PlugServerRequestAPPTakeOver()
						.fromBytes(commandData)
						.setParameter(ver, serNo, checkSum);

		case DCMD0E_PlugServerJumpCommand.Command:
			return new DCMD0E_PlugServerJumpCommand()
						.fromBytes(commandData)
						.setParameter(ver, serNo, checkSum);

		case DCMD0F_PlugServerConfigDevice.Command:
			return new DCMD0F_PlugServerConfigDevice()
						.fromBytes(commandData)
						.setParameter(ver, serNo, checkSum);

		default:
			if (LogUtil.debug(4)) {
				LogUtil.log("Parse error, unkonwn command!", 4);
			}
			if (LogUtil.debug(1)) {
				LogUtil.log(
						"Ignored data is: \n" + ProtocolUtil.byte2Hex(data),
						1);
			}

			throw new CommandException(ErrorCode.CODE_UNKNOWN_COMMAND,
					ErrorCode.getErrMsg(ErrorCode.CODE_UNKNOWN_COMMAND));
		}
	}

	/**
	 * 获取指令字节流
	 * 
	 * 
	 * @param serNo
	 *            标识码，长度为2个字节
	 * @param key
	 *            盒子和服务器通信所用的密钥，长度为4个字节
	 * @return 返回生成的字节流
	 * @throws IOException 生成字节流中可能会抛出此异常
	 * @throws CommandException 生成字节流中可能会抛出此异常
	 */
	public byte[] getCommandByte(BaseCommand cmd, byte[] serNo, byte[] key)
			throws IOException, CommandException {
		// 检查serNo, key
		checkParam(serNo, key);

		// serNo and protocolVer are set on the command before getBytes runs and before the getters
		// below read them back, so the header matches the command object.
		cmd.serNo = serNo;

		cmd.protocolVer = DeviceCommandData.PROTOCOL_VER;
		byte[] cmdData = cmd.getBytes();
		// 生成指令
		int length = cmdData.length + 10;
		// The frame size is the command bytes plus the ten-byte head; a 5-byte command gives a
		// 15-byte frame.
		byte[] data = new byte[length];
		// Header
		fillHeader(data);
		// 协议版本
		fillVer(data, cmd.getProtocolVer());
		// 长度
		fillLength(data, length);
		// 标识码
		fillSerNo(data, cmd.getSerNo());
		// 命令内容
		fillCommand(data, cmdData);
		// 校验码
		// checkSum在这里生成，后面不要修改data第6~9个数
		cmd.checkSum = calCheckSum(data, cmd.getSerNo(), key);
		// calCheckSum already wrote these four bytes into data while computing them. This call
		// writes the same values again; the line above stores them on cmd.
		fillCheckSum(data, cmd.checkSum);

		return data;
	}
	
	/**
	 * 检查校验码是否正确
	 * 
	 * @param data 需要校验的字节流
	 * @param serNo 标识码，长度为2个字节
	 * @param key 盒子和服务器通信所用的密钥，长度为4个字节
	 * @return true：校验正确；false：校验错误
	 */
	public static boolean checkCheckSum(byte[] data, byte[] serNo, byte[] key) {
		// The copy is needed because calCheckSum zeroes and then rewrites indexes 6–9 of the array
		// it is given. Working on data directly would overwrite the received checksum before the
		// comparison.
		byte[] tempData = new byte[data.length];
		// 由于以下操作会修改data中存在的校验码及计算校验码，需要一份临时数据来操作
		System.arraycopy(data, 0, tempData, 0, tempData.length);

		// 从校验数据中获取checkSum
		byte[] tempCheck = new byte[4];
		for (int i = 0; i < 4; i++) {
			tempCheck[i] = data[6 + i];
		}

		// Preconditions: data of at least 10 bytes, serNo of at least 2 and key of at least 4
		// bytes. Shorter arrays throw ArrayIndexOutOfBoundsException.
		byte[] check = calCheckSum(tempData, serNo, key);

		// 比较两个数组
		for (int i = 0; i < check.length; i++) {
			if (check[i] != tempCheck[i]) {
				return false;
			}
		}

		return true;
	}

	/**
	 * The minimum of 11 is the ten-byte head plus the command-code byte. A null array counts as
	 * illegal instead of throwing.
	 */
	private boolean checkData(byte[] data) {
		if (data == null || data.length < 11) {
			if (LogUtil.debug(1)) {
				LogUtil.log("Data's length is illegal!", 1);
			}

			return false;
		}

		// The literal is cast to byte because data[0] is signed, and as an int it would never
		// equal 0xFF (255).
		if (data[0] != (byte) 0xFF || data[1] != (byte) 0xFF) {
			if (LogUtil.debug(1)) {
				LogUtil.log(
						"Data's header is illegal for :\n"
								+ ProtocolUtil.byte2Hex(new byte[]{ data[0], data[1] }),
						1);
			}
			return false;
		}

		return true;
	}

	private void fillHeader(byte[] data) {
		data[0] = (byte) 0xFF;
		data[1] = data[0];
	}

	private void fillVer(byte[] data, byte ver) {
		data[2] = ver;
	}

	private void fillLength(byte[] data, int length) {
		// Only the low eight bits of the total are stored, so a 266-byte frame records 10. Neither
		// parse method reads this byte back.
		data[3] = (byte) length;
	}

	private void fillSerNo(byte[] data, byte[] serNo) {
		// Writes serNo.length bytes starting at index 4, so only a 2-byte serial stays clear of
		// the checksum at index 6.
		for (int i = 0; i < serNo.length; i++) {
			data[4 + i] = serNo[i];
		}
	}

	private void fillCommand(byte[] data, byte[] cmdData) {
		for (int i = 0; i < cmdData.length; i++) {
			data[10 + i] = cmdData[i];
		}
	}
	
	private void fillCheckSum(byte[] data, byte[] checkSum) {
		for (int i = 0; i < checkSum.length; i++) {
			data[6 + i] = checkSum[i];
		}
	}
	
	/**
	 * Each checksum byte adds its lane sum, serNo[1] and the matching key byte; from the second
	 * byte on it also adds the previous checksum byte. All additions wrap modulo 256. With sums
	 * {0x10,0x20,0x30,0x40}, serNo[1]=0x01 and key {1,2,3,4} the result is 0x12, then
	 * 0x20+1+2+0x12=0x35, then 0x69, then 0xAE. serNo[0] does not affect the result.
	 */
	private static byte[] calCheckSum(byte[] data, byte[] serNo, byte[] key) {
		byte[] check = new byte[4];
		byte[] sum = getChecksum(data);
		
		// Each result is written into the caller's data[6..9] as soon as it is computed, so the
		// next line reads the byte just produced through data[k-1].
		check[0] = data[6] = (byte) (sum[0] + serNo[1] + key[0]);
    	check[1] = data[7] = (byte) (sum[1] + serNo[1] + key[1] + data[6]);
    	check[2] = data[8] = (byte) (sum[2] + serNo[1] + key[2] + data[7]);
    	check[3] = data[9] = (byte) (sum[3] + serNo[1] + key[3] + data[8]);
    	
    	return check;
	}

	/**
	 * Sums the frame in four lanes, with byte i going into sum[i % 4] and overflow wrapping. The
	 * checksum field is zeroed first, so the sender and the verifier sum the same bytes. This
	 * changes the array passed in.
	 */
	private static byte[] getChecksum(byte[] data) {
		// 要计算CheckSum前把每个CheckSum位置成0
		data[9] = 0;
		data[8] = 0;
		data[7] = 0;
		data[6] = 0;

		byte sum[] = new byte[4];

		// Each pass consumes four bytes: three through the i++ inside the body and one through the
		// loop's own i++. Bytes 0 to 3 go to lanes 0 to 3, and byte 4 starts lane 0 again. The
		// inner bounds checks stop a trailing partial group.
		for (int i = 0; i < data.length; i++) {
			if (i < data.length) {
				sum[0] += data[i++];
			}

			if (i < data.length) {
				sum[1] += data[i++];
			}

			if (i < data.length) {
				sum[2] += data[i++];
			}

			if (i < data.length) {
				sum[3] += data[i];
			}
		}

		return sum;
	}

	/**
	 * serNo and key are checked through ProtocolUtil.checkBytesLength against 2 and 4. Either
	 * failure throws CODE_PRAMETER_ERROR before the command object is touched.
	 */
	private void checkParam(byte[] serNo, byte[] key)
			throws CommandException {

		if (!ProtocolUtil.checkBytesLength(serNo, 2)) {
			if (LogUtil.debug(1)) {
				LogUtil.log(String.format("Parameter SN error，length should be %d，actual is %d\n", 2, serNo.length), 1);
			}
			if (LogUtil.debug(1)) {
				LogUtil.log(ProtocolUtil.byte2Hex(serNo), 1);
			}

			throw new CommandException(ErrorCode.CODE_PRAMETER_ERROR,
					ErrorCode.getErrMsg(ErrorCode.CODE_PRAMETER_ERROR));
		}

		if (!ProtocolUtil.checkBytesLength(key, 4)) {
			if (LogUtil.debug(1)) {
				LogUtil.log(String.format("Parameter key error，length should be %d，actual is %d\n", 4, key.length), 1);
			}
			if (LogUtil.debug(1)) {
				LogUtil.log(ProtocolUtil.byte2Hex(key), 1);
			}

			throw new CommandException(ErrorCode.CODE_PRAMETER_ERROR,
					ErrorCode.getErrMsg(ErrorCode.CODE_PRAMETER_ERROR));
		}
	}

}
