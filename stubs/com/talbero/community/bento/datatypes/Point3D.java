// Stand-in for the maker's community library class (not served): com.talbero.community.bento.datatypes.Point3D
package com.talbero.community.bento.datatypes;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** A 3D point; streamed as three doubles (x, y, z), text form "{x,y,z}". */
public class Point3D {
    private final double _x;
    private final double _y;
    private final double _z;

    public Point3D() {
        this(0, 0, 0);
    }

    public Point3D(double inX, double inY, double inZ) {
        _x = inX;
        _y = inY;
        _z = inZ;
    }

    public Point3D(DataInput inInput) throws IOException {
        this(inInput.readDouble(), inInput.readDouble(), inInput.readDouble());
    }

    public void writeDataToStream(DataOutput inOutput) throws IOException {
        inOutput.writeDouble(_x);
        inOutput.writeDouble(_y);
        inOutput.writeDouble(_z);
    }

    public double getX() {
        return _x;
    }

    public double getY() {
        return _y;
    }

    public double getZ() {
        return _z;
    }

    public boolean equals(Object inO) {
        if (!(inO instanceof Point3D)) {
            return false;
        }
        Point3D p = (Point3D) inO;
        return p._x == _x && p._y == _y && p._z == _z;
    }

    public int hashCode() {
        return toString().hashCode();
    }

    public String toString() {
        return "{" + _x + "," + _y + "," + _z + "}";
    }
}
