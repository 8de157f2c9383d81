package com.talbero.xpscache.yardmodel.impl;

public class XpsNonStackBlock extends AbstractXpsYardBlock {
    // A Non-Stack block has no Row, Column or Tier.  Empty strings are always returned for them rather than nulls.

    public XpsNonStackBlock(XpsYardModel inYardModel, int inBlockType, String inBlockCode,
            int inRowConvId20, int inRowConvId40, int inTierConvId) {
        super(inYardModel, inBlockType, inBlockCode, inRowConvId20, inRowConvId40, inTierConvId);

        // Setup the local label scheme object.
        XpsYardLabelScheme labelScheme = new XpsYardLabelScheme();
        // A null block code throws here. The second argument follows the code length, so a
        // four-character code gives 4.
        labelScheme.setLabelScheme(3, inBlockCode.length(), "");

        // The same scheme object is passed to all five label setters.
        setLabelSchemeBinName(labelScheme);
        setLabelSchemeUIRowOnly(labelScheme);
        setLabelSchemeUIColumnOnly(labelScheme);
        setLabelSchemeUIFullPosition(labelScheme);
        setLabelSchemeUITierOnly(labelScheme);
    }

    public String getColumnPosition() {
        return "";
    }

    public String getRowPosition() {
        return "";
    }

    public String getTierName() {
        return "";
    }

    @Override
    public String getSubYardName() {
        return "";
    }

    public boolean isBuilding() {
        // Only block type 2 is treated as a building.
        return 2 == getBlockType();
    }

}
