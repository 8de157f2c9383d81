/*
 * Creates script runners on request. A background thread registers a STAF handle and polls its
 * queue for MakeScriptRunner messages. It reads each message body as a script player's handle id,
 * starts a StafScriptRunner for it and keeps every started runner in a list. init() starts the
 * thread and blocks at a two-party barrier until registration has been tried. terminate() stops
 * the loop and terminates each listed runner, and waitForTerminationCompleted() waits for the
 * maker's own thread and then for each listed runner.
 */
package com.talbero.xpscache.staf;

import com.ibm.staf.STAFException;
import com.ibm.staf.STAFHandle;
import com.ibm.staf.STAFQueueMessage;
import com.ibm.staf.STAFResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;

import net.jcip.annotations.GuardedBy;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class StafScriptRunnerMaker {

    public StafScriptRunnerMaker(@NotNull String inInstanceId) {
        super();
        _instanceId = inInstanceId;
        _isInitialized = false;
        _terminate = false;
        _terminationLatch = new CountDownLatch(1);
        _scriptRunners = new ArrayList<StafScriptRunner>();
    }

    public final void init() {
        synchronized (this) {
            // Single use, like the runner: a second call throws IllegalStateException, and the
            // check and the set happen in one locked step.
            if (_isInitialized) {
                throw new IllegalStateException("Initializing has happened already");
            }
            _isInitialized = true;
        }

        // The worker awaits in its finally block, so init() returns after registration whether it
        // succeeded or failed.
        final CyclicBarrier barrier = new CyclicBarrier(2);
        Thread scriptRunnerMakerThread = new Thread(new Runnable() {

            public void run() {
                STAFHandle handle = null;
                try {
                    String handleName = _instanceId + "/ScriptRunnerMaker";
                    handle = new STAFHandle(handleName);

                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.info("registered script runner maker with handle id >" + handle.getHandle() + "< with STAF");
                    }

                    // send log message
                    StafHelper.logMessage("successfully registered ScriptRunnerMaker handle >" + handleName + "< with STAF", handle);
                }
                catch (STAFException se) {
                    LOGGER.error("error registering script runner maker with STAF, response code: " + se.rc + " / " + se.toString(), se);

                    // cannot initialize --> notify termination
                    notifyTermination();

                    return;
                }
                finally {
                    try {
                        barrier.await();
                    }
                    catch (Exception e) {
                        LOGGER.error("error while waiting at barrier: " + e.toString(), e);
                    }
                }

                // main loop
                while ( !isTerminate()) {
                    // Polls only for type MakeScriptRunner. The 5000 ms wait bounds how long an
                    // idle loop takes to notice terminate().
                    STAFResult waitResult = handle.submit2("LOCAL",  // system name
                                                           "QUEUE",  // service name
                                                           "GET TYPE MakeScriptRunner WAIT 5000"); // timeout

                    if (waitResult.rc == 0) {
                        STAFQueueMessage queueMessage = new STAFQueueMessage(waitResult.result);
                        // The body should be a decimal handle id such as "42". Non-numeric text
                        // makes Integer.parseInt in createScriptRunner throw
                        // NumberFormatException, which the catch below logs.
                        String scriptPlayerHandleId = (String) queueMessage.message;

                        if (LOGGER.isInfoEnabled()) {
                            LOGGER.info("request for creating script runner received from script player with handle id >" + scriptPlayerHandleId + "<");
                        }

                        // create the script runner and open a new handle for it to use
                        try {
                            // terminate() sets the flag and copies the list under this same lock.
                            // So either the new runner is in that copy and gets terminated, or the
                            // flag is already set and no runner is made. The lock stays held while
                            // the runner's init() waits for its registration, so terminate()
                            // blocks for that long.
                            synchronized (StafScriptRunnerMaker.this) {
                                if ( !isTerminate()) {
                                    StafScriptRunner scriptRunner = createScriptRunner(scriptPlayerHandleId);
                                    // Added before init(), so waitForTerminationCompleted() waits
                                    // on it even if its registration fails. In that case its latch
                                    // is already released.
                                    _scriptRunners.add(scriptRunner);
                                    scriptRunner.init();
                                }
                            }
                        }
                        catch (RuntimeException re) {
                            // A failed creation is only logged, and the loop keeps serving later
                            // requests.
                            LOGGER.error("error creating script runner for script player with handle id >" + scriptPlayerHandleId + "<: " + re.toString(), re);
                        }

                        // continue listening for a new request
                        continue;
                    }

                    // Only RC_NO_QUEUE_ELEMENT and RC_TIMEOUT count as an empty poll. Other codes
                    // are logged and polling continues.
                    if ((waitResult.rc != RC_NO_QUEUE_ELEMENT) && (waitResult.rc != RC_TIMEOUT)) {
                        LOGGER.error("error listening for messages on queue, response code: " + waitResult.rc);
                    }
                }

                // clean up the handle
                cleanUp(handle);
            }
        });
        scriptRunnerMakerThread.setName(_instanceId + "/ScriptRunnerMaker");
        scriptRunnerMakerThread.setPriority(4);
        scriptRunnerMakerThread.start();

        try {
            barrier.await();
        }
        catch (Exception e) {
            LOGGER.error("error while waiting at barrier: " + e.toString(), e);
        }
    }

    /**
     * Protected, so a subclass can return a different runner. Integer.parseInt throws
     * NumberFormatException for null or non-numeric text.
     */
    protected StafScriptRunner createScriptRunner(String inScriptPlayerHandleId) {
        StafScriptRunner scriptRunner = new StafScriptRunner(_instanceId, Integer.parseInt(inScriptPlayerHandleId));
        return scriptRunner;
    }

    /**
     * Unregisters before releasing the latch, so waiters resume only after the handle is gone or
     * its removal has failed.
     */
    private void cleanUp(@NotNull STAFHandle inHandle) {
        unregisterHandle(inHandle);

        // mark being done for this script runner maker
        notifyTermination();
    }

    private void unregisterHandle(@NotNull STAFHandle inHandle) {
        try {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("unregistering script runner maker with handle id >" + inHandle.getHandle() + "< from STAF...");
            }

            inHandle.unRegister();

            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("...successfully unregistered script runner maker with handle id >" + inHandle.getHandle() + "< from STAF");
            }
        }
        catch (STAFException se) {
            // can't do much here ...
            LOGGER.error("error unregistering script runner maker with handle id >" + inHandle.getHandle() + "< from STAF, response code: " + se.rc + " / " +
                         se.toString(), se);
        }
    }

    private void notifyTermination() {
        _terminationLatch.countDown();
    }

    public void waitForTerminationCompleted() {
        try {
            // Once this latch opens, the maker's thread has left its loop and adds no more
            // runners, so the copy below is the final list, unless the wait was interrupted.
            _terminationLatch.await();
        }
        catch (InterruptedException ie) {
            LOGGER.error("error while waiting at latch: " + ie.toString(), ie);
        }

        // then wait for the termination of all its contained runners
        List<StafScriptRunner> scriptRunners;
        synchronized (this) {
            scriptRunners = new ArrayList<StafScriptRunner>(_scriptRunners);
        }
        for (StafScriptRunner scriptRunner : scriptRunners) {
            scriptRunner.waitForTerminationCompleted();
        }
    }

    /**
     * The flag is set and the list copied in one locked step, then each runner's terminate() runs
     * outside the lock. Runners that have already ended just get their flag set again.
     */
    public final void terminate() {
        // first notify its contained runners
        List<StafScriptRunner> scriptRunners;
        synchronized (this) {
            _terminate = true;
            scriptRunners = new ArrayList<StafScriptRunner>(_scriptRunners);
        }
        for (StafScriptRunner scriptRunner : scriptRunners) {
            scriptRunner.terminate();
        }
    }

    public final boolean isTerminate() {
        synchronized (this) {
            return _terminate;
        }
    }

    @NotNull
    public final String getInstanceId() {
        return _instanceId;
    }

    private static final Logger LOGGER = Logger.getLogger(StafScriptRunnerMaker.class);

    private static final int RC_NO_QUEUE_ELEMENT = 29;
    private static final int RC_TIMEOUT = 37;

    @NotNull private final String _instanceId;
    @GuardedBy("this") private boolean _isInitialized;
    @GuardedBy("this") private boolean _terminate;
    @NotNull private final CountDownLatch _terminationLatch;
    /**
     * Holds every runner started by this maker; entries are never removed.
     */
    @NotNull @GuardedBy("this") private final List<StafScriptRunner> _scriptRunners;
}
