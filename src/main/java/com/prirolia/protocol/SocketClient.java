/*
 * Opens one TCP connection per connect() call with Netty, handing all traffic to a fresh
 * SocketClientHandler that reports to the listener given at construction. connect() blocks the
 * calling thread until the channel closes, while send(), close() and isConnected() can be called
 * from other threads through the volatile handler field. Before the first connect() they do
 * nothing or report false, and connection failures are logged, not thrown.
 */
package com.prirolia.protocol;

import com.prirolia.protocol.log.LogUtil;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

/**
 * Netty 客户端：每次 connect 建一条新连接，由 SocketClientHandler 收发数据并通知监听者
 */
public class SocketClient {

	private final SocketClientHandler.OnSocketListener listener;

	private volatile SocketClientHandler handler;

	public SocketClient(SocketClientHandler.OnSocketListener listener) {
		this.listener = listener;
	}

	/**
	 * 连接服务器，直到连接关闭才返回
	 */
	public void connect(String ip, int port) {
		EventLoopGroup group = new NioEventLoopGroup();
		final SocketClientHandler clientHandler = new SocketClientHandler();
		clientHandler.setOnSocketListener(listener);
		// Set before connecting, so the other methods reach this connection's handler while
		// connect() is still blocked; a later connect() replaces it.
		handler = clientHandler;
		try {
			Bootstrap bootstrap = new Bootstrap();
			bootstrap.group(group).channel(NioSocketChannel.class).handler(new ChannelInitializer<SocketChannel>() {
				@Override
				protected void initChannel(SocketChannel ch) throws Exception {
					ch.pipeline().addLast(clientHandler);
				}
			});
			bootstrap.connect(ip, port).sync().channel().closeFuture().sync();
		} catch (Exception e) {
			if (LogUtil.debug(4)) {
				LogUtil.log(getClass().getSimpleName() + "connection to " + ip + ":" + port + " failed: " + e, 4);
			}
		} finally {
			group.shutdownGracefully();
		}
	}

	public void send(byte[] data) {
		if (handler != null) {
			handler.send(data);
		}
	}

	public void close() {
		if (handler != null) {
			handler.close();
		}
	}

	public boolean isConnected() {
		return handler != null && handler.isConnected();
	}
}
