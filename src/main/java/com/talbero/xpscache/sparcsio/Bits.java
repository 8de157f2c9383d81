package com.talbero.xpscache.sparcsio;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A collection of (static) methods to convert raw bytes to values.
 */
public class Bits {

    /**
     * Convert four bytes to an integer.
     *
     * @param inByte the input byte array.
     * @param inOff  the offset in the byte array from which to start.
     * @return the integer value corresponding to the byte array and offset.
     */
    public static int toS32(byte[] inByte, int inOff) {
        // The readers below take an offset into the array. ByteBuffer.wrap throws
        // IndexOutOfBoundsException when fewer than the needed bytes remain after it. ByteBuffer
        // defaults to big-endian: bytes 00 00 01 02 give 258.
        ByteBuffer bb = ByteBuffer.wrap(inByte, inOff, 4);
        return bb.getInt();
    }

    /**
     * Little-endian variant: bytes 02 01 00 00 give 258.
     */
    public static int toS32LE(byte[] inByte, int inOff) {
        ByteBuffer bb = ByteBuffer.wrap(inByte, inOff, 4);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        return bb.getInt();
    }

    /**
     * Convert two bytes to an integer.
     *
     * @param inByte the input byte array.
     * @param inOff  the offset in the byte array from which to start.
     * @return the integer value corresponding to the byte array and offset.
     */
    public static int toS16(byte[] inByte, int inOff) {
        // Big-endian and sign-extended: bytes FF FE give -2.
        ByteBuffer bb = ByteBuffer.wrap(inByte, inOff, 2);
        return bb.getShort();
    }

    /**
     * Convert one signed byte to an integer.
     *
     * @param inByte the input byte array.
     * @param inOff  the offset in the byte array from which to start.
     * @return the integer value corresponding to the byte array and offset.
     */
    public static int toS08(byte[] inByte, int inOff) {
        ByteBuffer bb = ByteBuffer.wrap(inByte, inOff, 1);
        return bb.get();
    }

    /**
     * Convert one unsigned byte to an integer.
     *
     * @param inByte the input byte array.
     * @param inOff  the offset in the byte array from which to start.
     * @return the integer value corresponding to the byte array and offset.
     */
    public static int toS08Unsigned(byte[] inByte, int inOff) {
        ByteBuffer bb = ByteBuffer.wrap(inByte, inOff, 1);
        // The mask drops sign extension: byte FF gives 255 instead of -1.
        return bb.get() & 0xFF;
    }

    /**
     * Convert four bytes to a float.
     *
     * @param inByte the input byte array.
     * @param inOff  the offset in the byte array from which to start.
     * @return the float value corresponding to the byte array and offset.
     */
    public static float toF32(byte[] inByte, int inOff) {
        // Reads four bytes big-endian as an IEEE 754 float; for example 3F 80 00 00 gives 1.0.
        // Fewer than four bytes after the offset throws ArrayIndexOutOfBoundsException. An
        // IOException yields 0.0f rather than propagating.
        byte[] tempArray = new byte[4];
        tempArray[0] = inByte[inOff];
        tempArray[1] = inByte[inOff + 1];
        tempArray[2] = inByte[inOff + 2];
        tempArray[3] = inByte[inOff + 3];

        ByteArrayInputStream bais = new ByteArrayInputStream(tempArray);
        DataInputStream dis = new DataInputStream(bais);
        float value;
        try {
            value = dis.readFloat();
        } catch (IOException e) {
            value = 0.0f;
        }
        return value;
    }
}
