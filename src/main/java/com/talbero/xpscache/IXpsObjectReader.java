/*
 * Reads an XpsObject payload purely by position. No method takes a field name or offset, so a
 * caller must issue the matching read for each field in the writer's order, and one skipped or
 * mismatched call shifts every later value. Most kinds come in pairs: a primitive read and an
 * Object-suffixed read that returns a reference type.
 */
package com.talbero.xpscache;

import com.talbero.community.bento.datatypes.Color;
import com.talbero.community.bento.datatypes.Point;
import com.talbero.community.bento.datatypes.Point3D;
import com.talbero.community.bento.datatypes.Rect;
import com.talbero.community.bento.datatypes.Size;

import java.util.Date;
import java.util.List;

/**
 * Reads the payload of an XpsObject field by field, in the order the fields were written.
 */
public interface IXpsObjectReader
{
    byte readByte();
    Long readByteObject();
    byte readBitSet8();
    Byte readBitSet8Object();
    short readShort();
    int readInt();
    Long readIntObject();
    int readBitSet32();
    Integer readBitSet32Object();
    long readLong();
    Long readLongObject();
    char readChar();
    Character readCharObject();
    double readDouble();
    Double readDoubleObject();
    float readFloat();
    Float readFloatObject();
    byte[] readByteArray();
    boolean readBoolean();
    Boolean readBooleanObject();
    /**
     * Instants come back as Date here, while durations come only as a long count of milliseconds.
     */
    Date readUTC();
    long readDurationMilliseconds();
    String readString();
    Long readDBObjectID();
    String[] readStringArray();
    List<String> readStringArrayList();
    Date[] readInstantArray();
    List<Long> readInstantMillisArrayList();
    int[] readIntArray();
    Color readColor();
    Size readSize();
    Point readPoint();
    Point3D readPoint3D();
    Rect readRect();
    List<Point> readPolygon();
}
