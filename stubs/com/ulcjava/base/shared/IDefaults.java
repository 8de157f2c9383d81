// Stand-in for ULC (com.ulcjava, not served): box pane alignments (horizontal part * 4 + vertical part).
package com.ulcjava.base.shared;

public interface IDefaults {
    int BOX_LEFT_CENTER = 1;
    int BOX_EXPAND_TOP = 12;
}
