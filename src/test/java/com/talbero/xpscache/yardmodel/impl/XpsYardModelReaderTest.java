package com.talbero.xpscache.yardmodel.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class XpsYardModelReaderTest {

    @Test
    public void readsYardFileAndSettingsLogicalBlocks() throws Exception {
        XpsYardModel yardModel = SampleYardTestSupport.readSampleYard();
        assertEquals("Sample Yard", yardModel.getYardName());
        assertEquals("SMPL", yardModel.getYardCode());
        // 8 blocks of the yard file, EC from its logical block table and GRND, TIP from the settings
        assertEquals(11, yardModel.getYardBlocks().size());
        assertTrue(yardModel.getYardBlock("GRND").getClass() == XpsLogicalBlock.class);
        assertEquals(2, yardModel.getRailTracks().size());
    }

    @Test
    public void blocksOnDifferentRtgLanesGetDifferentLaneIndexes() throws Exception {
        XpsYardModel yardModel = SampleYardTestSupport.readSampleYard();
        assertEquals(0, ((XpsRTGStackBlock) yardModel.getYardBlock("R1")).getRTGLaneNameIdx());
        assertEquals(1, ((XpsRTGStackBlock) yardModel.getYardBlock("R2")).getRTGLaneNameIdx());
    }
}
