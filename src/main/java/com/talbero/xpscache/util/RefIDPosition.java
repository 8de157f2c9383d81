package com.talbero.xpscache.util;

import com.talbero.xpscache.yardmodel.impl.AbstractXpsYardBin;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A position refID: qualifier '.' location ':' block '.' row '.' column '.' tier, for example
 * "Y.MAIN:AG.301.01.A". The qualifier is a location type of AbstractXpsYardBin (vessel, rail,
 * truck, CHE or yard), and decides which parts must be filled.
 */
public class RefIDPosition {

    /**
     * Locations may hold '-', '/' and spaces; blocks '-', spaces and parentheses; neither may hold
     * '.' or ':'.
     */
    private static final Pattern REF_ID_PATTERN =
            Pattern.compile("([A-Z])\\.([\\w\\-/ ]*):([\\w\\-() ]*)\\.([\\w\\-]*)\\.([\\w\\-]*)\\.([\\w\\-]*)");

    private final String _refID;
    private final Character _qualifier;
    private final String _location;
    private final String _block;
    private final String _row;
    private final String _column;
    private final String _tier;

    private RefIDPosition(String inRefID, Character inQualifier, String inLocation, String inBlock, String inRow,
                          String inColumn, String inTier) {
        _refID = inRefID;
        _qualifier = inQualifier;
        _location = inLocation;
        _block = inBlock;
        _row = inRow;
        _column = inColumn;
        _tier = inTier;
    }

    /**
     * Parses a refID. Every refID needs a location and a block; vessel and rail refIDs need row,
     * column and tier too; truck and CHE refIDs must leave row and column empty. An empty string gives
     * a position of unknown type with empty parts. Anything else that does not fit gives null.
     */
    @Nullable
    public static RefIDPosition create(@NotNull String inRefID) {
        if (inRefID.isEmpty()) {
            return new RefIDPosition("", AbstractXpsYardBin.LOC_TYPE_UNKNOWN, "", "", "", "", "");
        }
        Matcher matcher = REF_ID_PATTERN.matcher(inRefID);
        if (!matcher.matches() || matcher.group(2).isEmpty() || matcher.group(3).isEmpty()) {
            return null;
        }
        Character qualifier = matcher.group(1).charAt(0);
        boolean allFilled = !matcher.group(4).isEmpty() && !matcher.group(5).isEmpty() && !matcher.group(6).isEmpty();
        boolean rowAndColumnEmpty = matcher.group(4).isEmpty() && matcher.group(5).isEmpty();
        boolean valid;
        if (AbstractXpsYardBin.LOC_TYPE_VESSEL.equals(qualifier) || AbstractXpsYardBin.LOC_TYPE_RAIL.equals(qualifier)) {
            valid = allFilled;
        } else if (AbstractXpsYardBin.LOC_TYPE_TRUCK.equals(qualifier) || AbstractXpsYardBin.LOC_TYPE_CHE.equals(qualifier)) {
            valid = rowAndColumnEmpty;
        } else {
            valid = AbstractXpsYardBin.LOC_TYPE_YARD.equals(qualifier);
        }
        return valid ? new RefIDPosition(inRefID, qualifier, matcher.group(2), matcher.group(3), matcher.group(4),
                matcher.group(5), matcher.group(6)) : null;
    }

    public String getRefID() {
        return _refID;
    }

    public Character getQualifier() {
        return _qualifier;
    }

    public String getLocation() {
        return _location;
    }

    public String getBlock() {
        return _block;
    }

    public String getRow() {
        return _row;
    }

    public String getColumn() {
        return _column;
    }

    public String getTier() {
        return _tier;
    }

    @Override
    public String toString() {
        return _refID;
    }
}
