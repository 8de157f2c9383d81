// Stand-in for the maker's community library class (not served): com.talbero.community.bento.datatypes.Size
package com.talbero.community.bento.datatypes;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** A width and height; streamed as two doubles, text form "{width,height}". */
public class Size {
    private final double _width;
    private final double _height;

    public Size() {
        this(0, 0);
    }

    public Size(double inWidth, double inHeight) {
        _width = inWidth;
        _height = inHeight;
    }

    public Size(DataInput inInput) throws IOException {
        this(inInput.readDouble(), inInput.readDouble());
    }

    public void writeDataToStream(DataOutput inOutput) throws IOException {
        inOutput.writeDouble(_width);
        inOutput.writeDouble(_height);
    }

    public boolean equals(Object inO) {
        return inO instanceof Size && ((Size) inO)._width == _width && ((Size) inO)._height == _height;
    }

    public int hashCode() {
        return toString().hashCode();
    }

    public String toString() {
        return "{" + _width + "," + _height + "}";
    }
}
