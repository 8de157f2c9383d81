package com.talbero.xpscache.yardmodel.impl;

/**
 * A stack block worked by rubber-tyred gantries, which run on a named lane.
 */
public class XpsRTGStackBlock extends XpsStackBlock {

    /** Index of the block's RTG lane in the yard's lane model, or -1 when the block names none. */
    private int _rtgLaneNameIdx = -1;

    public XpsRTGStackBlock(XpsYardModel inYardModel, int inBlockType, String inBlockCode,
                            int inRowConvId20, int inRowConvId40, int inTierConvId) {
        super(inYardModel, inBlockType, inBlockCode, inRowConvId20, inRowConvId40, inTierConvId);
    }

    public int getRTGLaneNameIdx() {
        return _rtgLaneNameIdx;
    }

    public void setRTGLaneNameIdx(int inRTGLaneNameIdx) {
        _rtgLaneNameIdx = inRTGLaneNameIdx;
    }
}
