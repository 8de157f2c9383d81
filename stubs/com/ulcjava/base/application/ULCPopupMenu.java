// Stand-in for ULC (com.ulcjava, not served): a popup menu, backed by a Swing JPopupMenu.
package com.ulcjava.base.application;

import javax.swing.JPopupMenu;

public class ULCPopupMenu extends ULCComponent {

    public ULCPopupMenu() {
        super(new JPopupMenu());
    }

    public void add(ULCMenuItem inItem) {
        getSwingComponent().add(inItem.getSwingComponent());
    }
}
