// Stand-in for ULC (com.ulcjava, not served): a scroll pane around one component.
package com.ulcjava.base.application;

import javax.swing.JScrollPane;

public class ULCScrollPane extends ULCComponent {

    public ULCScrollPane(ULCComponent inView) {
        super(new JScrollPane(inView.getSwingComponent()));
    }
}
