// Stand-in for ULC (com.ulcjava, not served): an empty component that only takes space.
package com.ulcjava.base.application;

import javax.swing.Box;

public class ULCFiller extends ULCComponent {

    private ULCFiller(int inWidth, int inHeight) {
        super(new Box.Filler(new java.awt.Dimension(inWidth, inHeight), new java.awt.Dimension(inWidth, inHeight),
                new java.awt.Dimension(inWidth, inHeight)));
    }

    public static ULCFiller createVerticalStrut(int inHeight) {
        return new ULCFiller(0, inHeight);
    }
}
