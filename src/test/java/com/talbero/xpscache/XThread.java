/*
 * A test helper thread that sets a shared log4j logger to INFO, DEBUG, WARN, TRACE and ERROR in
 * turn, restoring the original level between them, and counts each isEnabledFor check that fails.
 * The done flag and both counters are static, so every instance shares them. Calling terminate on
 * any instance stops all running threads, and each getter returns the total over all threads.
 * Counter updates and reads both lock XThread.class, because a static synchronized method uses the
 * same lock as the synchronized(XThread.class) blocks.
 */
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

    public void run() {
        try {
            while (!done) {
                // The logger is the one named for XpsCachedObjectDBSaTestSuite, the same logger
                // that test sets to DEBUG before starting the threads, so that is the level read
                // here at first.
                Level originalLevel = LOGGER.getLevel();
                Level newLevel = Level.INFO;
                if (!LOGGER.isEnabledFor(originalLevel))
                    incrementFailedCheckCount();
                LOGGER.setLevel(newLevel);
                // Checks can fail because other threads change the same logger in between. For
                // example, if this thread sets TRACE and another sets ERROR before this check
                // runs, isEnabledFor(TRACE) returns false.
                if (!LOGGER.isEnabledFor(newLevel))
                    incrementFailedCheckCount();
                LOGGER.setLevel(originalLevel);
                if (!LOGGER.isEnabledFor(originalLevel))
                    incrementFailedCheckCount();

                newLevel = Level.DEBUG;
                LOGGER.setLevel(newLevel);
                if (!LOGGER.isEnabledFor(newLevel))
                    incrementFailedCheckCount();
                LOGGER.setLevel(originalLevel);
                if (!LOGGER.isEnabledFor(originalLevel))
                    incrementFailedCheckCount();

                newLevel = Level.WARN;
                LOGGER.setLevel(newLevel);
                if (!LOGGER.isEnabledFor(newLevel))
                    incrementFailedCheckCount();
                LOGGER.setLevel(originalLevel);
                if (!LOGGER.isEnabledFor(originalLevel))
                    incrementFailedCheckCount();

                newLevel = Level.TRACE;
                LOGGER.setLevel(newLevel);
                if (!LOGGER.isEnabledFor(newLevel))
                    incrementFailedCheckCount();
                LOGGER.setLevel(originalLevel);
                if (!LOGGER.isEnabledFor(originalLevel))
                    incrementFailedCheckCount();

                newLevel = Level.ERROR;
                LOGGER.setLevel(newLevel);
                if (!LOGGER.isEnabledFor(newLevel))
                    incrementFailedCheckCount();
                LOGGER.setLevel(originalLevel);
                if (!LOGGER.isEnabledFor(originalLevel))
                    incrementFailedCheckCount();
            }
        } catch (NullPointerException e) {
            LOGGER.error("Got NPE");
            incrementNpeCount();
            throw e;
        }
    }

    private static synchronized void incrementFailedCheckCount() {
        failedCheckCount++;
    }

    private static synchronized void incrementNpeCount() {
        npeCount++;
    }

    /**
     * Instance getter that returns the static total across all XThread instances, not a per-thread
     * count.
     */
    public long getNpeCount() {
        synchronized (XThread.class) {
            return npeCount;
        }
    }

    public long getFailedCheckCount() {
        synchronized (XThread.class) {
            return failedCheckCount;
        }
    }

    public void terminate() {
        done = true;
    }

    /**
     * volatile, so a terminate call from the test thread is seen by the loop in run on its next
     * check.
     */
    private static volatile boolean done = false;
    private static long npeCount = 0L;
    private static long failedCheckCount = 0L;

    private static final Logger LOGGER = Logger.getLogger(XpsCachedObjectDBSaTestSuite.class);
}
