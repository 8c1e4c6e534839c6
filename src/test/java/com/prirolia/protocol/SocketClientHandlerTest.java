package com.prirolia.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prirolia.protocol.cmd.CommandFactory;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.server.CMD61_ServerBeginMatchStatus;
import com.prirolia.protocol.cmd.server.CMD_Idle;

import java.util.ArrayList;
import java.util.List;

import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import org.junit.Test;

public class SocketClientHandlerTest {

	@Test
	public void packetSplitOverTwoReadsAndIdleFrameReachTheListener() {
		final List<ServerCommand> received = new ArrayList<ServerCommand>();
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
		EmbeddedChannel channel = new EmbeddedChannel(handler);

		CMD61_ServerBeginMatchStatus sent = new CMD61_ServerBeginMatchStatus(4, "SN01", false);
		byte[] data = CommandFactory.getInstance().getCommandByte(sent);
		channel.writeInbound(Unpooled.wrappedBuffer(data, 0, 10));
		assertTrue(received.isEmpty());
		channel.writeInbound(Unpooled.wrappedBuffer(data, 10, data.length - 10));
		assertEquals(1, received.size());
		assertEquals("SN01", ((CMD61_ServerBeginMatchStatus) received.get(0)).sn);

		channel.writeInbound(Unpooled.wrappedBuffer(new byte[18]));
		assertEquals(2, received.size());
		assertTrue(received.get(1) instanceof CMD_Idle);
	}
}
