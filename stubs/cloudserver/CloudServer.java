/*
 * STAND-IN for the cloud server, which these machines lack. It is not part of the library and
 * nothing in src/main uses it: it lets Test and the tests run every app request against
 * 127.0.0.1. It reads and writes packets with the project's own CommandFactory and command
 * classes, serves one client at a time, answers each request with its reply built from what the
 * client sent, and keeps in memory what the client adds so that the queries return it.
 *
 * Usage: java cloudserver.CloudServer <port>   (port 0 picks a free one; the first line printed
 * is "listening on <port>")
 */
package cloudserver;

import com.prirolia.protocol.ClientCMDHelper;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.cmd.CommandFactory;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.client.CMD02_Login;
import com.prirolia.protocol.cmd.client.CMD06_QueryDeviceStatus;
import com.prirolia.protocol.cmd.client.CMD08_ControlDevice;
import com.prirolia.protocol.cmd.client.CMD0A_Register;
import com.prirolia.protocol.cmd.client.CMD0C_AddMasterDevice;
import com.prirolia.protocol.cmd.client.CMD0E_AddSlaveDevice;
import com.prirolia.protocol.cmd.client.CMD12_ModifyDevice;
import com.prirolia.protocol.cmd.client.CMD14_ModifyUserInfo;
import com.prirolia.protocol.cmd.client.CMD18_AddTimerTask;
import com.prirolia.protocol.cmd.client.CMD22_DelTimer;
import com.prirolia.protocol.cmd.client.CMD24_QueryTimer;
import com.prirolia.protocol.cmd.client.CMD2E_AddScene;
import com.prirolia.protocol.cmd.client.CMD30_DelScene;
import com.prirolia.protocol.cmd.client.CMD36_AddSceneDevice;
import com.prirolia.protocol.cmd.client.CMD38_DelSceneDevice;
import com.prirolia.protocol.cmd.client.CMD48_RegisterWithMethod;
import com.prirolia.protocol.cmd.client.CMD4A_RegisterWithCode;
import com.prirolia.protocol.cmd.client.CMD4E_SubmitServerResultCode;
import com.prirolia.protocol.cmd.client.CMD50_ModifyPassByCode;
import com.prirolia.protocol.cmd.client.CMD5E_QueryDeviceHistory;
import com.prirolia.protocol.cmd.client.CMD60_SetMatchStatus;
import com.prirolia.protocol.cmd.client.CMD64_AddHistoryInfo;
import com.prirolia.protocol.cmd.client.CMD66_EditHistoryInfo;
import com.prirolia.protocol.cmd.client.CMD68_EditGroup;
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
import com.prirolia.protocol.cmd.server.CMDFD_ServerIdleSucc;
import com.prirolia.protocol.cmd.server.CMDFF_ServerException;
import com.prirolia.protocol.exception.CommandException;
import com.prirolia.protocol.exception.ErrorCode;
import com.prirolia.protocol.object.QueryHistory;
import com.prirolia.protocol.object.Row;
import com.prirolia.protocol.object.SceneDeviceInfo;
import com.prirolia.protocol.object.SceneMode;
import com.prirolia.protocol.object.TimerInfo;
import com.prirolia.protocol.object.TimerTask;
import com.prirolia.protocol.object.UserInfo;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.Query;
import com.prirolia.protocol.object.other.Server;
import com.prirolia.protocol.other.ProtocolUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CloudServer {

	private final CommandFactory factory = CommandFactory.getInstance();
	private final ClientCMDHelper keyHolder = ClientCMDHelper.getInstance();

	private final List<Device> devices = new ArrayList<Device>();
	private final Map<String, List<TimerInfo>> timers = new LinkedHashMap<String, List<TimerInfo>>();
	private final List<SceneMode> scenes = new ArrayList<SceneMode>();
	private final Map<String, List<SceneDeviceInfo>> sceneDevices = new LinkedHashMap<String, List<SceneDeviceInfo>>();
	private final List<CMD64_AddHistoryInfo> history = new ArrayList<CMD64_AddHistoryInfo>();
	private final Set<String> tokens = new HashSet<String>();
	private UserInfo user;

	public static void main(String[] args) throws IOException {
		ServerSocket serverSocket = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
		System.out.println("listening on " + serverSocket.getLocalPort());
		CloudServer server = new CloudServer();
		while (true) {
			Socket socket = serverSocket.accept();
			try {
				server.serve(socket);
			} catch (IOException e) {
				System.out.println("connection ended: " + e);
			} finally {
				socket.close();
			}
		}
	}

	private static String newId() {
		return UUID.randomUUID().toString().replace("-", "").substring(0, 12);
	}

	private void serve(Socket socket) throws IOException {
		DataInputStream in = new DataInputStream(socket.getInputStream());
		OutputStream out = socket.getOutputStream();
		String key = newId();
		keyHolder.setKey("");
		CMD01_ServerLoginPermit permit = new CMD01_ServerLoginPermit(key, socket.getInetAddress().getHostAddress(), true,
				new ArrayList<Server>());
		out.write(factory.getCommandByte(permit));
		keyHolder.setKey(key);
		byte[] header = new byte[7];
		while (true) {
			try {
				in.readFully(header);
			} catch (IOException e) {
				return;
			}
			int length = ProtocolUtil.readInt(ProtocolUtil.subData(header, 3, 4));
			if (length < 18 || length > 1 << 20) {
				return;
			}
			byte[] data = new byte[length];
			System.arraycopy(header, 0, data, 0, 7);
			in.readFully(data, 7, length - 7);
			ServerCommand reply;
			try {
				ClientCommand request = factory.parseClientCMD(data);
				System.out.println("<- " + ProtocolUtil.dumpObjectValue(request));
				reply = answer(request);
			} catch (CommandException e) {
				reply = new CMDFF_ServerException(e.getCode(), e.getMessage());
			} catch (RuntimeException e) {
				reply = new CMDFF_ServerException(ErrorCode.CODE_PARSE_ERROR, ErrorCode.getErrMsg(ErrorCode.CODE_PARSE_ERROR));
			}
			reply.setSerNum(factory.getSerNum(data));
			System.out.println("-> " + ProtocolUtil.dumpObjectValue(reply));
			out.write(factory.getCommandByte(reply));
			out.flush();
		}
	}

	private Device findDevice(String devid) {
		for (Device device : devices) {
			if (device.devid != null && device.devid.equals(devid)) {
				return device;
			}
		}
		return null;
	}

	private Device newDevice(String name, String place) {
		Device device = new Device();
		device.devid = newId();
		device.name = name;
		device.place = place;
		devices.add(device);
		return device;
	}

	private static <T> List<T> listOf(Map<String, List<T>> map, String key) {
		List<T> list = map.get(key);
		if (list == null) {
			list = new ArrayList<T>();
			map.put(key, list);
		}
		return list;
	}

	private TimerInfo findTimer(String id) {
		for (List<TimerInfo> list : timers.values()) {
			for (TimerInfo info : list) {
				if (info.schedinfo.id.equals(id)) {
					return info;
				}
			}
		}
		return null;
	}

	private SceneMode findScene(String id) {
		for (SceneMode scene : scenes) {
			if (scene.id.equals(id)) {
				return scene;
			}
		}
		return null;
	}

	private SceneDeviceInfo findSceneDevice(String sceneid, String devid) {
		for (SceneDeviceInfo info : listOf(sceneDevices, sceneid)) {
			if (info.scenedev.devid.equals(devid)) {
				return info;
			}
		}
		return null;
	}

	private String newToken() {
		String token = newId();
		tokens.add(token);
		return token;
	}

	private ServerCommand answer(ClientCommand request) throws CommandException {
		switch (request.CMDByte) {
		case 0x02: {
			CMD02_Login login = (CMD02_Login) request;
			user = new UserInfo(login.username, null, newId(), null, null, login.offset, login.env);
			return new CMD03_ServerLoginRespond(true, user);
		}
		case 0x04:
		case 0x2C:
			return new CMD05_ServerRespondAllDeviceList(devices);
		case 0x06:
			return new CMD07_ServerRespondDeviceStatus(findDevice(((CMD06_QueryDeviceStatus) request).devid));
		case 0x08:
			return new CMD09_ServerControlResult(true, ((CMD08_ControlDevice) request).status);
		case 0x0A: {
			CMD0A_Register register = (CMD0A_Register) request;
			user = new UserInfo(register.username, null, newId(), register.phone, register.email, 0, register.env);
			return new CMD0B_ServerRegisterResult(true, user);
		}
		case 0x0C: {
			CMD0C_AddMasterDevice add = (CMD0C_AddMasterDevice) request;
			return new CMD0D_ServerAddMasterDeviceResult(true, newDevice(add.name, add.place));
		}
		case 0x0E: {
			CMD0E_AddSlaveDevice add = (CMD0E_AddSlaveDevice) request;
			return new CMD0F_ServerAddSlaveDeviceResult(true, newDevice(add.name, add.place));
		}
		case 0x10: {
			Device removed = findDevice(((CMD06_QueryDeviceStatus) request).devid);
			return new CMD11_ServerDelDeviceResult(devices.remove(removed), removed);
		}
		case 0x12: {
			Device changed = ((CMD12_ModifyDevice) request).device;
			Device stored = findDevice(changed.devid);
			if (stored != null) {
				devices.set(devices.indexOf(stored), changed);
			}
			return new CMD13_ServerModifyDeviceResult(stored != null, changed);
		}
		case 0x14: {
			UserInfo info = ((CMD14_ModifyUserInfo) request).info;
			info.uid = user == null ? null : user.uid;
			user = info;
			return new CMD15_ServerModifyUserResult(true, info);
		}
		case 0x16:
			return new CMD17_ServerQueryUserResult(user);
		case 0x18: {
			CMD18_AddTimerTask add = (CMD18_AddTimerTask) request;
			add.schedinfo.id = newId();
			listOf(timers, add.ctrlinfo.devid).add(new TimerInfo(add.schedinfo, add.ctrlinfo));
			return new CMD19_ServerAddTimerResult(true, add.schedinfo, add.ctrlinfo);
		}
		case 0x20: {
			CMD18_AddTimerTask modify = (CMD18_AddTimerTask) request;
			TimerInfo stored = findTimer(modify.schedinfo.id);
			if (stored != null) {
				stored.schedinfo = modify.schedinfo;
				stored.ctrlinfo = modify.ctrlinfo;
			}
			return new CMD21_ServerModifyTimerResult(stored != null, modify.schedinfo, modify.ctrlinfo);
		}
		case 0x22: {
			TimerInfo stored = findTimer(((CMD22_DelTimer) request).schedid);
			for (List<TimerInfo> list : timers.values()) {
				list.remove(stored);
			}
			return new CMD23_ServerDelTimerResult(stored != null, stored == null ? null : stored.schedinfo);
		}
		case 0x24:
			return new CMD25_ServerQueryTimerResult(listOf(timers, ((CMD24_QueryTimer) request).devid));
		case 0x2E: {
			SceneMode scene = ((CMD2E_AddScene) request).scene;
			scene.id = newId();
			scenes.add(scene);
			return new CMD2F_ServerAddSceneResult(true, scene);
		}
		case 0x30: {
			String sceneid = ((CMD30_DelScene) request).sceneid;
			sceneDevices.remove(sceneid);
			return new CMD31_ServerDelSceneResult(scenes.remove(findScene(sceneid)), sceneid);
		}
		case 0x32: {
			SceneMode scene = ((CMD2E_AddScene) request).scene;
			SceneMode stored = findScene(scene.id);
			if (stored != null) {
				scenes.set(scenes.indexOf(stored), scene);
			}
			return new CMD33_ServerModifySceneResult(stored != null, scene);
		}
		case 0x34:
			return new CMD35_ServerQuerySceneListResult(scenes);
		case 0x36: {
			CMD36_AddSceneDevice add = (CMD36_AddSceneDevice) request;
			listOf(sceneDevices, add.scenedev.sceneid).add(new SceneDeviceInfo(add.scenedev, add.ctrlinfo));
			return new CMD37_ServerAddSceneDeviceResult(true, add.scenedev, add.ctrlinfo);
		}
		case 0x38: {
			CMD38_DelSceneDevice delete = (CMD38_DelSceneDevice) request;
			SceneDeviceInfo stored = findSceneDevice(delete.sceneid, delete.devid);
			return new CMD39_ServerDelSceneDeviceResult(listOf(sceneDevices, delete.sceneid).remove(stored),
					delete.sceneid, delete.devid);
		}
		case 0x3A: {
			CMD36_AddSceneDevice modify = (CMD36_AddSceneDevice) request;
			SceneDeviceInfo stored = findSceneDevice(modify.scenedev.sceneid, modify.scenedev.devid);
			if (stored != null) {
				stored.ctrlinfo = modify.ctrlinfo;
			}
			return new CMD3B_ServerModifySceneDeviceResult(stored != null, modify.scenedev, modify.ctrlinfo);
		}
		case 0x3C:
			return new CMD3D_ServerQuerySceneModeDevicesResult(listOf(sceneDevices, ((CMD30_DelScene) request).sceneid));
		case 0x46:
			return new CMD47_ServerForgetPassResult(true);
		case 0x48:
		case 0x4C: {
			CMD48_RegisterWithMethod check = (CMD48_RegisterWithMethod) request;
			Query query = new Query(check.locale, check.user, check.email, check.phone, check.method, check.provider);
			if (request.CMDByte == 0x48) {
				return new CMD49_ServerRegisterWithMethodResult(newToken(), query);
			}
			return new CMD4D_ServerCheckEmaiOrPhone(newToken(), query);
		}
		case 0x4A: {
			CMD4A_RegisterWithCode register = (CMD4A_RegisterWithCode) request;
			boolean known = tokens.contains(register.token);
			if (known) {
				user = register.info;
				user.uid = newId();
			}
			return new CMD4B_ServerRegisterWithCodeResult(known, register.info);
		}
		case 0x4E:
			return new CMD4F_ServerSubmitCodeResult(tokens.contains(((CMD4E_SubmitServerResultCode) request).token));
		case 0x50:
			return new CMD51_ServerModifyPassWithCodeResult(tokens.contains(((CMD50_ModifyPassByCode) request).token));
		case 0x5E: {
			CMD5E_QueryDeviceHistory query = (CMD5E_QueryDeviceHistory) request;
			List<Row> rows = new ArrayList<Row>();
			for (CMD64_AddHistoryInfo entry : history) {
				if (query.id == null || query.id.equals(entry.json.id)) {
					rows.add(new Row(entry.logid, entry.json.time, 1, entry.json.data, entry.json.datatype));
				}
			}
			QueryHistory echo = new QueryHistory(query.id, query.start, query.end, query.group, query.page,
					query.pagesize, query.func, query.desc, query.tzone, query.datatype);
			return new CMD5F_ServerQueryHisrotyResult(echo, rows.size(), rows);
		}
		case 0x60: {
			CMD60_SetMatchStatus match = (CMD60_SetMatchStatus) request;
			return new CMD61_ServerBeginMatchStatus(match.mask, match.sn, true);
		}
		case 0x64: {
			CMD64_AddHistoryInfo add = (CMD64_AddHistoryInfo) request;
			if (add.logid == null) {
				add.logid = newId();
			}
			history.add(add);
			return new CMD65_ServerAddHistroy(add.logid, add.act, add.json, add.info);
		}
		case 0x66: {
			CMD66_EditHistoryInfo edit = (CMD66_EditHistoryInfo) request;
			for (CMD64_AddHistoryInfo entry : history) {
				if (entry.logid.equals(edit.id)) {
					entry.act = edit.act;
					entry.info = edit.info;
				}
			}
			return new CMD67_ServerEditHistoryInfo(edit.id, edit.act, edit.info);
		}
		case 0x68: {
			CMD68_EditGroup edit = (CMD68_EditGroup) request;
			return new CMD69_ServerEditGroyp(edit.act, edit.groups);
		}
		case (byte) 0xFE:
			return new CMDFD_ServerIdleSucc();
		default:
			throw new CommandException(ErrorCode.CODE_UNKNOWN_COMMAND, ErrorCode.getErrMsg(ErrorCode.CODE_UNKNOWN_COMMAND));
		}
	}
}
