/*
 * Runs a StafScriptRunnerMaker in the test process and plays the script player against it over
 * STAF queues. Each test starts a maker for its own instance id and asks it for a runner. It then
 * sends commands to the runner by handle id and reads the answers from the player's queue by
 * message type. Setup creates a temporary log folder, removes any root "Staf" appender and
 * registers the player handle. Teardown terminates the maker, unregisters the player and deletes
 * the folder.
 */
package com.talbero.xpscache.staf;

import com.ibm.staf.STAFHandle;
import com.ibm.staf.STAFQueueMessage;
import com.ibm.staf.STAFResult;

import java.io.File;
import java.nio.file.Files;

import junit.framework.TestCase;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

/**
 * Plays the script player against StafScriptRunnerMaker through the in-process STAF stand-in.
 */
public class StafScriptRunnerMakerTest extends TestCase {

    private File _tmp;

    protected void setUp() throws Exception {
        _tmp = Files.createTempDirectory("staf").toFile();
        // A "Staf" appender left on the root logger by an earlier test is removed before this test
        // starts.
        Logger.getRootLogger().removeAppender("Staf");
        // Logs go under the temporary folder, and the first test reads its global log file from
        // there.
        System.setProperty("staf.log.dir", _tmp.getPath());
        _player = new STAFHandle("ScriptPlayer");
    }

    protected void tearDown() throws Exception {
        _maker.terminate();
        _player.unRegister();
        FileUtils.deleteDirectory(_tmp);
    }

    public void testStartLogsAndRunnerAnswersPing() throws Exception {
        int runner = startRunner("XPS_A");
        String log = FileUtils.readFileToString(new File(_tmp, "global/ECN4.log"));
        assertTrue(log, log.contains("|INFO|XPS_A/ScriptRunnerMaker|(") && log.contains("registered ScriptRunnerMaker handle >XPS_A/ScriptRunnerMaker<"));

        assertEquals("Pong", command(runner, "XPS_A", "-execNow Ping"));
    }

    public void testLogLinesReachPlayerAtSetLevel() throws Exception {
        int runner = startRunner("XPS_B");
        command(runner, "XPS_B", "Ping");
        // Without a WAIT, this GET returns at once instead of blocking.
        assertEquals("no log output before a level is set", 29, _player.submit2("LOCAL", "QUEUE", "GET TYPE LogScriptOutput").rc);

        assertEquals("", command(runner, "XPS_B", "SetLogLevelOption(INFO)"));
        command(runner, "XPS_B", "Ping");
        String line;
        // Other log lines may arrive first, so messages are read until the one for the Ping
        // command appears; each get waits at most 10 s.
        do {
            line = get("LogScriptOutput");
        } while (!line.contains("received script player command >Ping<"));
        assertTrue(line, line.contains("INFO  | XPS_B/ScriptRunner"));
    }

    public void testSetLogLevelOptionAfterTerminate() throws Exception {
        startRunner("XPS_C");
        _maker.terminate();
        // The second maker is started only after the first has fully terminated.
        _maker.waitForTerminationCompleted();

        // a new maker's runner puts the appender back that terminate() removed
        int runner = startRunner("XPS_C");
        assertEquals("", command(runner, "XPS_C", "SetLogLevelOption(WARN)"));
        Logger.getLogger("test").warn("seen by the player");
        assertTrue(get("LogScriptOutput").contains("seen by the player"));
    }

    public void testMakerServesNextPlayerWhenLogPlayerIsGone() throws Exception {
        int runner = startRunner("XPS_D");
        command(runner, "XPS_D", "SetLogLevelOption(INFO)");
        _player.unRegister();

        // the appender still sends to the first player; its failure must not take the maker down
        _player = new STAFHandle("ScriptPlayer");
        // A fresh runner is requested from the same maker, which shows that the maker still serves
        // requests.
        assertEquals("Pong", command(askRunner("XPS_D"), "XPS_D", "Ping"));
    }

    public void testFatalReachesPlayerAtSetLevel() throws Exception {
        int runner = startRunner("XPS_E");
        assertEquals("", command(runner, "XPS_E", "SetLogLevelOption(WARN)"));
        Logger.getLogger("test").fatal("fatal seen by the player");
        String line;
        do {
            line = get("LogScriptOutput");
        } while (!line.contains("fatal seen by the player"));
    }

    public void testMakerServesNextPlayerAfterRequestWithoutHandleId() throws Exception {
        startRunner("XPS_F");
        // This request passes "player" where askRunner passes the player's numeric handle id;
        // afterwards, a normal request must still get a runner.
        StafHelper.sendMsgToQueueByName("player", "MakeScriptRunner", "XPS_F/ScriptRunnerMaker", _player);
        assertEquals("Pong", command(askRunner("XPS_F"), "XPS_F", "Ping"));
    }

    private int startRunner(String inInstanceId) throws Exception {
        _maker = new StafScriptRunnerMaker(inInstanceId);
        _maker.init();
        return askRunner(inInstanceId);
    }

    /** Asks the maker for a runner as the script player does; returns the runner's handle id. */
    private int askRunner(String inInstanceId) throws Exception {
        StafHelper.sendMsgToQueueByName(String.valueOf(_player.getHandle()), "MakeScriptRunner", inInstanceId + "/ScriptRunnerMaker", _player);
        // The maker first posts a creation line under the instance's ScriptLog type, and then the
        // runner's handle id arrives as a MakeScriptRunner message.
        assertEquals("Created handle for " + inInstanceId, get(inInstanceId + "/ScriptLog"));
        return Integer.parseInt(get("MakeScriptRunner"));
    }

    private String command(int inRunner, String inInstanceId, String inCommand) throws Exception {
        // An rc of 0 means only that the send was accepted; the runner's answer is read separately
        // from the ScriptOutput type.
        assertEquals(0, StafHelper.sendMsgToQueueByHandleId(inCommand, inInstanceId + "/Script", inRunner, _player).rc);
        return get(inInstanceId + "/ScriptOutput");
    }

    private String get(String inType) {
        // Each get waits up to 10 s for a message of that type, and a non-zero rc fails with the
        // type name as the message.
        STAFResult result = _player.submit2("LOCAL", "QUEUE", "GET TYPE " + inType + " WAIT 10000");
        assertEquals(inType, 0, result.rc);
        // The queue entry is unmarshalled with STAFQueueMessage, and only its message body is
        // returned.
        return (String) new STAFQueueMessage(result.result).message;
    }

    private StafScriptRunnerMaker _maker;
    private STAFHandle _player;
}
