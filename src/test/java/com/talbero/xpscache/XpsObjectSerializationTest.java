/*
 * Checks that an XpsObject survives a trip through standard Java object serialization. The test
 * writes metadata and one value of each payload kind, serializes the object to a byte array and
 * reads it back. It then replays the reads on the copy in the same order as the writes, because
 * the payload is read back one value after another.
 */
package com.talbero.xpscache;

import com.talbero.community.bento.datatypes.Color;
import com.talbero.community.bento.datatypes.Point;
import com.talbero.community.bento.datatypes.Point3D;
import com.talbero.community.bento.datatypes.Rect;
import com.talbero.community.bento.datatypes.Size;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Date;

import junit.framework.TestCase;

/**
 * An XpsObject written with every kind of field survives Java serialization whole: metadata and
 * payload read back in order.
 */
public class XpsObjectSerializationTest extends TestCase {

    public void testJavaSerializationKeepsObjectWhole() throws Exception {
        XpsObject object = new XpsObject(new XpsObjectMetadata(Originator.ARGO, "node1", "user", 11L, 12, 33L, "VISIT", 4), 10);
        // The write methods take a long even for short and int values, so -2 must come back with
        // its sign and 70000 must not be cut down.
        object.writeShort(-2L);
        object.writeInt(70000L);
        // This value sits one above the smallest long, which exercises the full width of the long
        // encoding.
        object.writeLong(Long.MIN_VALUE + 1);
        object.writeString("h\u00e9llo");
        object.writeBoolean(true);
        object.writeStringArray(new String[]{"a", "bc"});
        // The null element must come back as null, not as a default date.
        object.writeInstantArray(new Date[]{new Date(5L), null});
        object.writeColor(new Color(1, 200, 255));
        object.writeSize(new Size(2.5, 3));
        object.writePoint3D(new Point3D(1, 2, 3));
        object.writeRect(new Rect(1, 2, 3, 4));
        object.writePolygon(Arrays.asList(new Point(1, 2), new Point(3, 4)));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(object);
        out.close();
        XpsObject copy = (XpsObject) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        // The copy must be equal to the original before its fields are checked one by one.
        assertEquals(object, copy);
        assertEquals(Originator.ARGO, copy.getOriginator());
        // The key is built as "12:11": the table id 12, a colon, then the gkey 11.
        assertEquals("12:11", copy.getCacheMapKey());
        IXpsObjectReader reader = copy.getReader();
        // Each read takes the next value written, so swapping any two of these reads would misread
        // the payload.
        assertEquals(-2, reader.readShort());
        assertEquals(70000, reader.readInt());
        assertEquals(Long.MIN_VALUE + 1, reader.readLong());
        assertEquals("h\u00e9llo", reader.readString());
        assertTrue(reader.readBoolean());
        assertEquals(Arrays.asList("a", "bc"), reader.readStringArrayList());
        assertEquals(Arrays.asList(new Date(5L), null), Arrays.asList(reader.readInstantArray()));
        assertEquals(new Color(1, 200, 255), reader.readColor());
        assertEquals(new Size(2.5, 3), reader.readSize());
        assertEquals(new Point3D(1, 2, 3), reader.readPoint3D());
        assertEquals(new Rect(1, 2, 3, 4), reader.readRect());
        assertEquals(Arrays.asList(new Point(1, 2), new Point(3, 4)), reader.readPolygon());
    }
}
