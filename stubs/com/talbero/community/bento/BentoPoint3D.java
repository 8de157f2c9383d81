// Stand-in for the maker's community library class (not served): com.talbero.community.bento.BentoPoint3D
package com.talbero.community.bento;

import com.talbero.community.bento.datatypes.Point3D;

/** Text form of a 3D point: "x,y,z", optionally in braces. */
public final class BentoPoint3D {
    private BentoPoint3D() {
    }

    public static Point3D parseStringToPoint3D(String inText) {
        double[] v = BentoAttribute.parseDoubles(inText, 3);
        return new Point3D(v[0], v[1], v[2]);
    }
}
