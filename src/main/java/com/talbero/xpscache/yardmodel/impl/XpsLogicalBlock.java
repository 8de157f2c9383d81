package com.talbero.xpscache.yardmodel.impl;

import com.talbero.xpscache.yardmodel.api.IXpsYardBin;

/**
 * A logical block is a 'non-stack' block that is identified by its logical block purpose.
 */
public class XpsLogicalBlock extends XpsNonStackBlock {
    /** Supported logical block purpose */
    private String _logicalBlockPurpose;

    /** The full name of the block. */
    private String _fullName;

    /**
     * Only way to create a logical block, since the constructor is private.
     */
    public static XpsLogicalBlock createLogicalBlock(XpsYardModel inYardModel, String inBlockCode, String inBlockName, String inLogicalBlockPurpose) {
        return new XpsLogicalBlock(inYardModel, inBlockCode, inBlockName, inLogicalBlockPurpose);
    }

    private XpsLogicalBlock(XpsYardModel inYardModel, String inBlockCode, String inBlockName, String inLogicalBlockPurpose) {
        // Block type 4; no row or tier conversion ids are used.
        super(inYardModel, 4, inBlockCode, 0, 0, 0);

        _logicalBlockPurpose = inLogicalBlockPurpose;
        _fullName = inBlockName;
    }

    public String getLogicalBlockPurpose() {
        return _logicalBlockPurpose;
    }

    public String getFullName() {
        return _fullName;
    }

    @Override
    public boolean isInterFacilityTransferBin() {
        // The constant is on the left, so a null purpose returns false instead of throwing. Only
        // the TERMINAL purpose counts as an inter-facility transfer bin.
        return XpsLogicalBlockPurpose.TERMINAL.getName().equals(getLogicalBlockPurpose());
    }

    @Override
    public boolean isLogicalBlock() {
        return true;
    }

    @Override
    public boolean isMatchBlock(IXpsYardBin inYardBin) {
        // A logical block never matches any bin, not even itself.
        return false;
    }
}
