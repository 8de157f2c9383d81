/*
 * Models a grounded block as an insertion-ordered list of sections, plus rectangular disabled
 * regions with their reasons, plus layout and display settings that are stored as given.
 * isPositionDisabled tests a row and column against every region added so far. getSections and
 * getYardSections return the same live list rather than a copy.
 */
package com.talbero.xpscache.yardmodel.impl;

import com.talbero.xpscache.yardmodel.api.IXpsYardSection;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of grounded stacks: sections (rows) of stacks (columns), each stack holding tiers.
 */
public class XpsStackBlock extends AbstractXpsYardBlock {

    /**
     * Sections keep insertion order, and adding the same section twice lists it twice.
     */
    private final List<IXpsYardSection> _sections = new ArrayList<IXpsYardSection>();
    /** Disabled regions as {firstRow, lastRow, firstColumn, lastColumn}. */
    private final List<int[]> _disabledRegions = new ArrayList<int[]>();
    /**
     * Index i holds the reason for region i in _disabledRegions. disableRegion appends to both
     * lists together, which keeps them aligned.
     */
    private final List<String> _disabledReasons = new ArrayList<String>();
    private char _trafficFlow;
    private int _firstRow;
    private int _lastRow;
    private int _firstColumn;
    private int _lastColumn;
    /**
     * The setters below store values as given and check no ranges; first and last row or column
     * are not compared with each other.
     */
    private int _maxHeight;
    private int _maxWeight;
    private int _tierCount;
    private boolean _invertX;
    private boolean _invertY;
    private boolean _rotate90;
    private boolean _invertScanX;
    private boolean _invertScanY;
    private boolean _compressScan;
    private int _stackLengthPixels;
    private int _stackWidthPixels;
    private int _stackSpaceBetweenPixels;
    private char _direction;
    private char _stackExtends;

    public XpsStackBlock(XpsYardModel inYardModel, int inBlockType, String inBlockCode,
                         int inRowConvId20, int inRowConvId40, int inTierConvId) {
        super(inYardModel, inBlockType, inBlockCode, inRowConvId20, inRowConvId40, inTierConvId);
    }

    @Override
    public boolean isGrounded() {
        // Holds for every subclass, including transfer-zone and RTG blocks, unless a subclass
        // overrides it.
        return true;
    }

    public List<IXpsYardSection> getSections() {
        // This is the live list, so changes a caller makes to it change the block.
        return _sections;
    }

    @Override
    public List<IXpsYardSection> getYardSections() {
        return _sections;
    }

    public void addSection(AbstractXpsYardSection inSection) {
        _sections.add(inSection);
    }

    public void removeSection(AbstractXpsYardSection inSection) {
        // Removes the first section equal to the argument; when there is none, nothing changes.
        _sections.remove(inSection);
    }

    /**
     * Marks the positions of the given rows and columns (bounds included) disabled.
     */
    public void disableRegion(String inReason, int inFirstRow, int inLastRow, int inFirstColumn, int inLastColumn) {
        // The bounds are kept as given and not reordered, so a region whose first row is above its
        // last row matches no row.
        _disabledRegions.add(new int[]{inFirstRow, inLastRow, inFirstColumn, inLastColumn});
        _disabledReasons.add(inReason);
    }

    public boolean isPositionDisabled(int inRow, int inColumn) {
        // Regions may overlap, and the first match ends the scan. For example, row 3, column 5
        // against {2, 4, 1, 3} has its row in range, but 5 > 3 fails the column test.
        for (int[] region : _disabledRegions) {
            if (inRow >= region[0] && inRow <= region[1] && inColumn >= region[2] && inColumn <= region[3]) {
                return true;
            }
        }
        // With no regions, every position is enabled.
        return false;
    }

    public void setTrafficFlow(char inTrafficFlow) {
        _trafficFlow = inTrafficFlow;
    }

    public int getFirstRow() {
        return _firstRow;
    }

    public void setFirstRow(int inFirstRow) {
        _firstRow = inFirstRow;
    }

    public int getLastRow() {
        return _lastRow;
    }

    public void setLastRow(int inLastRow) {
        _lastRow = inLastRow;
    }

    public int getFirstColumn() {
        return _firstColumn;
    }

    public void setFirstColumn(int inFirstColumn) {
        _firstColumn = inFirstColumn;
    }

    public int getLastColumn() {
        return _lastColumn;
    }

    public void setLastColumn(int inLastColumn) {
        _lastColumn = inLastColumn;
    }

    public void setMaxHeight(int inMaxHeight) {
        _maxHeight = inMaxHeight;
    }

    public void setMaxWeight(int inMaxWeight) {
        _maxWeight = inMaxWeight;
    }

    public int getTierCount() {
        return _tierCount;
    }

    public void setTierCount(int inTierCount) {
        _tierCount = inTierCount;
    }

    public void setInvertX(boolean inInvertX) {
        _invertX = inInvertX;
    }

    public void setInvertY(boolean inInvertY) {
        _invertY = inInvertY;
    }

    public void setRotate90(boolean inRotate90) {
        _rotate90 = inRotate90;
    }

    public void setInvertScanX(boolean inInvertScanX) {
        _invertScanX = inInvertScanX;
    }

    public void setInvertScanY(boolean inInvertScanY) {
        _invertScanY = inInvertScanY;
    }

    public void setCompressScan(boolean inCompressScan) {
        _compressScan = inCompressScan;
    }

    public void setStackLengthPixels(int inStackLengthPixels) {
        _stackLengthPixels = inStackLengthPixels;
    }

    public void setStackWidthPixels(int inStackWidthPixels) {
        _stackWidthPixels = inStackWidthPixels;
    }

    public void setStackSpaceBetweenPixels(int inStackSpaceBetweenPixels) {
        _stackSpaceBetweenPixels = inStackSpaceBetweenPixels;
    }

    public void setDirection(char inDirection) {
        _direction = inDirection;
    }

    public void setStackExtends(char inStackExtends) {
        _stackExtends = inStackExtends;
    }
}
