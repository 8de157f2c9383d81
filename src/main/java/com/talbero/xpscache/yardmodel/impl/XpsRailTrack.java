/*
 * Holds one rail track's attributes in fields set once by the constructor and read back through
 * the IXpsRailTrack getters. No method here changes a field after construction, and no value is
 * checked or derived, so null names or negative counts pass through unchanged.
 */
package com.talbero.xpscache.yardmodel.impl;

import com.talbero.xpscache.yardmodel.api.IXpsRailTrack;

public class XpsRailTrack implements IXpsRailTrack {
    private String _trackName;
    private int _trackIndex;
    private String _trackOwnerPlanName;
    private int _numSlotsOnTrack;
    private int _orderInBlock;
    private String _railAdjacentBlock;
    private String _prestigeName;
    private int _verticalBottom;
    private int _verticalTop;
    private int _pocketID;
    private int _numSlotsOnPreviousTracks;

    /**
     * Arguments are assigned in the order they are declared, so callers must pass the counts and
     * vertical limits in matching positions.
     */
    public XpsRailTrack(String inTrackName, int inTrackIndex, String inTrackOwnerPlanName, int inNumSlotsOnTrack, int inOrderInBlock,
            String inRailAdjacentBlock, String inPrestigeName, int inVerticalBottom, int inVerticalTop, int inPocketID,
            int inNumSlotsOnPreviousTracks) {
        _trackName = inTrackName;
        _trackIndex = inTrackIndex;
        _trackOwnerPlanName = inTrackOwnerPlanName;
        _numSlotsOnTrack = inNumSlotsOnTrack;
        _orderInBlock = inOrderInBlock;
        _railAdjacentBlock = inRailAdjacentBlock;
        _prestigeName = inPrestigeName;
        _verticalBottom = inVerticalBottom;
        _verticalTop = inVerticalTop;
        _pocketID = inPocketID;
        _numSlotsOnPreviousTracks = inNumSlotsOnPreviousTracks;
    }

    @Override
    public String getTrackName() {
        return _trackName;
    }

    @Override
    public int getNumSlotsOnTrack() {
        return _numSlotsOnTrack;
    }

    @Override
    public int getOrderInBlock() {
        return _orderInBlock;
    }

    @Override
    public int getTrackIndex() {
        return _trackIndex;
    }

    @Override
    public String getTrackOwnerPlanName() {
        return _trackOwnerPlanName;
    }

    /**
     * Returned as passed in; nothing here computes it from the slot counts of other tracks, so
     * keeping it consistent with them is left to the caller.
     */
    @Override
    public int getNumSlotsOnPreviousTracks() {
        return _numSlotsOnPreviousTracks;
    }
}
