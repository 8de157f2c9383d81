// Stand-in for the maker's community library class (not served): com.talbero.community.bento.BentoRect
package com.talbero.community.bento;

import com.talbero.community.bento.datatypes.Rect;

/** Text form of a rectangle: "left,top,right,bottom", optionally in braces. */
public final class BentoRect {
    private BentoRect() {
    }

    public static Rect parseStringToRect(String inText) {
        double[] v = BentoAttribute.parseDoubles(inText, 4);
        return new Rect(v[0], v[1], v[2], v[3]);
    }
}
