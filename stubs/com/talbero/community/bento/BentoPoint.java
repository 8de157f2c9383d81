// Stand-in for the maker's community library class (not served): com.talbero.community.bento.BentoPoint
package com.talbero.community.bento;

import com.talbero.community.bento.datatypes.Point;

/** Text form of a point: "x,y", optionally in braces. */
public final class BentoPoint {
    private BentoPoint() {
    }

    public static Point parseStringToPoint(String inText) {
        double[] v = BentoAttribute.parseDoubles(inText, 2);
        return new Point(v[0], v[1]);
    }
}
