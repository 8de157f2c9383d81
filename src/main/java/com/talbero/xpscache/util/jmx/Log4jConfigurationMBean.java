package com.talbero.xpscache.util.jmx;

import org.jetbrains.annotations.NotNull;

/**
 * JMX management interface to set log4j log levels.
 */
public interface Log4jConfigurationMBean {

    void setLogLevel(@NotNull String inLogger, @NotNull String inLevel);
}
