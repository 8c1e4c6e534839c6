/*
 * Turns raw protocol packets into command objects and command objects back into packets. Each
 * packet has a 17-byte header: two marker bytes, the version at 2, the length starting at 3, the
 * serial number at 7–8, a timestamp at 9–12 and a checksum at 13–16. The command number follows at
 * 17, then an optional body from 18. Decoding checks the marker and checksum, then decrypts and
 * un-gzips the body; encoding gzips and encrypts the body, fills the header and computes the
 * checksum last. The three parse methods differ in which command numbers they accept and in how
 * they report failure.
 */
package com.prirolia.protocol.cmd;

import com.prirolia.protocol.ClientCMDHelper;
import com.prirolia.protocol.cmd.client.CMD02_Login;
import com.prirolia.protocol.cmd.client.CMD04_GetAllDeviceList;
import com.prirolia.protocol.cmd.client.CMD06_QueryDeviceStatus;
import com.prirolia.protocol.cmd.client.CMD08_ControlDevice;
import com.prirolia.protocol.cmd.client.CMD0A_Register;
import com.prirolia.protocol.cmd.client.CMD0C_AddMasterDevice;
import com.prirolia.protocol.cmd.client.CMD0E_AddSlaveDevice;
import com.prirolia.protocol.cmd.client.CMD10_DelDevice;
import com.prirolia.protocol.cmd.client.CMD12_ModifyDevice;
import com.prirolia.protocol.cmd.client.CMD14_ModifyUserInfo;
import com.prirolia.protocol.cmd.client.CMD16_QueryUserInfo;
import com.prirolia.protocol.cmd.client.CMD18_AddTimerTask;
import com.prirolia.protocol.cmd.client.CMD20_ModifyTimer;
import com.prirolia.protocol.cmd.client.CMD22_DelTimer;
import com.prirolia.protocol.cmd.client.CMD24_QueryTimer;
import com.prirolia.protocol.cmd.client.CMD2C_QueryNormalDevice;
import com.prirolia.protocol.cmd.client.CMD2E_AddScene;
import com.prirolia.protocol.cmd.client.CMD30_DelScene;
import com.prirolia.protocol.cmd.client.CMD32_ModifyScene;
import com.prirolia.protocol.cmd.client.CMD34_QuerySceneList;
import com.prirolia.protocol.cmd.client.CMD36_AddSceneDevice;
import com.prirolia.protocol.cmd.client.CMD38_DelSceneDevice;
import com.prirolia.protocol.cmd.client.CMD3A_ModifySceneDevice;
import com.prirolia.protocol.cmd.client.CMD3C_QuerySceneModeDevices;
import com.prirolia.protocol.cmd.client.CMD46_ForgetPass;
import com.prirolia.protocol.cmd.client.CMD48_RegisterWithMethod;
import com.prirolia.protocol.cmd.client.CMD4A_RegisterWithCode;
import com.prirolia.protocol.cmd.client.CMD4C_CheckEmailOrPhone;
import com.prirolia.protocol.cmd.client.CMD4E_SubmitServerResultCode;
import com.prirolia.protocol.cmd.client.CMD50_ModifyPassByCode;
import com.prirolia.protocol.cmd.client.CMD5E_QueryDeviceHistory;
import com.prirolia.protocol.cmd.client.CMD60_SetMatchStatus;
import com.prirolia.protocol.cmd.client.CMD64_AddHistoryInfo;
import com.prirolia.protocol.cmd.client.CMD66_EditHistoryInfo;
import com.prirolia.protocol.cmd.client.CMD68_EditGroup;
import com.prirolia.protocol.cmd.client.CMDFE_Idle;
import com.prirolia.protocol.cmd.server.CMD01_ServerLoginPermit;
import com.prirolia.protocol.cmd.server.CMD03_ServerLoginRespond;
import com.prirolia.protocol.cmd.server.CMD05_ServerRespondAllDeviceList;
import com.prirolia.protocol.cmd.server.CMD07_ServerRespondDeviceStatus;
import com.prirolia.protocol.cmd.server.CMD09_ServerControlResult;
import com.prirolia.protocol.cmd.server.CMD0B_ServerRegisterResult;
import com.prirolia.protocol.cmd.server.CMD0D_ServerAddMasterDeviceResult;
import com.prirolia.protocol.cmd.server.CMD0F_ServerAddSlaveDeviceResult;
import com.prirolia.protocol.cmd.server.CMD11_ServerDelDeviceResult;
import com.prirolia.protocol.cmd.server.CMD13_ServerModifyDeviceResult;
import com.prirolia.protocol.cmd.server.CMD15_ServerModifyUserResult;
import com.prirolia.protocol.cmd.server.CMD17_ServerQueryUserResult;
import com.prirolia.protocol.cmd.server.CMD19_ServerAddTimerResult;
import com.prirolia.protocol.cmd.server.CMD21_ServerModifyTimerResult;
import com.prirolia.protocol.cmd.server.CMD23_ServerDelTimerResult;
import com.prirolia.protocol.cmd.server.CMD25_ServerQueryTimerResult;
import com.prirolia.protocol.cmd.server.CMD2F_ServerAddSceneResult;
import com.prirolia.protocol.cmd.server.CMD31_ServerDelSceneResult;
import com.prirolia.protocol.cmd.server.CMD33_ServerModifySceneResult;
import com.prirolia.protocol.cmd.server.CMD35_ServerQuerySceneListResult;
import com.prirolia.protocol.cmd.server.CMD37_ServerAddSceneDeviceResult;
import com.prirolia.protocol.cmd.server.CMD39_ServerDelSceneDeviceResult;
import com.prirolia.protocol.cmd.server.CMD3B_ServerModifySceneDeviceResult;
import com.prirolia.protocol.cmd.server.CMD3D_ServerQuerySceneModeDevicesResult;
import com.prirolia.protocol.cmd.server.CMD47_ServerForgetPassResult;
import com.prirolia.protocol.cmd.server.CMD49_ServerRegisterWithMethodResult;
import com.prirolia.protocol.cmd.server.CMD4B_ServerRegisterWithCodeResult;
import com.prirolia.protocol.cmd.server.CMD4D_ServerCheckEmaiOrPhone;
import com.prirolia.protocol.cmd.server.CMD4F_ServerSubmitCodeResult;
import com.prirolia.protocol.cmd.server.CMD51_ServerModifyPassWithCodeResult;
import com.prirolia.protocol.cmd.server.CMD5F_ServerQueryHisrotyResult;
import com.prirolia.protocol.cmd.server.CMD61_ServerBeginMatchStatus;
import com.prirolia.protocol.cmd.server.CMD65_ServerAddHistroy;
import com.prirolia.protocol.cmd.server.CMD67_ServerEditHistoryInfo;
import com.prirolia.protocol.cmd.server.CMD69_ServerEditGroyp;
import com.prirolia.protocol.cmd.server.CMDFA_ServerQueryNotification;
import com.prirolia.protocol.cmd.server.CMDFB_ServerIdle;
import com.prirolia.protocol.cmd.server.CMDFC_ServerNotifiOnline;
import com.prirolia.protocol.cmd.server.CMDFD_ServerIdleSucc;
import com.prirolia.protocol.cmd.server.CMDFF_ServerException;
import com.prirolia.protocol.cmd.server.CMD_Idle;
import com.prirolia.protocol.exception.CommandException;
import com.prirolia.protocol.exception.ErrorCode;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * Holds no per-packet state. Each call fetches the key from the ClientCMDHelper singleton, mixes
 * it with the packet's timestamp and uses the result for both the checksum and the DES key. Sender
 * and receiver therefore need the same key, and a key change in ClientCMDHelper applies to the
 * next packet parsed or built.
 */
public class CommandFactory {


	/**
	 * Created lazily by getInstance and never reset.
	 */
	private static CommandFactory instance;

	/**
	 * Synchronized so that two threads calling at the same moment cannot create two factories; the
	 * lock is taken on every call, even once instance is set.
	 */
	public static synchronized CommandFactory getInstance() {
		if (instance == null) {
			instance = new CommandFactory();
		}
		return instance;
	}

	/**
	 * 将服务器或客户端传过来的字节解析为命令对象
	 * 
	 * 
	 */
	public Command parse(byte[] data) {

		// An empty array is treated as an idle packet rather than an error and returns before
		// checkData is called. A null array is not caught by that check, because data.length is
		// read first.
		if (data.length == 0) {
			return new CMD_Idle();
		}
		// Unlike parseClientCMD and parseServerCMD, a bad length, marker or checksum gives null
		// here rather than an exception, so callers must test the result.
		if (!checkData(data)) {
			return null;
		}
		// Version and serial number are read from the raw header; these bytes sit outside the
		// encrypted body, so they can be read before any decoding.
		byte ver = data[2];
		// Safe to index bytes 7 and 8 here because checkData has just ensured at least 18 bytes.
		short SerNum = getSerNum(data);

		// Starts as the command number alone. Byte 17 is sent in the clear, and the decoded body
		// is appended to it below, rebuilding the command-number-plus-body form that
		// getCommandByte split apart before compressing.
		byte[] commandData = { data[17] };

		// 对数据进行上逆处理
		if (data.length >= 19) {

			// 取出命令数据部分，进行解压缩与解密
			byte[] tempData = ProtocolUtil.subData(data, 18, data.length - 18);

			// 获取 commandData 中的时间戳数据
			byte[] timeStamp = new byte[4];
			// Copies the timestamp bytes 9–12, the same bytes checkSum already used. They come
			// from the sending time, so packets sent at different times derive different keys.
			for (int i = 0; i < timeStamp.length; i++) {
				timeStamp[i] = data[9 + i];
			}
			// The key is read at parse time. The DES key comes from the mid key, which depends on
			// both this key and the timestamp. The steps run in the reverse of getCommandByte
			// (decrypt first, then un-gzip) because the sender compressed before encrypting.
			ClientCMDHelper cmdHelper = ClientCMDHelper.getInstance();
			// 获取中间密钥
			byte[] mideKey = ProtocolUtil.GetMidKey(cmdHelper.getKey(), timeStamp);
			// 通过中间密钥生成Des密钥
			byte[] desKey = ProtocolUtil.getDesKey(mideKey);
			// 使用DES密钥对之前所取出的数据进行decrypt
			tempData = ProtocolUtil.decryptBasedDes(tempData, desKey);
			// 对解密完的数据再进行ungzip
			tempData = ProtocolUtil.unGZip(tempData);

			// 将解压缩与解密完的数据与包头放在一起
			commandData = ProtocolUtil.appendData(commandData, tempData);

		}

		// Dispatches on the command number; commandData[0] is the same byte as data[17]. This
		// method accepts both client-side and server-side commands, including the idle commands
		// CMDFE_Idle and CMDFB_ServerIdle. Each object decodes its own body from commandData and
		// is then given the header's version and serial number.
		byte Command = commandData[0];
		switch (Command) {
		case CMDFF_ServerException.Command:
			return new CMDFF_ServerException().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMDFE_Idle.Command:
			return new CMDFE_Idle().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMDFD_ServerIdleSucc.Command:
			return new CMDFD_ServerIdleSucc().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		// This case returns the object without calling setVerAndSerNum, so the header's version
		// and serial number are not applied to it here; parseServerCMD does apply them for the
		// same command.
		case CMDFC_ServerNotifiOnline.Command:
			return new CMDFC_ServerNotifiOnline().fromBytes(commandData);
		case CMDFB_ServerIdle.Command:
			return new CMDFB_ServerIdle().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMDFA_ServerQueryNotification.Command:
			return new CMDFA_ServerQueryNotification().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD01_ServerLoginPermit.Command:
			return new CMD01_ServerLoginPermit().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD02_Login.Command:
			return new CMD02_Login().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD03_ServerLoginRespond.Command:
			return new CMD03_ServerLoginRespond().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD04_GetAllDeviceList.Command:
			return new CMD04_GetAllDeviceList().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD05_ServerRespondAllDeviceList.Command:
			return new CMD05_ServerRespondAllDeviceList().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD06_QueryDeviceStatus.Command:
			return new CMD06_QueryDeviceStatus().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD07_ServerRespondDeviceStatus.Command:
			return new CMD07_ServerRespondDeviceStatus().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD08_ControlDevice.Command:
			return new CMD08_ControlDevice().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD09_ServerControlResult.Command:
			return new CMD09_ServerControlResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD0A_Register.Command:
			return new CMD0A_Register().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD0B_ServerRegisterResult.Command:
			return new CMD0B_ServerRegisterResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD0C_AddMasterDevice.Command:
			return new CMD0C_AddMasterDevice().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD0D_ServerAddMasterDeviceResult.Command:
			return new CMD0D_ServerAddMasterDeviceResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD0E_AddSlaveDevice.Command:
			return new CMD0E_AddSlaveDevice().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD0F_ServerAddSlaveDeviceResult.Command:
			return new CMD0F_ServerAddSlaveDeviceResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD10_DelDevice.Command:
			return new CMD10_DelDevice().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD11_ServerDelDeviceResult.Command:
			return new CMD11_ServerDelDeviceResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD12_ModifyDevice.Command:
			return new CMD12_ModifyDevice().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD13_ServerModifyDeviceResult.Command:
			return new CMD13_ServerModifyDeviceResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD14_ModifyUserInfo.Command:
			return new CMD14_ModifyUserInfo().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD15_ServerModifyUserResult.Command:
			return new CMD15_ServerModifyUserResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD16_QueryUserInfo.Command:
			return new CMD16_QueryUserInfo().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD17_ServerQueryUserResult.Command:
			return new CMD17_ServerQueryUserResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD18_AddTimerTask.Command:
			return new CMD18_AddTimerTask().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD19_ServerAddTimerResult.Command:
			return new CMD19_ServerAddTimerResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD20_ModifyTimer.Command:
			return new CMD20_ModifyTimer().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD21_ServerModifyTimerResult.Command:
			return new CMD21_ServerModifyTimerResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD22_DelTimer.Command:
			return new CMD22_DelTimer().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD23_ServerDelTimerResult.Command:
			return new CMD23_ServerDelTimerResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD24_QueryTimer.Command:
			return new CMD24_QueryTimer().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD25_ServerQueryTimerResult.Command:
			return new CMD25_ServerQueryTimerResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD2C_QueryNormalDevice.Command:
			return new CMD2C_QueryNormalDevice().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD2E_AddScene.Command:
			return new CMD2E_AddScene().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD2F_ServerAddSceneResult.Command:
			return new CMD2F_ServerAddSceneResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD30_DelScene.Command:
			return new CMD30_DelScene().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD31_ServerDelSceneResult.Command:
			return new CMD31_ServerDelSceneResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD32_ModifyScene.Command:
			return new CMD32_ModifyScene().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD33_ServerModifySceneResult.Command:
			return new CMD33_ServerModifySceneResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD34_QuerySceneList.Command:
			return new CMD34_QuerySceneList().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD35_ServerQuerySceneListResult.Command:
			return new CMD35_ServerQuerySceneListResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD36_AddSceneDevice.Command:
			return new CMD36_AddSceneDevice().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD37_ServerAddSceneDeviceResult.Command:
			return new CMD37_ServerAddSceneDeviceResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD38_DelSceneDevice.Command:
			return new CMD38_DelSceneDevice().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD39_ServerDelSceneDeviceResult.Command:
			return new CMD39_ServerDelSceneDeviceResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD3A_ModifySceneDevice.Command:
			return new CMD3A_ModifySceneDevice().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD3B_ServerModifySceneDeviceResult.Command:
			return new CMD3B_ServerModifySceneDeviceResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD3C_QuerySceneModeDevices.Command:
			return new CMD3C_QuerySceneModeDevices().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD3D_ServerQuerySceneModeDevicesResult.Command:
			return new CMD3D_ServerQuerySceneModeDevicesResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD46_ForgetPass.Command:
			return new CMD46_ForgetPass().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		// This case and the two after it (CMD48 and CMD4A) also skip setVerAndSerNum in this
		// method, while parseClientCMD or parseServerCMD apply it for each of them.
		case CMD47_ServerForgetPassResult.Command:
			return new CMD47_ServerForgetPassResult().fromBytes(commandData);
		case CMD48_RegisterWithMethod.Command:
			return new CMD48_RegisterWithMethod().fromBytes(commandData);
		case CMD49_ServerRegisterWithMethodResult.Command:
			return new CMD49_ServerRegisterWithMethodResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD4A_RegisterWithCode.Command:
			return new CMD4A_RegisterWithCode().fromBytes(commandData);
		case CMD4B_ServerRegisterWithCodeResult.Command:
			return new CMD4B_ServerRegisterWithCodeResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD50_ModifyPassByCode.Command:
			return new CMD50_ModifyPassByCode().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD51_ServerModifyPassWithCodeResult.Command:
			return new CMD51_ServerModifyPassWithCodeResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD4C_CheckEmailOrPhone.Command:
			return new CMD4C_CheckEmailOrPhone().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD4D_ServerCheckEmaiOrPhone.Command:
			return new CMD4D_ServerCheckEmaiOrPhone().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD4E_SubmitServerResultCode.Command:
			return new CMD4E_SubmitServerResultCode().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD4F_ServerSubmitCodeResult.Command:
			return new CMD4F_ServerSubmitCodeResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD5E_QueryDeviceHistory.Command:
			return new CMD5E_QueryDeviceHistory().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD5F_ServerQueryHisrotyResult.Command:
			return new CMD5F_ServerQueryHisrotyResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD60_SetMatchStatus.Command:
			return new CMD60_SetMatchStatus().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD61_ServerBeginMatchStatus.Command:
			return new CMD61_ServerBeginMatchStatus().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD64_AddHistoryInfo.Command:
			return new CMD64_AddHistoryInfo().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD65_ServerAddHistroy.Command:
			return new CMD65_ServerAddHistroy().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD66_EditHistoryInfo.Command:
			return new CMD66_EditHistoryInfo().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD67_ServerEditHistoryInfo.Command:
			return new CMD67_ServerEditHistoryInfo().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD68_EditGroup.Command:
			return new CMD68_EditGroup().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD69_ServerEditGroyp.Command:
			return new CMD69_ServerEditGroyp().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		// Reached for any command number not listed above. Both log calls are guarded by
		// LogUtil.debug, so the hex dump of the whole packet is only built when level 1 is
		// enabled.
		default:
			if (LogUtil.debug(4))
				LogUtil.log("Parse error, unkonwn command!", 4);
			if (LogUtil.debug(1)) {
				LogUtil.log("Unable to parse command from the bytes: \n" + ProtocolUtil.byte2Hex(data),
						1);
			}
			// Here null is the only failure signal, the same as for the checkData failure above,
			// so callers cannot tell an unknown command from a corrupt packet.
			return null;
		}

	}

	/**
	 * Accepts only commands from the client package plus CMDFE_Idle and reports failures by
	 * throwing CommandException. There is no empty-array shortcut: an empty array fails checkData
	 * and raises CODE_CHECKDATA_FAIL.
	 */
	public ClientCommand parseClientCMD(byte[] data) throws CommandException {
		if (!checkData(data)) {
			if (LogUtil.debug(4)) {
				LogUtil.log("Illegal data, ignore it!", 4);
			}
			throw new CommandException(ErrorCode.CODE_CHECKDATA_FAIL, ErrorCode.getErrMsg(ErrorCode.CODE_CHECKDATA_FAIL));
		}
		// Header fields are read as in parse. A change to the packet layout has to be made in all
		// three parse methods and in the matching fill methods below.
		byte ver = data[2];
		short SerNum = getSerNum(data);

		// A packet of exactly 18 bytes has no body: the decode block below is skipped and
		// commandData stays one byte long.
		byte[] commandData = { data[17] };

		// 对数据进行上逆处理
		if (data.length >= 19) {

			// 取出命令数据部分，进行解压缩与解密
			byte[] tempData = ProtocolUtil.subData(data, 18, data.length - 18);

			// 获取 commandData 中的时间戳数据
			byte[] timeStamp = new byte[4];
			// Uses the same timestamp bytes 9–12 that checkData's checksum step used; the
			// decryption chain that follows mirrors parse.
			for (int i = 0; i < timeStamp.length; i++) {
				timeStamp[i] = data[9 + i];
			}
			ClientCMDHelper cmdHelper = ClientCMDHelper.getInstance();
			// 获取中间密钥
			byte[] mideKey = ProtocolUtil.GetMidKey(cmdHelper.getKey(), timeStamp);
			// 通过中间密钥生成Des密钥
			byte[] desKey = ProtocolUtil.getDesKey(mideKey);
			// 使用DES密钥对之前所取出的数据进行decrypt
			tempData = ProtocolUtil.decryptBasedDes(tempData, desKey);
			// 对解密完的数据再进行ungzip
			tempData = ProtocolUtil.unGZip(tempData);

			// 将解压缩与解密完的数据与包头放在一起
			commandData = ProtocolUtil.appendData(commandData, tempData);

		}
		// Server-side numbers such as CMD01 or CMDFF fall to the default branch in this method and
		// raise CODE_UNKNOWN_COMMAND, even though parse would accept them.
		byte Command = commandData[0];
		switch (Command) {
		case CMD02_Login.Command:
			return new CMD02_Login().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD04_GetAllDeviceList.Command:
			return new CMD04_GetAllDeviceList().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD06_QueryDeviceStatus.Command:
			return new CMD06_QueryDeviceStatus().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD08_ControlDevice.Command:
			return new CMD08_ControlDevice().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD0A_Register.Command:
			return new CMD0A_Register().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD0C_AddMasterDevice.Command:
			return new CMD0C_AddMasterDevice().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD0E_AddSlaveDevice.Command:
			return new CMD0E_AddSlaveDevice().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD10_DelDevice.Command:
			return new CMD10_DelDevice().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD12_ModifyDevice.Command:
			return new CMD12_ModifyDevice().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD14_ModifyUserInfo.Command:
			return new CMD14_ModifyUserInfo().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD16_QueryUserInfo.Command:
			return new CMD16_QueryUserInfo().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD18_AddTimerTask.Command:
			return new CMD18_AddTimerTask().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD20_ModifyTimer.Command:
			return new CMD20_ModifyTimer().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD22_DelTimer.Command:
			return new CMD22_DelTimer().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD24_QueryTimer.Command:
			return new CMD24_QueryTimer().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD2C_QueryNormalDevice.Command:
			return new CMD2C_QueryNormalDevice().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD2E_AddScene.Command:
			return new CMD2E_AddScene().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD30_DelScene.Command:
			return new CMD30_DelScene().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD32_ModifyScene.Command:
			return new CMD32_ModifyScene().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD34_QuerySceneList.Command:
			return new CMD34_QuerySceneList().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD36_AddSceneDevice.Command:
			return new CMD36_AddSceneDevice().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD38_DelSceneDevice.Command:
			return new CMD38_DelSceneDevice().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD3A_ModifySceneDevice.Command:
			return new CMD3A_ModifySceneDevice().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD3C_QuerySceneModeDevices.Command:
			return new CMD3C_QuerySceneModeDevices().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD46_ForgetPass.Command:
			return new CMD46_ForgetPass().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD48_RegisterWithMethod.Command:
			return new CMD48_RegisterWithMethod().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD4A_RegisterWithCode.Command:
			return new CMD4A_RegisterWithCode().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD50_ModifyPassByCode.Command:
			return new CMD50_ModifyPassByCode().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD4C_CheckEmailOrPhone.Command:
			return new CMD4C_CheckEmailOrPhone().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD4E_SubmitServerResultCode.Command:
			return new CMD4E_SubmitServerResultCode().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD5E_QueryDeviceHistory.Command:
			return new CMD5E_QueryDeviceHistory().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD60_SetMatchStatus.Command:
			return new CMD60_SetMatchStatus().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD64_AddHistoryInfo.Command:
			return new CMD64_AddHistoryInfo().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD66_EditHistoryInfo.Command:
			return new CMD66_EditHistoryInfo().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD68_EditGroup.Command:
			return new CMD68_EditGroup().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		// CMDFE_Idle is the only idle variant accepted here; CMDFB_ServerIdle and CMD_Idle come
		// from the server package and are not listed.
		case CMDFE_Idle.Command:
			return new CMDFE_Idle().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		default:
			if (LogUtil.debug(4)) {
				LogUtil.log("Parse error, unkonwn command!", 4);
			}
			if (LogUtil.debug(1)) {
				LogUtil.log("Unable to parse command from the bytes: \n" + ProtocolUtil.byte2Hex(data),
						1);
			}
			// Thrown after logging, so the caller gets a typed error code instead of a null.
			throw new CommandException(ErrorCode.CODE_UNKNOWN_COMMAND, ErrorCode.getErrMsg(ErrorCode.CODE_UNKNOWN_COMMAND));
		}
	}

	/**
	 * Accepts only commands from the server package. As in parse, an empty array yields CMD_Idle
	 * rather than an error, but every other failure throws CommandException.
	 */
	public ServerCommand parseServerCMD(byte[] data) throws CommandException {
		if (data.length == 0) {
			return new CMD_Idle();
		}

		// A bad length, marker or checksum raises CODE_CHECKDATA_FAIL instead of returning null as
		// parse does.
		if (!checkData(data)) {
			if (LogUtil.debug(4)) {
				LogUtil.log("Illegal data, ignore it!", 4);
			}
			throw new CommandException(ErrorCode.CODE_CHECKDATA_FAIL, ErrorCode.getErrMsg(ErrorCode.CODE_CHECKDATA_FAIL));
		}
		byte ver = data[2];
		short SerNum = getSerNum(data);

		// As in the other parse methods, an 18-byte packet skips the decode block and keeps
		// commandData at one byte.
		byte[] commandData = { data[17] };

		// 对数据进行上逆处理
		if (data.length >= 19) {

			// 取出命令数据部分，进行解压缩与解密
			byte[] tempData = ProtocolUtil.subData(data, 18, data.length - 18);

			// 获取 commandData 中的时间戳数据
			byte[] timeStamp = new byte[4];
			// The timestamp bytes feed the key derivation, so ClientCMDHelper must hold the
			// sender's key for the decryption and un-gzip steps to recover the body.
			for (int i = 0; i < timeStamp.length; i++) {
				timeStamp[i] = data[9 + i];
			}
			ClientCMDHelper cmdHelper = ClientCMDHelper.getInstance();
			// 获取中间密钥
			byte[] mideKey = ProtocolUtil.GetMidKey(cmdHelper.getKey(), timeStamp);
			// 通过中间密钥生成Des密钥
			byte[] desKey = ProtocolUtil.getDesKey(mideKey);
			// 使用DES密钥对之前所取出的数据进行decrypt
			tempData = ProtocolUtil.decryptBasedDes(tempData, desKey);
			// 对解密完的数据再进行ungzip
			tempData = ProtocolUtil.unGZip(tempData);

			// 将解压缩与解密完的数据与包头放在一起
			commandData = ProtocolUtil.appendData(commandData, tempData);

		}

		// CMDFE_Idle is not among these cases, so a client idle packet passed to this method ends
		// in the default branch.
		byte Command = commandData[0];
		switch (Command) {
		case CMDFF_ServerException.Command:
			return new CMDFF_ServerException().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMDFD_ServerIdleSucc.Command:
			return new CMDFD_ServerIdleSucc().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		// Unlike parse, this case applies the header's version and serial number.
		case CMDFC_ServerNotifiOnline.Command:
			return new CMDFC_ServerNotifiOnline().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMDFB_ServerIdle.Command:
			return new CMDFB_ServerIdle().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMDFA_ServerQueryNotification.Command:
			return new CMDFA_ServerQueryNotification().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD01_ServerLoginPermit.Command:
			return new CMD01_ServerLoginPermit().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD03_ServerLoginRespond.Command:
			return new CMD03_ServerLoginRespond().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD05_ServerRespondAllDeviceList.Command:
			return new CMD05_ServerRespondAllDeviceList().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD07_ServerRespondDeviceStatus.Command:
			return new CMD07_ServerRespondDeviceStatus().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD09_ServerControlResult.Command:
			return new CMD09_ServerControlResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD0B_ServerRegisterResult.Command:
			return new CMD0B_ServerRegisterResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD0D_ServerAddMasterDeviceResult.Command:
			return new CMD0D_ServerAddMasterDeviceResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD0F_ServerAddSlaveDeviceResult.Command:
			return new CMD0F_ServerAddSlaveDeviceResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD11_ServerDelDeviceResult.Command:
			return new CMD11_ServerDelDeviceResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD13_ServerModifyDeviceResult.Command:
			return new CMD13_ServerModifyDeviceResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD15_ServerModifyUserResult.Command:
			return new CMD15_ServerModifyUserResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD17_ServerQueryUserResult.Command:
			return new CMD17_ServerQueryUserResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD19_ServerAddTimerResult.Command:
			return new CMD19_ServerAddTimerResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD21_ServerModifyTimerResult.Command:
			return new CMD21_ServerModifyTimerResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD23_ServerDelTimerResult.Command:
			return new CMD23_ServerDelTimerResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD25_ServerQueryTimerResult.Command:
			return new CMD25_ServerQueryTimerResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD2F_ServerAddSceneResult.Command:
			return new CMD2F_ServerAddSceneResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD31_ServerDelSceneResult.Command:
			return new CMD31_ServerDelSceneResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD33_ServerModifySceneResult.Command:
			return new CMD33_ServerModifySceneResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD35_ServerQuerySceneListResult.Command:
			return new CMD35_ServerQuerySceneListResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD37_ServerAddSceneDeviceResult.Command:
			return new CMD37_ServerAddSceneDeviceResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD39_ServerDelSceneDeviceResult.Command:
			return new CMD39_ServerDelSceneDeviceResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD3B_ServerModifySceneDeviceResult.Command:
			return new CMD3B_ServerModifySceneDeviceResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD3D_ServerQuerySceneModeDevicesResult.Command:
			return new CMD3D_ServerQuerySceneModeDevicesResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD47_ServerForgetPassResult.Command:
			return new CMD47_ServerForgetPassResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD49_ServerRegisterWithMethodResult.Command:
			return new CMD49_ServerRegisterWithMethodResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD4B_ServerRegisterWithCodeResult.Command:
			return new CMD4B_ServerRegisterWithCodeResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD4D_ServerCheckEmaiOrPhone.Command:
			return new CMD4D_ServerCheckEmaiOrPhone().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD4F_ServerSubmitCodeResult.Command:
			return new CMD4F_ServerSubmitCodeResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD51_ServerModifyPassWithCodeResult.Command:
			return new CMD51_ServerModifyPassWithCodeResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD5F_ServerQueryHisrotyResult.Command:
			return new CMD5F_ServerQueryHisrotyResult().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD61_ServerBeginMatchStatus.Command:
			return new CMD61_ServerBeginMatchStatus().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD65_ServerAddHistroy.Command:
			return new CMD65_ServerAddHistroy().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD67_ServerEditHistoryInfo.Command:
			return new CMD67_ServerEditHistoryInfo().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		case CMD69_ServerEditGroyp.Command:
			return new CMD69_ServerEditGroyp().fromBytes(commandData).setVerAndSerNum(ver, SerNum);
		default:
			if (LogUtil.debug(4)) {
				LogUtil.log("Parse error, unkonwn command!", 4);
			}
			if (LogUtil.debug(1)) {
				LogUtil.log("Unable to parse command from the bytes: \n " + ProtocolUtil.byte2Hex(data),
						1);
			}
			// Any number without a server-package case, including client command numbers, raises
			// CODE_UNKNOWN_COMMAND here.
			throw new CommandException(ErrorCode.CODE_UNKNOWN_COMMAND, ErrorCode.getErrMsg(ErrorCode.CODE_UNKNOWN_COMMAND));
		}
	}

	/**
	 * Recomputes the checksum and compares it with the four bytes stored at 13–16. It indexes up
	 * to byte 16, so it relies on checkData having already rejected arrays shorter than 18.
	 */
	private boolean checkSum(byte[] data) {
		byte[] checkSum = new byte[4];
		for (int i = 0; i < checkSum.length; i++) {
			// Copies the stored checksum out before anything else reads the packet.
			checkSum[i] = data[13 + i];
		}

		// The mid key is derived from the shared key and this packet's own timestamp, the same way
		// fillCheckSum derived it. The comparison can only match when both sides use the same key
		// and the same timestamp bytes.
		ClientCMDHelper cmdHelper = ClientCMDHelper.getInstance();
		// 获取 commandData 中的时间戳数据
		byte[] timeStamp = new byte[4];
		for (int i = 0; i < timeStamp.length; i++) {
			timeStamp[i] = data[9 + i];
		}
		// 获取中间密钥
		byte[] mideKey = ProtocolUtil.GetMidKey(cmdHelper.getKey(), timeStamp);

		byte[] check = ProtocolUtil.calCheckSum(data, mideKey);
		// Returns false at the first byte that differs; true only when every byte of check equals
		// the stored value.
		for (int i = 0; i < check.length; i++) {
			if (check[i] != checkSum[i]) {
				return false;
			}
		}
		return true;
	}

	/*
	 * 得到当前数据包的 SerNum
	 */
	public short getSerNum(byte[] data) {
		// Reads bytes 7 and 8, where fillSerNum writes. The byte order is whatever
		// ProtocolUtil.readShort and writeShort agree on. Callers need at least 9 bytes; the parse
		// methods only call this after checkData has ensured 18.
		byte[] SerData = new byte[2];
		for (int i = 0; i < SerData.length; i++) {
			SerData[i] = data[7 + i];
		}
		return ProtocolUtil.readShort(SerData);
	}

	/**
	 * 检查 data 里的数据是否合法
	 * 
	 * @param data
	 * @return
	 */
	public boolean checkData(byte[] data) {

		// 数据长度不可小于 18：17 字节的包头加 1 字节的命令
		if (data == null || data.length < 18) {
			// Rejects a null or short array before any index is read, which keeps the marker and
			// checksum reads (up to index 16) in bounds. A 17-byte array, for example, fails even
			// though it holds a full header, because the command byte is missing.
			if (LogUtil.debug(4))
				LogUtil.log("Data's length is illegal!", 4);
			return false;
		}
		// 协议头部必须为：AA AA
		if (data[0] != -86 || data[1] != -86) {
			// Both marker bytes must equal -86, the value fillHeader writes into both positions.
			if (LogUtil.debug(4)) {
				LogUtil.log(
						"Data's header is illegal for :\n" + ProtocolUtil.byte2Hex(new byte[] { data[0], data[1] }),
						4);
			}
			return false;
		}

		// 检查CheckSum
		if (!checkSum(data)) {
			// Checked last because it is the only check that derives a key. It runs on the
			// still-encrypted packet, before any body is decrypted.
			if (LogUtil.debug(4))
				LogUtil.log("Check data's checkSum fail!", 4);
			return false;
		}
		return true;
	}

	/**
	 * 得到能用来传输的命令字节
	 * 
	 * @param cmd
	 * @return
	 */
	public byte[] getCommandByte(Command cmd) {
		// 获取当前命令的数据
		byte[] cmdData = cmd.getBytes();

		// 获取当前系统的微秒
		long time = System.currentTimeMillis() * 1000;

		// 对数据进行压缩与加密
		if (cmdData.length > 1) {
			// Only the command number stays in the clear, so the receiver can read byte 17 before
			// decrypting; the rest is compressed and then encrypted. A command whose getBytes
			// returns one byte skips this block and becomes an 18-byte packet with no body, which
			// the parse methods recognise by their length check of 19.
			byte[] head = { cmdData[0] };
			// 得到命令主体数据
			byte[] tempData = ProtocolUtil.subData(cmdData, 1, cmdData.length - 1);
			// 对数据进行压缩
			tempData = ProtocolUtil.gZip(tempData);
			// 将时间转为时间戳数据
			byte[] timeStamp = ProtocolUtil.writeLong(time);
			// Key derivation here uses the same time value that fillTimeStamp writes into the
			// header below.
			ClientCMDHelper cmdHelper = ClientCMDHelper.getInstance();
			// 获取中间密钥
			byte[] mideKey = ProtocolUtil.GetMidKey(cmdHelper.getKey(), timeStamp);
			// 通过中间密钥生成Des密钥
			byte[] desKey = ProtocolUtil.getDesKey(mideKey);
			// 使用DES密钥对之前所压缩的数据进行加密
			tempData = ProtocolUtil.encryptBasedDes(tempData, desKey);

			// The length of the encrypted body, not the original body, sets the packet size
			// allocated next.
			cmdData = ProtocolUtil.appendData(head, tempData);
		}
		// 创建命令的空字节数组
		byte[] data = new byte[cmdData.length + 17];

		// 填入包头数据
		fillHeader(data);
		// 填入了协议版本
		fillVer(data, cmd.getProtocolVer());
		// 填入了当前命令数据包的长度
		fillLength(data, data.length);
		// 填入cmd的SerNum
		fillSerNum(data, cmd.getSerNum());
		// 填入时间戳
		fillTimeStamp(data, time);
		// 填入CommandNo
		fillCommand(data, cmdData);
		// 计算当前data的checkSum
		fillCheckSum(data);

		// The fill steps above must keep fillCheckSum last: it reads the timestamp at 9–12 to
		// derive its key and is computed from data only after every other field is in place. The
		// length field holds the full packet size; for example, a one-byte command gives 1 + 17 =
		// 18.
		return data;
	}

	/**
	 * 填入时间戳数据
	 * 
	 * @param data
	 * @param time
	 */
	private void fillTimeStamp(byte[] data, long time) {
		// 对当前的微秒数据进行转数组
		byte[] timeStamp = ProtocolUtil.writeLong(time);
		// Only the first four bytes of writeLong's result are stored; which part of the time value
		// they hold depends on writeLong's byte order.
		data[9] = timeStamp[0];
		data[10] = timeStamp[1];
		data[11] = timeStamp[2];
		data[12] = timeStamp[3];
	}

	/**
	 * 填入检查码
	 * 
	 * @param data
	 */
	private void fillCheckSum(byte[] data) {
		// 创建空的 checksu 字节数组
		byte[] checkSum = new byte[4];
		// When getCommandByte calls this, bytes 13–16 are still zero from array creation, since
		// the checksum has not yet been written.
		ClientCMDHelper cmdHelper = ClientCMDHelper.getInstance();
		// 获取 commandData 中的时间戳数据
		byte[] timeStamp = new byte[4];
		// Reads the timestamp back from the packet rather than taking it as a parameter, so
		// fillTimeStamp must already have run.
		for (int i = 0; i < timeStamp.length; i++) {
			timeStamp[i] = data[9 + i];
		}
		// 获取中间密钥
		byte[] mideKey = ProtocolUtil.GetMidKey(cmdHelper.getKey(), timeStamp);

		// 开始计算当前的 checkSum
		checkSum = ProtocolUtil.calCheckSum(data, mideKey);

		// 给数据复制 checkSum
		for (int i = 0; i < checkSum.length; i++) {
			// Writes the result into 13–16, the bytes that checkSum reads back and compares on
			// receipt.
			data[13 + i] = checkSum[i];
		}

	}

	/**
	 * 填入命令的 CommandNo+Body 数据
	 * 
	 * @param data
	 * @param cmdData
	 */
	private void fillCommand(byte[] data, byte[] cmdData) {
		// The command number lands at 17 and the body from 18, where the parse methods read them.
		// The array was sized cmdData.length + 17, so this fills the packet to its last byte.
		for (int i = 0; i < cmdData.length; i++) {
			data[17 + i] = cmdData[i];
		}
	}

	/**
	 * 填入包头
	 * 
	 * @param data
	 */
	private void fillHeader(byte[] data) {
		// -86 is the byte form of 0xAA, the marker that checkData requires in both positions.
		data[0] = -86;
		// Copies the first byte, so both marker bytes stay equal if the constant above is changed.
		data[1] = data[0];
	}

	/**
	 * 填入协议版本
	 * 
	 */
	private void fillVer(byte[] data, byte ver) {
		// The parse methods read byte 2 back as ver and pass it to setVerAndSerNum.
		data[2] = ver;
	}

	/**
	 * 填入包长度
	 * 
	 * @param data
	 * @param length
	 */
	private void fillLength(byte[] data, int length) {
		// Writes the total packet size including the 17-byte header. The parse methods never read
		// this field; they rely on the array length instead.
		byte[] lengthData = ProtocolUtil.writeInt(length);
		for (int i = 0; i < lengthData.length; i++) {
			data[3 + i] = lengthData[i];
		}
	}

	/**
	 * 填入包序号
	 * 
	 * @param data
	 * @param SerNum
	 */
	private void fillSerNum(byte[] data, short SerNum) {
		// The serial number is taken from the command and written from byte 7 on, where getSerNum
		// reads it back.
		byte[] serNumData = ProtocolUtil.writeShort(SerNum);
		for (int i = 0; i < serNumData.length; i++) {
			data[7 + i] = serNumData[i];
		}
	}

}
