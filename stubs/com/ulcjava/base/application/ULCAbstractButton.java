// Stand-in for ULC (com.ulcjava, not served): what buttons and menu items share, backed by a Swing AbstractButton.
package com.ulcjava.base.application;

import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;
import com.ulcjava.base.application.util.ULCIcon;

import javax.swing.AbstractButton;

public abstract class ULCAbstractButton extends ULCComponent {

    protected ULCAbstractButton(AbstractButton inButton) {
        super(inButton);
    }

    protected AbstractButton getButton() {
        return (AbstractButton) getSwingComponent();
    }

    public void setText(String inText) {
        getButton().setText(inText);
    }

    public void setIcon(ULCIcon inIcon) {
        getButton().setIcon(inIcon == null ? null : inIcon.getSwingIcon());
    }

    public void addActionListener(final IActionListener inListener) {
        getButton().addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent inEvent) {
                inListener.actionPerformed(new ActionEvent(ULCAbstractButton.this));
            }
        });
    }
}
