/*
 * Performance-group tests for XPS cached objects. setUp starts the program and stores the yard
 * primary key of its first message context in a static field. tearDown later uses that key to
 * re-initialize the cache for that yard inside a fresh Hibernate session and transaction. The
 * log4j test runs five XThreads against one shared logger and polls them once a second for up to
 * thirty minutes.
 */
package com.talbero.xpscache;

import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.xpscache.business.model.XpsCachedObject;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * Test coverage for XPS Cached Objects.
 */
@Test(groups="performance")
public class XpsCachedObjectDBSaTestSuite extends ManualHibernateTestCase {

    /**
     * Constructor.
     */
    public XpsCachedObjectDBSaTestSuite(String inS) {
        super(inS);
    }

    protected
    @BeforeMethod
    void setUp() throws Exception {
        super.setUp();
        // the rows cleaned in tearDown are those of a yard of the started program
        _yardGkey = (Long) XpscacheStartup.start().getAllXpsMessageContexts()[0].getYardPrimaryKey();
    }

    /**
     * Clean out the caches
     *
     * @throws Exception for all run-time errors
     */
    protected
    @AfterMethod
    void tearDown() throws Exception {
        super.tearDown();
        // A session and transaction are started before initCache and ended afterwards, around a
        // single call.
        startHibernate();
        startTransaction();
        XpsCachedObject.initCache(_yardGkey);
        endHibernate();
    }

    @Test
    public void notestLog4jThreadSafe() {
        LOGGER.setLevel(Level.DEBUG);
        final XThread xt1 = new XThread("thread1");
        final XThread xt2 = new XThread("thread2");
        final XThread xt3 = new XThread("thread3");
        final XThread xt4 = new XThread("thread4");
        final XThread xt5 = new XThread("thread5");
        xt1.start();
        xt2.start();
        xt3.start();
        xt4.start();
        xt5.start();
        int secondsToRun = 60 * 30; // thirty minutes
        // The post-decrement makes at most 1800 passes. Each getter returns the shared total, so
        // the sum is zero exactly when no thread has hit an NPE, and the loop ends early at the
        // first one.
        while (secondsToRun-- > 0 && (xt1.getNpeCount() + xt2.getNpeCount() + xt3.getNpeCount() + xt4.getNpeCount() + xt5.getNpeCount()) == 0) {
            try {
                Thread.currentThread().sleep(1000);
                // Logged at error level because ERROR is the highest of the levels the threads
                // set, so this line is enabled whatever level they have set at that moment.
                LOGGER.error("Thread 1 changecount: " + xt1.getFailedCheckCount()
                        + ".  Thread 2 changecount: " + xt2.getFailedCheckCount()
                );
            } catch (InterruptedException e) {
                ;
            }
        }
        // terminate only sets the shared done flag. Each thread finishes its current pass before
        // it sees the flag, and this method does not wait for them to exit.
        xt1.terminate();
        xt2.terminate();
        xt3.terminate();
        xt4.terminate();
        xt5.terminate();
        LOGGER.setLevel(Level.INFO);
        LOGGER.info("Thread 1 - # of NPEs: " + xt1.getNpeCount() + ", # of changes: " + xt1.getFailedCheckCount());
        LOGGER.info("Thread 2 - # of NPEs: " + xt2.getNpeCount() + ", # of changes: " + xt2.getFailedCheckCount());
        LOGGER.info("Thread 3 - # of NPEs: " + xt3.getNpeCount() + ", # of changes: " + xt3.getFailedCheckCount());
        LOGGER.info("Thread 4 - # of NPEs: " + xt4.getNpeCount() + ", # of changes: " + xt4.getFailedCheckCount());
        LOGGER.info("Thread 5 - # of NPEs: " + xt5.getNpeCount() + ", # of changes: " + xt5.getFailedCheckCount());
        // Both getters return the same shared total, so this passes only when no thread has
        // recorded an NPE.
        assertEquals(0l, xt1.getNpeCount() + xt2.getNpeCount());
    }

    @Test
    public void testLoadAndExtract() {
        assertTrue(true);
    }

    private static long _yardGkey = -99L;
    private static int _entriesPerTable = 100;
    private static int _byteArraySize = 10;

    private static final Logger LOGGER = Logger.getLogger(XpsCachedObjectDBSaTestSuite.class);
}
