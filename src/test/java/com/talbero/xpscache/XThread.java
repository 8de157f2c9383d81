package com.talbero.xpscache;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Loops until terminated, repeatedly changing the logger level and
 * verifying isEnabledFor(level) after each change.
 */
class XThread extends Thread {
    XThread() {
    }

    XThread(final String inS) {
        super(inS);
    }

    /**
     * Each pass sets five levels in turn and restores the original level after each one, so the
     * logger ends every pass at the level it started with.
     */
    public void run() {
        try {
            while (!done) {
                Level originalLevel = LOGGER.getLevel();
                Level newLevel = Level.INFO;
                // changeCount counts failed isEnabledFor checks, not level changes.
                if (!LOGGER.isEnabledFor(originalLevel))
                    changeCount++;
                LOGGER.setLevel(newLevel);
                if (!LOGGER.isEnabledFor(newLevel))
                    changeCount++;
                LOGGER.setLevel(originalLevel);
                if (!LOGGER.isEnabledFor(originalLevel))
                    changeCount++;

                newLevel = Level.DEBUG;
                LOGGER.setLevel(newLevel);
                if (!LOGGER.isEnabledFor(newLevel))
                    changeCount++;
                LOGGER.setLevel(originalLevel);
                if (!LOGGER.isEnabledFor(originalLevel))
                    changeCount++;

                newLevel = Level.WARN;
                LOGGER.setLevel(newLevel);
                if (!LOGGER.isEnabledFor(newLevel))
                    changeCount++;
                LOGGER.setLevel(originalLevel);
                if (!LOGGER.isEnabledFor(originalLevel))
                    changeCount++;

                newLevel = Level.TRACE;
                LOGGER.setLevel(newLevel);
                if (!LOGGER.isEnabledFor(newLevel))
                    changeCount++;
                LOGGER.setLevel(originalLevel);
                if (!LOGGER.isEnabledFor(originalLevel))
                    changeCount++;

                newLevel = Level.ERROR;
                LOGGER.setLevel(newLevel);
                if (!LOGGER.isEnabledFor(newLevel))
                    changeCount++;
                LOGGER.setLevel(originalLevel);
                if (!LOGGER.isEnabledFor(originalLevel))
                    changeCount++;
            }
        } catch (NullPointerException e) {
            LOGGER.error("Got NPE");
            npeCount++;
            throw e;
        }
    }

    public long getNpeCount() {
        return npeCount;
    }

    public long getChangeCount() {
        return changeCount;
    }

    public void terminate() {
        done = true;
    }

    /**
     * These fields are static, so they are shared by every XThread. terminate() on any instance
     * stops all of them, and both counters are totals across all threads.
     */
    private static boolean done = false;
    private static long npeCount = 0L;
    private static long changeCount = 0L;

    private static final Logger LOGGER = Logger.getLogger(XpsCachedObjectDBSaTestSuite.class);
}
