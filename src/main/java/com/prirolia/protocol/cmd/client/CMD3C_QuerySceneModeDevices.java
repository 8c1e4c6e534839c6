/*
 * Client command 0x3C sends a scene id in the CMD30_DelScene format. Its constructors overwrite
 * the 0x30 set by super() with 0x3C.
 */
package com.prirolia.protocol.cmd.client;

/**
 * 查询场景模式里的设备
 * <p>
 * <p>
 * 复用了 CMD30_DelScene 的数据格式
 */
public class CMD3C_QuerySceneModeDevices extends CMD30_DelScene {
	public static final byte Command = 0x3C;
	
	public CMD3C_QuerySceneModeDevices() {
		this.CMDByte = Command;
	}

	public CMD3C_QuerySceneModeDevices(String sceneid) {
		this.CMDByte = Command;
		this.sceneid = sceneid;
	}
	
	@Override
	public String toString() {
		return super.toString();
	}
}
