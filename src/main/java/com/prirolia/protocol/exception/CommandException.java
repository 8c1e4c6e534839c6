package com.prirolia.protocol.exception;

/**
 * Thrown when a command cannot be built or parsed. The code is one of the ErrorCode values.
 */
public class CommandException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int code;

	public CommandException(int code, String msg) {
		super(msg);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
