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
                    incrementChangeCount();
                LOGGER.setLevel(newLevel);
                if (!LOGGER.isEnabledFor(newLevel))
                    incrementChangeCount();
                LOGGER.setLevel(originalLevel);
                if (!LOGGER.isEnabledFor(originalLevel))
                    incrementChangeCount();

                newLevel = Level.DEBUG;
                LOGGER.setLevel(newLevel);
                if (!LOGGER.isEnabledFor(newLevel))
                    incrementChangeCount();
                LOGGER.setLevel(originalLevel);
                if (!LOGGER.isEnabledFor(originalLevel))
                    incrementChangeCount();

                newLevel = Level.WARN;
                LOGGER.setLevel(newLevel);
                if (!LOGGER.isEnabledFor(newLevel))
                    incrementChangeCount();
                LOGGER.setLevel(originalLevel);
                if (!LOGGER.isEnabledFor(originalLevel))
                    incrementChangeCount();

                newLevel = Level.TRACE;
                LOGGER.setLevel(newLevel);
                if (!LOGGER.isEnabledFor(newLevel))
                    incrementChangeCount();
                LOGGER.setLevel(originalLevel);
                if (!LOGGER.isEnabledFor(originalLevel))
                    incrementChangeCount();

                newLevel = Level.ERROR;
                LOGGER.setLevel(newLevel);
                if (!LOGGER.isEnabledFor(newLevel))
                    incrementChangeCount();
                LOGGER.setLevel(originalLevel);
                if (!LOGGER.isEnabledFor(originalLevel))
                    incrementChangeCount();
            }
        } catch (NullPointerException e) {
            LOGGER.error("Got NPE");
            incrementNpeCount();
            throw e;
        }
    }

    private static synchronized void incrementChangeCount() {
        changeCount++;
    }

    private static synchronized void incrementNpeCount() {
        npeCount++;
    }

    public long getNpeCount() {
        synchronized (XThread.class) {
            return npeCount;
        }
    }

    public long getChangeCount() {
        synchronized (XThread.class) {
            return changeCount;
        }
    }

    public void terminate() {
        done = true;
    }

    /**
     * These fields are static, so they are shared by every XThread. terminate() on any instance
     * stops all of them, and both counters are totals across all threads.
     */
    private static volatile boolean done = false;
    private static long npeCount = 0L;
    private static long changeCount = 0L;

    private static final Logger LOGGER = Logger.getLogger(XpsCachedObjectDBSaTestSuite.class);
}
