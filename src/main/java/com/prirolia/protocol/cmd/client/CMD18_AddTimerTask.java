/*
 * Builds and parses the add-timer request: command byte 0x18 followed by JSON of a TimerInfo that
 * pairs the schedule (TimerTask) with the device state (Device) to apply. getBytes wraps schedinfo
 * and ctrlinfo in that order and serializes them. fromBytes treats byte 0 as the command byte,
 * decodes the rest and takes both objects back from the decoded TimerInfo.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.TimerInfo;
import com.prirolia.protocol.object.TimerTask;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 添加定时器
 */
public class CMD18_AddTimerTask extends ClientCommand {

	public static final byte Command = 0x18;

	/**
	 * 构造函数
	 */
	public CMD18_AddTimerTask() {
		this.CMDByte = Command;
	}
	
	/**
	 * 构造函数
	 * @param task 定时任务
	 * @param status 设备状态
	 */
	public CMD18_AddTimerTask(TimerTask task, Device status) {
		this.CMDByte = Command;
		// The constructor takes task first and status second and stores them under schedinfo and
		// ctrlinfo, the same names the TimerInfo wrapper exposes.
		this.schedinfo = task;
		this.ctrlinfo = status;
	}
	
	public Device ctrlinfo;
	public TimerTask schedinfo;
	
	/**
	 * 生成命令字节串
	 * @return 返回命令字节串
	 */
	@Override
	public byte[] getBytes() {
		Gson json = ProtocolUtil.getGsonInstance();
		TimerInfo temp = new TimerInfo(schedinfo, ctrlinfo);
		String string = json.toJson(temp);
		if(LogUtil.debug(0)) LogUtil.log(getClass().getName() + "Generate JSON string is :\n" + string, 0);
		return ProtocolUtil.getBytes(CMDByte, string);
	}

	/**
	 * 解析命令字节串
	 * @return 返回命令对象
	 */
	@Override
	public ClientCommand fromBytes(byte[] bytes) {
		if (bytes == null)
			return null;
		
		CMDByte = bytes[0];
		// Decodes bytes 1 to the end with the platform default charset.
		String string = new String(bytes, 1, bytes.length - 1);
		if(LogUtil.debug(0)) LogUtil.log(getClass().getName() + "Read JSON string is :\n" + string, 0);
		
		Gson json = ProtocolUtil.getGsonInstance();
		TimerInfo task = json.fromJson(string, TimerInfo.class);
		ctrlinfo = task.ctrlinfo;
		schedinfo = task.schedinfo;
		
		return this;
	}

	/**
	 * 对象字符串描述
	 * @return 返回对象字符串描述
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ctrlinfo:").append(ctrlinfo);
		sb.append(", schedinfo:").append(schedinfo);
		return sb.toString();
	}

}
