/*
 * Adds to a row section the column range and the column conversion settings that XpsYardStack uses
 * to name its columns, plus access and length fields. All of these are fixed at construction. A
 * stack's column sequence is its column plus the offset. That sequence is looked up in the 20-foot
 * table, and also in the 40-foot table when its id is above 0.
 */
package com.talbero.xpscache.yardmodel.impl;

/**
 * A section as read from the yard file: its column range and the conversion tables that label its
 * columns.
 */
public class XpsYardSection extends AbstractXpsYardSection {

    private final int _firstColumn;
    private final int _lastColumn;
    private final int _colConvTableId20;
    private final int _colConvTableId40;
    /** Added to a column number to give its sequence in the column conversion table. */
    private final int _convTableOffset;
    /**
     * The roadway column, blocked-access flags and length mask are kept as read.
     */
    private final int _roadwayColumn;
    private final boolean _accessBlockedAtFirstColumn;
    private final boolean _accessBlockedAtLastColumn;
    private final int _lengthMask;

    public XpsYardSection(AbstractXpsYardBlock inBlock, int inRow, int inFirstColumn, int inLastColumn,
                          int inColConvTableId20, int inColConvTableId40, int inConvTableOffset, int inRoadwayColumn,
                          boolean inAccessBlockedAtFirstColumn, boolean inAccessBlockedAtLastColumn, int inLengthMask) {
        // The row becomes the section row index, which the parent converts into the row name.
        super(inBlock, inRow);
        _firstColumn = inFirstColumn;
        _lastColumn = inLastColumn;
        _colConvTableId20 = inColConvTableId20;
        _colConvTableId40 = inColConvTableId40;
        _convTableOffset = inConvTableOffset;
        _roadwayColumn = inRoadwayColumn;
        _accessBlockedAtFirstColumn = inAccessBlockedAtFirstColumn;
        _accessBlockedAtLastColumn = inAccessBlockedAtLastColumn;
        _lengthMask = inLengthMask;
    }

    public int getFirstColumn() {
        return _firstColumn;
    }

    public int getLastColumn() {
        return _lastColumn;
    }

    public int getColConvTableId20() {
        return _colConvTableId20;
    }

    public int getColConvTableId40() {
        return _colConvTableId40;
    }

    /**
     * With offset 2, column 5 is looked up as sequence 7.
     */
    public int getConvTableOffset() {
        return _convTableOffset;
    }
}
