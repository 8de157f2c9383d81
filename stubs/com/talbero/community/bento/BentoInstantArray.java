// Stand-in for the maker's community library class (not served): com.talbero.community.bento.BentoInstantArray
package com.talbero.community.bento;

import java.util.Date;
import java.util.List;

/** Helpers for arrays of Bento instants. */
public final class BentoInstantArray {
    private BentoInstantArray() {
    }

    /** Each text is parsed with BentoInstant.parseStringToDate; a null list gives null. */
    public static Date[] parseStringToDateArray(List<String> inTexts) {
        if (inTexts == null) {
            return null;
        }
        Date[] dates = new Date[inTexts.size()];
        for (int i = 0; i < dates.length; i++) {
            dates[i] = BentoInstant.parseStringToDate(inTexts.get(i));
        }
        return dates;
    }
}
