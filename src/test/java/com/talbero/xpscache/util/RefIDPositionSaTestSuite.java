/*
 * Checks how RefIDPosition.create splits ids of the form qualifier letter, dot, location, colon,
 * and then block.row.column.tier, for the vessel, rail, truck, CHE and yard qualifiers. Each test
 * parses a well-formed id and asserts every getter, then feeds malformed variants that must return
 * null. Across the tests, location and block are always required. Row, column and tier are all
 * required for vessel and rail. For truck and CHE, row and column must be empty and the tier is
 * optional. For yard, each of row, column and tier may be empty. The class extends JUnit's
 * TestCase while tagging methods with TestNG's @Test, and JUnit 3 also runs any public method
 * whose name starts with test.
 */
package com.talbero.xpscache.util;

import com.talbero.xpscache.yardmodel.impl.AbstractXpsYardBin;

import junit.framework.TestCase;

import org.testng.annotations.Test;

/**
 * TestNg Suite test class for RefIDPosition.
 * NOTE: Need to be very careful about changes to parsing. If there are more things like null handling or
 * different logic, add more unit tests.
 */
public class RefIDPositionSaTestSuite extends TestCase {

	@Test
	public void testParseVesselRefID() {

		RefIDPosition refIDPosition;
		// For a vessel id the bay "A" is reported as the block.
		refIDPosition = RefIDPosition.create("V.VSSL01:A.01.03.82");
		assertNotNull(refIDPosition);
		assertEquals("V.VSSL01:A.01.03.82", refIDPosition.getRefID());
		assertEquals(AbstractXpsYardBin.LOC_TYPE_VESSEL, refIDPosition.getQualifier());
		assertEquals("VSSL01", refIDPosition.getLocation());
		// bay is the block and vessel row,column,tier maps to row.column.tier
		assertEquals("A", refIDPosition.getBlock());
		assertEquals("01", refIDPosition.getRow());
		assertEquals("03", refIDPosition.getColumn());
		assertEquals("82", refIDPosition.getTier());

		// An empty vessel location gives null.
		refIDPosition = RefIDPosition.create("V.:A.01.03.82");
		assertNull(refIDPosition);

		// The remaining vessel cases empty the block, row, column and tier in turn, and each must
		// give null.
		refIDPosition = RefIDPosition.create("V.VSSL01:.01.03.82");
		assertNull(refIDPosition);

		refIDPosition = RefIDPosition.create("V.VSSL01:A..03.82");
		assertNull(refIDPosition);

		refIDPosition = RefIDPosition.create("V.VSSL01:A.01..82");
		assertNull(refIDPosition);

		refIDPosition = RefIDPosition.create("V.VSSL01:A.01.03.");
		assertNull(refIDPosition);
	}

	@Test
	public void testParseRailRefID() {

		RefIDPosition refIDPosition;
		// In a rail id the location and block can hold the same car id.
		refIDPosition = RefIDPosition.create("R.CAR001:CAR001.1.1.B");
		assertNotNull(refIDPosition);
		assertEquals("R.CAR001:CAR001.1.1.B", refIDPosition.getRefID());
		assertEquals(AbstractXpsYardBin.LOC_TYPE_RAIL, refIDPosition.getQualifier());
		assertEquals("CAR001", refIDPosition.getLocation());
		assertEquals("CAR001", refIDPosition.getBlock());
		assertEquals("1", refIDPosition.getRow());
		assertEquals("1", refIDPosition.getColumn());
		assertEquals("B", refIDPosition.getTier());

		// The location may contain '-' and '/'.
		refIDPosition = RefIDPosition.create("R.ABC-123/:DEF001.1.1.B");
		assertNotNull(refIDPosition);

		// empty location
		refIDPosition = RefIDPosition.create("R.:CAR001.1.1.B");
		assertNull(refIDPosition);

		// empty block
		refIDPosition = RefIDPosition.create("R.CAR001:.1.1.B");
		assertNull(refIDPosition);

		// empty row, column and tier
		refIDPosition = RefIDPosition.create("R.CAR001:CAR001..1.B");
		assertNull(refIDPosition);

		refIDPosition = RefIDPosition.create("R.CAR001:CAR001.1..B");
		assertNull(refIDPosition);

		refIDPosition = RefIDPosition.create("R.CAR001:CAR001.1.1.");
		assertNull(refIDPosition);

		// The location "ABC?123." holds a '?' and a trailing dot, so the id gives null.
		refIDPosition = RefIDPosition.create("R.ABC?123.:CAR-001.1.1.B");
		assertNull(refIDPosition);

		// A '+' in the block is rejected
		refIDPosition = RefIDPosition.create("R.ABC-123.:CAR+1001.1.1.B");
		// Here the location itself has the form accepted above, so the '+' in the block is the
		// only thing rejected.
		assertNull(refIDPosition);
	}


	@Test
	public void testParseRailRefIDForRailCarIdWithSpace() {

		RefIDPosition refIDPosition;
		// The space is allowed only in the block. The location here has none.
		refIDPosition = RefIDPosition.create("R.CAR001:CAR 001.1.1.B");
		assertNotNull(refIDPosition);
		assertEquals("R.CAR001:CAR 001.1.1.B", refIDPosition.getRefID());
		assertEquals(AbstractXpsYardBin.LOC_TYPE_RAIL, refIDPosition.getQualifier());
		assertEquals("CAR001", refIDPosition.getLocation());
		// A space in the rail car block is kept
		assertEquals("CAR 001", refIDPosition.getBlock());
		assertEquals("1", refIDPosition.getRow());
		assertEquals("1", refIDPosition.getColumn());
		assertEquals("B", refIDPosition.getTier());

		// empty location
		refIDPosition = RefIDPosition.create("R.:CAR001.1.1.B");
		assertNull(refIDPosition);

		// empty block
		refIDPosition = RefIDPosition.create("R.CAR001:.1.1.B");
		assertNull(refIDPosition);

		// empty row, column and tier
		refIDPosition = RefIDPosition.create("R.CAR001:CAR001..1.B");
		assertNull(refIDPosition);

		refIDPosition = RefIDPosition.create("R.CAR001:CAR001.1..B");
		assertNull(refIDPosition);

		refIDPosition = RefIDPosition.create("R.CAR001:CAR001.1.1.");
		assertNull(refIDPosition);
	}



	@Test
	public void testParseTruckRefID() {

		RefIDPosition refIDPosition;
		// A truck id has an empty row and column, which come back as empty strings rather than
		// null.
		refIDPosition = RefIDPosition.create("T.MAIN:LIC01234...1");
		assertNotNull(refIDPosition);
		assertEquals("T.MAIN:LIC01234...1", refIDPosition.getRefID());
		assertEquals(AbstractXpsYardBin.LOC_TYPE_TRUCK, refIDPosition.getQualifier());
		assertEquals("MAIN", refIDPosition.getLocation());
		assertEquals("LIC01234", refIDPosition.getBlock());
		assertEquals("", refIDPosition.getRow());
		assertEquals("", refIDPosition.getColumn());
		assertEquals("1", refIDPosition.getTier());

		// empty tier is allowed
		refIDPosition = RefIDPosition.create("T.MAIN:LIC01234...");
		assertNotNull(refIDPosition);
		assertEquals("T.MAIN:LIC01234...", refIDPosition.getRefID());
		assertEquals(AbstractXpsYardBin.LOC_TYPE_TRUCK, refIDPosition.getQualifier());
		assertEquals("MAIN", refIDPosition.getLocation());
		assertEquals("LIC01234", refIDPosition.getBlock());
		assertEquals("", refIDPosition.getRow());
		assertEquals("", refIDPosition.getColumn());
		assertEquals("", refIDPosition.getTier());

		refIDPosition = RefIDPosition.create("T.:LIC01234...1");
		assertNull(refIDPosition);

		// The block is still required even though the other parts are empty.
		refIDPosition = RefIDPosition.create("T.MAIN:...");
		assertNull(refIDPosition);

		// A non-empty row gives null for a truck, as does a non-empty column in the next case.
		refIDPosition = RefIDPosition.create("T.MAIN:LIC01234.1..");
		assertNull(refIDPosition);

		refIDPosition = RefIDPosition.create("T.MAIN:LIC01234..1.");
		assertNull(refIDPosition);
	}

	@Test
	public void testParseCheRefID() {

		RefIDPosition refIDPosition;
		// A CHE id follows the same part rules as a truck id.
		refIDPosition = RefIDPosition.create("E.MAIN:724...1");
		assertNotNull(refIDPosition);
		assertEquals("E.MAIN:724...1", refIDPosition.getRefID());
		assertEquals(AbstractXpsYardBin.LOC_TYPE_CHE, refIDPosition.getQualifier());
		assertEquals("MAIN", refIDPosition.getLocation());
		assertEquals("724", refIDPosition.getBlock());
		assertEquals("", refIDPosition.getRow());
		assertEquals("", refIDPosition.getColumn());
		assertEquals("1", refIDPosition.getTier());

		// empty tier is allowed
		refIDPosition = RefIDPosition.create("E.MAIN:724...");
		assertNotNull(refIDPosition);
		assertEquals("E.MAIN:724...", refIDPosition.getRefID());
		assertEquals(AbstractXpsYardBin.LOC_TYPE_CHE, refIDPosition.getQualifier());
		assertEquals("MAIN", refIDPosition.getLocation());
		assertEquals("724", refIDPosition.getBlock());
		assertEquals("", refIDPosition.getRow());
		assertEquals("", refIDPosition.getColumn());
		assertEquals("", refIDPosition.getTier());

		refIDPosition = RefIDPosition.create("E.:724...");
		assertNull(refIDPosition);

		// An empty block gives null.
		refIDPosition = RefIDPosition.create("E.MAIN:...");
		assertNull(refIDPosition);

		// A non-empty row or column gives null, as for trucks.
		refIDPosition = RefIDPosition.create("E.MAIN:724.1..");
		assertNull(refIDPosition);

		refIDPosition = RefIDPosition.create("E.MAIN:724..1.");
		assertNull(refIDPosition);
	}



	@Test
	public void testParseYardRefID() {

		RefIDPosition refIDPosition;
		// A full yard id fills all four parts.
		refIDPosition = RefIDPosition.create("Y.MAIN:AG.301.01.A");
		assertNotNull(refIDPosition);
		assertEquals("Y.MAIN:AG.301.01.A", refIDPosition.getRefID());
		assertEquals(AbstractXpsYardBin.LOC_TYPE_YARD, refIDPosition.getQualifier());
		assertEquals("MAIN", refIDPosition.getLocation());
		assertEquals("AG", refIDPosition.getBlock());
		assertEquals("301", refIDPosition.getRow());
		assertEquals("01", refIDPosition.getColumn());
		assertEquals("A", refIDPosition.getTier());

		// Short hand refIds are ok
		refIDPosition = RefIDPosition.create("Y.MAIN:AG..01.A");
		assertNotNull(refIDPosition);
		refIDPosition = RefIDPosition.create("Y.MAIN:AG.301..A");
		assertNotNull(refIDPosition);
		refIDPosition = RefIDPosition.create("Y.MAIN:AG.301.01.");
		assertNotNull(refIDPosition);
		refIDPosition = RefIDPosition.create("Y.MAIN:AG.301..");
		assertNotNull(refIDPosition);

		// block only
		refIDPosition = RefIDPosition.create("Y.MAIN:SCAN...");
		assertNotNull(refIDPosition);

		refIDPosition = RefIDPosition.create("Y.:AG.301.01.A");
		assertNull(refIDPosition);

		// The yard block is still required.
		refIDPosition = RefIDPosition.create("Y.MAIN:.301.01.A");
		assertNull(refIDPosition);
	}


	@Test
	public void testParseInvalidRefID() {

		// EMPTY string is "supported": refId is the original refID and qualifier is LOC_TYPE_UNKNOWN
		RefIDPosition refIDPosition;
		// The empty string is the one input that is neither parsed nor rejected. Every field comes
		// back as "" and the qualifier is LOC_TYPE_UNKNOWN.
		refIDPosition = RefIDPosition.create("");
		assertNotNull(refIDPosition);
		assertEquals("", refIDPosition.getRefID());
		assertEquals(AbstractXpsYardBin.LOC_TYPE_UNKNOWN, refIDPosition.getQualifier());
		assertEquals("", refIDPosition.getLocation());
		assertEquals("", refIDPosition.getBlock());
		assertEquals("", refIDPosition.getRow());
		assertEquals("", refIDPosition.getColumn());
		assertEquals("", refIDPosition.getTier());

		// Unknown qualifier
		refIDPosition = RefIDPosition.create("9.MAIN:AG.301.01.A");
		assertNull(refIDPosition);

		// Check a position that is incomplete
		refIDPosition = RefIDPosition.create("Y.MAIN:AG.301.01");
		assertNull(refIDPosition);

		// Check too many dots
		refIDPosition = RefIDPosition.create("Y.MAIN:AG.301.01.A.9");
		assertNull(refIDPosition);

	}

    public void testParseMTLRefID() {
        RefIDPosition refIDPosition;
        refIDPosition = RefIDPosition.create("Y.T125:Z5(A).510.19.4");
        assertNotNull(refIDPosition);
        assertEquals("Y.T125:Z5(A).510.19.4", refIDPosition.getRefID());
        assertEquals(AbstractXpsYardBin.LOC_TYPE_YARD, refIDPosition.getQualifier());
        assertEquals("T125", refIDPosition.getLocation());
        assertEquals("Z5(A)", refIDPosition.getBlock());
        assertEquals("510", refIDPosition.getRow());
        assertEquals("19", refIDPosition.getColumn());
        assertEquals("4", refIDPosition.getTier());
    }

}
