// Stand-in for ULC (com.ulcjava, not served): a push button, backed by a Swing JButton.
package com.ulcjava.base.application;

import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;
import com.ulcjava.base.application.util.Insets;
import com.ulcjava.base.application.util.ULCIcon;

import javax.swing.AbstractButton;
import javax.swing.JButton;

public class ULCButton extends ULCComponent {

    public ULCButton() {
        this(new JButton());
    }

    protected ULCButton(AbstractButton inButton) {
        super(inButton);
    }

    private AbstractButton getButton() {
        return (AbstractButton) getSwingComponent();
    }

    public void setText(String inText) {
        getButton().setText(inText);
    }

    public void setIcon(ULCIcon inIcon) {
        getButton().setIcon(inIcon == null ? null : inIcon.getSwingIcon());
    }

    public void setToolTipText(String inText) {
        getButton().setToolTipText(inText);
    }

    public void setMargin(Insets inInsets) {
        getButton().setMargin(inInsets.toAwt());
    }

    public void addActionListener(final IActionListener inListener) {
        getButton().addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent inEvent) {
                inListener.actionPerformed(new ActionEvent(ULCButton.this));
            }
        });
    }
}
