/*
 * Round-trips box-to-server commands through parseDeviceClientCommand, and server-to-box commands
 * through parseServerCommand. Every packet is built by DeviceCommandFactory.getCommandByte with
 * the same serial number and key. The tests also check the checksum and the failure codes: -1 for
 * a bad or too-short header, -5 for a bad version byte, -2 for an unknown command byte, -3 for a
 * wrong-length parameter when packing, and -4 for a body shorter than its command needs. Byte
 * offsets used below follow the frame layout: the header starts at byte 0, the version is at byte
 * 2, the command byte is at byte 10, and the body starts at byte 11.
 */
package com.prirolia.server.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.prirolia.protocol.exception.CommandException;
import com.prirolia.server.protocol.cmd.BaseCommand;
import com.prirolia.server.protocol.cmd.device.DCMD01_PlugCommandUpInfo;
import com.prirolia.server.protocol.cmd.device.DCMD02_PlugCommandUpState;
import com.prirolia.server.protocol.cmd.device.DCMD04_PlugCommandDisconnect;
import com.prirolia.server.protocol.cmd.device.DCMD06_PlugCommandRespAddPlugInDevice;
import com.prirolia.server.protocol.cmd.device.DCMD08_PlugCommandRespDeletePlugInDevice;
import com.prirolia.server.protocol.cmd.device.DCMD0A_PlugCommandRespExecResult;
import com.prirolia.server.protocol.cmd.device.DCMD0B_PlugCommandImmediateUp;
import com.prirolia.server.protocol.cmd.device.DCMD0D_PlugCommandRespTakeOVer;
import com.prirolia.server.protocol.cmd.device.DCMD10_PlugCommandConfigSucc;
import com.prirolia.server.protocol.cmd.object.DeviceInfo;
import com.prirolia.server.protocol.cmd.server.DCMD03_PlugServerDisconnectCommand;
import com.prirolia.server.protocol.cmd.server.DCMD05_PlugServerAddPlugInDeviceCommand;
import com.prirolia.server.protocol.cmd.server.DCMD07_PlugServerDeletePlugInDeviceCommand;
import com.prirolia.server.protocol.cmd.server.DCMD09_PlugServerControlDeviceCommand;
import com.prirolia.server.protocol.cmd.server.DCMD0C_PlugServerRequestAPPTakeOver;
import com.prirolia.server.protocol.cmd.server.DCMD0E_PlugServerJumpCommand;
import com.prirolia.server.protocol.cmd.server.DCMD0F_PlugServerConfigDevice;
import com.prirolia.server.protocol.cmd.server.DCMDFF_PlugServerHeartbeatCommand;

import java.util.Arrays;

import org.junit.Test;

public class DeviceCommandFactoryTest {

	/**
	 * The serial must be 2 bytes; packing with a 3-byte serial fails with -3.
	 */
	private static final byte[] SER_NO = { 0x00, 0x01 };
	private static final byte[] KEY = { 0x01, 0x02, 0x03, 0x04 };
	private static final byte[] SN = { 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07 };
	/**
	 * Addresses are 4 bytes and ports are 2 bytes; a 3-byte IP or a 1-byte port makes packing fail
	 * with -3.
	 */
	private static final byte[] IP = { 10, 0, 0, 7 };
	private static final byte[] PORT = { 0x1F, (byte) 0x90 };

	private final DeviceCommandFactory factory = DeviceCommandFactory.getInstance();

	private byte[] pack(BaseCommand cmd) throws Exception {
		return factory.getCommandByte(cmd, SER_NO, KEY);
	}

	@SuppressWarnings("unchecked")
	private <T> T fromBox(BaseCommand cmd) throws Exception {
		BaseCommand parsed = factory.parseDeviceClientCommand(pack(cmd));
		assertEquals(cmd.getClass(), parsed.getClass());
		// Box commands are checked for carrying the serial number given when packing.
		assertArrayEquals(SER_NO, parsed.getSerNo());
		return (T) parsed;
	}

	@SuppressWarnings("unchecked")
	private <T> T fromServer(BaseCommand cmd) throws Exception {
		BaseCommand parsed = factory.parseServerCommand(pack(cmd));
		assertEquals(cmd.getClass(), parsed.getClass());
		// Server commands are checked for a matching command byte rather than a serial number.
		assertEquals(cmd.CMDByte, parsed.CMDByte);
		return (T) parsed;
	}

	@Test
	public void boxCommandsParseBackOnTheServer() throws Exception {
		byte[] mac = { 1, 2, 3, 4, 5, 6 };
		byte[] routeMac = { 7, 8, 9, 10, 11, 12 };
		DCMD01_PlugCommandUpInfo up = fromBox(new DCMD01_PlugCommandUpInfo(mac, (byte) 0x12, IP, routeMac));
		assertArrayEquals(mac, up.MAC);
		assertEquals(0x12, up.type);
		assertArrayEquals(IP, up.deviceIP);
		assertArrayEquals(routeMac, up.routeMAC);
		// centerFlag is not a constructor argument, yet it comes back as 0x01.
		assertEquals(0x01, up.centerFlag);

		// the last record is an offline box: a 9-byte record with an empty status
		DCMD02_PlugCommandUpState state = fromBox(new DCMD02_PlugCommandUpState(Arrays.asList(
				new DeviceInfo(SN, (byte) 0x01, new byte[] { 0x10, 0x20 }), new DeviceInfo(SN, (byte) 0xFF, new byte[0]))));
		assertEquals(2, state.infos.size());
		assertArrayEquals(SN, state.infos.get(0).SN);
		assertEquals(0x01, state.infos.get(0).onLine);
		assertArrayEquals(new byte[] { 0x10, 0x20 }, state.infos.get(0).status);
		assertEquals((byte) 0xFF, state.infos.get(1).onLine);
		assertEquals(0, state.infos.get(1).status.length);
		// A list holding only the offline record still parses to one record, so an empty status at
		// the very end of the frame is not dropped.
		DCMD02_PlugCommandUpState offline = fromBox(new DCMD02_PlugCommandUpState(
				Arrays.asList(new DeviceInfo(SN, (byte) 0xFF, new byte[0]))));
		assertEquals(1, offline.infos.size());

		// This command has no fields, so only the class and serial number are checked.
		fromBox(new DCMD04_PlugCommandDisconnect());

		DCMD06_PlugCommandRespAddPlugInDevice added = fromBox(
				new DCMD06_PlugCommandRespAddPlugInDevice(SN, (byte) 0x01, new byte[] { 0x33 }));
		assertArrayEquals(SN, added.SN);
		assertEquals(0x01, added.result);
		assertArrayEquals(new byte[] { 0x33 }, added.status);

		DCMD08_PlugCommandRespDeletePlugInDevice deleted = fromBox(
				new DCMD08_PlugCommandRespDeletePlugInDevice(SN, (byte) 0x00, new byte[0]));
		assertArrayEquals(SN, deleted.SN);
		assertEquals(0, deleted.status.length);

		DCMD0A_PlugCommandRespExecResult exec = fromBox(
				new DCMD0A_PlugCommandRespExecResult(SN, (byte) 0xFF, new byte[] { 0x44, 0x55 }));
		assertEquals((byte) 0xFF, exec.onLine);
		assertArrayEquals(new byte[] { 0x44, 0x55 }, exec.status);

		DCMD0B_PlugCommandImmediateUp immediate = fromBox(
				new DCMD0B_PlugCommandImmediateUp(SN, (byte) 0x00, new byte[] { 0x66 }));
		// DCMD0B exposes its own command byte constant, which the parsed object must carry.
		assertEquals(DCMD0B_PlugCommandImmediateUp.Command, immediate.CMDByte);
		assertArrayEquals(new byte[] { 0x66 }, immediate.status);

		DCMD0D_PlugCommandRespTakeOVer takeOver = fromBox(new DCMD0D_PlugCommandRespTakeOVer((byte) 0x01, IP, PORT));
		assertEquals(0x01, takeOver.result);
		assertArrayEquals(IP, takeOver.APPIp);
		assertArrayEquals(PORT, takeOver.APPPort);

		DCMD10_PlugCommandConfigSucc config = fromBox(new DCMD10_PlugCommandConfigSucc((byte) 0x01));
		assertEquals(0x01, config.result);
	}

	@Test
	public void serverCommandsParseBackOnTheBox() throws Exception {
		fromServer(new DCMDFF_PlugServerHeartbeatCommand());
		fromServer(new DCMD03_PlugServerDisconnectCommand());

		DCMD05_PlugServerAddPlugInDeviceCommand add = fromServer(new DCMD05_PlugServerAddPlugInDeviceCommand(SN));
		assertArrayEquals(SN, add.SN);

		DCMD07_PlugServerDeletePlugInDeviceCommand delete = fromServer(new DCMD07_PlugServerDeletePlugInDeviceCommand(SN));
		assertArrayEquals(SN, delete.SN);

		DCMD09_PlugServerControlDeviceCommand control = fromServer(
				new DCMD09_PlugServerControlDeviceCommand(SN, new byte[] { 0x01, 0x02 }));
		assertArrayEquals(SN, control.SN);
		assertArrayEquals(new byte[] { 0x01, 0x02 }, control.status);

		DCMD0C_PlugServerRequestAPPTakeOver takeOver = fromServer(new DCMD0C_PlugServerRequestAPPTakeOver(IP, PORT));
		assertArrayEquals(IP, takeOver.APPIp);
		assertArrayEquals(PORT, takeOver.APPPort);

		DCMD0E_PlugServerJumpCommand jump = fromServer(new DCMD0E_PlugServerJumpCommand(IP, PORT));
		assertArrayEquals(IP, jump.ip);
		assertArrayEquals(PORT, jump.port);

		// The domain is a variable-length byte field, unlike the fixed-size IP and port.
		byte[] domain = "cloud.example.org".getBytes();
		DCMD0F_PlugServerConfigDevice config = fromServer(new DCMD0F_PlugServerConfigDevice(domain, PORT));
		assertArrayEquals(domain, config.domain);
		assertArrayEquals(PORT, config.port);
	}

	@Test
	public void checkSumHoldsOnlyForTheUnchangedPacket() throws Exception {
		byte[] data = pack(new DCMD10_PlugCommandConfigSucc((byte) 0x01));
		assertTrue(DeviceCommandFactory.checkCheckSum(data, SER_NO, KEY));
		// Byte 11 is the first body byte, here the result 0x01. Changing it to 0x02 must break the
		// checksum computed with the same serial and key.
		data[11] = 0x02;
		assertFalse(DeviceCommandFactory.checkCheckSum(data, SER_NO, KEY));
	}

	@Test
	public void malformedPacketsAndParametersFailWithTheirCodes() throws Exception {
		byte[] badHeader = pack(new DCMD04_PlugCommandDisconnect());
		// Byte 0 belongs to the header, so clearing it makes parsing fail with -1.
		badHeader[0] = 0x00;
		assertEquals(-1, assertThrows(CommandException.class, () -> factory.parseDeviceClientCommand(badHeader)).getCode());
		// A 5-byte array is too short for a header and fails with the same -1.
		assertEquals(-1, assertThrows(CommandException.class, () -> factory.parseServerCommand(new byte[5])).getCode());

		byte[] badVersion = pack(new DCMD04_PlugCommandDisconnect());
		// Byte 2 is the version byte, and a changed version is reported as -5 instead of a header
		// error.
		badVersion[2] = 0x01;
		assertEquals(-5, assertThrows(CommandException.class, () -> factory.parseServerCommand(badVersion)).getCode());

		byte[] unknown = pack(new DCMD04_PlugCommandDisconnect());
		// Byte 10 is the command byte, and 0x7F is known to neither parse direction, so both throw
		// -2.
		unknown[10] = 0x7F;
		assertEquals(-2, assertThrows(CommandException.class, () -> factory.parseDeviceClientCommand(unknown)).getCode());
		assertEquals(-2, assertThrows(CommandException.class, () -> factory.parseServerCommand(unknown)).getCode());

		// Parameter lengths are checked while packing, so these fail with -3 before any frame
		// exists.
		assertEquals(-3, assertThrows(CommandException.class,
				() -> factory.getCommandByte(new DCMD04_PlugCommandDisconnect(), new byte[3], KEY)).getCode());
		assertEquals(-3, assertThrows(CommandException.class,
				() -> pack(new DCMD0D_PlugCommandRespTakeOVer((byte) 0, new byte[3], PORT))).getCode());
		assertEquals(-3, assertThrows(CommandException.class,
				() -> pack(new DCMD0C_PlugServerRequestAPPTakeOver(IP, new byte[1]))).getCode());

		// a frame that announces DCMD01 but carries nothing after the command byte
		byte[] shortFrame = pack(new DCMD04_PlugCommandDisconnect());
		// DCMD04 has no body, so relabelling its frame as DCMD01 leaves none of the MAC, type, IP
		// or route MAC bytes, and parsing throws -4.
		shortFrame[10] = DCMD01_PlugCommandUpInfo.Command;
		assertEquals(-4, assertThrows(CommandException.class, () -> factory.parseDeviceClientCommand(shortFrame)).getCode());

		// DCMD0A declaring one status byte more than the frame holds
		byte[] longStatus = pack(new DCMD0A_PlugCommandRespExecResult(SN, (byte) 0x01, new byte[] { 0x44 }));
		// The 7-byte SN fills bytes 11 to 17 and the result byte sits at 18, so byte 19 is the
		// status length. Its value of 1 becomes 2 while only one status byte follows, so parsing
		// throws -4.
		longStatus[19] = 2;
		assertEquals(-4, assertThrows(CommandException.class, () -> factory.parseDeviceClientCommand(longStatus)).getCode());
	}
}
