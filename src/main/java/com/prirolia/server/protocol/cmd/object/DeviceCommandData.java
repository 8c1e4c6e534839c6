/*
 * Holds one protocol version constant with the value 0x00.
 */
package com.prirolia.server.protocol.cmd.object;

public class DeviceCommandData {
	/**
	 * 协议版本
	 */
	public static final byte PROTOCOL_VER = 0x00;
}
