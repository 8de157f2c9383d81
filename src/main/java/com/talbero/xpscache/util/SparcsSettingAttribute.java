package com.talbero.xpscache.util;

import org.jetbrains.annotations.NotNull;

/**
 * Enumeration of the possible attributes for SPARCS settings.
 */
public enum SparcsSettingAttribute {
    // log block attributes
    LOG_BLOCK_PURPOSE("code", 1),
    /**
     * The string values do not follow the constant names: LOG_BLOCK_PURPOSE holds "code", while
     * this constant holds "code name".
     */
    LOG_BLOCK_CODE("code name", 2),
    LOG_BLOCK_NAME("name", 3),
    LOG_BLOCK_ICON_ID("icon ID", 4),
    LOG_BLOCK_X("x", 5),
    LOG_BLOCK_Y("y", 6),
    LOG_BLOCK_CODE_CHARS("code chars", 7),
    LOG_BLOCK_INGRESS_NAME("ingress name", 8),
    LOG_BLOCK_EGRESS_NAME("egress name", 9),
    LOG_BLOCK_GRID_INGRESS("ingress grid", 10),
    LOG_BLOCK_GRID_EGRESS("egress grid", 11),
    LOG_BLOCK_GRID_WIDTH("grid width", 12),
    LOG_BLOCK_TWO_WAY("two way", 13),
    LOG_BLOCK_GRID_ACCESS_DELAY("grid access delay", 14),
    LOG_BLOCK_SUB_YARD("subyard", 15),
    // settings attributes
    SETTINGS_CODE("code", 1),
    /**
     * Column numbers restart at 1 for each section, so SETTINGS_CODE shares both column 1 and the
     * string "code" with LOG_BLOCK_PURPOSE. Neither the string value nor the index is unique
     * without knowing the section.
     */
    SETTINGS_MAY_CHANGE("may change", 2),
    SETTINGS_VALUE("value", 3);

    @NotNull
    private final String _stringValue;

    /**
     * Indicates the column that the value is expected at.
     */
    private int _columnIndex;


    /**
     * Constructs an enum value with its corresponding string value.
     * @param inStringValue the string value that corresponds to this enum value
     * @param inColumnIndex the column that the value is expected at
     */
    SparcsSettingAttribute(@NotNull final String inStringValue, final int inColumnIndex) {
        _stringValue = inStringValue;
        _columnIndex = inColumnIndex;
    }


    /**
     * Returns this item's corresponding string value.
     * @return this item's corresponding string value
     */
    @NotNull
    public String getStringValue() {
        return _stringValue;
    }


    /**
     * @return the index of the column.  When parsing the text file, columns
     *      will be numbered from 1, and not 0 as would be common in an array.
     */
    public int getColumnIndex() {
        return _columnIndex;
    }
}
