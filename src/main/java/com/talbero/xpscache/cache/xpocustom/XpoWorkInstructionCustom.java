/*
 * Customizes comparison of work-instruction cache objects built by the factory under the number
 * 32. reportDiff accepts LocId and five gate or chassis fields by per-field rules.
 * reportDifferences runs the parent comparison first. Only when custom differences are allowed
 * does it then check LocType, LocId and LocSlot with cross-field rules, sending anything those
 * rules do not cover through reportDiff so that the per-field rules still apply. All results
 * accumulate in the caller's shared inDiffReport and inMatches lists.
 */
package com.talbero.xpscache.cache.xpocustom;

import com.talbero.xpscache.cache.AbstractXpsCacheObject;
import com.talbero.xpscache.cache.objects.XpoWorkInstruction;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class XpoWorkInstructionCustom extends XpoWorkInstruction {

    public static void registerCustom() {
        registerXpoFactory(32, new IXpoFactory() {
            @Override
            public AbstractXpsCacheObject newXpo() {
                return new XpoWorkInstructionCustom();
            }
        });
    }

    @Override
    protected boolean reportDiff(@NotNull final String inFieldName,
                                 @NotNull final String inVal,
                                 @NotNull final String inOtherVal,
                                 @NotNull final List<List<String>> inDiffReport,
                                 @NotNull final List<String> inMatches) {

        // Only LocId and the five gate or chassis fields can be accepted here; any other name goes
        // to the parent.
        boolean verifiedOK = false;

        if ("LocId".equals(inFieldName)) {
            // a value starting with "@" matches any non-empty counterpart
            verifiedOK = inVal.startsWith("@") && !inOtherVal.isEmpty();
        }
        else if ("ChassisType".equals(inFieldName) ||
                 "GateTruckLicense".equals(inFieldName) ||
                 "GateBatNumber".equals(inFieldName) ||
                 "GateDoorDirection".equals(inFieldName) ||
                 "GatePositionOnTruck".equals(inFieldName)) {
            // a non-empty value matches an empty counterpart
            verifiedOK = !inVal.isEmpty() && inOtherVal.isEmpty();
        }

        // For example, ChassisType 'X' against '' is recorded as a match and returns false, while
        // '' against 'X' goes to the parent.
        if (verifiedOK) {
            inMatches.add(inFieldName + "='" + inVal + "'&'" + inOtherVal + "'");
            return false;
        }

        return super.reportDiff(inFieldName, inVal, inOtherVal, inDiffReport, inMatches);
    }

    /**
     * Returns true when any compared field differs. Each check below ORs into the parent's result,
     * so a difference found earlier is never cleared by a later match.
     */
    @Override
    public boolean reportDifferences(@NotNull final AbstractXpsCacheObject inOther,
                                     @NotNull final List<List<String>> inDiffReport,
                                     @NotNull final List<String> inMatches,
                                     final boolean inAllowCustomDifferences) {

        // This value is the starting point; the three location checks below can only raise it to
        // true.
        boolean isDifferent = super.reportDifferences(inOther, inDiffReport, inMatches, inAllowCustomDifferences);

        // When custom differences are not allowed, the location fields get no extra comparison
        // here.
        if (!inAllowCustomDifferences) {
            return isDifferent;
        }

        // Throws ClassCastException if inOther is not a work instruction.
        XpoWorkInstruction other = (XpoWorkInstruction) inOther;

        boolean isLocTypeDiffIgnorable = false;
        // Case-insensitive on the other side's id: for example, this side 'C' against other 'T'
        // with 'gen_truck' is ignorable, but 'C' against 'T' with 'GEN_TRAIN' is not.
        if (_locType.compareTo('C') == 0) {// "C" matches "GEN_CARRIER"/"GEN_TRUCK"(T), GEN_TRAIN(R), GEN_VESSEL(V)
            if(other._locType.compareTo('T') == 0){
                if(other._locId.equalsIgnoreCase("GEN_CARRIER")||other._locId.equalsIgnoreCase("GEN_TRUCK")){
                    isLocTypeDiffIgnorable = true;
                }
            }else if(other._locType.compareTo('R') == 0){
                if(other._locId.equalsIgnoreCase("GEN_TRAIN")){
                    isLocTypeDiffIgnorable = true;
                }
            }else if(other._locType.compareTo('V') == 0){
                if(other._locId.equalsIgnoreCase("GEN_VESSEL")){
                    isLocTypeDiffIgnorable = true;
                }
            }
        }

        if (isLocTypeDiffIgnorable) {
            inMatches.add("LocType='" + _locType + "'(by rule)");
        } else {
            // Not covered by the rule, so LocType goes through reportDiff, which has no LocType
            // rule and defers to the parent.
            isDifferent = reportDiff("LocType", _locType, other._locType, inDiffReport, inMatches)
                || isDifferent;
        }
        boolean isLocIDDiffIgnorable = false;
        // Applies only when both sides are type 'T' and the ids differ ignoring case. A TIP slot
        // against TIP or an empty slot, or TQ against TQ, makes the id difference ignorable; for
        // example, T/TRK1/TIP against T/TRK2/'' counts as a match.
        if (!_locId.equalsIgnoreCase(other._locId) && _locType.compareTo('T') == 0 && other._locType.compareTo('T') == 0) {
            if (_locSlot.equalsIgnoreCase("TIP")) {
                if (other._locSlot.equalsIgnoreCase("TIP")||other._locSlot.isEmpty()) {
                    isLocIDDiffIgnorable = true;
                }
            } else if (_locSlot.equalsIgnoreCase("TQ")) {
                if (other._locSlot.equalsIgnoreCase("TQ")) {
                    isLocIDDiffIgnorable = true;
                }
            }
        }
        if (isLocIDDiffIgnorable) {
            inMatches.add("LocId='" + _locId + "'(by rule)");
        } else {
            // Falls back to reportDiff, where a LocId starting with "@" against a non-empty id is
            // still accepted.
            isDifferent = reportDiff("LocId", _locId, other._locId, inDiffReport, inMatches)
                || isDifferent;
        }
        boolean isLocSlotDiffIgnorable = false;
        // TIP against an empty slot is ignorable only under the same conditions as the id rule,
        // which are differing ids on two 'T' positions; with equal ids, the same slot pair goes to
        // the parent and is judged there.
        if (_locSlot.equalsIgnoreCase("TIP") && other._locSlot.isEmpty() &&
            !_locId.equalsIgnoreCase(other._locId) && _locType.compareTo('T') == 0 && other._locType.compareTo('T') == 0) {
            isLocSlotDiffIgnorable = true;
        }

        if (isLocSlotDiffIgnorable) {
            inMatches.add("LocSlot='" + _locSlot + "'(by rule)");
        } else {
            isDifferent = reportDiff("LocSlot", _locSlot, other._locSlot, inDiffReport, inMatches)
                || isDifferent;
        }
        // True if the parent or any of the three location checks reported a difference.
        return isDifferent;
    }
}
