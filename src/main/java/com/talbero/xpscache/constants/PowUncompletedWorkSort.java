/*
 * Two named choices, each with a fixed serial number and display text, written to and read from a
 * stream as one byte; an unknown byte decodes to SEQORDER.
 */
package com.talbero.xpscache.constants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public enum PowUncompletedWorkSort
{
    SEQORDER(0, "SEQORDER"),
    EMTORDER(1, "EMTORDER");


    private int _serialValue;
    private String _display;


    /**
     * Any number other than 0 or 1 falls back to SEQORDER, e.g. 5 gives SEQORDER, so a stray byte
     * never yields null.
     */
    @NotNull
    public static PowUncompletedWorkSort fromSerialValue(int inSerialValue)
    {
        switch (inSerialValue){
            case  0: return SEQORDER;
            case  1: return EMTORDER;
            default: return SEQORDER;
        }
    }

    private PowUncompletedWorkSort(int inSerialValue, @NotNull String inDisplayString){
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

    public void writeToBinaryStream(@NotNull DataOutputStream inOutputStream) throws IOException {
        // writeByte keeps only the low eight bits of the serial value.
        inOutputStream.writeByte(toSerialValue());
    }

    public static PowUncompletedWorkSort readFromBinaryStream(@NotNull DataInputStream inStream) throws IOException {
        return PowUncompletedWorkSort.fromSerialValue(inStream.readByte());
    }


}
