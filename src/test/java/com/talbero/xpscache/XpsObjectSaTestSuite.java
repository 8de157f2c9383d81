/*
 * Exercises XpsObject, built from XpsObjectMetadata, through its metadata getters, delete marking,
 * written fields read back by readers, and the exact bytes of a written string. It also covers an
 * object built from fixed bytes and a writeExternal/readExternal round trip. Expected bytes come
 * from convertStringToByteArray, which mirrors the length-prefixed string layout that the reader
 * decodes.
 */
package com.talbero.xpscache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

import junit.framework.TestCase;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * Description: Tests covering XpsObject metadata, reading, writing and marshalling.
 */
@Test(groups = { "core"})
public class XpsObjectSaTestSuite extends TestCase {

	/**
	 * Test the metadata accessors and deletion marking
	 */
	@Test
	public void testBasic() {
		// The assertions below map the arguments to getters: 11 is the gkey, 22 the table id, 33
		// the sparcs key and "44" the entity name.
		final XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf("TEST"),"TEST","test", 11L, 22, 33L, "44", 0);
		final XpsObject xpsObject = new XpsObject(meta, 1000);

		assertEquals(11L, xpsObject.getGkey());
		assertEquals(22, xpsObject.getTableId());
		assertEquals(33L, xpsObject.getSparcsKey());
		assertEquals("44", xpsObject.getEntityName());
		assertEquals(Originator.valueOf("TEST"), xpsObject.getOriginator());

		assertEquals(false, xpsObject.isDeleted());
		xpsObject.markDeleted();
		assertEquals(true, xpsObject.isDeleted());
	}

	/**
	 * Test the basic read properties
	 */
	@Test
	public void testReader() {
		final XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf("TEST"),"TEST","test", 11L, 22, 33L, "44", 0);
		final XpsObject xpsObject = new XpsObject(meta, 1000);
		final Date aDate = new Date();

		xpsObject.writeLong(123L);
		xpsObject.writeString("a simple string");
		xpsObject.writeDouble(4.5);
		xpsObject.writeUTC(aDate);


		// Each reader starts at the first written byte and advances on its own, as the interleaved
		// reads below show.
		final IXpsObjectReader reader1 = xpsObject.getReader();
		final IXpsObjectReader reader2 = xpsObject.getReader();

		assertEquals(new Long(123L), reader1.readLongObject());
		assertEquals("a simple string", reader1.readString());

		assertEquals(new Long(123L), reader2.readLongObject());
		assertEquals("a simple string", reader2.readString());

		assertEquals(4.5, reader1.readDouble(), 0.0);
		assertEquals(4.5, reader2.readDouble(), 0.0);

		// Date equality holds only if the millisecond value survives the write and read unchanged.
		assertEquals(aDate, reader1.readUTC());
		assertEquals(aDate, reader2.readUTC());
	}

	@Test
	public void testGetBytesAfterWrite() {
		final String str = "Three rings for elven kings";
		final byte[] dataBytes = convertStringToByteArray(str);
		final XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf("TEST"),"TEST","test", 11L, 22, 33L, "44", 0);
		final XpsObject xpsObject = new XpsObject(meta, 1000);

		xpsObject.writeString(str);
		// TestNG's byte-array assertEquals compares contents. The written string must be exactly
		// its 4-byte length followed by its bytes.
		Assert.assertEquals(dataBytes, xpsObject.getRawSerialFieldBytes());

	}

	@Test
	public void testBytesArrayConstructor() {
		final String str = "Three rings for elven kings";
		final byte[] dataBytes = convertStringToByteArray(str);
		final XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf("TEST"),"TEST","test", 11L, 22, 33L, "44", 0);
		final XpsObject xpsObject = new XpsObject(meta, dataBytes);

		// The test requires that an object built from a byte array throws NullPointerException on
		// a write and keeps its bytes unchanged.
		try {
			xpsObject.writeString(str);
			fail("Let an XpsObject created from a byte array change.");
		} catch (NullPointerException e) {
			// Expected
		}
		Assert.assertEquals(dataBytes, xpsObject.getRawSerialFieldBytes());

		IXpsObjectReader reader = xpsObject.getReader();
		Assert.assertEquals(str, reader.readString());
	}

	@Test
	public void testMarshalling() throws IOException {
		final String str = "Three rings for elven kings";
		final byte[] dataBytes = convertStringToByteArray(str);
		final XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf("TEST"),"TEST","test", 11L, 22, 33L, "44", 0);
		final XpsObject xpsObject = new XpsObject(meta, 1000);

		xpsObject.writeString(str);

		final ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
		final DataOutputStream dataOutput = new DataOutputStream(byteOutputStream);

		// Serializes the whole object, then rebuilds it into an empty XpsObject. Equality, the
		// deleted flag, the raw field bytes and a readable string must all survive.
		xpsObject.writeExternal(dataOutput);
		dataOutput.close();

		final XpsObject resultObject = new XpsObject();

		final DataInputStream input = new DataInputStream(new ByteArrayInputStream(byteOutputStream.toByteArray()));
		resultObject.readExternal(input);
		input.close();

		assertTrue(xpsObject.equals(resultObject));
		assertEquals(xpsObject.isDeleted(), resultObject.isDeleted());
		Assert.assertEquals(dataBytes, resultObject.getRawSerialFieldBytes());

		IXpsObjectReader reader = resultObject.getReader();
		Assert.assertEquals(str, reader.readString());
	}


	// Builds a 4-byte big-endian length followed by the string bytes; "Three rings for elven
	// kings" gives 0, 0, 0, 27 plus its 27 bytes. It uses length() as the byte count, so it only
	// matches strings of single-byte characters.
	private static byte[] convertStringToByteArray(String inStr) {
		byte[] dataBytes = new byte[4 + inStr.length()];
		dataBytes[0] = (byte)(inStr.length() >> 24);
		dataBytes[1] = (byte)(inStr.length() >> 16);
		dataBytes[2] = (byte)(inStr.length() >> 8);
		dataBytes[3] = (byte)inStr.length();
		System.arraycopy(inStr.getBytes(), 0, dataBytes, 4, inStr.length());

		return dataBytes;
	}




}
