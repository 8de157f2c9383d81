/*
 * Maps each work pattern to a fixed serial number and a display label, and reads and writes it as
 * one byte on binary streams. writeToBinaryStream emits toSerialValue and readFromBinaryStream
 * decodes the byte with fromSerialValue, so every constant reads back as itself.
 */
package com.talbero.xpscache.constants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public enum WorkPattern {
    UNKNOWN(0, "Unknown"),
    TIER(1, "Tier"),
    STACK(2, "Stack"),
    NSBT(3, "NSBT"),
    SNBT(4, "SNBT"),
    NSBSNT(5, "NSB/SNT"),
    SNBNST(6, "SNB/NST");

    private int _serialValue;
    private String _display;

    @NotNull
    public static WorkPattern fromSerialValue(final int inSerialValue) {
        // Any value outside 0 to 6 falls back to UNKNOWN instead of throwing, including a negative
        // byte read from a stream.
        switch (inSerialValue) {
            case 0:
                return UNKNOWN;
            case 1:
                return TIER;
            case 2:
                return STACK;
            case 3:
                return NSBT;
            case 4:
                return SNBT;
            case 5:
                return NSBSNT;
            case 6:
                return SNBNST;
            default:
                return UNKNOWN;
        }
    }

    public int toSerialValue() {
        return _serialValue;
    }

    @NotNull
    public String toDisplayString() {
        return _display;
    }

    public void writeToBinaryStream(@NotNull final DataOutputStream inOutputStream)
        throws IOException {
        // writeByte keeps only the low eight bits, and every serial value here fits within 0 to 6.
        inOutputStream.writeByte(toSerialValue());
    }

    public static WorkPattern readFromBinaryStream(@NotNull final DataInputStream inStream)
        throws IOException {
        return (fromSerialValue(inStream.readByte()));
    }

    WorkPattern(int inSerialValue, @NotNull String inDisplayString) {
        _serialValue = inSerialValue;
        _display = inDisplayString;
    }
}
