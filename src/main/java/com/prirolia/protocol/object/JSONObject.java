/*
 * An empty base class whose only role is to make its subclasses Serializable.
 */
package com.prirolia.protocol.object;

import java.io.Serializable;

/**
 * 最顶层的Java对象，用于标记
 *
 */
public class JSONObject implements Serializable {
	
	private static final long serialVersionUID = 7541115204633316662L;
	
}
