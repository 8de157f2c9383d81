package com.talbero.xpscache.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Differentiates between the possible sections of SPARCS settings.
 */
public enum SparcsSettingSectionKey {
    /**
     * The string must equal the header's second field exactly, as split out by SparcsSettings on
     * '#' or tab. The space inside "LOG BLOCK" is part of the name.
     */
    LOG_BLOCK("LOG BLOCK"),
    SETTINGS("SETTINGS");

    @NotNull
    private final String _stringValue;


    /**
     * Constructs an enum value with its corresponding string value.
     * @param inStringValue the string value that corresponds to this enum value
     */
    SparcsSettingSectionKey(@NotNull final String inStringValue) {
        _stringValue = inStringValue;
    }


    /**
     * Given a string value description, returns its corresponding enum value.
     * @param inStringValue the string value for finding the corresponding enum value
     * @return the enum value of the corresponding string value
     */
    @Nullable
    public static SparcsSettingSectionKey mappedValueOf(@NotNull final String inStringValue) {
        // This is a linear scan with exact, case-sensitive matching. "log block", or a name with
        // trailing spaces, yields null, and SparcsSettings then skips that section.
        for (final SparcsSettingSectionKey section : values()) {
            if (section.getStringValue().equals(inStringValue)) {
                return section;
            }
        }
        return null;
    }


    /**
     * Returns this item's corresponding string value.
     * @return this item's corresponding string value
     */
    @NotNull
    public String getStringValue() {
        return _stringValue;
    }
}
