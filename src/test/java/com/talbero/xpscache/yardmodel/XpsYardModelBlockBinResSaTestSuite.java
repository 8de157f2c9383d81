/*
 * Builds yard models from two yard files and checks that getBinFromSlot turns slot strings written
 * with dashes or dots into the same bin that getBin returns for the plain bin name. Each test
 * reads the file bytes from the classpath and passes them to XpsYardModelReader with a null second
 * argument. It then compares pairs of lookups. An IOException while reading makes the test fail.
 */
package com.talbero.xpscache.yardmodel;

import com.talbero.framework.configuration.setting.AppSettingsFactory;
import com.talbero.xpscache.yardmodel.api.IXpsYardBin;
import com.talbero.xpscache.yardmodel.api.IXpsYardModel;
import com.talbero.xpscache.yardmodel.impl.XpsYardModelReader;

import java.io.File;
import java.io.IOException;

import junit.framework.TestCase;

import org.apache.commons.io.FileUtils;
import org.testng.annotations.Test;

/**
 * The class-level TestNG annotation makes every public method a test, so testDashes runs even
 * though it has no annotation of its own.
 */
@Test
public class XpsYardModelBlockBinResSaTestSuite extends TestCase {

	private static final String HPC_YARD_PATH = "classpath:/yards/hpc_yard.nyd";

	private static final String MAHER_YARD_PATH = "classpath:/yards/maher_yard.nyd";

	public void testDashes() {

		File yardFile = AppSettingsFactory.getFile(HPC_YARD_PATH);

		try {

			byte[] yardFileBytes = FileUtils.readFileToByteArray(yardFile);

			XpsYardModelReader reader = new XpsYardModelReader();
			IXpsYardModel yardModel = reader.buildYardModel(yardFileBytes, (String) null);

			IXpsYardBin refBin = yardModel.getBin("MC106");
			IXpsYardBin testBin = yardModel.getBinFromSlot("MC-106");

			// A pass means the separator was removed on the way to the bin: MC-106 must give the
			// same bin as getBin("MC106"), and MC00907-1 the same bin as MC00907.
			assertEquals(refBin, testBin);

			refBin = yardModel.getBin("MC00907");
			testBin = yardModel.getBinFromSlot("MC00907-1");

			assertEquals(refBin, testBin);

			refBin = yardModel.getBin("Z100");
			testBin = yardModel.getBinFromSlot("Z100");

			assertEquals(refBin, testBin);

			refBin = yardModel.getBin("UG1101");
			testBin = yardModel.getBinFromSlot("UG1101-1");

			assertEquals(refBin, testBin);

			refBin = yardModel.getBin("MC11517");
			testBin = yardModel.getBinFromSlot("MC11517.1");

			assertEquals(refBin, testBin);

			// A slot whose prefix matches no bin must give null rather than throw. So must "-0",
			// which has nothing before the dash.
			testBin = yardModel.getBinFromSlot("K31-0");

			assertNull(testBin);

			testBin = yardModel.getBinFromSlot("-0");

			assertNull(testBin);

		} catch (IOException e) {
			// A yard file that cannot be read ends the test as a failure instead of propagating
			// the exception.
			fail();
		}
	}

	@Test
	public void testDots() {

		File yardFile = AppSettingsFactory.getFile(MAHER_YARD_PATH);

		try {

			byte[] yardFileBytes = FileUtils.readFileToByteArray(yardFile);

			XpsYardModelReader reader = new XpsYardModelReader();
			IXpsYardModel yardModel = reader.buildYardModel(yardFileBytes, (String) null);

			IXpsYardBin refBin = yardModel.getBin("C120801");
			// In C1208.01 the dot sits inside the bin name, so only the dot may be removed to
			// reach C120801. In D062901.1 the whole trailing .1 must be dropped.
			IXpsYardBin testBin = yardModel.getBinFromSlot("C1208.01");

			assertEquals(refBin, testBin);

			refBin = yardModel.getBin("D062901");
			testBin = yardModel.getBinFromSlot("D062901.1");

			assertEquals(refBin, testBin);

		} catch (IOException e) {
			fail();
		}
	}

}
