/*
 * Read-only view of one rail track: its name, its slot counts, its ordering indexes and its owning
 * plan.
 */
package com.talbero.xpscache.yardmodel.api;

public interface IXpsRailTrack {

    String getTrackName();

    int getNumSlotsOnTrack();

    int getOrderInBlock();

    int getTrackIndex();

    String getTrackOwnerPlanName();

    int getNumSlotsOnPreviousTracks();
}
