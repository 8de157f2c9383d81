/*
 * Checks that XpsObjectReader decodes one count-prefixed string array both as String[] and as a
 * List, with elements kept in order.
 */
package com.talbero.xpscache;

import java.util.List;

import junit.framework.TestCase;

import org.testng.annotations.Test;

/**
 *  Test the layout of XPS object data.
 */
@Test(groups = { "core"})
public class XpsObjectReaderSaTestSuite extends TestCase {

	/**
	 * Make sure a string array is read with its elements in order.
	 */
	@Test
	public void testReadStringArray() {

		XpsObjectReader objectReader = new XpsObjectReader(STRING_ARRAY_TWO_ELEMENTS);

		String [] strings = objectReader.readStringArray();

		assertEquals(2, strings.length);
		assertEquals("a", strings[0]);
		assertEquals("bc", strings[1]);
	}

	@Test
	public void testReadStringArrayList() {

		XpsObjectReader objectReader = new XpsObjectReader(STRING_ARRAY_TWO_ELEMENTS);

		List strings = objectReader.readStringArrayList();

		assertEquals(2, strings.size());
		assertEquals("a", strings.get(0));
		assertEquals("bc", strings.get(1));
	}

	// A 4-byte count of 2, then each string as a 4-byte big-endian length and its bytes. After the
	// count, 11 bytes remain, and 11 / 4 = 2, so readElementCount accepts a count of 2.
	private static final byte[] STRING_ARRAY_TWO_ELEMENTS = {
		0, 0, 0, 2,
		0, 0, 0, 1, (byte)'a',
		0, 0, 0, 2, (byte)'b', (byte)'c'
	};
}
