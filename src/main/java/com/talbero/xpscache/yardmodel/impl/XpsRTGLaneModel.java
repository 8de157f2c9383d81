package com.talbero.xpscache.yardmodel.impl;

import java.util.ArrayList;
import java.util.List;

public class XpsRTGLaneModel {

    private List _nameIndex = new ArrayList<>();

    /**
     * Gives each lane name a zero-based index and appends unseen names. For example, "A", "B", "A"
     * gives 0, 1, 0.
     */
    public int name2IndexAddLaneIfNotThere(String inRTGLaneName) {
        int lane = -1;

        // Is the lane already known.
        for (int i = 0; i < _nameIndex.size(); i++) {
            Object knownLaneName = _nameIndex.get(i);

            // The scan does not stop on a match; because names are only appended when absent, at
            // most one entry matches.
            if (knownLaneName.equals(inRTGLaneName)) {
                lane = i;
            }
        }

        // The lane is not known.  Add it to the array of known RTG lane names.
        if (lane == -1) {
            _nameIndex.add(inRTGLaneName);
            lane = _nameIndex.size() - 1;
        }

        return lane;
    }
}
