// Stand-in for ULC (com.ulcjava, not served): an icon, backed by a Swing icon.
package com.ulcjava.base.application.util;

import javax.swing.Icon;

public class ULCIcon {
    private final Icon _icon;

    public ULCIcon(Icon inIcon) {
        _icon = inIcon;
    }

    /** The Swing icon (stand-in only). */
    public Icon getSwingIcon() {
        return _icon;
    }
}
