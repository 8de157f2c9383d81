// Stand-in for the maker's community library class (not served): com.talbero.community.bento.datatypes.Point
package com.talbero.community.bento.datatypes;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** A 2D point; streamed as two doubles (x, y), text form "{x,y}". */
public class Point {
    private final double _x;
    private final double _y;

    public Point() {
        this(0, 0);
    }

    public Point(double inX, double inY) {
        _x = inX;
        _y = inY;
    }

    public Point(DataInput inInput) throws IOException {
        this(inInput.readDouble(), inInput.readDouble());
    }

    public void writeDataToStream(DataOutput inOutput) throws IOException {
        inOutput.writeDouble(_x);
        inOutput.writeDouble(_y);
    }

    public double getX() {
        return _x;
    }

    public double getY() {
        return _y;
    }

    public boolean equals(Object inO) {
        return inO instanceof Point && ((Point) inO)._x == _x && ((Point) inO)._y == _y;
    }

    public int hashCode() {
        return Double.valueOf(_x).hashCode() * 31 + Double.valueOf(_y).hashCode();
    }

    public String toString() {
        return "{" + _x + "," + _y + "}";
    }
}
