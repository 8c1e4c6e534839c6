package com.prirolia.protocol.log;

/**
 * Console logger that LogUtil uses when no other logger is set.
 */
public class ClientLoggerImpl implements MyLogger {

	@Override
	public void info(Object object) {
		System.out.println("[INFO] " + object);
	}

	@Override
	public void error(Object object) {
		System.err.println("[ERROR] " + object);
	}

	@Override
	public void warn(Object object) {
		System.out.println("[WARN] " + object);
	}
}
