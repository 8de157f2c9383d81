package com.talbero.xpscache.util;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static helpers only. The private constructor prevents instances.
 */
public final class CacheHelper {

    private CacheHelper() {
    }


    @NotNull
    public static String getNodeStorageInfoString(boolean inExtendExpected) {
        return "";
    }

    @NotNull
    private static String nullSafe(@Nullable String inString) {
        return inString == null ? "" : inString;
    }

    /**
     * Sleeps the current thread for the given number of seconds.
     *
     * @param inSeconds seconds to sleep
     */
    public static void sleep(int inSeconds) {
        // The guard skips building the message when debug logging is off.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(String.format("Call to sleep for %d seconds",inSeconds));
        }
        // Seconds are converted to milliseconds in int arithmetic. Example: 5 becomes 5000.
        IOUtil.safeThreadSleep(1000 * inSeconds);
    }

    /**
     * Sleeps the current thread for the given number of milliseconds.
     *
     * @param inMilliseconds milliseconds to sleep
     * @deprecated Try to avoid sleeps
     */
    @Deprecated
    public static void sleepMillis(long inMilliseconds) {
        IOUtil.safeThreadSleep(inMilliseconds);
    }

    private static final Logger LOGGER = Logger.getLogger(CacheHelper.class);
}
