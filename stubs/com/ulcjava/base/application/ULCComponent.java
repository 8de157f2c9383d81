// Stand-in for ULC (com.ulcjava, not served): a component, here backed directly by a Swing component.
package com.ulcjava.base.application;

import com.ulcjava.base.application.util.Dimension;

import javax.swing.JComponent;

public abstract class ULCComponent {
    private final JComponent _swing;

    protected ULCComponent(JComponent inSwing) {
        _swing = inSwing;
    }

    /** The Swing component that shows this component (stand-in only). */
    public JComponent getSwingComponent() {
        return _swing;
    }

    public void setName(String inName) {
        _swing.setName(inName);
    }

    public void setPreferredSize(Dimension inSize) {
        _swing.setPreferredSize(new java.awt.Dimension(inSize.getWidth(), inSize.getHeight()));
    }
}
