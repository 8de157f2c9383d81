/*
 * Checks the block data that XpsYardModelReader derives from four different yard files: block type
 * codes, the grounded flag, and transfer-zone associations and kinds. Each test builds a fresh
 * model from the file bytes and looks blocks up by name. The association tests get the manager
 * from the built model and pass that same model back into each lookup. IOExceptions are declared
 * rather than caught, so a missing file fails the test with the original exception.
 */
package com.talbero.xpscache.yardmodel;

import com.talbero.framework.configuration.setting.AppSettingsFactory;
import com.talbero.xpscache.yardmodel.api.IXpsTransferZoneAssociation;
import com.talbero.xpscache.yardmodel.api.IXpsTransferZoneAssociationManager;
import com.talbero.xpscache.yardmodel.api.IXpsYardBlock;
import com.talbero.xpscache.yardmodel.api.IXpsYardModel;
import com.talbero.xpscache.yardmodel.api.TransferZoneKind;
import com.talbero.xpscache.yardmodel.impl.XpsYardModelReader;

import java.io.File;
import java.io.IOException;

import junit.framework.TestCase;

import org.apache.commons.io.FileUtils;
import org.testng.annotations.Test;

public class XpsYardModelReaderSaTestSuite extends TestCase {

	private static final String APMTMVII_YARD_PATH = "classpath:/yards/apmtmvii_yard.nyd";

	private static final String MAHER_YARD_PATH = "classpath:/yards/maher_yard.nyd";

	private static final String PPA_YARD_PATH = "classpath:/yards/ppa_yard.nyd";

	private static final String DPWA_YARD_PATH = "classpath:/yards/dpwa_yard.nyd";

	@Test
	public void testStraddleGridBlock() throws IOException {

		File yardFile = AppSettingsFactory.getFile(MAHER_YARD_PATH);

		byte[] yardFileBytes = FileUtils.readFileToByteArray(yardFile);

		XpsYardModelReader reader = new XpsYardModelReader();
		IXpsYardModel yardModel = reader.buildYardModel(yardFileBytes, (String) null);

		IXpsYardBlock straddleGrid = yardModel.getYardBlock("100");
		// The type is checked as the raw integer code the reader stored. It is asserted together
		// with isGrounded.
		assertEquals(18, straddleGrid.getBlockType());
		assertTrue(straddleGrid.isGrounded());
	}

	@Test
	public void testParallelBufferBlock() throws IOException {

		File yardFile = AppSettingsFactory.getFile(APMTMVII_YARD_PATH);

		byte[] yardFileBytes = FileUtils.readFileToByteArray(yardFile);

		XpsYardModelReader reader = new XpsYardModelReader();
		IXpsYardModel yardModel = reader.buildYardModel(yardFileBytes, (String) null);

		IXpsYardBlock parallelBuffer = yardModel.getYardBlock("PB-DS");

		// The block is checked for non-null first, so a missing block gives an assertion failure
		// instead of a NullPointerException on the next line.
		assertNotNull(parallelBuffer);
		assertEquals(16, parallelBuffer.getBlockType());
	}

	@Test
	public void testTZAssocations() throws IOException {

		File yardFile = AppSettingsFactory.getFile(PPA_YARD_PATH);

		byte[] yardFileBytes = FileUtils.readFileToByteArray(yardFile);

		XpsYardModelReader reader = new XpsYardModelReader();
		IXpsYardModel yardModel = reader.buildYardModel(yardFileBytes, (String) null);
		// The manager does not resolve blocks by itself: each of its lookups below is given
		// yardModel as a second argument.
		IXpsTransferZoneAssociationManager tzAssocManager = yardModel.getTZAssociationManager();

		IXpsYardBlock rmgBlock = yardModel.getYardBlock("R1");
		assertEquals(6, rmgBlock.getBlockType());

		// For R1 the associated transfer-zone block must be R1W, and the model must classify it as
		// OTHER, not as landside, waterside or rail.
		IXpsYardBlock transferBlock = tzAssocManager.getAssociatedTransferZoneBlock(rmgBlock, yardModel);
		assertNotNull(transferBlock);
		assertEquals("R1W", transferBlock.getBlockName());
		assertEquals(TransferZoneKind.OTHER, yardModel.getTransferZoneKind(transferBlock));

		IXpsYardBlock forkBlock = yardModel.getYardBlock("M1");
		IXpsYardBlock transferBlock2 = tzAssocManager.getAssociatedTransferZoneBlock(forkBlock, yardModel);
		assertNotNull(transferBlock2);
		assertEquals("M1W", transferBlock2.getBlockName());
		assertEquals(TransferZoneKind.OTHER, yardModel.getTransferZoneKind(transferBlock2));

		// The record is looked up by the transfer-zone block M1W, not by M1. It must report high
		// both through isHigh and as the string HIGH.
		IXpsTransferZoneAssociation tzAssocManagerRecord = tzAssocManager.getRecord(transferBlock2);
		assertNotNull(tzAssocManagerRecord);
		assertTrue(tzAssocManagerRecord.isHigh());
		assertEquals("HIGH", tzAssocManagerRecord.getHighLow());

	}

	@Test
	public void testRailTZAssocation() throws IOException {

		File yardFile = AppSettingsFactory.getFile(DPWA_YARD_PATH);

		byte[] yardFileBytes = FileUtils.readFileToByteArray(yardFile);

		XpsYardModelReader reader = new XpsYardModelReader();
		IXpsYardModel yardModel = reader.buildYardModel(yardFileBytes, (String) null);
		IXpsTransferZoneAssociationManager tzAssocManager = yardModel.getTZAssociationManager();

		IXpsYardBlock railTZ = yardModel.getYardBlock("R01");
		assertEquals(3, railTZ.getBlockType());

		// For rail block R01, the manager returns the associated name as a String, RAIL, rather
		// than a block object.
		String railName = tzAssocManager.getAssociatedBlockName(railTZ, yardModel);
		assertEquals("RAIL", railName);
		assertEquals(TransferZoneKind.RAIL, yardModel.getTransferZoneKind(railTZ));

		// L27 and W27 are checked for non-null before their kinds are asserted, so a missing block
		// is reported as such.
		IXpsYardBlock LSTZ = yardModel.getYardBlock("L27");
		assertNotNull(LSTZ);
		assertEquals(TransferZoneKind.LANDSIDE, yardModel.getTransferZoneKind(LSTZ));

		IXpsYardBlock WSTZ = yardModel.getYardBlock("W27");
		assertNotNull(WSTZ);
		assertEquals(TransferZoneKind.WATERSIDE, yardModel.getTransferZoneKind(WSTZ));
	}

}
