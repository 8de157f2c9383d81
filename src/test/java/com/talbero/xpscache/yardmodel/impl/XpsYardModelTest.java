package com.talbero.xpscache.yardmodel.impl;

import com.talbero.xpscache.yardmodel.api.TransferZoneKind;

import junit.framework.TestCase;

public class XpsYardModelTest extends TestCase {

    public void testLooksUpBinsSlotsAndTransferZones() throws Exception {
        XpsYardModel yardModel = SampleYardTestSupport.readSampleYard();
        assertSame(yardModel.getBin("A1A01"), yardModel.getBinFromSlot("A1-A01.B"));
        assertSame(yardModel.getBin("R1-01"), yardModel.getBinFromSlot("R1.01"));
        // A1 has tiers A to C; its stack A1A02 is elevated to start at tier B; A1B03 is disabled
        assertTrue(yardModel.isValidYardSlot("A1A01.C"));
        assertFalse(yardModel.isValidYardSlot("A1A01.D"));
        assertFalse(yardModel.isValidYardSlot("A1A02.A"));
        assertNull(yardModel.getBinFromSlot("A1B03"));
        assertFalse(yardModel.isValidYardSlot("TIP"));
        assertSame(yardModel.getYardBlock("W1"), yardModel.getFirstAssociatedTransferZone("A1A01.A", TransferZoneKind.WATERSIDE));
        assertEquals(TransferZoneKind.RAIL, yardModel.getTransferZoneKind("Z1101"));
        assertTrue(yardModel.getTZAssociationManager().arePositionsAssociated("L1101", "A1", yardModel));
        assertFalse(yardModel.getTZAssociationManager().arePositionsAssociated("W1101", "R1", yardModel));
    }

    public void testSlotNamingNoStackBeforeItsTierGivesNoBin() throws Exception {
        XpsYardModel yardModel = SampleYardTestSupport.readSampleYard();
        // A1B03 is disabled, A1 has no column 09, and R2's bin names start with the yard code
        for (String slot : new String[]{"A1-B03", "A1.A09", "SMPL-R2-0109"}) {
            assertNull(slot, yardModel.getBinFromSlot(slot));
            assertFalse(slot, yardModel.isValidYardSlot(slot));
        }
    }
}
