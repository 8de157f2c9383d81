/*
 * Enumerates the block types, each carrying a fixed serial number used for one-byte binary
 * encoding and a display string for presentation. writeToBinaryStream writes the serial number as
 * a single byte, and readFromBinaryStream reads one back and maps it through fromSerialValue, so
 * the two must be used as a pair on the same stream format.
 */
package com.talbero.xpscache.constants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public enum BlockType
{
    FORKLIFT(0, "Forklift"),
    RTG(1, "RTG"),
    RMG(2, "RMG"),
    STRADDLE(3, "Straddle"),
    WHEELED(4, "Wheeled"),
    STACKED_HEAP(5, "StackedHeap"),
    WHEELED_HEAP(6, "WheeledHeap"),
    LOGICAL(7, "Logical"),
    BUILDING(8, "Building"),
    VEHICLE_DECK(9, "VehicleDeck"),
    CELLULAR_DECK(10, "CellularDeck"),
    RAIL(11, "Rail"),
    WAREHOUSE_STACKED_INSIDE(12, "WarehouseStackedInside"),
    WAREHOUSE_STACKED_OUTSIDE(13, "WarehouseStackedOutside"),
    WAREHOUSE_HEAP_INSIDE(14, "WarehouseHeapInside"),
    WAREHOUSE_HEAP_OUTSIDE(15, "WarehouseHeapOutside"),
    BUFFER_HEAP(16, "BufferHeap"),
    BUFFER_PARALLEL(17, "BufferParallel"),
    BUFFER_SERIAL(18, "BufferSerial"),
    UNKNOWN(19, "Unknown");

    @NotNull
    public static BlockType fromSerialValue(int inSerialValue)
    {
        // Serial numbers 0 to 19 map back to their constant. Any other value, including a negative
        // byte read from a stream, falls to the default and yields FORKLIFT, not UNKNOWN; for
        // example 25 and -3 both decode as FORKLIFT.
        switch (inSerialValue)
        {
            case 0:
                return FORKLIFT;
            case 1:
                return RTG;
            case 2:
                return RMG;
            case 3:
                return STRADDLE;
            case 4:
                return WHEELED;
            case 5:
                return STACKED_HEAP;
            case 6:
                return WHEELED_HEAP;
            case 7:
                return LOGICAL;
            case 8:
                return BUILDING;
            case 9:
                return VEHICLE_DECK;
            case 10:
                return CELLULAR_DECK;
            case 11:
                return RAIL;
            case 12:
                return WAREHOUSE_STACKED_INSIDE;
            case 13:
                return WAREHOUSE_STACKED_OUTSIDE;
            case 14:
                return WAREHOUSE_HEAP_INSIDE;
            case 15:
                return WAREHOUSE_HEAP_OUTSIDE;
            case 16:
                return BUFFER_HEAP;
            case 17:
                return BUFFER_PARALLEL;
            case 18:
                return BUFFER_SERIAL;
            case 19:
                return UNKNOWN;
            default:
                return FORKLIFT;
        }
    }

    /**
     * Serial numbers are given explicitly rather than taken from ordinal(), so reordering the
     * constants leaves the encoding unchanged as long as each keeps its number. The field is
     * assigned only in the constructor.
     */
    private int _serialValue;

    BlockType(int inSerialValue, @NotNull String inDisplayString)
    {
        _serialValue = inSerialValue;
        _display = inDisplayString;
    }

    public int toSerialValue()
    {
        return _serialValue;
    }

    private String _display;

    @NotNull
    public String toDisplayString()
    {
        return _display;
    }

    public void writeToBinaryStream(@NotNull DataOutputStream inOutputStream) throws IOException
    {
        // writeByte keeps only the low eight bits, so a serial number above 127 would be read back
        // by readFromBinaryStream as a negative value. The defined numbers, 0 to 19, all survive
        // the round trip unchanged.
        inOutputStream.writeByte(this.toSerialValue());
    }

    public static BlockType readFromBinaryStream(@NotNull DataInputStream inStream) throws IOException
    {
        final int index = inStream.readByte();
        return BlockType.fromSerialValue(index);
    }
}
