// Stand-in for ULC (com.ulcjava, not served): a push button, backed by a Swing JButton.
package com.ulcjava.base.application;

import com.ulcjava.base.application.util.Insets;

import javax.swing.JButton;

public class ULCButton extends ULCAbstractButton {

    public ULCButton() {
        super(new JButton());
    }

    public void setToolTipText(String inText) {
        getButton().setToolTipText(inText);
    }

    public void setMargin(Insets inInsets) {
        getButton().setMargin(inInsets.toAwt());
    }
}
