/*
 * Runs the worker for a single script player. A background thread registers its own STAF handle
 * and announces itself to the player. It then polls a STAF queue for command strings, runs each
 * through a command factory, and sends the stripped command and its reply back to the player's
 * queues. init() starts the thread and blocks at a two-party barrier until registration has been
 * tried. terminate() sets a flag that the loop checks between polls, and
 * waitForTerminationCompleted() blocks on a one-shot latch that the thread releases when it
 * unregisters or fails to register.
 */
package com.talbero.xpscache.staf;

import com.ibm.staf.STAFException;
import com.ibm.staf.STAFHandle;
import com.ibm.staf.STAFQueueMessage;
import com.ibm.staf.STAFResult;
import com.talbero.xpscache.staf.command.IStafCommand;

import java.io.StringWriter;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;

import net.jcip.annotations.GuardedBy;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Appender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.varia.DenyAllFilter;
import org.apache.log4j.varia.LevelRangeFilter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StafScriptRunner {

    /**
     * Only stores the ids and sets up the latch and the log appender. No STAF handle exists and no
     * thread runs until init() is called, so an instance can be built and findCommand called
     * without a running STAF.
     */
    public StafScriptRunner(@NotNull String inInstanceId, int inScriptPlayerHandleId) {
        super();
        _instanceId = inInstanceId;
        _scriptPlayerHandleId = inScriptPlayerHandleId;
        _isInitialized = false;
        _terminate = false;
        // Count of one, so the single countDown from cleanUp or from the registration failure path
        // releases every waiter; any later countDown has no effect.
        _terminationLatch = new CountDownLatch(1);
        initializeStafAppender();
    }

    public final void init() {
        synchronized (this) {
            // init may succeed only once. The check and the set share one locked step, so two
            // concurrent calls cannot both start a thread; the second throws
            // IllegalStateException.
            if (_isInitialized) {
                throw new IllegalStateException("Initializing has happened already");
            }
            _isInitialized = true;
        }

        // The two parties are the caller of init() and the worker thread. The worker awaits in its
        // finally block, so the caller is released after registration whether it succeeded or
        // failed, and on failure the latch has already been counted down by then.
        final CyclicBarrier initBarrier = new CyclicBarrier(2);
        Thread scriptRunnerThread = new Thread(new Runnable() {

            public void run() {
                STAFHandle handle = null;
                try {
                    // Every runner of one instance registers under this same name, so they differ
                    // only in the numeric id from getHandle(), which is the value later sent to
                    // the player.
                    String handleName = _instanceId + "/ScriptRunner";
                    handle = new STAFHandle(handleName);

                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.info("registered script runner with handle >" + handle.getHandle() + "< with STAF");
                    }

                    // log it
                    StafHelper.logMessage("successfully registered ScriptRunner handle >" + handleName + "< with STAF", handle);
                }
                catch (STAFException se) {
                    LOGGER.error("error registering script runner with STAF, response code: " + se.rc + " / " + se.toString(), se);

                    // cannot initialize --> notify termination
                    notifyTermination();

                    // Returning here skips both the loop and cleanUp, since no handle was
                    // registered that could be unregistered.
                    return;
                }
                finally {
                    try {
                        initBarrier.await();
                    }
                    catch (Exception e) {
                        LOGGER.error("error while waiting at barrier: " + e.toString(), e);
                    }
                }

                // let the script player side know that we have been created
                String handleLogMessage = "Created handle for " + _instanceId;
                // First message to the player, a text note with type instanceId + "/ScriptLog",
                // addressed by the player's handle id. A nonzero rc unregisters this runner and
                // ends it before the player has received the handle id.
                STAFResult handleLogResult = StafHelper.sendMsgToQueueByHandleId(handleLogMessage, _instanceId + "/ScriptLog",
                                                                                 _scriptPlayerHandleId, handle);

                if (handleLogResult.rc != 0) {
                    LOGGER.error("error sending created handle message back to script player, response code: " + handleLogResult.rc);
                    cleanUp(handle);

                    return;
                }

                // let the script player side know our handle id
                String handleMessage = String.valueOf(handle.getHandle());
                // Second message carries only this handle's numeric id as decimal text, with
                // message type MakeScriptRunner.
                STAFResult handleResult = StafHelper.sendMsgToQueueByHandleId(handleMessage, "MakeScriptRunner", _scriptPlayerHandleId, handle);

                if (handleResult.rc != 0) {
                    LOGGER.error("error sending script runner's handle id to script player, response code: " + handleResult.rc);
                    cleanUp(handle);

                    return;
                }

                // main loop
                while ( !isTerminate()) {
                    // Waits up to 5000 ms for a message of type instanceId + "/Script" on this
                    // handle's queue. Because the wait is bounded, the loop re-checks
                    // isTerminate() and terminate() takes effect within about five seconds of an
                    // idle poll.
                    STAFResult waitResult = handle.submit2("LOCAL",  // system name
                                                           "QUEUE",  // service name
                                                           "GET TYPE " + _instanceId + "/Script WAIT 5000"); // timeout
                    if (waitResult.rc == 0) {
                        STAFQueueMessage queueMessage = new STAFQueueMessage(waitResult.result);
                        // The message body is cast to String, so a non-string body throws
                        // ClassCastException here and ends the thread without cleanUp.
                        String commandString = (String) queueMessage.message;

                        if (LOGGER.isInfoEnabled()) {
                            LOGGER.info("received script player command >" + commandString + "<");
                        }

                        // the command string may be of the form
                        // -execNow blah
                        // where blah is the actual command string
                        // => we only care about the actual command string here
                        String strippedCommandString = stripCommand(commandString);

                        if (LOGGER.isInfoEnabled()) {
                            LOGGER.info("stripped script player command >" + strippedCommandString + "<");
                        }

                        // pass the stripped command string back to the script player first
                        STAFResult cmdLogResult = StafHelper.sendMsgToQueueByHandleId(strippedCommandString, _instanceId + "/ScriptLog", _scriptPlayerHandleId, handle);

                        // The command is echoed before '#' removal, so the player's log sees
                        // "#Ping" while "Ping" is executed. A failed echo ends the runner without
                        // executing the command.
                        if (cmdLogResult.rc != 0) {
                            LOGGER.error("error sending stripped script player command back to script player, response code: " + cmdLogResult.rc);
                            cleanUp(handle);

                            return;
                        }

                        // Removes every leading '#', so "##Ping" becomes "Ping". A null command
                        // stays null and later gets the "No command received" reply.
                        String finalStrippedCommandString = StringUtils.stripStart(strippedCommandString, "#");

                        // now execute the command ...
                        String response = executeCommand(finalStrippedCommandString);

                        if (LOGGER.isInfoEnabled()) {
                            LOGGER.info("response to be sent >" + response + "<");
                        }

                        // The reply goes out with type instanceId + "/ScriptOutput". It is empty
                        // for comment lines and "---"-framed for errors. A failed send ends the
                        // runner like the earlier send failures.
                        STAFResult cmdResult = StafHelper.sendMsgToQueueByHandleId(response, _instanceId + "/ScriptOutput", _scriptPlayerHandleId, handle);

                        if (cmdResult.rc != 0) {
                            LOGGER.error("error sending result of executing command back to script player, response code: " + cmdResult.rc);

                            // clean up and get lost
                            cleanUp(handle);

                            return;
                        }

                        // continue listening for the next command
                        continue;
                    }

                    // Besides rc 0, only RC_NO_QUEUE_ELEMENT and RC_TIMEOUT count as a normal
                    // empty poll. Any other rc is logged and the loop simply polls again rather
                    // than stopping.
                    if ((waitResult.rc != RC_NO_QUEUE_ELEMENT) && (waitResult.rc != RC_TIMEOUT)) {
                        LOGGER.error("error listening for messages on queue, response code: " + waitResult.rc);
                    }
                }

                // clean up the handle
                cleanUp(handle);
            }
        });
        scriptRunnerThread.setName(_instanceId + "/ScriptRunner");
        scriptRunnerThread.setPriority(4);
        // Started before the barrier wait below, so init() returns only once the worker has tried
        // to register.
        scriptRunnerThread.start();

        try {
            initBarrier.await();
        }
        catch (Exception e) {
            LOGGER.error("error while waiting at barrier: " + e.toString(), e);
        }
    }

    @Nullable
    private String stripCommand(@Nullable String inCommandString) {
        // Trace: " -execNow  #Ping " trims to "-execNow  #Ping", loses the prefix to "  #Ping",
        // then trims to "#Ping". The prefix needs no following space, so "-execNowPing" becomes
        // "Ping". A blank input or a bare "-execNow" ends as null.
        String strippedCommandString = StringUtils.trimToNull(inCommandString);

        // strip "-execNow"
        strippedCommandString = StringUtils.removeStart(strippedCommandString, "-execNow");
        strippedCommandString = StringUtils.trimToNull(strippedCommandString);

        return strippedCommandString;
    }

    /**
     * Turns a command string into reply text. A null input, a lookup exception, an unknown command
     * and an execution exception each yield a "---"-framed message instead of an exception. A line
     * starting with "*" returns an empty reply without any lookup.
     */
    @Nullable
    private String executeCommand(@Nullable String inCommandString) {
        if (inCommandString == null) {
            return "---No command received ><---";
        }

        // verify if we have a comment => if so just ignore it
        if (inCommandString.startsWith("*")) {
            return "";
        }

        IStafCommand command;
        try {
            command = findCommand(inCommandString);
        }
        catch (Exception e) {
            LOGGER.error(String.format("Error creating command >%s<: %s", inCommandString, e.getMessage()), e);
            return "---Error creating command >" + inCommandString + "<: " + e.getMessage() + "---";
        }

        // A null from findCommand is reported as an unknown command, not as an error.
        if (command == null) {
            return "---Unknown command >" + inCommandString + "<---";
        }

        String result;
        try {
            result = command.execute();
        }
        catch (Exception e) {
            LOGGER.error(String.format("Error executing command >%s<: %s", inCommandString, e.getMessage()), e);
            return "---Error executing command >" + inCommandString + "<: " + e.getMessage() + "---";
        }

        return result;
    }

    @Nullable
    protected IStafCommand findCommand(@NotNull String inCommandString) {
        // A new factory is built on every call, so no factory instance is shared between commands.
        // The method is protected and non-final, so a subclass can supply its own lookup.
        StafCommandFactory commandFactory = new StafCommandFactory();
        IStafCommand command = commandFactory.createCommand(inCommandString);
        return command;
    }

    /**
     * Common exit path of the worker. It unregisters first and then releases the latch, so
     * waitForTerminationCompleted() returns only after unregistering has been attempted.
     */
    private void cleanUp(@NotNull STAFHandle inHandle) { // cleaning up the handle
        unregisterHandle(inHandle);

        // mark being done for this script runner
        notifyTermination();
    }

    private void unregisterHandle(@NotNull STAFHandle inHandle) {
        try {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("unregistering script runner with handle id >" + inHandle.getHandle() + "< from STAF...");
            }

            // A failure here is only logged, and cleanUp still releases the latch afterwards.
            inHandle.unRegister();

            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("...unregistered script runner with handle id >" + inHandle.getHandle() + "< from STAF");
            }
        }
        catch (STAFException se) {
            LOGGER.error("error unregistering script runner with handle id >" + inHandle.getHandle() + "< from STAF, response code: " + se.rc + " / " +
                         se.toString(), se);
        }
    }

    private void notifyTermination() {
        _terminationLatch.countDown();
    }

    /**
     * Blocks until the worker has ended. If interrupted, it logs and returns before the worker has
     * finished.
     */
    public void waitForTerminationCompleted() {
        try {
            _terminationLatch.await();
        }
        catch (InterruptedException ie) {
            LOGGER.error("error while waiting at latch: " + ie.toString(), ie);
        }
    }

    public void terminate() {
        synchronized (this) {
            // The worker sees this flag only after its current poll or command has finished.
            _terminate = true;

            // remove the STAF appender
            destroyStafAppender();
        }
    }

    public boolean isTerminate() {
        synchronized (this) {
            return _terminate;
        }
    }

    private void initializeStafAppender() {
        Logger rootLogger = Logger.getRootLogger();

        // The appender is added only when the root logger has none named "Staf", so all runners
        // share one appender. Its StafWriter belongs to whichever runner created it and sends with
        // that runner's instance id and player handle id.
        Appender stafAppender = rootLogger.getAppender("Staf");

        if (stafAppender == null) {

            Appender appender = new StafAppender(new StafWriter());
            appender.setName("Staf");
            appender.setLayout(new PatternLayout("%d %-5p | %t (%X{ThreadNameDetail}) %x | [%c{1}:%L] %m%n"));
            // With min and max both OFF, LevelRangeFilter denies every event below OFF and accepts
            // one at OFF. The DenyAllFilter after it rejects whatever reaches it undecided.
            LevelRangeFilter levelRangeFilter = new LevelRangeFilter();
            levelRangeFilter.setAcceptOnMatch(true);
            levelRangeFilter.setLevelMin(Level.OFF);
            levelRangeFilter.setLevelMax(Level.OFF);
            appender.addFilter(levelRangeFilter);
            DenyAllFilter denyAllFilter = new DenyAllFilter();
            appender.addFilter(denyAllFilter);
            rootLogger.addAppender(appender);
        }
    }

    private void destroyStafAppender() {
        Logger rootLogger = Logger.getRootLogger();
        rootLogger.removeAppender("Staf");
    }

    /**
     * A StringWriter whose write(String) is overridden, so strings passed to that method go to
     * STAF rather than into the buffer.
     */
    private final class StafWriter extends StringWriter {

        /**
         * Each write registers a fresh STAF handle named like the runner's own and sends the text
         * to the player's LogScriptOutput queue. Failures go to LogLog, as LOGGER would come back here.
         */
        public void write(String inLogMessage) {
            String handleName = _instanceId + "/ScriptRunner";

            try {
                STAFHandle handle = new STAFHandle(handleName);

                try {
                    STAFResult logCmdResult = StafHelper.sendMsgToLogQueueByHandleId(inLogMessage, "LogScriptOutput", _scriptPlayerHandleId, handle);

                    if (logCmdResult.rc != 0) {
                        LogLog.error(String.format("error sending error log back to script player, response code: %s", logCmdResult.rc));
                    }
                }
                finally {
                    // Runs on success and on a nonzero rc alike, so every write releases the
                    // handle it registered. An exception from unRegister lands in the catch below.
                    handle.unRegister();
                }
            }
            catch (STAFException inE) {
                LogLog.error(String.format("error sending error log back to script player, received the following exception: %s", inE));
            }
        }
    }

    private static final Logger LOGGER = Logger.getLogger(StafScriptRunner.class);

    /**
     * STAF return codes that the poll loop treats as an empty wait rather than an error.
     */
    private static final int RC_NO_QUEUE_ELEMENT = 29;
    private static final int RC_TIMEOUT = 37;

    @NotNull private final String _instanceId;
    private final int _scriptPlayerHandleId;
    @GuardedBy("this") private boolean _isInitialized;
    /**
     * The worker reads this only through isTerminate(), under the same lock as terminate(), so the
     * write made there is visible to it.
     */
    @GuardedBy("this") private boolean _terminate;
    @NotNull private final CountDownLatch _terminationLatch;
}
