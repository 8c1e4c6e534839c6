/*
 * Defines the protocol's negative error codes and maps each one back to a short message text.
 */
package com.prirolia.protocol.exception;

public class ErrorCode {
	
	/**
	 * Check data fail!
	 */
	public static final int CODE_CHECKDATA_FAIL = -1;
	
	/**
	 * Unknown command!
	 */
	public static final int CODE_UNKNOWN_COMMAND = -2;
	
	/**
	 * Error parameter!
	 */
	public static final int CODE_PRAMETER_ERROR = -3;
	
	/**
	 * Parse command error!
	 */
	public static final int CODE_PARSE_ERROR = -4;
	
	/**
	 * Error version!
	 */
	public static final int CODE_ERROR_VER = -5;
	
	/**
	 * Looks the code up among the five defined cases and returns null for any other value, such as
	 * 0 or -6, so callers must handle a null message.
	 */
	public static final String getErrMsg(int code)
	{
		String ret = null;
		
		switch (code) 
		{
		case CODE_CHECKDATA_FAIL:
			ret = "Check data fail!";
			break;
		case CODE_UNKNOWN_COMMAND:
			ret = "Unknown command!";
			break;
		case CODE_PRAMETER_ERROR:
			ret = "Error parameter!";
			break;
		case CODE_PARSE_ERROR:
			ret = "Parse command error!";
			break;
		case CODE_ERROR_VER:
			ret = "Error version";
			break;
		default:
			break;
		}
		
		return ret;
	}

}
