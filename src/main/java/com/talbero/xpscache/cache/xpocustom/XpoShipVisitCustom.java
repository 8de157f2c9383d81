/*
 * Relaxes field comparison for ship-visit cache objects. registerCustom sets the factory under the
 * number 12 to build this subclass. reportDiff accepts a fixed set of fields whatever their
 * values, plus two value-dependent rules for ServiceGkey and Nationality, and defers every other
 * case to the parent's reportDiff. An accepted pair is logged to inMatches and returns false, so
 * it is not counted as a difference.
 */
package com.talbero.xpscache.cache.xpocustom;

import com.talbero.xpscache.cache.AbstractXpsCacheObject;
import com.talbero.xpscache.cache.objects.XpoShipVisit;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class XpoShipVisitCustom extends XpoShipVisit {

    public static void registerCustom() {
        registerXpoFactory(12, new IXpoFactory() {
            @Override
            public AbstractXpsCacheObject newXpo() {
                return new XpoShipVisitCustom();
            }
        });
    }

    @Override
    protected boolean reportDiff(@NotNull final String inFieldName,
                                 @NotNull final String inVal,
                                 @NotNull final String inOtherVal,
                                 @NotNull final List<List<String>> inDiffReport,
                                 @NotNull final List<String> inMatches) {

        // Stays false for unlisted field names, which sends them to the parent comparison
        // unchanged.
        boolean verifiedOK = false;

        if ("ServiceGkey".equals(inFieldName)) {
            // Depends only on this side being exactly "0", whatever the other side holds; "1"
            // against "0" still goes to the parent.
            verifiedOK = "0".equals(inVal);

        } else if ("BowToSternLength".equals(inFieldName)) {
            // This branch and every later one that sets true accept any value pair, including one
            // empty side, so these fields never reach the parent's comparison.
            verifiedOK = true;

        } else if ("LastSharedDataChange".equals(inFieldName)) {
            verifiedOK = true;

        } else if ("Nationality".equals(inFieldName)) {
            // accept when the other value begins with this one
            verifiedOK = inOtherVal.startsWith(inVal);

        } else if ("PeriodicRecur".equals(inFieldName)) {
            verifiedOK = true;

        } else if ("ServiceReference".equals(inFieldName)) {
            verifiedOK = true;

        } else if ("AbsBollardAft".equals(inFieldName)) {
            verifiedOK = true;

        } else if ("AbsBollardFore".equals(inFieldName)) {
            verifiedOK = true;

        } else if ("AbsBollardAftOffset".equals(inFieldName)) {
            verifiedOK = true;

        } else if ("AbsBollardForeOffset".equals(inFieldName)) {
            verifiedOK = true;

        } else if ("NextPortOfCall".equals(inFieldName)) {
            verifiedOK = true;

        } else if ("PreviousPortOfCall".equals(inFieldName)) {
            verifiedOK = true;
        }

        // The Nationality prefix test is also one-way: "NL" against "NLD" passes, "NLD" against
        // "NL" does not, and an empty inVal passes against any value.
        if (verifiedOK) {
            inMatches.add(inFieldName + "='" + inVal + "'&'" + inOtherVal + "'");
            return false;
        }

        // Reached for unlisted fields and for ServiceGkey or Nationality pairs that failed their
        // rule.
        return super.reportDiff(inFieldName, inVal, inOtherVal, inDiffReport, inMatches);
    }

}
