// Stand-in for the maker's community library class (not served): com.talbero.community.bento.BentoSize
package com.talbero.community.bento;

import com.talbero.community.bento.datatypes.Size;

/** Text form of a size: "width,height", optionally in braces. */
public final class BentoSize {
    private BentoSize() {
    }

    public static Size parseStringToSize(String inText) {
        double[] v = BentoAttribute.parseDoubles(inText, 2);
        return new Size(v[0], v[1]);
    }
}
