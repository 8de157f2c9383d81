/*
 * Holds one shared log4j logger, named after this class, for data issues.
 */
package com.talbero.xpscache.util;

import org.apache.log4j.Logger;

public final class LoggingHelper {
    private LoggingHelper() {
    }

    public static final Logger DATA_ISSUE_LOGGER = Logger.getLogger(LoggingHelper.class);
}
