// Stand-in for ULC (com.ulcjava, not served): a menu item, backed by a Swing JMenuItem.
package com.ulcjava.base.application;

import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;
import com.ulcjava.base.application.util.ULCIcon;

import javax.swing.JMenuItem;

public class ULCMenuItem extends ULCComponent {

    public ULCMenuItem() {
        super(new JMenuItem());
    }

    public void setText(String inText) {
        ((JMenuItem) getSwingComponent()).setText(inText);
    }

    public void setIcon(ULCIcon inIcon) {
        ((JMenuItem) getSwingComponent()).setIcon(inIcon == null ? null : inIcon.getSwingIcon());
    }

    public void addActionListener(final IActionListener inListener) {
        ((JMenuItem) getSwingComponent()).addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent inEvent) {
                inListener.actionPerformed(new ActionEvent(ULCMenuItem.this));
            }
        });
    }
}
