package com.talbero.xpscache.util;

import org.apache.log4j.Logger;

/**
 * Just a class to set up a logger for use in software console programs.
 */
public final class SystemConsole {

    /**
     * Private; the class only holds the static LOGGER.
     */
    private SystemConsole() {
    }

    /**
     * A logger you can use to display plain-text messages to the system console.
     */
    public static final Logger LOGGER = Logger.getLogger(SystemConsole.class);
}
