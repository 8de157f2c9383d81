// Stand-in for the maker's community library class (not served): com.talbero.community.bento.datatypes.Color
package com.talbero.community.bento.datatypes;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** An RGB colour; streamed as three unsigned bytes (red, green, blue), text form "{r,g,b}". */
public class Color {
    private final int _red;
    private final int _green;
    private final int _blue;

    public Color() {
        this(0, 0, 0);
    }

    public Color(int inRed, int inGreen, int inBlue) {
        _red = inRed & 0xFF;
        _green = inGreen & 0xFF;
        _blue = inBlue & 0xFF;
    }

    public Color(DataInput inInput) throws IOException {
        this(inInput.readUnsignedByte(), inInput.readUnsignedByte(), inInput.readUnsignedByte());
    }

    public void writeDataToStream(DataOutput inOutput) throws IOException {
        inOutput.writeByte(_red);
        inOutput.writeByte(_green);
        inOutput.writeByte(_blue);
    }

    public boolean equals(Object inO) {
        return inO instanceof Color && inO.toString().equals(toString());
    }

    public int hashCode() {
        return (_red << 16) | (_green << 8) | _blue;
    }

    public String toString() {
        return "{" + _red + "," + _green + "," + _blue + "}";
    }
}
