/*
 * Checks XpsObjectConverterUtil in both directions between BentoNode trees and the XpsObject data
 * stream, for string arrays and integer arrays. Each test builds the same metadata, writes through
 * one path, reads the result back through an IXpsObjectReader or BentoNode lookup, and compares
 * size and each element.
 */
package com.talbero.xpscache;

import com.talbero.community.bento.BentoNode;

import java.util.Arrays;
import java.util.List;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.testng.annotations.Test;

@Test(groups = "core")
public class XpsObjectConverterUtilSaTestSuite extends TestCase {

    private static final String ARRAY_NAME = "arrayName";

    @Test
    public void testWriteStringArray() {
        BentoNode bentoNode = new BentoNode();
        // The three fixed strings are stored as a named string-array entry on the node, the form
        // writeStringArray reads.
        bentoNode.addStringArray(ARRAY_NAME, Arrays.asList(STRING_ARRAY[0], STRING_ARRAY[1], STRING_ARRAY[2]));

        XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf("TEST"), "TEST", "test", 11L, 22, 33L, "44", 0);
        XpsObject xpsObject = new XpsObject(meta, 1000);

        // Converts the node's array into the object's stream, which the reader created next reads
        // from the start.
        XpsObjectConverterUtil.writeStringArray(bentoNode, ARRAY_NAME, xpsObject);

        IXpsObjectReader reader = xpsObject.getReader();

        String[] array = reader.readStringArray();

        Assert.assertEquals(3, array.length);
        Assert.assertEquals(STRING_ARRAY[0], array[0]);
        Assert.assertEquals(STRING_ARRAY[1], array[1]);
        Assert.assertEquals(STRING_ARRAY[2], array[2]);
    }

    @Test
    public void testAddStringArray() {
        XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf("TEST"), "TEST", "test", 11L, 22, 33L, "44", 0);
        XpsObject xpsObject = new XpsObject(meta, 1000);

        xpsObject.writeStringArray(STRING_ARRAY);

        IXpsObjectReader reader = xpsObject.getReader();

        BentoNode bentoNode = new BentoNode();
        // The reader's next item must be the string array written just above, since addStringArray
        // takes it from the current position.
        XpsObjectConverterUtil.addStringArray(reader, bentoNode, ARRAY_NAME);

        List<String> array = bentoNode.getStringArray(ARRAY_NAME);

        Assert.assertEquals(3, array.size());
        Assert.assertEquals(STRING_ARRAY[0], array.get(0));
        Assert.assertEquals(STRING_ARRAY[1], array.get(1));
        Assert.assertEquals(STRING_ARRAY[2], array.get(2));
    }

    @Test
    public void testWriteIntArray() {
        BentoNode bentoNode = new BentoNode();

        // Integer arrays live in the node as a child whose attribute names are the element indexes
        // "0", "1" and "2".
        BentoNode arrayNode = bentoNode.addNewChildNode(ARRAY_NAME);
        arrayNode.addInteger("0", 0);
        arrayNode.addInteger("1", 1);
        arrayNode.addInteger("2", 2);

        XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf("TEST"), "TEST", "test", 11L, 22, 33L, "44", 0);
        XpsObject xpsObject = new XpsObject(meta, 1000);

        XpsObjectConverterUtil.writeIntegerArray(bentoNode, ARRAY_NAME, xpsObject);

        IXpsObjectReader reader = xpsObject.getReader();

        int[] array = reader.readIntArray();

        Assert.assertEquals(3, array.length);
        Assert.assertEquals(0, array[0]);
        Assert.assertEquals(1, array[1]);
        Assert.assertEquals(2, array[2]);
    }

    @Test
    public void testAddIntArray() {
        XpsObjectMetadata meta = new XpsObjectMetadata(Originator.valueOf("TEST"), "TEST", "test", 11L, 22, 33L, "44", 0);
        XpsObject xpsObject = new XpsObject(meta, 1000);

        // Values go in as a long array; the assertions then expect a child node with three integer
        // attributes named by index.
        xpsObject.writeIntArray(new long[]{0, 1, 2});

        IXpsObjectReader reader = xpsObject.getReader();

        BentoNode bentoNode = new BentoNode();
        XpsObjectConverterUtil.addIntegerArray(reader, bentoNode, ARRAY_NAME);

        BentoNode array = bentoNode.findNode(ARRAY_NAME);

        Assert.assertEquals(3, array.getAttributesCount());
        Assert.assertEquals(0, array.getInteger("0"));
        Assert.assertEquals(1, array.getInteger("1"));
        Assert.assertEquals(2, array.getInteger("2"));
    }

    static private final String[] STRING_ARRAY = new String[]{"Index 0", "Index 1", "Index 2"};

}
