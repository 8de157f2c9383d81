package com.talbero.xpscache.yardmodel.impl;

/**
 * A stack block where containers are handed between the stack's cranes and other equipment. Its
 * transfer-zone kind comes from its block type (see XpsYardModel.getTransferZoneKind).
 */
public class XpsTransferZoneBlock extends XpsStackBlock {

    public XpsTransferZoneBlock(XpsYardModel inYardModel, int inBlockType, String inBlockCode,
                                int inRowConvId20, int inRowConvId40, int inTierConvId) {
        super(inYardModel, inBlockType, inBlockCode, inRowConvId20, inRowConvId40, inTierConvId);
    }
}
