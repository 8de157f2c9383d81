// Stand-in for the maker's framework class (not served): com.talbero.framework.util.LogUtils
package com.talbero.framework.util;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Logs a message at a level whatever the logger's own level is.
 */
public class LogUtils {

	public static void forceLogAtInfo(Logger inLogger, Object inMessage) {
		forceLog(inLogger, Level.INFO, inMessage);
	}

	public static void forceLogAtDebug(Logger inLogger, Object inMessage) {
		forceLog(inLogger, Level.DEBUG, inMessage);
	}

	private static void forceLog(Logger inLogger, Level inLevel, Object inMessage) {
		inLogger.callAppenders(new org.apache.log4j.spi.LoggingEvent(Logger.class.getName(), inLogger, inLevel, inMessage, null));
	}
}
