/*
 * Seven ways a position can be spotted, each with a serial number from 0 to 6 and display text,
 * serialised as one byte; unknown bytes decode to NOT_SPOTTED.
 */
package com.talbero.xpscache.constants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * How a position was spotted.
 */
public enum SpottingStatus
{
       NOT_SPOTTED(0, "Not Spotted"),
       CALCULATED(1, "Calculated"),
       MARK(2, "Mark"),
       GPS(3, "GPS"),
       TP(4, "TP"),
       ECS(5, "ECS"),
       /**
        * FLD's display text is "FAILED", not its constant name, so toDisplayString() and name()
        * differ for this value.
        */
       FLD(6, "FAILED");

        private int _serialValue;
        private String _display;

    @NotNull
    public static SpottingStatus fromSerialValue(int inSerialValue)
    {
        switch (inSerialValue) {
            case 0: return NOT_SPOTTED;
            case 1: return CALCULATED;
            case 2: return MARK;
            case 3: return GPS;
            case 4: return TP;
            case 5: return ECS;
            case 6: return FLD;
            // Values outside 0 to 6, e.g. 9 or -1, fall back to NOT_SPOTTED, which also hides a
            // corrupt byte.
            default: return NOT_SPOTTED;
        }
    }
    private SpottingStatus(int inSerialValue, @NotNull String inDisplayString)
    {
        _serialValue = inSerialValue;
        _display = inDisplayString;
    }

    public int toSerialValue()
    {
        return _serialValue;
    }
    @NotNull
    public String toDisplayString(){
        return _display;
    }

    public void writeToBinaryStream(@NotNull DataOutputStream inOutputStream) throws IOException
    {
        // Reading maps each byte by its explicit serial number, not by ordinal, so stored bytes
        // keep their meaning if the constants are reordered, as long as the serial numbers stay
        // the same.
        inOutputStream.writeByte(toSerialValue());
    }

    public static SpottingStatus readFromBinaryStream(@NotNull DataInputStream inStream) throws IOException
    {
        return SpottingStatus.fromSerialValue(inStream.readByte());
    }

}
