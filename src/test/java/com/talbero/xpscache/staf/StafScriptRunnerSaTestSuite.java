/*
 * Checks that the runner's command lookup maps given command strings to the expected command
 * classes. Each test uses a runner built with instance id "XPS_CACHE_TEST" and player handle id 0
 * whose init() is never called. So no worker thread starts and no STAF handle is registered, and
 * the tests call the protected findCommand directly from the same package. Only the type of the
 * returned command is asserted, not how its arguments were parsed.
 */
package com.talbero.xpscache.staf;

import com.talbero.xpscache.staf.command.IStafCommand;
import com.talbero.xpscache.staf.command.OutputToTextFileStafCommand;
import com.talbero.xpscache.staf.command.PingStafCommand;

import junit.framework.TestCase;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * @noinspection ProhibitedExceptionDeclared
 */
@Test( groups = { "core" } )
public class StafScriptRunnerSaTestSuite extends TestCase {

    // @BeforeMethod makes TestNG run this before every test method. Constructing the runner also
    // adds the "Staf" appender to the root logger when none is present.
    @Override
    @BeforeMethod
    protected void setUp() throws Exception {
        super.setUp();
        // The constructor only stores these ids and makes no STAF call, so handle id 0 is never
        // used as an address here.
        _stafScriptRunner = new StafScriptRunner("XPS_CACHE_TEST", 0);
    }

    // The plain word "Ping" must resolve to PingStafCommand.
    @Test
    public void testFindPingCommand() {
        // ASSEMBLE -------------------------------------------------------------------------------
        String commandString = "Ping";
        // ACT ------------------------------------------------------------------------------------
        IStafCommand stafCommand = _stafScriptRunner.findCommand(commandString);
        // ASSERT ---------------------------------------------------------------------------------
        assertNotNull(stafCommand);
        // The assertNotNull above separates a missing command from one of the wrong type, since
        // instanceof is also false for null.
        assertTrue(stafCommand instanceof PingStafCommand);
    }

    // The ">>" shortcut, with no command name at all, must still yield
    // OutputToTextFileStafCommand.
    @Test
    public void testFindOutputToTextCommand_Shortcut_REOPEN() {
        // ASSEMBLE -------------------------------------------------------------------------------
        String commandString = ">>";
        // ACT ------------------------------------------------------------------------------------
        IStafCommand stafCommand = _stafScriptRunner.findCommand(commandString);
        // ASSERT ---------------------------------------------------------------------------------
        assertNotNull(stafCommand);
        assertTrue(stafCommand instanceof OutputToTextFileStafCommand);
    }

    // Same check for the "<<" shortcut.
    @Test
    public void testFindOutputToTextCommand_Shortcut_SUSPEND() {
        // ASSEMBLE -------------------------------------------------------------------------------
        String commandString = "<<";
        // ACT ------------------------------------------------------------------------------------
        IStafCommand stafCommand = _stafScriptRunner.findCommand(commandString);
        // ASSERT ---------------------------------------------------------------------------------
        assertNotNull(stafCommand);
        assertTrue(stafCommand instanceof OutputToTextFileStafCommand);
    }

    // REOPEN, SUSPEND and CLOSE are each checked as the single argument of the named form, and all
    // map to the same class.
    @Test
    public void testFindOutputToTextCommand_REOPEN() {
        // ASSEMBLE -------------------------------------------------------------------------------
        String commandString = "OutputToTextFile(REOPEN)";
        // ACT ------------------------------------------------------------------------------------
        IStafCommand stafCommand = _stafScriptRunner.findCommand(commandString);
        // ASSERT ---------------------------------------------------------------------------------
        assertNotNull(stafCommand);
        assertTrue(stafCommand instanceof OutputToTextFileStafCommand);
    }

    @Test
    public void testFindOutputToTextCommand_SUSPEND() {
        // ASSEMBLE -------------------------------------------------------------------------------
        String commandString = "OutputToTextFile(SUSPEND)";
        // ACT ------------------------------------------------------------------------------------
        IStafCommand stafCommand = _stafScriptRunner.findCommand(commandString);
        // ASSERT ---------------------------------------------------------------------------------
        assertNotNull(stafCommand);
        assertTrue(stafCommand instanceof OutputToTextFileStafCommand);
    }

    @Test
    public void testFindOutputToTextCommand_CLOSE() {
        // ASSEMBLE -------------------------------------------------------------------------------
        String commandString = "OutputToTextFile(CLOSE)";
        // ACT ------------------------------------------------------------------------------------
        IStafCommand stafCommand = _stafScriptRunner.findCommand(commandString);
        // ASSERT ---------------------------------------------------------------------------------
        assertNotNull(stafCommand);
        assertTrue(stafCommand instanceof OutputToTextFileStafCommand);
    }

    // A second, quoted argument after a comma must not prevent the lookup.
    @Test
    public void testFindOutputToTextCommand_COMMENT() {
        // ASSEMBLE -------------------------------------------------------------------------------
        String commandString = "OutputToTextFile(COMMENT, \"blah\")";
        // ACT ------------------------------------------------------------------------------------
        IStafCommand stafCommand = _stafScriptRunner.findCommand(commandString);
        // ASSERT ---------------------------------------------------------------------------------
        assertNotNull(stafCommand);
        assertTrue(stafCommand instanceof OutputToTextFileStafCommand);
    }

    // OPEN is tried with none, one and two extra arguments, and every variant must map to the same
    // class.
    @Test
    public void testFindOutputToTextCommand_OPEN() {
        // ASSEMBLE -------------------------------------------------------------------------------
        String[] commandStrings = new String[] { "OutputToTextFile(OPEN)",
                                                 "OutputToTextFile(OPEN, foo)",
                                                 "OutputToTextFile(OPEN, foo, X)" };
        // ACT / ASSERT --------------------------------------------------------------------------------
        for (String commandString : commandStrings) {
            IStafCommand stafCommand = _stafScriptRunner.findCommand(commandString);
            // The command string is the assertion message, so a failure shows which of the looped
            // variants broke.
            assertNotNull(commandString, stafCommand);
            assertTrue(commandString, stafCommand instanceof OutputToTextFileStafCommand);
        }
    }

    // Replaced before every test, so no runner state carries from one test to the next.
    private StafScriptRunner _stafScriptRunner;
}
