/*
 * Exercises slot parsing and lookups on XpsYardModel: transfer-zone kinds per slot, the first
 * associated transfer zone, splitting a position into column and tier, the bin type a slot
 * resolves to, and slot validity. Most tests are table driven. Each row holds the expected result
 * first, followed by one or more inputs that must all produce it. Models are built from classpath
 * yard files and cast to XpsYardModel. The position-splitting test calls a static method and needs
 * no yard file. prepareYardModel and assertBin factor out model loading and the bin-type check.
 */
package com.talbero.xpscache.yardmodel;

import com.talbero.framework.configuration.setting.AppSettingsFactory;
import com.talbero.xpscache.yardmodel.api.IXpsYardBin;
import com.talbero.xpscache.yardmodel.api.IXpsYardBlock;
import com.talbero.xpscache.yardmodel.api.IXpsYardModel;
import com.talbero.xpscache.yardmodel.api.IXpsYardSection;
import com.talbero.xpscache.yardmodel.api.IXpsYardStack;
import com.talbero.xpscache.yardmodel.api.TransferZoneKind;
import com.talbero.xpscache.yardmodel.impl.XpsYardModel;
import com.talbero.xpscache.yardmodel.impl.XpsYardModelReader;

import java.io.File;
import java.io.IOException;

import junit.framework.TestCase;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.ObjectUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.junit.Assert;
import org.testng.annotations.Test;

@Test
public class XpsYardModelSaTestSuite extends TestCase {

	private static final String DPWA_YARD_PATH = "classpath:/yards/dpwa_yard.nyd";
	private static final String MFII_YARD_PATH = "classpath:/yards/mfii_yard.nyd";
	private static final String PEELPORT_YARD_PATH = "classpath:/yards/peelport_yard.nyd";


	@Test
	public void testTransferZoneAssociation() {

		File yardFile = AppSettingsFactory.getFile(DPWA_YARD_PATH);

		try {

			byte[] yardFileBytes = FileUtils.readFileToByteArray(yardFile);

			XpsYardModelReader reader = new XpsYardModelReader();
			IXpsYardModel yardModel = reader.buildYardModel(yardFileBytes, (String) null);
			// The cast expects the reader to return an XpsYardModel. Any other implementation
			// would throw ClassCastException here.
			XpsYardModel xpsYardModel = (XpsYardModel) yardModel;

			// Column 0 is the expected kind. Every later column is a slot that must map to it. For
			// example, both R01-73 and R01 must be RAIL. Strings that are not yard positions, such
			// as licenseNumber or 10.10.10, must give NOT_A_TRANSFERZONE rather than throw.
			Object[][] testValues =
				new Object[][] {

					new Object[] { TransferZoneKind.LANDSIDE, "L21A01", "L21", "L21A" },
					new Object[] { TransferZoneKind.WATERSIDE, "W21A01.A", "W21", "W21A" },
					new Object[] { TransferZoneKind.RAIL, "R01-73", "R01" },
					new Object[] { TransferZoneKind.NOT_A_TRANSFERZONE, "303A01.A", "303A01", "303A" },
					new Object[] { TransferZoneKind.NOT_A_TRANSFERZONE, "269A01.A", "269A01", "269A" },
					new Object[] { TransferZoneKind.NOT_A_TRANSFERZONE, "303", "AG", "269", "AF", "K32-1.2", "DPWA", "RL1" },
					new Object[] { TransferZoneKind.NOT_A_TRANSFERZONE, "licenseNumber" },
					new Object[] { TransferZoneKind.NOT_A_TRANSFERZONE, "10.10.10" }
			};

			for (Object[] outer : testValues) {
			
				TransferZoneKind requiredTransferZoneKind = (TransferZoneKind) outer[0];

				for (int index = 1; index < outer.length; index++) {
					
					String slot = (String) outer[index];
					TransferZoneKind returnedTransferZoneKind = xpsYardModel.getTransferZoneKind(slot);
					// The message names the slot, so a failure points to the row entry that broke.
					assertEquals(String.format("For slot %s transfer zone types should be %s but was %s", slot, requiredTransferZoneKind, returnedTransferZoneKind), requiredTransferZoneKind, returnedTransferZoneKind);
				}
			}
		} catch (IOException e) {

			fail();
		}
	}
	
	
	@Test
	public void testFindTransferZoneAssociation() {

		File yardFile = AppSettingsFactory.getFile(DPWA_YARD_PATH);

		try {

			byte[] yardFileBytes = FileUtils.readFileToByteArray(yardFile);

			XpsYardModelReader reader = new XpsYardModelReader();
			IXpsYardModel yardModel = reader.buildYardModel(yardFileBytes, (String) null);
			XpsYardModel xpsYardModel = (XpsYardModel) yardModel;

			// Columns are the kind, the expected block name, and then the slots. An empty expected
			// name means no association: 303A01.A has no WATERSIDE zone, so the lookup returns
			// null and that becomes "".
			Object[][] testValues =
				new Object[][] {

					new Object[] { TransferZoneKind.LANDSIDE, "L21", "M21A01.1", "M21" },
					new Object[] { TransferZoneKind.WATERSIDE, "W21", "M21A01.1", "M21"},
					new Object[] { TransferZoneKind.WATERSIDE, "", "303A01.A"}
			};

			for (Object[] outer : testValues) {
			
				TransferZoneKind requiredTransferZoneKind = (TransferZoneKind) outer[0];
				String ascBlockName = (String) outer[1];

				// The index starts at 2 because columns 0 and 1 hold the kind and the expected
				// name.
				for (int index = 2; index < outer.length; index++) {
					
					String slot = (String) outer[index];
					IXpsYardBlock returnedTransferZone = xpsYardModel.getFirstAssociatedTransferZone(slot, requiredTransferZoneKind);
					// Starting from "" lets a null result compare equal to an empty expected name.
					String blockName = "";
					if(returnedTransferZone != null){
						blockName = returnedTransferZone.getBlockName();
					}
					Assert.assertEquals(blockName, ascBlockName);
				}
			}

		} catch (IOException e) {

			fail();
		}
	}
	
	@Test
	public void testMFiiFindTransferZoneAssociation() {

		File yardFile = AppSettingsFactory.getFile(MFII_YARD_PATH);

		try {

			byte[] yardFileBytes = FileUtils.readFileToByteArray(yardFile);

			XpsYardModelReader reader = new XpsYardModelReader();
			IXpsYardModel yardModel = reader.buildYardModel(yardFileBytes, (String) null);
			XpsYardModel xpsYardModel = (XpsYardModel) yardModel;
			
			TransferZoneKind landsideKind = TransferZoneKind.LANDSIDE;
			TransferZoneKind watrsideKind = TransferZoneKind.WATERSIDE;
			
			// Same layout as above. The one slot 1591C.1 must resolve to L15 for landside and to
			// W15 for waterside, while GEN must have no waterside zone.
			Object[][] testValues =
				new Object[][] {

					new Object[] { landsideKind, "L15", "1591C.1"},
					new Object[] { watrsideKind, "W15", "1591C.1"},
					new Object[] { watrsideKind, "", "GEN"}
			};

			for (Object[] outer : testValues) {
			
				TransferZoneKind requiredTransferZoneKind = (TransferZoneKind) outer[0];
				String ascBkName = (String) outer[1];

				for (int index = 2; index < outer.length; index++) {
					
					String slot = (String) outer[index];
					IXpsYardBlock returnedTransferZone = xpsYardModel.getFirstAssociatedTransferZone(slot, requiredTransferZoneKind);
					String blockName = "";
					if(returnedTransferZone != null){
						blockName = returnedTransferZone.getBlockName();
					}
					Assert.assertEquals(blockName, ascBkName);
				}
			}

		} catch (IOException e) {

			fail();
		}
	}
	

	@Test
	public void testGetBinAndTier() {

		// Each row is a slot, its expected column and its expected tier. The split happens at the
		// single dot: L011.1A gives L011 and 1A. A slot with no dot, such as L01121, is all column
		// with a null tier.
		String[][] testValid =
			new String[][] {

				new String[] { "L01.A", "L01", "A" },
				new String[] { "L011.A", "L011", "A" },
				new String[] { "L011.A", "L011", "A" },
				new String[] { "L011.1A", "L011", "1A" },
				new String[] { "L01121", "L01121", null },
				new String[] { "L01121", "L01121", null }
		};

		// Doubled, leading or trailing dots, or two separate dots, must give null for both parts.
		// The method must still return an array of at least two elements, since both indexes are
		// read.
		String[][] testInvalid = new String[][] {

				new String[] { "L01..A", "L01..", "L011.", "..L011.A", "L10..A.A" }
		};

		for (String[] outer : testValid) {
			int index = 0;
			String slot = outer[index++];
			String binName = outer[index++];
			String tierName = outer[index];
			// The method is static, so this test builds no yard model.
			String[] retVal = XpsYardModel.getColAndTierFromPosition(slot);
			assertEquals(retVal[0], binName);
			assertEquals(retVal[1], tierName);
		}

		for (String[] outer : testInvalid) {
			for (String slot : outer) {
				String[] retVal = XpsYardModel.getColAndTierFromPosition(slot);
				Assert.assertNull(retVal[0]);
				Assert.assertNull(retVal[1]);
			}
		}
	}

	@Test
	public void testGetBinFromSlotForSection() {

		// Each row is a slot and the bin interface its lookup must implement. How much of the slot
		// is given sets the depth: 303A01.A and 303A01 reach a stack, while 303A reaches only a
		// section.
		XpsYardModel dpwaYardModel = prepareYardModel(DPWA_YARD_PATH);
		Object[][] dpwaTestValues =
			new Object[][] {
				new Object[] { "303A01.A", IXpsYardStack.class },
				new Object[] { "303A01", IXpsYardStack.class },
				new Object[] { "303A", IXpsYardSection.class },
		};

		assertBin(dpwaTestValues, dpwaYardModel);

		// In this yard, dash and dot separators must resolve at every level, and the bare block
		// name ZF must return the block itself.
		XpsYardModel hpcYardModel = prepareYardModel("classpath:/yards/hpc_yard.nyd");
		assertNotNull(hpcYardModel);
		Object[][] hpcTestValues =
			new Object[][] {
				new Object[] { "ZF0901.2", IXpsYardStack.class },
				new Object[] { "ZF09-01", IXpsYardStack.class },
				new Object[] { "ZF-09", IXpsYardSection.class },
				new Object[] { "ZF.09", IXpsYardSection.class },
				new Object[] { "ZF", IXpsYardBlock.class },
		};
		assertBin(hpcTestValues, hpcYardModel);

	}

	@Test
	public void testIsValidYardSlot() {

		File yardFile = AppSettingsFactory.getFile(DPWA_YARD_PATH);

		try {

			byte[] yardFileBytes = FileUtils.readFileToByteArray(yardFile);

			XpsYardModelReader reader = new XpsYardModelReader();
			IXpsYardModel yardModel = reader.buildYardModel(yardFileBytes, (String) null);
			XpsYardModel xpsYardModel = (XpsYardModel) yardModel;

			Object[][] testValues =
				new Object[][] { new Object[] { "EC", true }, new Object[] { "FLD", true }, new Object[] { "Ramp", true },
					new Object[] { "CMOUNT", true }, new Object[] { "BR", true }, new Object[] { "GRND", true },
					new Object[] { "COM", false }, new Object[] { "FLIP", false }, new Object[] { "TIP", false },
					new Object[] { "TQ", false }, new Object[] { "OUT", false }, new Object[] { "W21A01.A", true },
					new Object[] { "W21A01.Z", false }
			};

			for (Object[] testValue : testValues) {

				String ppos = (String) testValue[0];
				boolean expectedResult = (Boolean) testValue[1];
				// Names without digits, such as EC or GRND, are checked too. W21A01.A is valid
				// while W21A01.Z is not, so the part after the dot is validated against the model
				// and not only parsed.
				boolean result = yardModel.isValidYardSlot(ppos);
				assertEquals(expectedResult, result);
			}

		} catch (IOException e) {

			fail();
		}
	}

	@Test
	public void testIsValidYardSlotCarmgTz() {
		File yardFile = AppSettingsFactory.getFile(PEELPORT_YARD_PATH);
		
		try {

			byte[] yardFileBytes = FileUtils.readFileToByteArray(yardFile);

			XpsYardModelReader reader = new XpsYardModelReader();
			IXpsYardModel yardModel = reader.buildYardModel(yardFileBytes, (String) null);
			XpsYardModel xpsYardModel = (XpsYardModel) yardModel;

			// Here AL03 must be valid while AL0X, which has a letter in its numeric position, must
			// not.
			String ppos = "AL03";
			boolean expectedResult = true;
			boolean result = yardModel.isValidYardSlot(ppos);
			assertEquals(expectedResult, result);
			
			ppos = "AL0X";
			expectedResult = false;
			result = yardModel.isValidYardSlot(ppos);
			assertEquals(expectedResult, result);

		} catch (IOException e) {

			fail();
		}
		
	}	

	/**
	 * Fails the current test if the file cannot be read. Because fail throws, the return null that
	 * follows only satisfies the compiler's need for a return value.
	 */
	private XpsYardModel prepareYardModel(@NotNull String inYardFilePath) {

		XpsYardModel retVal;

		try {

			File yardFile = AppSettingsFactory.getFile(inYardFilePath);

			byte[] yardFileBytes = FileUtils.readFileToByteArray(yardFile);

			XpsYardModelReader reader = new XpsYardModelReader();
			IXpsYardModel yardModel = reader.buildYardModel(yardFileBytes, (String) null);
			retVal = (XpsYardModel) yardModel;

		} catch (IOException e) {
			fail(e.getMessage());
			return null;
		}

		return retVal;
	}

	/**
	 * For each row, every class column is checked against a fresh lookup of the same slot.
	 * isAssignableFrom accepts any implementation of the expected interface, so a more specific
	 * bin type also passes.
	 */
	private void assertBin(@NotNull Object[][] inTestValues, @NotNull XpsYardModel inYardModel) {
		for (Object[] outer : inTestValues) {

			String slot = (String) outer[0];

			for (int index = 1; index < outer.length; index++) {

				Class<IXpsYardBin> binClass = (Class) outer[index];
				IXpsYardBin xpsYardBin = inYardModel.getBinFromSlot(slot);
				assertNotNull("unable to find Bin for slot:" + slot, xpsYardBin);
				assertTrue(binClass.isAssignableFrom(xpsYardBin.getClass()));
			}
		}
	}

	/**
	 * ObjectUtils.equals treats two nulls as equal, so passing null for both values fails.
	 */
	@SuppressWarnings("unused")
	protected static void assertNotEquals(@Nullable Object inExpected, @Nullable Object inActual) {
		if (ObjectUtils.equals(inExpected, inActual)) {
			fail("Both values are equals: " + inExpected);
		}
	}

}
