/*
 * Round-trips ship visit records (table 12) between cache XML, the generic XpsObject form and the
 * typed cache object, and checks that every table with a converter yields a cache object.
 * shipVisitXml builds the record text, shipVisit parses it and converts the parsed object, and the
 * tests feed the result into createXpo instances and compare them.
 */
package com.talbero.xpscache.cache;

import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.cache.objects.XpoShipVisit;
import com.talbero.xpscache.cache.xpocustom.XpoShipVisitCustom;
import com.talbero.xpscache.util.XpsTableIdMapping;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

public class AbstractXpsCacheObjectTest extends TestCase {

    /** One ship visit record (table 12) as the cache XML dump holds it. */
    public static String shipVisitXml(String inVesselName, int inFlags) {
        // Only the vessel name and the flags vary, so two records built with different names
        // differ in that one field.
        return "<ShipVisit gkey=\"0\" tableId=\"12\" pkey=\"-508508148\" recordIndex=\"1\" objectVersion=\"4\" visitReference=\"VESTEST\""
                + " flags=\"" + inFlags + "\" vesselCode=\"CMJG\" vesselName=\"" + inVesselName + "\" eta=\"2007-04-20 15:00:00.000 UTC\">"
                + "<flexStrings/><flexDates><item value=\"2007-02-14 02:35:07.000 UTC\"/></flexDates></ShipVisit>";
    }

    public static XpsObject shipVisit(String inVesselName, int inFlags) throws Exception {
        CacheXmlParser parser = new CacheXmlParser();
        // The declaration is added here because shipVisitXml returns only the bare element.
        parser.parse(new ByteArrayInputStream(("<?xml version=\"1.1\"?>\n" + shipVisitXml(inVesselName, inFlags)).getBytes("UTF-8")));
        return parser.getHandler().getObject().convertToXpsObject();
    }

    public void testConvertsToXpsObjectAndBackAndReportsDifferences() throws Exception {
        AbstractXpsCacheObject jaguar = AbstractXpsCacheObject.createXpo(12);
        assertTrue(jaguar instanceof XpoShipVisitCustom);
        jaguar.initFromXpsObject(shipVisit("CMA CGM JAGUAR", 0));
        assertEquals("CMA CGM JAGUAR", ((XpoShipVisit) jaguar)._vesselName);

        AbstractXpsCacheObject same = AbstractXpsCacheObject.createXpo(12);
        // Built from jaguar's own converted form, so it must compare equal to jaguar.
        same.initFromXpsObject(jaguar.convertToXpsObject());
        AbstractXpsCacheObject tiger = AbstractXpsCacheObject.createXpo(12);
        tiger.initFromXpsObject(shipVisit("CMA CGM TIGER", 0));

        List<List<String>> rows = new ArrayList<>();
        // Rows accumulate across calls: the first comparison adds none, so after the second the
        // list holds exactly the one differing field.
        assertFalse(jaguar.reportDifferences(same, rows, new ArrayList<String>(), true));
        assertTrue(rows.isEmpty());
        assertTrue(jaguar.reportDifferences(tiger, rows, new ArrayList<String>(), true));
        assertEquals(1, rows.size());
        assertEquals("VesselName", rows.get(0).get(0));
    }

    public void testCreatesAnXpoForEachTableWithAConverter() {
        for (int tableId = 0; tableId <= 1000; tableId++) {
            try {
                // Tables whose converter lookup throws IllegalStateException are skipped, so
                // createXpo is required only for tables that have one.
                XpsTableIdMapping.getBentoConverter(tableId);
            } catch (IllegalStateException e) {
                continue; // no such table
            }
            assertNotNull("table " + tableId, AbstractXpsCacheObject.createXpo(tableId));
        }
    }
}
