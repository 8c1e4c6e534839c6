/*
 * Round-trips client and server commands through CommandFactory.getCommandByte and the matching
 * parse method, checking that the class, serial number and fields survive. Other tests show that
 * checkData depends on the key held by ClientCMDHelper and on the packet bytes. They also check
 * the error codes: -1 when a packet has no command byte and -2 when the command byte is unknown.
 * useKey resets the shared key before each test, because one test changes it.
 */
package com.prirolia.protocol.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.prirolia.protocol.ClientCMDHelper;
import com.prirolia.protocol.cmd.client.CMD02_Login;
import com.prirolia.protocol.cmd.client.CMD04_GetAllDeviceList;
import com.prirolia.protocol.cmd.client.CMD08_ControlDevice;
import com.prirolia.protocol.cmd.client.CMD0C_AddMasterDevice;
import com.prirolia.protocol.cmd.client.CMD0E_AddSlaveDevice;
import com.prirolia.protocol.cmd.client.CMD18_AddTimerTask;
import com.prirolia.protocol.cmd.client.CMD38_DelSceneDevice;
import com.prirolia.protocol.cmd.client.CMD46_ForgetPass;
import com.prirolia.protocol.cmd.client.CMD60_SetMatchStatus;
import com.prirolia.protocol.cmd.server.CMD05_ServerRespondAllDeviceList;
import com.prirolia.protocol.cmd.server.CMD4F_ServerSubmitCodeResult;
import com.prirolia.protocol.cmd.server.CMD5F_ServerQueryHisrotyResult;
import com.prirolia.protocol.cmd.server.CMD61_ServerBeginMatchStatus;
import com.prirolia.protocol.cmd.server.CMDFA_ServerQueryNotification;
import com.prirolia.protocol.cmd.server.CMDFC_ServerNotifiOnline;
import com.prirolia.protocol.cmd.server.CMDFF_ServerException;
import com.prirolia.protocol.exception.CommandException;
import com.prirolia.protocol.object.AppEnv;
import com.prirolia.protocol.object.BabyInfo;
import com.prirolia.protocol.object.Row;
import com.prirolia.protocol.object.TimerTask;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.LightCDevice;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class CommandFactoryTest {

	private final CommandFactory factory = CommandFactory.getInstance();

	@Before
	public void useKey() {
		ClientCMDHelper.getInstance().setKey("test-key");
	}

	@SuppressWarnings("unchecked")
	private <T> T fromClient(ClientCommand cmd) throws CommandException {
		// Setting serial 7 before encoding lets the assertion below confirm that the serial number
		// travels inside the packet.
		cmd.setSerNum((short) 7);
		ClientCommand parsed = factory.parseClientCMD(factory.getCommandByte(cmd));
		assertEquals(cmd.getClass(), parsed.getClass());
		assertEquals(7, parsed.getSerNum());
		return (T) parsed;
	}

	@SuppressWarnings("unchecked")
	private <T> T fromServer(ServerCommand cmd) throws CommandException {
		// 300 is larger than 255, so this serial only survives if it is encoded in more than one
		// byte.
		cmd.setSerNum((short) 300);
		ServerCommand parsed = factory.parseServerCMD(factory.getCommandByte(cmd));
		assertEquals(cmd.getClass(), parsed.getClass());
		assertEquals(300, parsed.getSerNum());
		return (T) parsed;
	}

	/**
	 * The helper always builds a LightCDevice. Which class comes back after parsing follows the
	 * type field: 0x04 returns a LightCDevice, while 0x02 returns a plain Device.
	 */
	private static Device device(int type, String devid) {
		Device device = new LightCDevice();
		device.type = type;
		device.devid = devid;
		return device;
	}

	@Test
	public void clientCommandsParseBackOnTheServer() throws Exception {
		// This command has no fields, so the check covers only its class and serial number.
		fromClient(new CMD04_GetAllDeviceList());

		CMD02_Login login = fromClient(new CMD02_Login("9%20000", "secret", 8,
				new AppEnv("Android%10000", "4.4", 10000, null, null, "zh", null)));
		assertEquals("9%20000", login.username);
		assertEquals("secret", login.password);
		assertEquals(8, login.offset);
		assertEquals("Android%10000", login.env.os);
		// The login's toString must not expose the password, even though the password field itself
		// round-trips.
		assertFalse(login.toString().contains("secret"));

		CMD0C_AddMasterDevice master = fromClient(new CMD0C_AddMasterDevice("pw", "00:11:22:33:44:55", "gateway", "hall", "g1"));
		assertEquals("g1", master.groupid);
		CMD0E_AddSlaveDevice slave = fromClient(new CMD0E_AddSlaveDevice("pw", "SN01", "p1", "lamp", "bedroom", "g2"));
		assertEquals("g2", slave.groupid);

		CMD08_ControlDevice control = fromClient(new CMD08_ControlDevice(device(0x04, "d1")));
		assertTrue(control.status instanceof LightCDevice);
		assertEquals("d1", control.status.devid);

		CMD18_AddTimerTask timer = fromClient(new CMD18_AddTimerTask(
				new TimerTask("t1", 7, 30, Arrays.asList(true, false), true, true), device(0x01, "d2")));
		assertEquals(30, timer.schedinfo.minute);
		assertEquals(Arrays.asList(true, false), timer.schedinfo.day);
		assertEquals("d2", timer.ctrlinfo.devid);

		CMD60_SetMatchStatus match = fromClient(new CMD60_SetMatchStatus(1, "SN01"));
		assertEquals(1, match.mask);
		assertEquals("SN01", match.sn);

		CMD38_DelSceneDevice delete = fromClient(new CMD38_DelSceneDevice("s1", "d3"));
		assertEquals("s1", delete.sceneid);
		assertEquals("d3", delete.devid);
	}

	@Test
	public void serverCommandsParseBackOnTheApp() throws Exception {
		// The two devices differ only in type and devid, which tests the per-record class choice
		// described on device().
		CMD05_ServerRespondAllDeviceList list = fromServer(
				new CMD05_ServerRespondAllDeviceList(Arrays.asList(device(0x04, "d1"), device(0x02, "d2"))));
		assertEquals(2, list.deviceList.size());
		assertTrue(list.deviceList.get(0) instanceof LightCDevice);
		assertEquals(Device.class, list.deviceList.get(1).getClass());
		assertEquals("d2", list.deviceList.get(1).devid);

		CMD5F_ServerQueryHisrotyResult history = fromServer(new CMD5F_ServerQueryHisrotyResult(null, 1,
				Arrays.asList(new Row("l1", "k", 1, new BabyInfo(60f, 5.5f, 40f), "baby"))));
		assertTrue(history.rows.get(0).data instanceof BabyInfo);
		// A delta of 0 requires the float to come back bit for bit.
		assertEquals(40f, ((BabyInfo) history.rows.get(0).data).headcric, 0f);

		CMD61_ServerBeginMatchStatus match = fromServer(new CMD61_ServerBeginMatchStatus(2, "SN01", true));
		assertEquals(2, match.mask);
		assertEquals("SN01", match.sn);
		assertTrue(match.success);

		// These commands have no field-taking constructor used here, so their fields are set
		// directly before the round trip.
		CMDFA_ServerQueryNotification notification = new CMDFA_ServerQueryNotification();
		notification.ntfid = "n1";
		notification.message = "smoke";
		notification = fromServer(notification);
		assertEquals("n1", notification.ntfid);
		assertEquals("smoke", notification.message);

		CMDFC_ServerNotifiOnline online = new CMDFC_ServerNotifiOnline();
		online.id = "box1";
		online.natip = "198.51.100.4";
		online.iscenter = true;
		online = fromServer(online);
		assertEquals("box1", online.id);
		assertEquals("198.51.100.4", online.natip);
		assertTrue(online.iscenter);
		// A field never set on the sender comes back as null.
		assertNull(online.apmac);

		CMDFF_ServerException error = fromServer(new CMDFF_ServerException(-2, "Unknown command!"));
		assertEquals(-2, error.code);
		assertEquals("Unknown command!", error.info);
	}

	@Test
	public void packetsFailTheCheckUnderAnotherKeyOrOnceChanged() {
		byte[] data = factory.getCommandByte(new CMD38_DelSceneDevice("s1", "d1"));
		// A freshly built packet passes the check under the key it was built with.
		assertTrue(factory.checkData(data));

		ClientCMDHelper.getInstance().setKey("other-key");
		assertFalse(factory.checkData(data));
		// The key is restored so the remaining checks in this test run under the key that built
		// the packet.
		ClientCMDHelper.getInstance().setKey("test-key");

		byte[] changed = data.clone();
		// Flipping the lowest bit of the last byte must fail the check, so the check covers the
		// packet down to its final byte.
		changed[data.length - 1] ^= 0x01;
		assertFalse(factory.checkData(changed));

		byte[] badHeader = data.clone();
		// Changing byte 1 fails the check, so header bytes are validated too.
		badHeader[1] = 0x00;
		assertFalse(factory.checkData(badHeader));
	}

	@Test
	public void parseReadsBothSidesAndRejectsPacketsWithoutACommandByte() {
		// parse works out by itself whether a packet holds a client or a server command.
		assertTrue(factory.parse(factory.getCommandByte(new CMD46_ForgetPass("alice", "a@example.org", "en"))) instanceof CMD46_ForgetPass);
		assertTrue(factory.parse(factory.getCommandByte(new CMD4F_ServerSubmitCodeResult(true))) instanceof CMD4F_ServerSubmitCodeResult);

		// Cutting a packet to its first 15 bytes leaves no command byte. parse returns null for
		// it, while parseServerCMD throws with code -1.
		byte[] headerOnly = Arrays.copyOf(factory.getCommandByte(new CMD04_GetAllDeviceList()), 15);
		assertNull(factory.parse(headerOnly));
		assertEquals(-1, assertThrows(CommandException.class, () -> factory.parseServerCMD(headerOnly)).getCode());
	}

	@Test
	public void unknownCommandThrows() {
		// The body's single byte 0x7F is a command byte that neither side knows, so both parse
		// methods throw -2.
		ClientCommand unknown = new ClientCommand() {
			@Override
			public byte[] getBytes() {
				return new byte[] { 0x7F };
			}

			@Override
			public ClientCommand fromBytes(byte[] bytes) {
				return this;
			}
		};
		byte[] data = factory.getCommandByte(unknown);
		assertEquals(-2, assertThrows(CommandException.class, () -> factory.parseServerCMD(data)).getCode());
		assertEquals(-2, assertThrows(CommandException.class, () -> factory.parseClientCMD(data)).getCode());
	}
}
