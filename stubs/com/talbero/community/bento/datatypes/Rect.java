// Stand-in for the maker's community library class (not served): com.talbero.community.bento.datatypes.Rect
package com.talbero.community.bento.datatypes;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** A rectangle; streamed as four doubles (left, top, right, bottom), text form "{l,t,r,b}". */
public class Rect {
    private final double _left;
    private final double _top;
    private final double _right;
    private final double _bottom;

    public Rect() {
        this(0, 0, 0, 0);
    }

    public Rect(double inLeft, double inTop, double inRight, double inBottom) {
        _left = inLeft;
        _top = inTop;
        _right = inRight;
        _bottom = inBottom;
    }

    public Rect(DataInput inInput) throws IOException {
        this(inInput.readDouble(), inInput.readDouble(), inInput.readDouble(), inInput.readDouble());
    }

    public void writeDataToStream(DataOutput inOutput) throws IOException {
        inOutput.writeDouble(_left);
        inOutput.writeDouble(_top);
        inOutput.writeDouble(_right);
        inOutput.writeDouble(_bottom);
    }

    public boolean equals(Object inO) {
        return inO instanceof Rect && inO.toString().equals(toString());
    }

    public int hashCode() {
        return toString().hashCode();
    }

    public String toString() {
        return "{" + _left + "," + _top + "," + _right + "," + _bottom + "}";
    }
}
