/*
 * Loosens field comparison for container-position cache objects. registerCustom installs a factory
 * under the number 100 that builds this subclass. The reportDiff override accepts two known LocId
 * and LocSlot patterns as matches and hands every other case to the inherited comparison.
 */
package com.talbero.xpscache.cache.xpocustom;

import com.talbero.xpscache.cache.AbstractXpsCacheObject;
import com.talbero.xpscache.cache.objects.XpoContainerPosition;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class XpoContainerPositionCustom extends XpoContainerPosition {

    public static void registerCustom() {
        registerXpoFactory(100, new IXpoFactory() {
            @Override
            public AbstractXpsCacheObject newXpo() {
                return new XpoContainerPositionCustom();
            }
        });
    }

    @Override
    protected boolean reportDiff(@NotNull final String inFieldName,
                              @NotNull final String inVal,
                              @NotNull final String inOtherVal,
                              @NotNull final List<List<String>> inDiffReport,
                              @NotNull final List<String> inMatches) {

        // Stays false for any other field name, so those fields go straight to the parent's
        // reportDiff.
        boolean verifiedOK = false;

        // Both rules are one-way: LocId '@A' against 'B12' is accepted, but 'B12' against '@A', or
        // '@A' against an empty value, still goes to the parent.
        if ("LocId".equals(inFieldName)) {
            // a value starting with "@" matches any non-empty counterpart
            verifiedOK = inVal.startsWith("@") && !inOtherVal.isEmpty();
        }
        else if ("LocSlot".equals(inFieldName)) {
            // "OUT" matches an empty counterpart
            verifiedOK = "OUT".equals(inVal) && inOtherVal.isEmpty();
        }

        // An accepted pair is added to inMatches and false is returned, so this method adds
        // nothing to inDiffReport; for example, LocSlot 'OUT' against '' records LocSlot='OUT'&''.
        if (verifiedOK) {
            inMatches.add(inFieldName + "='" + inVal + "'&'" + inOtherVal + "'");
            return false;
        }

        return super.reportDiff(inFieldName, inVal, inOtherVal, inDiffReport, inMatches);
    }

}
