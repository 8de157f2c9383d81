// Stand-in for the maker's framework class (not served): com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController
package com.talbero.framework.ulc.server.application.controller.panel;

import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;

/**
 * A controller whose panel is made on first use, by preparePanel, which sets _panel.
 */
public abstract class AbstractLazyPanelController {
    protected AbstractLazyPanel _panel;

    protected abstract void preparePanel();

    public AbstractLazyPanel getPanel() {
        if (_panel == null) {
            preparePanel();
        }
        return _panel;
    }
}
