package com.talbero.xpscache.yardmodel.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talbero.xpscache.yardmodel.api.TransferZoneKind;

import org.junit.Test;

public class XpsYardModelTest {

    @Test
    public void looksUpBinsSlotsAndTransferZones() throws Exception {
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
}
