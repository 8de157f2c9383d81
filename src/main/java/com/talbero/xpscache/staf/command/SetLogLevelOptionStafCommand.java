/*
 * A STAF command that changes the level range of the filter on the root logger's appender named
 * "Staf" as soon as it is created. The factory takes the level name from the first parameter and
 * the private constructor applies it, so execute has nothing left to do and returns an empty
 * string.
 */
package com.talbero.xpscache.staf.command;

import java.util.List;

import org.apache.log4j.Appender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.Filter;
import org.apache.log4j.varia.LevelRangeFilter;
import org.jetbrains.annotations.NotNull;

public final class SetLogLevelOptionStafCommand implements IStafCommand {

	public static final String STAF_APPENDER_NAME = "Staf";

	public static final String OPERATION = "SetLogLevelOption";
	public static final String CONVERSION_PATTERN = "%d %-5p | %t (%X{ThreadNameDetail}) %x | [%c{1}:%L] %m%n";


	private SetLogLevelOptionStafCommand(@NotNull String inMinimumLogLevel) {
		final Logger rootLogger = Logger.getRootLogger();
		// The appender is looked up by name on the root logger only, and getFilter gives the head
		// of its filter chain, so only that first filter is adjusted.
		final Appender appender = rootLogger.getAppender(STAF_APPENDER_NAME);
		final Filter filter = appender.getFilter();
		// If the first filter is not a LevelRangeFilter, nothing changes and no error is raised.
		if (filter instanceof LevelRangeFilter) {
			// Level.toLevel falls back to DEBUG for a name it does not recognise, so a misspelt
			// level widens the range instead of failing.
			final Level level = Level.toLevel(inMinimumLogLevel);
			LevelRangeFilter levelRangeFilter = (LevelRangeFilter) filter;
			// With OFF, both bounds become OFF, so every event falls below the minimum. Otherwise
			// the range runs from the given level up to FATAL. For example, "WARN" passes WARN,
			// ERROR and FATAL.
			if (Level.OFF.equals(level)) {
				levelRangeFilter.setLevelMin(Level.OFF);
				levelRangeFilter.setLevelMax(Level.OFF);
			} else {
				levelRangeFilter.setLevelMin(level);
				levelRangeFilter.setLevelMax(Level.FATAL);
			}
		}
	}

	public static SetLogLevelOptionStafCommand createCommand(@NotNull List<String> inParameters) {
		// Only the first parameter is read and any others are ignored.
		if (inParameters.isEmpty()) {
			throw new IllegalArgumentException("log level not set");
		}

		final String logLevel = inParameters.get(0);
		SetLogLevelOptionStafCommand setLogLevelOptionStafCommand = new SetLogLevelOptionStafCommand(logLevel);
		return setLogLevelOptionStafCommand;
	}

	//-------------------------------------------------------------------------
	//
	// IStafCommand implementation
	//
	//-------------------------------------------------------------------------

	@Override
	public String execute() {
		return "";
	}
}
