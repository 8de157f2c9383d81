/*
 * Reads a yard model from a classpath file, builds it with the yard model reader, and checks that
 * its transfer zone association manager reports exactly one of five slot and block pairs as
 * associated.
 */
package com.talbero.xpscache.yardmodel.impl;

import com.talbero.framework.configuration.setting.AppSettingsFactory;
import com.talbero.xpscache.yardmodel.api.IXpsTransferZoneAssociationManager;
import com.talbero.xpscache.yardmodel.api.IXpsYardModel;

import java.io.File;
import java.io.IOException;

import junit.framework.TestCase;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

public class XpsTransferZoneAssociationManagerSaTestSuite extends TestCase {

    @SuppressWarnings("unused")
	@Test
    public void testArePositionsAssociated() {

        final File yardFile = AppSettingsFactory.getFile(PEELPORT_YARD_PATH);

        try {
            final byte[] yardFileBytes = FileUtils.readFileToByteArray(yardFile);
            XpsYardModelReader reader = new XpsYardModelReader();
            // The reader takes the raw file bytes, so the file is read whole before the model is
            // built.
            IXpsYardModel yardModel = reader.buildYardModel(yardFileBytes, (String) null);

            IXpsTransferZoneAssociationManager tzManager = yardModel.getTZAssociationManager();
            String ascBlockA = "A";
            String tzSlotA   = "AL03";
            String tzSlotB   = "BL03";

            String nonAscBlock = "6X";
            String nonTZSlot   =  "6X14G2";

            // Only slot AL03 with block A is expected to match; the same block with BL03 must not.
            assertTrue(tzManager.arePositionsAssociated(tzSlotA, ascBlockA, yardModel));
            assertFalse(tzManager.arePositionsAssociated(tzSlotB, ascBlockA, yardModel));
            assertFalse(tzManager.arePositionsAssociated(nonTZSlot, ascBlockA, yardModel));
            // Pairs using block 6X, with either slot, are expected to be unassociated.
            assertFalse(tzManager.arePositionsAssociated(tzSlotA, nonAscBlock, yardModel));
            assertFalse(tzManager.arePositionsAssociated(nonTZSlot, nonAscBlock, yardModel));
        } catch (IOException e) {
            // Any failure to read the yard file fails the test instead of skipping it.
            fail();
        }
    }

    private static final String PEELPORT_YARD_PATH = "classpath:/yards/peelport_yard.nyd";
}
