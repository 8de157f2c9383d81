/*
 * Checks that the ping command, created by its factory, replies "Pong" when executed; the test is
 * tagged in the TestNG "staf" group and extends JUnit's TestCase.
 */
package com.talbero.xpscache.staf.command;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.testng.annotations.Test;

@Test(groups = {"staf"})
public class PingStafCommandSaTestSuite extends TestCase {

	public PingStafCommandSaTestSuite(String inName) {
		super(inName);
	}

	@Test
	public void testCommand() {
		final PingStafCommand command = PingStafCommand.createCommand();
		final String commandResult = command.execute();
		Assert.assertEquals("Pong", commandResult);
	}
}
