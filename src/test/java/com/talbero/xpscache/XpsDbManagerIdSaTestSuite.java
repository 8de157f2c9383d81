/*
 * Checks the mapping between table names and numeric table ids in XpsTableId and XpsDbManagerId in
 * both directions. It also checks how an id is sorted into one of three kinds, with 9, 1000 and
 * 10000 as samples, and lookup of an id registered for a class. An unknown name or class gives -1.
 */
package com.talbero.xpscache;

import com.talbero.xpscache.constants.XpsTableId;

import junit.framework.TestCase;

import org.testng.annotations.Test;

/**
 * Test coverage for XPS DB Manager ID object
 */
@Test(groups={"core"})
public class XpsDbManagerIdSaTestSuite extends TestCase {
    /**
     * Check how to get an XPS TableID from a table name.
     */
    @Test
    public void testGetTableIdFromTableName() {
        assertEquals(11, XpsTableId.fromString("CHE"));
        assertEquals(109, XpsTableId.fromString("WORK_ASSIGNMENT"));
        assertEquals(10000, XpsDbManagerId.getTableId("YARD_FILE"));
        assertEquals(-1, XpsTableId.fromString("DUMMY"));
        assertEquals(-1, XpsDbManagerId.getTableId("DUMMY"));
    }

    /**
     * Check how to get a table name from an XPS TableID.
     */
    @Test
    public void testGetTableNameFormTableId() {
        assertEquals("POOL", XpsTableId.toString(9));
        assertEquals("WORK_ASSIGNMENT", XpsTableId.toString(109));
        assertEquals("YARD_FILE", XpsDbManagerId.getTableName(10000));
        String s = XpsTableId.toString(11);
        // Round trip: the name produced for id 11 maps back to 11.
        assertEquals(11, XpsTableId.fromString(s));
    }

    /**
     * Check if we understand a TableId.
     */
    @Test
    public void testContainsTableId() {
        assertEquals(true, XpsDbManagerId.containsTableId(9));
        assertEquals(true, XpsDbManagerId.containsTableId(109));
        assertEquals(true, XpsDbManagerId.containsTableId(10000));
        // An unknown id still converts to its decimal digits, so a string returned by toString
        // does not show that the id is known. containsTableId is the check for that.
        assertEquals("1234567", XpsTableId.toString(1234567));
        assertEquals(false, XpsDbManagerId.containsTableId(1234567));
        // Each sample id is accepted by exactly one of the three predicates: 9 is an XPS table id,
        // 1000 a non-XPS id, and 10000 a misc cache id.
        assertEquals(true, XpsDbManagerId.isXpsTableId(9));
        assertEquals(false, XpsDbManagerId.isNonXpsTableId(9));
        assertEquals(false, XpsDbManagerId.isMiscCacheTableId(9));
        assertEquals(false, XpsDbManagerId.isXpsTableId(1000));
        assertEquals(true, XpsDbManagerId.isNonXpsTableId(1000));
        assertEquals(false, XpsDbManagerId.isMiscCacheTableId(1000));
        assertEquals(false, XpsDbManagerId.isXpsTableId(10000));
        assertEquals(false, XpsDbManagerId.isNonXpsTableId(10000));
        assertEquals(true, XpsDbManagerId.isMiscCacheTableId(10000));
    }

    /**
     * Check if we understand a class name
     */
    @Test
    public void testGetTableIdForClass() {
        // After String.class is registered with 9876, lookup by that class returns it, while the
        // unregistered Object.class gives -1.
        XpsDbManagerId.registerEntity(String.class, 9876);
        assertEquals(9876, XpsDbManagerId.getTableId(String.class));
        assertEquals(-1, XpsDbManagerId.getTableId(Object.class));
    }
}
