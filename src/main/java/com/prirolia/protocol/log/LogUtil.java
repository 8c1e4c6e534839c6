/*
 * A static logging front end: log sends a message to a MyLogger chosen by level, and debug lets
 * callers test the same gate before building costly text. Both gates require Debug to be true and
 * the level to be at least Default_LogLevel.
 */
package com.prirolia.protocol.log;

public class LogUtil {
	public static final int LOG_LEVEL_INFO = 0;

	public static final int LOG_LEVEL_DUMP = 1;

	public static final int LOG_LEVEL_PUBLISH = 2;

	public static final int LOG_LEVEL_WARN = 3;

	public static final int LOG_LEVEL_ERROR = 4;

	public static boolean Debug = true;
	
	public static int Default_LogLevel = LOG_LEVEL_INFO;

	private static MyLogger logger = null;
	
	public static void setLogger(MyLogger _logger)
	{
		logger = _logger;
	}
	
	public static void log(Object object, int level) 
	{
	    if ( Debug )
        {
	    	if (logger == null) 
	    	{
                // Falls back to ClientLoggerImpl when no logger was set, and a later setLogger
                // call replaces it.
                logger = new ClientLoggerImpl();
            }
		    if (level >= Default_LogLevel)
		    {
	            // Levels without their own case, such as DUMP (1) and PUBLISH (2), fall through
	            // to info.
	            switch(level){
	                
	            case LOG_LEVEL_INFO:
	                logger.info(object);
	                break;
	                
	                case LOG_LEVEL_ERROR:
	                    logger.error(object);
	                    break;
	                case LOG_LEVEL_WARN:
	                    logger.warn(object);
	                    break;
	                    default:
	                    logger.info(object);
	                        break;
	            }
		    }
        }
	}
	
	/**
	 * With the defaults (Debug true, Default_LogLevel 0), every level from 0 up returns true. If
	 * Default_LogLevel is raised to 3, debug(0) becomes false while debug(4) stays true.
	 */
	public static boolean debug(int level)
	{
		if (Debug && level >= Default_LogLevel)
		{
			return true;
		}
		return false;
	}
	
	public static void syso(String string)
    {
        System.out.println(string);
    }
}
