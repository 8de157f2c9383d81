package com.talbero.xpscache.yardmodel.impl;

import junit.framework.TestCase;

public class XpsYardModelReaderTest extends TestCase {

    public void testReadsYardFileAndSettingsLogicalBlocks() throws Exception {
        XpsYardModel yardModel = SampleYardTestSupport.readSampleYard();
        assertEquals("Sample Yard", yardModel.getYardName());
        assertEquals("SMPL", yardModel.getYardCode());
        // 8 blocks of the yard file, EC from its logical block table and GRND, TIP from the settings
        assertEquals(11, yardModel.getYardBlocks().size());
        assertTrue(yardModel.getYardBlock("GRND").getClass() == XpsLogicalBlock.class);
    }

    public void testBlocksOnDifferentRtgLanesGetDifferentLaneIndexes() throws Exception {
        XpsYardModel yardModel = SampleYardTestSupport.readSampleYard();
        assertEquals(0, ((XpsRTGStackBlock) yardModel.getYardBlock("R1")).getRTGLaneNameIdx());
        assertEquals(1, ((XpsRTGStackBlock) yardModel.getYardBlock("R2")).getRTGLaneNameIdx());
    }
}
