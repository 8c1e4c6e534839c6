/*
 * Runs a demo client that connects through the shared ClientCMDHelper and drives a fixed exchange
 * from the server's replies. The connection is opened on a separate thread, with host and port
 * read from the server.host and server.port system properties or their built-in defaults. Each
 * received command is dispatched by its command byte: a login permit stores the key and sends a
 * login, a login response triggers a device list request, and other results are printed. When the
 * socket closes, the same setup runs again to reconnect.
 */
package com.prirolia.protocol;

import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.client.CMD02_Login;
import com.prirolia.protocol.cmd.client.CMD04_GetAllDeviceList;
import com.prirolia.protocol.cmd.server.CMD01_ServerLoginPermit;
import com.prirolia.protocol.cmd.server.CMD03_ServerLoginRespond;
import com.prirolia.protocol.cmd.server.CMD05_ServerRespondAllDeviceList;
import com.prirolia.protocol.cmd.server.CMD49_ServerRegisterWithMethodResult;
import com.prirolia.protocol.cmd.server.CMD5F_ServerQueryHisrotyResult;
import com.prirolia.protocol.cmd.server.CMDFF_ServerException;
import com.prirolia.protocol.object.AppEnv;
import com.prirolia.protocol.object.BabyInfo;
import com.prirolia.protocol.object.Row;
import com.prirolia.protocol.object.device.Device;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;

public class Test implements ClientCMDHelper.CommandListener
{
    public static void main(String[] args) {
        Test test = new Test();
        test.client();
    }

	private void client()
	{
		initClientCMDHelper();
	}

    private void initClientCMDHelper()
    {
        // Each call re-registers this object on the same singleton and starts a new connection
        // thread.
        final ClientCMDHelper helper = ClientCMDHelper.getInstance();
        helper.setCommandListener(this);
        new Thread(new Runnable() {
            @Override
            public void run() 
            {
                // Connecting runs off the calling thread, so initClientCMDHelper returns without
                // waiting; exceptions from the attempt are only printed.
                try {
                    helper.connectToServer(System.getProperty("server.host", "203.0.113.10"),
                            Integer.getInteger("server.port", 220));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }).start();
    }
    @Override
    public void onReceiveCommand(ServerCommand cmd)
    {
        final ClientCMDHelper helper = ClientCMDHelper.getInstance();
        
        // Commands with no matching case are ignored.
        switch (cmd.CMDByte)
        {
            case CMDFF_ServerException.Command:
            {
                CMDFF_ServerException cmdFF=(CMDFF_ServerException)cmd;
                System.out.println(cmdFF.info);
            }
            break;
            case CMD01_ServerLoginPermit.Command:
            {
                CMD01_ServerLoginPermit cmd01_ServerLoginPermit=(CMD01_ServerLoginPermit)cmd;
                // The key is stored on the helper before the login is sent.
                helper.setKey(cmd01_ServerLoginPermit.key);
                
                AppEnv env = new AppEnv("Android%10000", null, 10000, null, null, null,null);
                
                CMD02_Login login=new CMD02_Login("9%20000", "9", 0, env);

                try {
                    helper.sendCMD(login);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
            }
            break;

            case CMD03_ServerLoginRespond.Command:
            {
                CMD03_ServerLoginRespond cmd03=(CMD03_ServerLoginRespond)cmd;
                System.out.println(cmd03.info.env);
                
                // The device list is requested only after a login response has arrived.
                CMD04_GetAllDeviceList cmd04_GetAllDeviceList=new CMD04_GetAllDeviceList();
                try {
                    helper.sendCMD(cmd04_GetAllDeviceList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
            }
            break;
            case CMD05_ServerRespondAllDeviceList.Command:
            {
                CMD05_ServerRespondAllDeviceList cmd05 = (CMD05_ServerRespondAllDeviceList)cmd;
                // Only the first device, if any, is taken from the list.
                Iterator<Device> iterator = cmd05.deviceList.iterator();
                if (iterator.hasNext()) {
                    Device device = iterator.next();
                }
            }
            break;
            
            
            case CMD49_ServerRegisterWithMethodResult.Command:
            {
            	CMD49_ServerRegisterWithMethodResult cmd49=(CMD49_ServerRegisterWithMethodResult)cmd;
            	String token = cmd49.token;
            	System.out.println(token);
			}
            break;
        
            case CMD5F_ServerQueryHisrotyResult.Command:
            {
            	CMD5F_ServerQueryHisrotyResult cmd5f=(CMD5F_ServerQueryHisrotyResult)cmd;

                for(int i=0;i<cmd5f.rows.size();i++)
                {
                    Row row = cmd5f.rows.get(i);
                    // Only rows whose data is a BabyInfo are printed; rows of other types are
                    // skipped.
                    if (row.data instanceof BabyInfo)
                    {
                    	BabyInfo temp=(BabyInfo)row.data;
                    	
                    	System.out.println(temp.toString());
					}
                }
            }
            break;
        } 
    }

    @Override
    public void onSocketConnected() {

    }

    /**
     * Formats the current time in the JVM's default time zone; the Z pattern appends a numeric
     * offset such as +0800.
     */
    public String getUTCTimeStr() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        return sdf.format(calendar.getTime());
    }

    @Override
    public void onSocketClosed() {
        System.out.println("closesocket");
        // Each close runs the setup again, starting another connection attempt on a new thread.
        initClientCMDHelper();
    }
}
