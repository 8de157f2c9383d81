/*
 * Probes table ids 0 to 1000 for a Bento converter, skipping ids for which XpsTableIdMapping
 * throws IllegalStateException. For each converter it builds an object whose payload is the
 * converter's schema version followed by zeros. That object goes to Bento, back, and to Bento
 * again: both nodes must print the same text, both reconverted objects must hold the same raw
 * bytes, and every attribute starting with '_' must name a metafield. Table 12 is also checked for
 * keeping an added flex date array.
 */
package com.talbero.xpscache.util;

import com.talbero.community.bento.BentoAttribute;
import com.talbero.community.bento.BentoNode;
import com.talbero.xpscache.IBentoConverter;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Iterator;

import junit.framework.TestCase;

/**
 * Each table's converter from XpsTableIdMapping: payload to Bento node and back keeps every field,
 * and every payload attribute names its metafield.
 */
public class BentoConverterRoundTripTest extends TestCase {

    public void testEveryTableRoundTrips() throws Exception {
        int tables = 0;
        // The range is inclusive. The closing count of 98 pins how many ids in it map to a
        // converter, so adding or removing a mapping changes that assert.
        for (int tableId = 0; tableId <= 1000; tableId++) {
            IBentoConverter converter;
            try {
                converter = XpsTableIdMapping.getBentoConverter(tableId);
            } catch (IllegalStateException e) {
                continue;
            }
            tables++;
            BentoNode node = converter.toBento(zeroPayloadObject(converter, tableId));
            XpsObject back = converter.toXpsObject(node);
            BentoNode node2 = converter.toBento(back);
            // Equal Bento text after toXpsObject and a second toBento shows that no field was lost
            // or changed on the way back.
            assertEquals("table " + tableId, node.writeToBentoTextString(), node2.writeToBentoTextString());
            assertTrue("table " + tableId, Arrays.equals(back.getRawSerialFieldBytes(), converter.toXpsObject(node2).getRawSerialFieldBytes()));
            for (Iterator<BentoAttribute> it = node.getAttributesIterator(); it.hasNext(); ) {
                String name = it.next().getName();
                // Only attributes named with a leading '_' are checked for a metafield; the others
                // are not.
                if (name.startsWith("_")) {
                    assertNotNull("table " + tableId + " " + name, converter.getBizMetaField(name));
                }
            }
        }
        assertEquals(98, tables);
    }

    /**
     * Two instants are added to the node before converting back; they must return with the same
     * values in the same order.
     */
    public void testShipVisitKeepsFlexDates() throws Exception {
        IBentoConverter converter = XpsTableIdMapping.getBentoConverter(12);
        BentoNode node = converter.toBento(zeroPayloadObject(converter, 12));
        node.addInstantArray("_flexDates", Arrays.asList(1000L, 2000L));
        BentoNode back = converter.toBento(converter.toXpsObject(node));
        assertEquals(Arrays.asList(1000L, 2000L), back.getInstantArray("_flexDates"));
    }

    /** Schema version of the converter, then zeros: empty strings and arrays, 0, false, instant 0. */
    private static XpsObject zeroPayloadObject(IBentoConverter inConverter, int inTableId) throws Exception {
        // ByteBuffer writes big-endian by default, so major then minor version each take 2 bytes,
        // high byte first. The remaining 8188 bytes stay zero.
        byte[] payload = new byte[8192];
        ByteBuffer.wrap(payload).putShort(version(inConverter, "ENTITY_SCHEMA_MAJOR_VERSION"))
                .putShort(version(inConverter, "ENTITY_SCHEMA_MINOR_VERSION"));
        return new XpsObject(new XpsObjectMetadata(Originator.TEST, "id", "user", 5L, inTableId, 7L, "e", 1), payload);
    }

    /**
     * Reads a static field by reflection. get(null) needs it to be static, and setAccessible lets
     * it be private. The cast to Number accepts int or short constants.
     */
    private static short version(IBentoConverter inConverter, String inField) throws Exception {
        // The user filter converter hands the payload to the wheeled empty filter's converter.
        Class<?> payloadConverter = inConverter instanceof UserFilterBentoConverter ? WheeledMtFilterBentoConverter.class : inConverter.getClass();
        Field field = payloadConverter.getDeclaredField(inField);
        field.setAccessible(true);
        return ((Number) field.get(null)).shortValue();
    }
}
