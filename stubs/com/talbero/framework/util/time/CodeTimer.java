// Stand-in for the maker's framework class (not served): com.talbero.framework.util.time.CodeTimer
package com.talbero.framework.util.time;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Measures the time from its creation and reports it to a logger, at its level, when it reached
 * the threshold.
 */
public class CodeTimer {

	public CodeTimer(Logger inLogger) {
		this(inLogger, Level.INFO, 0L);
	}

	public CodeTimer(Logger inLogger, Level inLevel) {
		this(inLogger, inLevel, 0L);
	}

	public CodeTimer(Logger inLogger, Level inLevel, long inThresholdMillis) {
		_logger = inLogger;
		_level = inLevel;
		_thresholdMillis = inThresholdMillis;
		_start = System.currentTimeMillis();
	}

	public long report(String inWhat) {
		long elapsed = System.currentTimeMillis() - _start;
		if (elapsed >= _thresholdMillis) {
			_logger.log(_level, inWhat + " took " + elapsed + " ms");
		}
		return elapsed;
	}

	private final Logger _logger;
	private final Level _level;
	private final long _thresholdMillis;
	private final long _start;
}
