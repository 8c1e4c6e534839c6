/*
 * Device subtype with no fields of its own; its class marks its kind.
 */
package com.prirolia.protocol.object.device;

public class AirTypeADevice extends Device {

	private static final long serialVersionUID = 1L;
}
