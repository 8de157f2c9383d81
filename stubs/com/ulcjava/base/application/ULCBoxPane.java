// Stand-in for ULC (com.ulcjava, not served): a grid of cells filled left to right, top to bottom.
package com.ulcjava.base.application;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import javax.swing.JPanel;

public class ULCBoxPane extends ULCComponent {
    private final int _columns;
    private int _cells;

    /**
     * The row count is ignored in this stub, so new rows start as cells fill the columns, while
     * ULC creates the pane with the given numbers of columns and rows.
     */
    public ULCBoxPane(int inColumns, int inRows) {
        super(new JPanel(new GridBagLayout()));
        _columns = inColumns;
    }

    /** @param inAlignment one of the IDefaults.BOX_* values: horizontal part * 4 + vertical part. */
    public void add(int inAlignment, ULCComponent inComponent) {
        int horizontal = inAlignment / 4;
        int vertical = inAlignment % 4;
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = _cells % _columns;
        c.gridy = _cells / _columns;
        c.insets = new java.awt.Insets(2, 2, 2, 2);
        c.weightx = horizontal == 3 ? 1 : 0;
        c.weighty = vertical == 3 ? 1 : 0;
        c.fill = horizontal == 3 ? (vertical == 3 ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL)
                : (vertical == 3 ? GridBagConstraints.VERTICAL : GridBagConstraints.NONE);
        int[][] anchors = {{GridBagConstraints.NORTHWEST, GridBagConstraints.WEST, GridBagConstraints.SOUTHWEST},
                {GridBagConstraints.NORTH, GridBagConstraints.CENTER, GridBagConstraints.SOUTH},
                {GridBagConstraints.NORTHEAST, GridBagConstraints.EAST, GridBagConstraints.SOUTHEAST}};
        c.anchor = anchors[horizontal == 3 ? 0 : horizontal][vertical == 3 ? 1 : vertical];
        getSwingComponent().add(inComponent.getSwingComponent(), c);
        _cells++;
    }
}
