// Stand-in for ULC (com.ulcjava, not served): a pane with north, south, east, west and center areas.
package com.ulcjava.base.application;

import java.awt.BorderLayout;
import javax.swing.JPanel;

public class ULCBorderLayoutPane extends ULCComponent {
    public static final String NORTH = BorderLayout.NORTH;
    public static final String SOUTH = BorderLayout.SOUTH;
    public static final String WEST = BorderLayout.WEST;
    public static final String CENTER = BorderLayout.CENTER;

    public ULCBorderLayoutPane() {
        super(new JPanel(new BorderLayout()));
    }

    public void add(ULCComponent inComponent, String inArea) {
        getSwingComponent().add(inComponent.getSwingComponent(), inArea);
        getSwingComponent().revalidate();
    }
}
