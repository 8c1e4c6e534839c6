/*
 * Runs the app jobs end to end against a server started once in its own JVM. Each test connects
 * ClientCMDHelper to that server and walks one area of the protocol. Replies reach the test
 * through a listener that feeds a shared queue, and request() pairs each sent command with the
 * next queued reply by serial number. Setup waits for the login permit and sets its key before any
 * request, and teardown waits for the close callback so that tests never overlap on the socket.
 * The jobs inside a test depend on server state left by the earlier ones.
 */
package com.prirolia.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.cmd.ServerCommand;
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
import com.prirolia.protocol.cmd.server.CMDFD_ServerIdleSucc;
import com.prirolia.protocol.cmd.server.CMDFF_ServerException;
import com.prirolia.protocol.exception.ErrorCode;
import com.prirolia.protocol.object.AppEnv;
import com.prirolia.protocol.object.BabyMilk;
import com.prirolia.protocol.object.EnvironmentHistroy;
import com.prirolia.protocol.object.GroupInfo;
import com.prirolia.protocol.object.HistoryInfo;
import com.prirolia.protocol.object.HistoryJson;
import com.prirolia.protocol.object.SceneMode;
import com.prirolia.protocol.object.TimerTask;
import com.prirolia.protocol.object.UserInfo;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.LightCDevice;
import com.prirolia.protocol.object.device.SceneDevice;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each app job through ClientCMDHelper against the cloud-server stand-in (stubs/), which runs in
 * a process of its own so that client and server keep their own keys.
 */
public class AppJobsTest {

	/**
	 * Sent with login and registration; the login test checks that its os value comes back in the
	 * reply.
	 */
	private static final AppEnv ENV = new AppEnv("Android%10000", "4.4", 10000, null, null, "en", null);
	/**
	 * Filled on the client's network threads and drained by the test thread, so a blocking queue
	 * is shared across tests.
	 */
	private static final BlockingQueue<ServerCommand> received = new LinkedBlockingQueue<ServerCommand>();
	/**
	 * Starts with no permits; each close callback adds one and teardown takes one.
	 */
	private static final Semaphore closed = new Semaphore(0);
	private static Process server;
	private static int port;

	private final ClientCMDHelper helper = ClientCMDHelper.getInstance();

	@BeforeClass
	public static void startStandIn() throws IOException {
		// The child is launched with the same java binary and classpath as this test JVM, so it
		// can load the server class.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// redirectErrorStream merges stderr into stdout, so the one reader below sees all of the
		// output.
		server = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "cloudserver.CloudServer", "0")
				.redirectErrorStream(true).start();
		final BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
		// The first line must announce the listening port, since the port is read from it rather
		// than fixed; readLine returns null if the process exits first, which fails the assertion.
		String first = out.readLine();
		assertTrue("stand-in said: " + first, first != null && first.startsWith("listening on "));
		// For example, "listening on 40123" yields port 40123.
		port = Integer.parseInt(first.substring("listening on ".length()));
		// Keeps reading the child's output so it cannot stall on a full pipe; as a daemon thread
		// it does not keep the JVM alive.
		Thread drain = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					while (out.readLine() != null) {
					}
				} catch (IOException e) {
				}
			}
		});
		drain.setDaemon(true);
		drain.start();
	}

	@AfterClass
	public static void stopStandIn() {
		// Ends the server process once every test in the class is done.
		server.destroy();
	}

	@Before
	public void connectAndTakeKey() throws InterruptedException {
		// Drops replies left from the previous test, so next() only sees this connection's
		// replies.
		received.clear();
		// The listener is installed before connecting, so the permit that the server sends first
		// is not lost.
		helper.setCommandListener(new ClientCMDHelper.CommandListener() {
			@Override
			public void onReceiveCommand(ServerCommand cmd) {
				received.add(cmd);
			}

			@Override
			public void onSocketConnected() {
			}

			@Override
			public void onSocketClosed() {
				closed.release();
			}
		});
		// connectToServer runs on its own thread, so this method can go on to wait for the permit.
		new Thread(new Runnable() {
			@Override
			public void run() {
				helper.connectToServer("127.0.0.1", port);
			}
		}).start();
		// The first reply must be the login permit; next() casts unchecked, so any other type
		// fails here with ClassCastException.
		CMD01_ServerLoginPermit permit = next();
		assertTrue(permit.isvalid);
		assertEquals("127.0.0.1", permit.ip);
		// The permit's key is set before the test sends anything.
		helper.setKey(permit.key);
	}

	@After
	public void disconnect() throws InterruptedException {
		// Closes the connection, then waits up to 10 s for onSocketClosed, so the next test starts
		// on a fresh connection.
		helper.closeServer();
		assertTrue(closed.tryAcquire(10, TimeUnit.SECONDS));
	}

	@SuppressWarnings("unchecked")
	private static <T extends ServerCommand> T next() throws InterruptedException {
		// poll returns null after 10 s with no reply, and the assertion reports that.
		ServerCommand cmd = received.poll(10, TimeUnit.SECONDS);
		assertNotNull("no reply within 10 s", cmd);
		// The target type comes from the caller's variable, so a reply of the wrong class fails at
		// that assignment.
		return (T) cmd;
	}

	private <T extends ServerCommand> T request(ClientCommand cmd) throws Exception {
		helper.sendCMD(cmd);
		T reply = next();
		// Matching serial numbers tie the reply to this request; since replies are taken in order,
		// any unrequested reply in between fails the test.
		assertEquals(cmd.getSerNum(), reply.getSerNum());
		return reply;
	}

	/**
	 * Sets the id and type on the given object and returns it, so a chosen Device subclass can be
	 * built inline.
	 */
	private static Device device(Device device, String devid, int type) {
		device.devid = devid;
		device.type = type;
		return device;
	}

	@Test
	public void sessionLogsInIdlesAndIsToldOfWhatTheServerCannotRead() throws Exception {
		// Login must echo the name, the offset 8 and the os of ENV.
		CMD03_ServerLoginRespond login = request(new CMD02_Login("9%20000", "9", 8, ENV));
		assertTrue(login.result);
		assertEquals("9%20000", login.info.name);
		assertEquals(8, login.info.offset);
		assertEquals("Android%10000", login.info.env.os);

		ServerCommand idle = request(new CMDFE_Idle());
		// The idle reply is compared by command byte alone, because it is held as a plain
		// ServerCommand.
		assertEquals(CMDFD_ServerIdleSucc.Command, idle.CMDByte);

		// A body of one command byte that the server has no command for must bring back CMDFF with
		// CODE_UNKNOWN_COMMAND and its standard message.
		CMDFF_ServerException error = request(new ClientCommand() {
			@Override
			public byte[] getBytes() {
				return new byte[] { 0x7F };
			}

			@Override
			public ClientCommand fromBytes(byte[] bytes) {
				return this;
			}
		});
		assertEquals(ErrorCode.CODE_UNKNOWN_COMMAND, error.code);
		assertEquals(ErrorCode.getErrMsg(ErrorCode.CODE_UNKNOWN_COMMAND), error.info);
	}

	@Test
	public void accountRegistersChangesAndRecovers() throws Exception {
		CMD0B_ServerRegisterResult registered = request(
				new CMD0A_Register("alice", "pw", "555-0100", "alice@example.org", ENV));
		assertTrue(registered.result);
		assertEquals("alice", registered.info.name);
		assertEquals("555-0100", registered.info.phone);

		// The phone change must show here and in the query below, whose uid proves it is the same
		// account.
		CMD15_ServerModifyUserResult modified = request(new CMD14_ModifyUserInfo(true, "pw",
				new UserInfo("alice", "pw2", null, "555-0199", "alice@example.org", 8, ENV)));
		assertTrue(modified.result);
		assertEquals("555-0199", modified.info.phone);

		CMD17_ServerQueryUserResult user = request(new CMD16_QueryUserInfo());
		assertEquals("555-0199", user.userInfo.phone);
		assertEquals(registered.info.uid, user.userInfo.uid);

		CMD47_ServerForgetPassResult forgot = request(new CMD46_ForgetPass("alice", "alice@example.org", "en"));
		assertTrue(forgot.result);

		CMD49_ServerRegisterWithMethodResult method = request(
				new CMD48_RegisterWithMethod("en", "bob", "bob@example.org", null, "email", null));
		assertEquals("bob@example.org", method.query.email);
		assertEquals("email", method.query.method);

		// The token from the method step links this code registration to it.
		CMD4B_ServerRegisterWithCodeResult withCode = request(new CMD4A_RegisterWithCode("1234",
				new UserInfo("bob", "pw", null, null, "bob@example.org", 0, ENV), method.token));
		assertTrue(withCode.result);
		assertEquals("bob", withCode.info.name);

		CMD4D_ServerCheckEmaiOrPhone check = request(
				new CMD4C_CheckEmailOrPhone("en", "bob", null, "555-0142", "phone", null));
		assertEquals("555-0142", check.query.phone);
		// The check issues a token different from the earlier one, and the two steps below use the
		// new token.
		assertNotEquals(method.token, check.token);

		CMD4F_ServerSubmitCodeResult submitted = request(new CMD4E_SubmitServerResultCode("1234", check.token));
		assertTrue(submitted.result);

		CMD51_ServerModifyPassWithCodeResult changed = request(
				new CMD50_ModifyPassByCode(check.token, "bob", "1234", "pw3"));
		assertTrue(changed.result);
	}

	@Test
	public void devicesAreAddedListedControlledChangedAndDeleted() throws Exception {
		// Master and slave join the same group, and they are listed below in the order they were
		// added.
		CMD0D_ServerAddMasterDeviceResult master = request(
				new CMD0C_AddMasterDevice("pw", "00:11:22:33:44:55", "gateway", "hall", "g1"));
		assertTrue(master.result);
		assertEquals("hall", master.status.place);
		CMD0F_ServerAddSlaveDeviceResult slave = request(
				new CMD0E_AddSlaveDevice("pw", "SN01", "p1", "lamp", "bedroom", "g1"));
		assertEquals("lamp", slave.status.name);
		String lamp = slave.status.devid;

		CMD05_ServerRespondAllDeviceList all = request(new CMD04_GetAllDeviceList());
		assertEquals(2, all.deviceList.size());
		assertEquals(master.status.devid, all.deviceList.get(0).devid);
		assertEquals(lamp, all.deviceList.get(1).devid);

		CMD07_ServerRespondDeviceStatus status = request(new CMD06_QueryDeviceStatus(lamp));
		assertEquals("bedroom", status.status.place);

		// Control sends a LightCDevice, and the reply must carry a device of the same subclass
		// with the lamp's id.
		CMD09_ServerControlResult control = request(new CMD08_ControlDevice(device(new LightCDevice(), lamp, 0x04)));
		assertTrue(control.status instanceof LightCDevice);
		assertEquals(lamp, control.status.devid);

		// Renames the object returned by the status query; the normal-device list later shows the
		// new name.
		Device renamed = status.status;
		renamed.name = "reading lamp";
		CMD13_ServerModifyDeviceResult modified = request(new CMD12_ModifyDevice(renamed));
		assertTrue(modified.result);

		// Deleting the master leaves only the lamp, which the normal-device query, answered with a
		// CMD05 reply, confirms.
		CMD11_ServerDelDeviceResult deleted = request(new CMD10_DelDevice(master.status.devid));
		assertTrue(deleted.result);
		assertEquals("gateway", deleted.status.name);

		CMD05_ServerRespondAllDeviceList normal = request(new CMD2C_QueryNormalDevice());
		assertEquals(1, normal.deviceList.size());
		assertEquals("reading lamp", normal.deviceList.get(0).name);

		// Match mode echoes the mask 2 and the serial SN01 and reports success.
		CMD61_ServerBeginMatchStatus match = request(new CMD60_SetMatchStatus(2, "SN01"));
		assertEquals(2, match.mask);
		assertEquals("SN01", match.sn);
		assertTrue(match.success);
	}

	@Test
	public void timersAreAddedChangedQueriedAndDeleted() throws Exception {
		Device lamp = device(new Device(), "timer-lamp", 0x01);
		// Seven day flags with the first five set; the query must return the same list.
		List<Boolean> weekdays = Arrays.asList(true, true, true, true, true, false, false);
		// A null id lets the server assign one, which is asserted non-null below.
		CMD19_ServerAddTimerResult added = request(
				new CMD18_AddTimerTask(new TimerTask(null, 7, 30, weekdays, true, true), lamp));
		assertTrue(added.result);
		assertNotNull(added.schedinfo.id);
		assertEquals(30, added.schedinfo.minute);

		// The returned task is changed in place and sent back; the query then finds one timer with
		// hour 8, so modify replaced the timer rather than adding another.
		TimerTask later = added.schedinfo;
		later.hour = 8;
		CMD21_ServerModifyTimerResult modified = request(new CMD20_ModifyTimer(later, lamp));
		assertTrue(modified.result);

		CMD25_ServerQueryTimerResult timers = request(new CMD24_QueryTimer("timer-lamp"));
		assertEquals(1, timers.timerList.size());
		assertEquals(8, timers.timerList.get(0).schedinfo.hour);
		assertEquals(weekdays, timers.timerList.get(0).schedinfo.day);

		// Deleting by id must return that task and leave the device with no timers.
		CMD23_ServerDelTimerResult deleted = request(new CMD22_DelTimer(later.id));
		assertTrue(deleted.result);
		assertEquals(later.id, deleted.schedinfo.id);
		CMD25_ServerQueryTimerResult none = request(new CMD24_QueryTimer("timer-lamp"));
		assertTrue(none.timerList.isEmpty());
	}

	@Test
	public void scenesAndTheirDevicesAreAddedChangedQueriedAndDeleted() throws Exception {
		// As with timers, the server fills in a null scene id.
		CMD2F_ServerAddSceneResult added = request(new CMD2E_AddScene(new SceneMode(null, 3, "evening")));
		String sceneid = added.scene.id;
		assertNotNull(sceneid);
		// Modify reuses the id with new values, and the list must then hold one scene named night.
		CMD33_ServerModifySceneResult modified = request(new CMD32_ModifyScene(new SceneMode(sceneid, 4, "night")));
		assertTrue(modified.result);
		CMD35_ServerQuerySceneListResult scenes = request(new CMD34_QuerySceneList());
		assertEquals(1, scenes.sceneList.size());
		assertEquals("night", scenes.sceneList.get(0).name);

		// Links the scene to the device id used in the add and modify calls below.
		SceneDevice member = new SceneDevice();
		member.sceneid = sceneid;
		member.devid = "scene-lamp";
		CMD37_ServerAddSceneDeviceResult addedDevice = request(
				new CMD36_AddSceneDevice(member, device(new Device(), "scene-lamp", 0x01)));
		assertTrue(addedDevice.result);
		assertEquals(sceneid, addedDevice.scenedev.sceneid);
		// Modifying with a LightCDevice must make the later member query return that subclass as
		// ctrlinfo.
		CMD3B_ServerModifySceneDeviceResult modifiedDevice = request(
				new CMD3A_ModifySceneDevice(member, device(new LightCDevice(), "scene-lamp", 0x04)));
		assertTrue(modifiedDevice.result);
		CMD3D_ServerQuerySceneModeDevicesResult members = request(new CMD3C_QuerySceneModeDevices(sceneid));
		assertEquals(1, members.sceneDeviceList.size());
		assertTrue(members.sceneDeviceList.get(0).ctrlinfo instanceof LightCDevice);

		CMD39_ServerDelSceneDeviceResult deletedDevice = request(new CMD38_DelSceneDevice(sceneid, "scene-lamp"));
		assertTrue(deletedDevice.result);
		assertEquals("scene-lamp", deletedDevice.devid);
		// Removing the scene after its device must leave the scene list empty.
		CMD31_ServerDelSceneResult deleted = request(new CMD30_DelScene(sceneid));
		assertTrue(deleted.result);
		assertEquals(sceneid, deleted.sceneid);
		CMD35_ServerQuerySceneListResult none = request(new CMD34_QuerySceneList());
		assertTrue(none.sceneList.isEmpty());
	}

	@Test
	public void historyRowsComeBackTypedAndAreEdited() throws Exception {
		HistoryInfo baby = new HistoryInfo("2026-01-02", "Mia", 1);
		// Adds a milk row; the server assigns logid and echoes the volume 120 in a typed BabyMilk
		// body.
		CMD65_ServerAddHistroy milk = request(new CMD64_AddHistoryInfo(null, "add",
				new HistoryJson("milk", "dev-1", "2026-12-01T08:00", new BabyMilk(120)), baby));
		assertNotNull(milk.logid);
		assertEquals(120, ((BabyMilk) milk.json.data).watervolume);
		request(new CMD64_AddHistoryInfo(null, "add",
				new HistoryJson("env", "dev-1", "2026-12-01T09:00", new EnvironmentHistroy(35f, 21.5f, 40f)), baby));

		// These arguments must cover both rows, since total must be 2; the rows come back in the
		// order added, each parsed as its own data class.
		CMD5F_ServerQueryHisrotyResult history = request(
				new CMD5E_QueryDeviceHistory("dev-1", "0", "9999999999", "0", 1, 100, null, false, 8, null));
		assertEquals(2, history.total);
		assertEquals("dev-1", history.query.id);
		assertTrue(history.rows.get(0).data instanceof BabyMilk);
		// A delta of 0 demands an exact match, which holds because 21.5 is exactly representable
		// as a float.
		assertEquals(21.5f, ((EnvironmentHistroy) history.rows.get(1).data).envtmp, 0f);

		// Editing the milk row must return its logid and the new sex value 2.
		CMD67_ServerEditHistoryInfo edited = request(
				new CMD66_EditHistoryInfo(milk.logid, "read", new HistoryInfo("2026-01-02", "Mia", 2)));
		assertEquals(milk.logid, edited.id);
		assertEquals(2, edited.info.sex);

		// Group edits echo the action and the group list.
		CMD69_ServerEditGroyp groups = request(new CMD68_EditGroup("add", Arrays.asList(new GroupInfo("g1", "Home", 1))));
		assertEquals("add", groups.act);
		assertEquals("Home", groups.groups.get(0).name);
	}
}
