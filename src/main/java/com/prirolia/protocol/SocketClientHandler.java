/*
 * Netty inbound handler that rebuilds length-prefixed packets from arbitrary read chunks and hands
 * each complete packet to an OnSocketListener. A packet starts with two 0xAA bytes and carries its
 * total length in bytes 3 to 6. receCount, sumLength, packageLen and receive track the packet
 * being assembled across reads, and pending holds a fragment too short for a full header. Chunks
 * holding more than the current packet are split and fed back through channelRead recursively.
 */
package com.prirolia.protocol;

import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.other.ProtocolUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;

public class SocketClientHandler extends ChannelHandlerAdapter {

    /**
     * Set on activation; send and close do nothing until then.
     */
    private ChannelHandlerContext context;
    private boolean isConnected;
    /**
     * 1 on the first read of a packet and higher on later reads; reset to 0 once a packet is
     * delivered or dropped.
     */
    private volatile int receCount = 0;
    private int sumLength;
    private int packageLen;
    private byte[] receive;
    private byte[] pending;

    public void setOnSocketListener(OnSocketListener listener) {
        this.listener = listener;
    }

    private OnSocketListener listener;

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        this.context = ctx;
        isConnected = true;
        listener.onSocketConnected();
        super.channelActive(ctx);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        ByteBuf m = (ByteBuf) msg;
        byte[] req = new byte[m.readableBytes()];
        m.readBytes(req);
        // The bytes are copied out first, so the Netty buffer can be released right away.
        m.release();
        if (pending != null) {//接上次读取余下的不足包头长度的数据
            req = ProtocolUtil.appendData(pending, req);
            pending = null;
        }
        receCount++;
        // A first read of at least 18 bytes starting with two zero bytes is treated as a separate
        // 18-byte block: the listener gets an empty array and any remainder is parsed as a fresh
        // read.
        if (receCount == 1 && req.length >= 18 && req[0] == 0 && req[1] == 0) {
            receCount = 0;
            listener.onSocketReceiveData(new byte[0]);
            if (req.length > 18) {
                channelRead(ctx, Unpooled.wrappedBuffer(req, 18, req.length - 18));
            }
            return;
        }

        if (receCount == 1) {
            // The under-2 length test comes first, so checkHeader never indexes past a one-byte
            // fragment.
            if (req.length < 7 && (req.length < 2 || checkHeader(req))) {//包头还没收全，等下一次读取
                pending = req;
                receCount = 0;
                return;
            }
            boolean check = req.length >= 7 && checkHeader(req);
            if (!check) {
                if (LogUtil.debug(1)) {
                    LogUtil.log(this.getClass().getSimpleName() + "Header is illegal, ignore!", 1);
                }
                receCount = 0;
                return;
            }
            //第3到第6字节是整个包的长度
            sumLength = ProtocolUtil.readInt(new byte[]{req[3], req[4], req[5], req[6]});
            // A length below the 7-byte header cannot hold a packet, so the chunk is dropped and
            // the state is reset.
            if (sumLength < 7) {
                if (LogUtil.debug(1)) {
                    LogUtil.log(this.getClass().getSimpleName() + "Packet's length is illegal : " + sumLength + ", ignore!", 1);
                }
                receCount = 0;
                sumLength = 0;
                return;
            }
            // A new array for each packet, so the array handed to the listener is not overwritten
            // by the next packet.
            receive = new byte[sumLength];
            packageLen = 0;
        }

        if (receCount == 1 && req.length == sumLength) {
            System.arraycopy(req, 0, receive, 0, sumLength);
            if (LogUtil.debug(0)) {
                LogUtil.log(this.getClass().getSimpleName() + "Packet's length is : " + sumLength, 0);
            }
            sumLength = 0;
            receCount = 0;
            listener.onSocketReceiveData(receive);
        } else {//不等于，判断是否合法
            int len = packageLen + req.length;
            // Example: sumLength 20, reads of 12 then 15 bytes. The second read gives len 27 and
            // part 8; the first recursive call completes the packet at 20 bytes and resets
            // receCount, and the second starts a new packet with the remaining 7 bytes.
            if (len > sumLength) {//本次数据里还有下一个包：先取完本包，余下的当作新的一次读取
                int part = sumLength - packageLen;
                channelRead(ctx, Unpooled.wrappedBuffer(req, 0, part));
                channelRead(ctx, Unpooled.wrappedBuffer(req, part, req.length - part));
                return;
            } else {//数据合法，拷贝到接收缓冲区
                System.arraycopy(req, 0, receive, packageLen, req.length);
                packageLen = len;
                if (len == sumLength) //数据已完整
                {
                    if (LogUtil.debug(0)) {
                        LogUtil.log(this.getClass().getSimpleName() + "Packet's length is : " + sumLength, 0);
                    }
                    sumLength = 0;
                    receCount = 0;
                    listener.onSocketReceiveData(receive);
                }
            }
        }
    }

    @Override
    public void channelUnregistered(ChannelHandlerContext ctx) throws Exception {
        isConnected = false;
        listener.onSocketClosed();
        System.out.println("closed");
        super.channelUnregistered(ctx);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // Any pipeline exception closes the connection before the trace is printed.
        ctx.close();
        cause.printStackTrace();
        super.exceptionCaught(ctx, cause);
    }

    public void send(byte[] data) {
        ByteBuf message = Unpooled.buffer(data.length);
        message.writeBytes(data);
        // Data sent before channelActive has run is dropped.
        if (context != null) {
            context.writeAndFlush(message);
        }
    }

    public void close() {
        if (context != null) {
            context.close();
        }
    }

    /**
     * 验证包头
     */
    private boolean checkHeader(byte[] data) {
        // Only the first two bytes are inspected; callers make sure at least two are present.
        if (data[0] == (byte) 0xAA && data[1] == (byte) 0xAA) {
            return true;
        } else {
            if (LogUtil.debug(1)) {
                LogUtil.log("Packet header is illegal for :" + ProtocolUtil.byte2Hex(new byte[]{data[0], data[1]}), 1);
            }
            return false;
        }
    }

    /**
     * Implemented by ClientCMDHelper; onSocketReceiveData gets either a complete packet or an
     * empty array for the 18-byte block.
     */
    public interface OnSocketListener {
        void onSocketConnected();

        void onSocketClosed();

        void onSocketReceiveData(byte[] buffer);
    }
}
