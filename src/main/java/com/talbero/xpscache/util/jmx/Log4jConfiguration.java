package com.talbero.xpscache.util.jmx;

import org.jetbrains.annotations.NotNull;

/**
 * Implement <code>Log4jConfigurationMBean</code> to allow the log4j log levels to be configured through JMX.
 */
public class Log4jConfiguration implements Log4jConfigurationMBean {
    /**
     * Change the log level of the <code>inLogger</code> to <code>inLevel</code>
     *
     * @param inLogger The name of the logger to configure
     * @param inLevel  The log4j log level to apply to <code>inLogger</code>
     */
    @Override
    public void setLogLevel(@NotNull final String inLogger, @NotNull final String inLevel) {
        // getLogger creates the logger if the name is unknown, so a misspelt name configures a
        // new, unused logger without error.
        final org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(inLogger);
        // log4j's toLevel falls back to DEBUG for an unrecognised level name rather than failing.
        final org.apache.log4j.Level level = org.apache.log4j.Level.toLevel(inLevel);
        logger.setLevel(level);

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(String.format("Log level of %s set to %s", logger, level));
        }
    }

    private static final org.apache.log4j.Logger LOGGER = org.apache.log4j.Logger.getLogger(Log4jConfiguration.class);
}
