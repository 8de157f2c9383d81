/*
 * Maps each logical block purpose to a short name code and a location type character, and resolves
 * a purpose or its location type from that code. Both lookups scan values() in declaration order,
 * compare codes with case-sensitive String.equals, and fall back to UNKNOWN when nothing matches.
 * A separate EnumSet decides which purposes count as yard-position logical blocks.
 */
package com.talbero.xpscache.yardmodel.impl;

import java.util.Collection;
import java.util.EnumSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Enumeration of logical block purposes, each with its name and location type.
 */
public enum XpsLogicalBlockPurpose {

    /**
     * Every name code is distinct, so a lookup by code can match at most one constant.
     */
    EC("EQPC", AbstractXpsYardBin.LOC_TYPE_YARD),
    COMMUNITY("COMM", AbstractXpsYardBin.LOC_TYPE_COMMUNITY),
    FAIL_TO_DECK("FDEC", AbstractXpsYardBin.LOC_TYPE_YARD),
    YARD("BLCK", AbstractXpsYardBin.LOC_TYPE_YARD),
    MOUNTED_CHASSIS("MNTC", AbstractXpsYardBin.LOC_TYPE_YARD),
    FLIP("FLIP", AbstractXpsYardBin.LOC_TYPE_TRUCK),
    INLAND("NLND", AbstractXpsYardBin.LOC_TYPE_COMMUNITY),
    TRUCK("TRCK", AbstractXpsYardBin.LOC_TYPE_TRUCK),
    CUSTOMS_ORPHAN("CUST", AbstractXpsYardBin.LOC_TYPE_CUSTOMS_ORPHANS),
    TIP("TIPC", AbstractXpsYardBin.LOC_TYPE_TRUCK),
    GQ("GQCD", AbstractXpsYardBin.LOC_TYPE_TRUCK),
    TQ("TQCD", AbstractXpsYardBin.LOC_TYPE_TRUCK),
    GRID("LANE", AbstractXpsYardBin.LOC_TYPE_YARD),
    GATE_OUT("GOUT", AbstractXpsYardBin.LOC_TYPE_COMMUNITY),
    WHEELED_HEAP("CHSW", AbstractXpsYardBin.LOC_TYPE_YARD),
    DECK_TO_WHEELS("CHSS", AbstractXpsYardBin.LOC_TYPE_YARD),
    DECK_TO_GROUND("GRND", AbstractXpsYardBin.LOC_TYPE_YARD),
    RAIL("RAIL", AbstractXpsYardBin.LOC_TYPE_RAIL),
    OVER_HEIGHT_FRAME("FRME", AbstractXpsYardBin.LOC_TYPE_YARD),
    RETIRE("RETR", AbstractXpsYardBin.LOC_TYPE_YARD),
    DIVORCE("DVRC", AbstractXpsYardBin.LOC_TYPE_YARD),
    TERMINAL("ITRM", AbstractXpsYardBin.LOC_TYPE_YARD),
    PAVEMENT("PVMT", AbstractXpsYardBin.LOC_TYPE_YARD),
    APRON("APRN", AbstractXpsYardBin.LOC_TYPE_YARD),
    RAMP("RAMP", AbstractXpsYardBin.LOC_TYPE_YARD),
    CITC("CITC", AbstractXpsYardBin.LOC_TYPE_YARD),

    /**
     * UNKNOWN is the fallback for both lookups, so its code and location type are what callers get
     * for any unrecognised input.
     */
    UNKNOWN("UNKNOWN", AbstractXpsYardBin.LOC_TYPE_UNKNOWN);

    @NotNull
    private String _name;
    @NotNull
    private Character _locationType;

    XpsLogicalBlockPurpose(@NotNull String inName, @NotNull Character inLocationType) {
        _name = inName;
        _locationType = inLocationType;
    }

    @NotNull
    public String getName() {
        return _name;
    }

    @NotNull
    public Character getType() {
        return _locationType;
    }

    @NotNull
    public static Character getLocationTypeFromName(@NotNull String inName) {
        // A code such as "RAIL" returns LOC_TYPE_RAIL, while "rail" matches nothing and yields
        // UNKNOWN's type.
        for (XpsLogicalBlockPurpose logicalBlockPurpose : values()) {
            if (logicalBlockPurpose.getName().equals(inName)) {
                return logicalBlockPurpose.getType();
            }
        }

        return UNKNOWN.getType();
    }

    /**
     * @param inName the name of the logical block purpose
     * @return the logical block purpose with the given name, or UNKNOWN.
     */
    @NotNull
    public static XpsLogicalBlockPurpose get(@Nullable String inName) {
        // A null inName never matches, because getName() is non-null and equals(null) is false, so
        // null returns UNKNOWN rather than throwing.
        for (XpsLogicalBlockPurpose logicalBlockPurpose : values()) {
            if (logicalBlockPurpose.getName().equals(inName)) {
                return logicalBlockPurpose;
            }
        }

        return UNKNOWN;
    }

    /**
     * The set's 16 members are exactly the constants declared with LOC_TYPE_YARD, but it is kept
     * separately, so a new yard-type constant is excluded until it is added there too.
     */
    public boolean isLogicalBlockYardType() {
        return LOGICAL_BLOCK_YARD_POSITION_TYPE.contains(this);
    }

    /**
     * Enum constants are created before other static fields, and this set is only read by an
     * instance method after class setup, so its position below the methods is fine.
     */
    private static final Collection<XpsLogicalBlockPurpose> LOGICAL_BLOCK_YARD_POSITION_TYPE = EnumSet.of(
            XpsLogicalBlockPurpose.EC,
            XpsLogicalBlockPurpose.FAIL_TO_DECK,
            XpsLogicalBlockPurpose.YARD,
            XpsLogicalBlockPurpose.MOUNTED_CHASSIS,
            XpsLogicalBlockPurpose.GRID,
            XpsLogicalBlockPurpose.WHEELED_HEAP,
            XpsLogicalBlockPurpose.DECK_TO_WHEELS,
            XpsLogicalBlockPurpose.DECK_TO_GROUND,
            XpsLogicalBlockPurpose.OVER_HEIGHT_FRAME,
            XpsLogicalBlockPurpose.RETIRE,
            XpsLogicalBlockPurpose.DIVORCE,
            XpsLogicalBlockPurpose.TERMINAL,
            XpsLogicalBlockPurpose.PAVEMENT,
            XpsLogicalBlockPurpose.APRON,
            XpsLogicalBlockPurpose.RAMP,
            XpsLogicalBlockPurpose.CITC);
}
