/*
 * Five cone states, each with a serial number and display text, stored on a binary stream as one
 * signed byte; unrecognised numbers decode to UNKNOWN.
 */
package com.talbero.xpscache.constants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Simplified cone status of a rail position.
 */
public enum RailConeStatus
{
       UNKNOWN(0, "Unknown"),
       /**
        * -1 is written as the byte 0xFF, and readByte sign-extends it back to -1, so NO_CHANGE
        * survives the round trip.
        */
       NO_CHANGE(-1, "No Change"),
       NO_CONES(1, "No cones"),
       UNLOCKED_CONES(2, "Cones are unlocked"),
       LOCKED_CONES(3, "Cones are locked");

        private int _serialValue;
        private String _display;

    @NotNull
    public static RailConeStatus fromSerialValue(int inSerialValue)
    {
        switch (inSerialValue) {
            case 0: return UNKNOWN;
            case -1: return NO_CHANGE;
            case 1: return NO_CONES;
            case 2: return UNLOCKED_CONES;
            case 3: return LOCKED_CONES;
            // Any unlisted number, e.g. 4, maps to UNKNOWN and never to null.
            default: return UNKNOWN;
        }
    }
    private RailConeStatus(int inSerialValue, @NotNull String inDisplayString)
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
        // Only the serial number is written, not the display text or the ordinal;
        // readFromBinaryStream reverses this through fromSerialValue.
        inOutputStream.writeByte(toSerialValue());
    }

    public static RailConeStatus readFromBinaryStream(@NotNull DataInputStream inStream) throws IOException
    {
        return RailConeStatus.fromSerialValue(inStream.readByte());
    }

}
