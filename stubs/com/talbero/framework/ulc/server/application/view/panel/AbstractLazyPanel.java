// Stand-in for the maker's framework class (not served): com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel
package com.talbero.framework.ulc.server.application.view.panel;

import com.ulcjava.base.application.ULCComponent;

/**
 * A panel whose component is built on first use, by prepareComponent.
 */
public abstract class AbstractLazyPanel {
    protected ULCComponent _component;

    protected abstract void prepareComponent();

    protected void initIfNeeded() {
        if (_component == null) {
            prepareComponent();
        }
    }

    public ULCComponent getComponent() {
        initIfNeeded();
        return _component;
    }
}
