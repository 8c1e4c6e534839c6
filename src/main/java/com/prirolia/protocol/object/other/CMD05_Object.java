/*
 * Command object pairing a command byte, stored as an int in the inherited CMDByte field, with a
 * list of devices.
 */
package com.prirolia.protocol.object.other;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.other.ProtocolUtil;

import java.util.List;

public class CMD05_Object extends CommandObject {

	private static final long serialVersionUID = -7175870990107652097L;
	
	public List<Device> deviceList ;
	
	public CMD05_Object(byte CMDByte, List<Device> deviceList) {
		super();
		this.CMDByte = ProtocolUtil.byte2Int(CMDByte);
		// The list reference is kept as given, so later changes made by the caller show through
		// here.
		this.deviceList = deviceList;
	}
}
