/*
 * Checks that StafCommandFactory picks the right command type for a command string and splits
 * parameter lists as intended. Blank parameter groups give empty lists, commas inside double
 * quotes are kept, a trailing comma adds nothing, and trimming happens before quotes are removed.
 */
package com.talbero.xpscache.staf;

import com.talbero.xpscache.staf.command.OutputToTextFileStafCommand;
import com.talbero.xpscache.staf.command.PingStafCommand;

import java.util.Arrays;
import java.util.Collections;

import junit.framework.TestCase;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * Sits in the TestNG core group while extending JUnit's TestCase for its assert methods.
 */
@Test(groups = { "core" })
public class StafCommandFactorySaTestSuite
	extends TestCase
{
	@Test
	public void testCreateUnknownCommand()
	{
		// The space stops the whole string from matching the operation pattern, so no operation is
		// found and null comes back.
		assertNull(_stafCommandFactory.createCommand("far niente"));
	}

	@Test
	public void testCreatePing()
	{
		assertTrue(_stafCommandFactory.createCommand("Ping") instanceof PingStafCommand);
	}

	@Test
	public void testCreateOutputToTextFile()
	{
		assertTrue(_stafCommandFactory.createCommand(">>") instanceof OutputToTextFileStafCommand);
		assertTrue(_stafCommandFactory.createCommand("<<") instanceof OutputToTextFileStafCommand);

		// The factory's regex needs at least one character inside the parentheses, and the
		// operation is not SetLogLevelOption, so empty parentheses yield null.
		assertNull(_stafCommandFactory.createCommand("OutputToTextFile()"));
		assertTrue(_stafCommandFactory.createCommand("OutputToTextFile(Open)") instanceof OutputToTextFileStafCommand);
		assertTrue(_stafCommandFactory.createCommand("OutputToTextFile(Comment, \"\")") instanceof OutputToTextFileStafCommand);
	}

	@Test
	public void testExtractOperation()
	{
		assertEquals("Shutdown", StafCommandFactory.extractOperation("Shutdown"));
		assertEquals("ContainerReport", StafCommandFactory.extractOperation("ContainerReport(VKU2, CPOS, PPOS)"));
	}

	@Test
	public void testExtractParameters()
	{
		assertEquals("no parameters expected", Collections.emptyList(), StafCommandFactory.extractParameters("Shutdown", true));
		// Empty parentheses leave a blank parameter group, which counts as no parameters.
		assertEquals("no parameters expected", Collections.emptyList(), StafCommandFactory.extractParameters("Shutdown()", true));

		assertEquals("parameters should be split up",
				Arrays.asList(new String[] { "VKU2", "CPOS", "PPOS" }),
				StafCommandFactory.extractParameters("ContainerReport(VKU2, CPOS, PPOS)", true));

		assertEquals("Multi-line parameters should be split up",
				Arrays.asList(new String[] { "VKU2", "CPOS", "PPOS" }),
				StafCommandFactory.extractParameters("ContainerReport(VKU2,\nCPOS, PPOS)", true));

		assertEquals("parameters should not be split up",
			Arrays.asList(new String[] { "<message id=\"a,b,c\"/>" }),
				StafCommandFactory.extractParameters("XmlRdt(<message id=\"a,b,c\"/>)", false));

		assertEquals("parameters should be split up by default",
				Arrays.asList(new String[] { "VKU2", "CPOS", "PPOS" }),
				StafCommandFactory.extractParameters("ContainerReport(VKU2, CPOS, PPOS)"));

		assertEquals("parameters should be split up by default",
				Arrays.asList(new String[] { "VK U2", "PP OS" }),
				StafCommandFactory.extractParameters("ContainerReport( VK U2 ,  PP OS )"));
		
		assertEquals("parameters should recognize intermediate empty parameters",
				Arrays.asList(new String[] { "51", "", "M27F05.B" }),
				StafCommandFactory.extractParameters("Submit(51, , M27F05.B)"));

 		assertEquals("parameters should not recognize trailing empty parameters",
				Arrays.asList(new String[] { "51", "Become available"}),
				StafCommandFactory.extractParameters("Submit(51, Become available,)"));

		assertEquals("parameters should have surrounding quotes removed",
				Arrays.asList(new String[]{"53","SetOrderStatus","Picking","Aborted","",}),
				StafCommandFactory.extractParameters("SimulateExternalResponse(53, SetOrderStatus, Picking, \"Aborted\", \"\")"));

		assertEquals("quotes should escape commas",
		         Arrays.asList(new String[]{"1831","Yes, I'm connected to trailer with id","TESC0000001"}),
		         StafCommandFactory.extractParameters("Submit(1831, \"Yes, I'm connected to trailer with id\", TESC0000001)"));
		
		assertEquals("Don't trim space from quoted arguments",
		         Arrays.asList(new String[]{"stack status","W27B03 ","_statusChars"}),
		         StafCommandFactory.extractParameters("DBReport(stack status, \"W27B03 \", _statusChars)"));


	}

	// Runs before each test method, so every test gets its own factory.
	@Override
	@BeforeMethod
	protected void setUp()
		throws Exception
	{
		super.setUp();

		_stafCommandFactory = new StafCommandFactory();
	}

	private StafCommandFactory _stafCommandFactory;
}
