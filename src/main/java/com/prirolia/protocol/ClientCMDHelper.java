/*
 * Keeps one shared client that turns outgoing command objects into bytes and sends them through a
 * SocketClient, and turns incoming packets back into commands for a registered CommandListener. It
 * is itself the socket listener, so connect, close and data events arrive here and are passed on
 * when a listener is set. A short serial number is shared by both directions under one lock: each
 * send stamps the next value, and a received serial replaces it, so later sends continue from the
 * server's number.
 */
package com.prirolia.protocol;

import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.cmd.CommandFactory;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.other.ProtocolUtil;

public class ClientCMDHelper implements SocketClientHandler.OnSocketListener
{

	/**
	 * Last serial number used or seen; it is a short, so incrementing past 32767 wraps to -32768.
	 */
	private short SerNum = 0;
	private Object lock = new Object();
	private static ClientCMDHelper instance;
	private String key;
	/**
	 * Lazily creates the single instance; the log level is set only on that first creation.
	 */
	public static synchronized ClientCMDHelper getInstance() {
		if (instance == null) {
			instance = new ClientCMDHelper();
			LogUtil.Default_LogLevel = 2;
		}
		return instance;
	}

	private SocketClient nettyClient;


	public ClientCMDHelper() {
		nettyClient = new SocketClient(this);
	}

	public boolean isConnected()
	{
		return nettyClient.isConnected();
	}
	public void connectToServer(String ip,int port) 
	{
		// The key from any earlier session is cleared before the new connection is started.
		key = "";
		nettyClient.connect(ip, port);

	}

	public void setKey(String key) {

		this.key = key;
	}
	public String getKey() {
		return key;
	}
	public void closeServer()
	{
		nettyClient.close();
	}

	public void sendCMD(ClientCommand cmd) throws Exception
	{
		sendCMDByNetwork(cmd);
	}

	public void sendCMDByNetwork(ClientCommand cmd)
	{
		if(LogUtil.debug(2))
		{
			LogUtil.log(getClass().getSimpleName()+"sending "+cmd.getClass().getSimpleName()+" command", 2);
            LogUtil.log(ProtocolUtil.dumpObjectValue(cmd), 2);
		}
        // The increment and the stamp happen under the lock, so neither a concurrent send nor a
        // received serial can slip in between them.
        synchronized (lock) {
            SerNum++;
            cmd.setSerNum(SerNum);
        }
		byte[] byteData=CommandFactory.getInstance().getCommandByte(cmd);
        nettyClient.send(byteData);
		if(LogUtil.debug(2))
		{
			LogUtil.log(getClass().getSimpleName()+"send "+cmd.getClass().getSimpleName()+" command successfully", 2);
		}
	}


	/**
	 * Serializes without touching the serial number, unlike sendCMDByNetwork.
	 */
	public byte[] getCommandBytes(ClientCommand cmd)
	{
		return CommandFactory.getInstance().getCommandByte(cmd);
	}
	
	private CommandListener listener;
	public void setCommandListener(CommandListener commandListener)
	{
		listener=commandListener;
	}

    @Override
    public void onSocketConnected() {
        if (listener != null) {
            listener.onSocketConnected();
        }
    }

    @Override
    public void onSocketClosed() {
        if (listener != null) {
            listener.onSocketClosed();
        }
    }

    @Override
    public void onSocketReceiveData(byte[] data) {
        ServerCommand serverCommand = null;
        try {
            // Any parse exception is swallowed and handled like a null result, in the else branch
            // below.
            serverCommand = CommandFactory.getInstance().parseServerCMD(data);
        } catch (Exception e) {
            serverCommand = null;
        }
        if (serverCommand != null) {
            synchronized (lock) {
                // Adopting the server's serial means the next send uses that value plus one.
                SerNum =  serverCommand.getSerNum();
            }
            if (LogUtil.debug(2)) {
                LogUtil.log(getClass().getSimpleName()+"read "+ serverCommand.getClass().getSimpleName()+" command success", 2);
                LogUtil.log(ProtocolUtil.dumpObjectValue(serverCommand), 2);
            }
            if(listener!=null)
            {
                listener.onReceiveCommand(serverCommand);
            }
        } else {
            if (LogUtil.debug(4)) {
                LogUtil.log(getClass().getSimpleName() + "read command fail", 4);
            }

            // still pick up the serial number from a well-formed but unparsable packet
            boolean check = CommandFactory.getInstance().checkData(data);

            // Only raw data that passes checkData has its serial read and adopted.
            if (check) {
                short temp = CommandFactory.getInstance().getSerNum(data);
                synchronized (lock) {
                    SerNum = temp;
                }

            }
        }
    }

    /**
     * Implemented by the application to receive parsed commands and connection events; nothing is
     * delivered until setCommandListener is called.
     */
    public static interface CommandListener
    {
        void onReceiveCommand(ServerCommand cmd);
        void onSocketConnected();
        void onSocketClosed();
    }
}
