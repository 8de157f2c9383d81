/*
 * Transit states from NONE (-1) through RETIRED (7), each with a serial number and display text,
 * written and read as one signed byte; any unrecognised number decodes to NONE.
 */
package com.talbero.xpscache.constants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Transit state of a unit, serialized as a single byte.
 */
public enum TransitStateEnum
{
       /**
        * Serial numbers are one less than ordinal(), e.g. ADVISED has ordinal 1 and serial 0, so
        * ordinal() cannot stand in for toSerialValue().
        */
       NONE(-1, "None"),
       ADVISED(0, "Advised"),
       INBOUND(1, "Inbound"),
       ECIN(2, "ECIn"),
       YARD(3, "Yard"),
       ECOUT(4, "ECOut"),
       LOADED(5, "Loaded"),
       DEPARTED(6, "Departed"),
       RETIRED(7, "Retired");

        private int _serialValue;
        private String _display;

    @NotNull
    public static TransitStateEnum fromSerialValue(int inSerialValue)
    {
        switch (inSerialValue) {
            case -1: return NONE;
            case 0: return ADVISED;
            case 1: return INBOUND;
            case 2: return ECIN;
            case 3: return YARD;
            case 4: return ECOUT;
            case 5: return LOADED;
            case 6: return DEPARTED;
            case 7: return RETIRED;
            // Unlisted numbers, e.g. 8, map to NONE rather than to null.
            default: return NONE;
        }
    }
    private TransitStateEnum(int inSerialValue, @NotNull String inDisplayString)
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
        // -1 is written as the byte 0xFF, and readByte sign-extends it back to -1, so NONE
        // round-trips.
        inOutputStream.writeByte(toSerialValue());
    }

    public static TransitStateEnum readFromBinaryStream(@NotNull DataInputStream inStream) throws IOException
    {
        return TransitStateEnum.fromSerialValue(inStream.readByte());
    }

}
