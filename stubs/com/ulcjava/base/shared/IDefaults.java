// Stand-in for ULC (com.ulcjava, not served): box pane alignments (horizontal part * 4 + vertical part).
package com.ulcjava.base.shared;

public interface IDefaults {
    int BOX_LEFT_TOP = 0;
    int BOX_LEFT_CENTER = 1;
    int BOX_LEFT_BOTTOM = 2;
    int BOX_LEFT_EXPAND = 3;
    int BOX_CENTER_CENTER = 5;
    int BOX_EXPAND_TOP = 12;
    int BOX_EXPAND_CENTER = 13;
    int BOX_EXPAND_EXPAND = 15;
}
