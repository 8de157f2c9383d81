/*
 * Checks that the output-to-text-file command, created by its factory, returns an empty string
 * when executed; the test is tagged in the TestNG "staf" group and extends JUnit's TestCase.
 */
package com.talbero.xpscache.staf.command;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.testng.annotations.Test;

@Test(groups = {"staf"})
public class OutputToTextFileStafCommandSaTestSuite extends TestCase {

	public OutputToTextFileStafCommandSaTestSuite(String inName) {
		super(inName);
	}

	@Test
	public void testCommand() {
		final OutputToTextFileStafCommand command = OutputToTextFileStafCommand.createCommand();
		final String commandResult = command.execute();
		Assert.assertEquals("", commandResult);
	}
}
