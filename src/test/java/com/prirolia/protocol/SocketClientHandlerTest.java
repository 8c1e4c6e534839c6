/*
 * Checks that SocketClientHandler rebuilds whole server packets from byte chunks cut at any point,
 * and passes each decoded ServerCommand to the ClientCMDHelper listener in arrival order. Chunks
 * are fed through a Netty EmbeddedChannel, so each writeInbound runs the handler at once on the
 * test thread. The listener installed in connect() appends to `received`, and the assertions read
 * that list right after each write. The test packets are built by CommandFactory and checked under
 * the key set in connect().
 */
package com.prirolia.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prirolia.protocol.cmd.CommandFactory;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD61_ServerBeginMatchStatus;
import com.prirolia.protocol.cmd.server.CMD_Idle;
import com.prirolia.protocol.other.ProtocolUtil;

import java.util.ArrayList;
import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import org.junit.Before;
import org.junit.Test;

public class SocketClientHandlerTest {

	/**
	 * JUnit builds a new test instance for each test, so this list starts empty every time.
	 */
	private final List<ServerCommand> received = new ArrayList<ServerCommand>();
	private EmbeddedChannel channel;

	@Before
	public void connect() {
		// The helper is a singleton, so every test replaces its listener and key rather than
		// building a new helper.
		ClientCMDHelper helper = ClientCMDHelper.getInstance();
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
			}
		});
		helper.setKey("handler-key");
		SocketClientHandler handler = new SocketClientHandler();
		handler.setOnSocketListener(helper);
		// Each test gets a fresh channel, so bytes left over from an earlier test's partial packet
		// cannot leak into the next one.
		channel = new EmbeddedChannel(handler);
	}

	private static byte[] packet(String sn) {
		return CommandFactory.getInstance().getCommandByte(new CMD61_ServerBeginMatchStatus(4, sn, false));
	}

	private void read(byte[] stream, int from, int to) {
		// The third argument of wrappedBuffer is a length, so this feeds the half-open range
		// from..to.
		channel.writeInbound(Unpooled.wrappedBuffer(stream, from, to - from));
	}

	private String sn(int index) {
		return ((CMD61_ServerBeginMatchStatus) received.get(index)).sn;
	}

	@Test
	public void packetsCutAndJoinedAnyWayByTheReadsAllArriveInOrder() {
		byte[] stream = new byte[0];
		// starts[i] is the offset of packet i in the joined stream, so later reads can cut at a
		// set distance into a given packet.
		int[] starts = new int[4];
		for (int i = 0; i < 4; i++) {
			starts[i] = stream.length;
			stream = ProtocolUtil.appendData(stream, packet("SN0" + (i + 1)));
		}
		read(stream, 0, 10);
		read(stream, 10, 13);
		// After 10 + 3 = 13 bytes not even a full header has arrived, so nothing can be decoded
		// yet.
		assertTrue(received.isEmpty());
		// the rest of the first packet, the whole second one and three header bytes of the third
		read(stream, 13, starts[2] + 3);
		// The handler must emit both finished packets from one read and keep the 3 trailing header
		// bytes for the next one.
		assertEquals(2, received.size());
		// the rest of the third packet and the start of the fourth
		read(stream, starts[2] + 3, starts[3] + 20);
		read(stream, starts[3] + 20, stream.length);
		assertEquals(4, received.size());
		for (int i = 0; i < 4; i++) {
			assertEquals("SN0" + (i + 1), sn(i));
		}
	}

	@Test
	public void idleFrameAndBadHeaderAreReleasedAndTheNextPacketStillArrives() {
		// The test expects this 18-byte zero-filled frame to come out as a CMD_Idle command.
		ByteBuf idle = Unpooled.wrappedBuffer(new byte[18]);
		channel.writeInbound(idle);
		ByteBuf badHeader = Unpooled.wrappedBuffer(new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 });
		channel.writeInbound(badHeader);
		byte[] data = packet("SN01");
		read(data, 0, data.length);

		// A count of 0 shows the handler released each inbound buffer it consumed, including one
		// it could not decode.
		assertEquals(0, idle.refCnt());
		assertEquals(0, badHeader.refCnt());
		// Only two commands arrive, so the bad header gave no command and did not block the packet
		// after it.
		assertEquals(2, received.size());
		assertTrue(received.get(0) instanceof CMD_Idle);
		assertEquals("SN01", sn(1));
	}
}
