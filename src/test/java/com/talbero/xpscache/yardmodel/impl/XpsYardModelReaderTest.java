/*
 * Checks that XpsYardModelReader builds the expected blocks, RTG lane indexes and elevated stacks
 * from the sample yard file and settings text. It also checks that SparcsEntity writes records
 * back in the same bytes it parsed. Most tests start from SampleYardTestSupport. The record test
 * instead walks the file by hand to reach the first block record, and the encoding tests build
 * small Schema objects in memory.
 */
package com.talbero.xpscache.yardmodel.impl;

import com.talbero.xpscache.sparcsio.Field;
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
        // Compares the exact class, so a subclass of XpsLogicalBlock for GRND would fail the test.
        assertTrue(yardModel.getYardBlock("GRND").getClass() == XpsLogicalBlock.class);
    }

    public void testBareSectionMarkerInSettingsIsSkipped() throws Exception {
        // A line holding only "#" goes ahead of the settings text, and GRND must still come out a
        // plain logical block.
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
        // The cast picks the overload that takes the settings as a String, here called with no
        // settings at all, so every block checked below comes from the yard file alone.
        XpsYardModel yardModel = (XpsYardModel) new XpsYardModelReader().buildYardModel(SampleYardWriter.yardWithoutTransferZones(), (String) null);
        assertTrue(yardModel.getYardBlock("EC").getClass() == XpsLogicalBlock.class);
        assertEquals(1, yardModel.getYardElevatedStacks().size());
        assertEquals("A1A02", yardModel.getYardElevatedStacks().get(0).getStackName());
        assertEquals(2, yardModel.getYardElevatedStacks().get(0).getBaseTier());
    }

    public void testParsedBlockRecordIsWrittenBackUnchanged() throws Exception {
        byte[] file = SampleYardTestSupport.resource("sample.yard");
        // The file starts with the yard header record, sized by YardHeaderSchema. Each table after
        // it is its schema followed by its records, which the offset steps over.
        int offset = new YardHeaderSchema().getRecordSize();
        Schema yard = new Schema(new ByteArrayInputStream(file, offset, file.length - offset));
        // Steps over the yard schema and the one yard record to the block table's schema.
        offset += yard.getSchemaSize() + yard.getRecordSize();
        Schema block = new Schema(new ByteArrayInputStream(file, offset, file.length - offset));
        offset += block.getSchemaSize();
        // the first block, A1, with its label scheme arrays
        byte[] written = new SparcsEntity(file, offset, block).toByteArray();
        // Arrays.equals also compares lengths, so toByteArray must give exactly one record of
        // getRecordSize bytes with the same content.
        assertTrue(Arrays.equals(Arrays.copyOfRange(file, offset, offset + block.getRecordSize()), written));
    }

    public void testBitMap32UnsignedByteAndDbRefFieldsAreWrittenBack() throws Exception {
        Schema schema = new Schema(0);
        schema.addSimpleUnSignedByte("count");
        schema.addSimpleLongInt("bits");
        schema.addSimpleLongInt("ref");
        // count, Fill 1, bits, ref: the schema has no add method for bm32 and dbrf, so retype the two Long fields
        Field[] fields = (Field[]) schema.getFields().toArray(new Field[0]);
        fields[2].setType("bm32");
        fields[2].setType2(0x626d3332);
        fields[3].setType("dbrf");
        fields[3].setType2(0x64627266);
        // The bytes are 200 for count, a zero filler, four bitmap bytes, then ref as 00 00 12 34.
        // Count reads back as 200 only if that byte is taken unsigned (signed it would be -56),
        // and ref reads back as 0x1234 only if it is read big-endian.
        byte[] data = {(byte) 200, 0, (byte) 0x81, 2, 3, 4, 0, 0, 0x12, 0x34};
        SparcsEntity parsed = new SparcsEntity(data, 0, schema);
        SparcsEntity copy = new SparcsEntity(parsed.toByteArray(), 0, schema);
        assertEquals(200, copy.getEntryInt("count"));
        assertEquals(parsed.getEntryBitMap("bits").toString(), copy.getEntryBitMap("bits").toString());
        assertEquals(0x1234, copy.getEntryInt("ref"));
    }

    public void testWrongTypedValueFailsToByteArray() throws Exception {
        Schema schema = new Schema(0);
        schema.addSimpleLongInt("id");
        schema.addSimpleBitSet16("bits");
        SparcsEntity entity = new SparcsEntity(schema);
        entity.setEntryLongInt("id", 7);
        // The setter takes a String for the bm16 field without throwing, because any exception
        // here would fall outside the try. The type clash only shows when the record is encoded.
        entity.setEntryString("bits", "on");
        try {
            entity.toByteArray();
            fail("a String in a bm16 field gave a record");
        } catch (ClassCastException expected) {
        }
    }
}
