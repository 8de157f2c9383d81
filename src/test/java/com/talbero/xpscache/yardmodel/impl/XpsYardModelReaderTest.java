package com.talbero.xpscache.yardmodel.impl;

import com.talbero.xpscache.sparcsio.Schema;
import com.talbero.xpscache.sparcsio.SparcsEntity;
import com.talbero.xpscache.sparcsio.YardHeaderSchema;
import com.talbero.xpscache.yardmodel.SampleYardWriter;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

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

    public void testBareSectionMarkerInSettingsIsSkipped() throws Exception {
        String settings = "#\n" + new String(SampleYardTestSupport.resource("sample_settings.txt"), "ASCII");
        XpsYardModel yardModel = (XpsYardModel) new XpsYardModelReader().buildYardModel(SampleYardTestSupport.resource("sample.yard"), settings);
        assertTrue(yardModel.getYardBlock("GRND").getClass() == XpsLogicalBlock.class);
    }

    public void testBlocksOnDifferentRtgLanesGetDifferentLaneIndexes() throws Exception {
        XpsYardModel yardModel = SampleYardTestSupport.readSampleYard();
        assertEquals(0, ((XpsRTGStackBlock) yardModel.getYardBlock("R1")).getRTGLaneNameIdx());
        assertEquals(1, ((XpsRTGStackBlock) yardModel.getYardBlock("R2")).getRTGLaneNameIdx());
    }

    public void testEmptyTransferZoneTableStillSkipsItsSchema() throws Exception {
        XpsYardModel yardModel = (XpsYardModel) new XpsYardModelReader().buildYardModel(SampleYardWriter.yardWithoutTransferZones(), (String) null);
        assertTrue(yardModel.getYardBlock("EC").getClass() == XpsLogicalBlock.class);
        assertEquals(1, yardModel.getYardElevatedStacks().size());
        assertEquals("A1A02", yardModel.getYardElevatedStacks().get(0).getStackName());
        assertEquals(2, yardModel.getYardElevatedStacks().get(0).getBaseTier());
    }

    public void testParsedBlockRecordIsWrittenBackUnchanged() throws Exception {
        byte[] file = SampleYardTestSupport.resource("sample.yard");
        int offset = new YardHeaderSchema().getRecordSize();
        Schema yard = new Schema(new ByteArrayInputStream(file, offset, file.length - offset));
        offset += yard.getSchemaSize() + yard.getRecordSize();
        Schema block = new Schema(new ByteArrayInputStream(file, offset, file.length - offset));
        offset += block.getSchemaSize();
        // the first block, A1, with its label scheme arrays
        byte[] written = new SparcsEntity(file, offset, block).toByteArray();
        assertTrue(Arrays.equals(Arrays.copyOfRange(file, offset, offset + block.getRecordSize()), written));
    }
}
