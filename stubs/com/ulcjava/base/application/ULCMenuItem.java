// Stand-in for ULC (com.ulcjava, not served): a menu item, backed by a Swing JMenuItem.
package com.ulcjava.base.application;

import javax.swing.JMenuItem;

public class ULCMenuItem extends ULCAbstractButton {

    public ULCMenuItem() {
        super(new JMenuItem());
    }
}
