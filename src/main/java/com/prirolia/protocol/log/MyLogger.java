package com.prirolia.protocol.log;

/**
 * Where LogUtil writes its lines.
 */
public interface MyLogger {
	void info(Object object);

	void error(Object object);

	void warn(Object object);
}
