package com.talbero.xpscache.yardmodel.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * How a block names its bins: an ordered list of parts (yard, block, row, column or tier), each
 * with its width in characters and the delimiter written after it. The parts come from the label
 * arrays of a block record; types outside 1..6 and widths below 1 are unused array elements and are
 * skipped.
 */
public class XpsYardLabelScheme {

    public static final int LABEL_YARD = 1;
    public static final int LABEL_ROW = 4;
    public static final int LABEL_COLUMN = 5;
    public static final int LABEL_TIER = 6;

    private static final String LABEL_LETTERS = " Y?BRCT";

    private final List<int[]> _parts = new ArrayList<int[]>();
    private final List<String> _delimiters = new ArrayList<String>();

    /**
     * Appends one part to the scheme.
     */
    public void setLabelScheme(int inLabelType, int inNChars, String inDelimiter) {
        if (inLabelType < LABEL_YARD || inLabelType > LABEL_TIER || inNChars < 1) {
            return;
        }
        _parts.add(new int[]{inLabelType, inNChars});
        _delimiters.add(inDelimiter == null ? "" : inDelimiter);
    }

    /**
     * Width of the first part of the given type, or 0 when the scheme has none.
     */
    public int getNChars(int inLabelType) {
        for (int[] part : _parts) {
            if (part[0] == inLabelType) {
                return part[1];
            }
        }
        return 0;
    }

    /**
     * Joins the given values in the scheme's order. Empty or null values leave their part out, and a
     * delimiter is written only between two written parts.
     */
    public String getFormattedYardPosition(String inYard, String inBlock, String inRow, String inColumn, String inTier) {
        String[] values = {null, inYard, null, inBlock, inRow, inColumn, inTier};
        StringBuilder result = new StringBuilder();
        String pendingDelimiter = "";
        for (int i = 0; i < _parts.size(); i++) {
            String value = values[_parts.get(i)[0]];
            if (StringUtils.isNotEmpty(value)) {
                result.append(result.length() > 0 ? pendingDelimiter : "").append(value);
                pendingDelimiter = _delimiters.get(i);
            }
        }
        return result.toString();
    }

    /**
     * The scheme as letters, one per character of each part, with its delimiters: "BBRCC" is a
     * two-character block, a one-character row and a two-character column.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < _parts.size(); i++) {
            result.append(StringUtils.repeat(String.valueOf(LABEL_LETTERS.charAt(_parts.get(i)[0])), _parts.get(i)[1]));
            result.append(_delimiters.get(i));
        }
        return result.toString();
    }
}
