// Stand-in for the maker's framework class (not served): com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener
package com.talbero.framework.ulc.server.application.controller.listener;

import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;

/**
 * An action listener that shows what its action throws instead of losing it.
 */
public abstract class AbstractCarinaActionListener implements IActionListener {

    public final void actionPerformed(ActionEvent inEvent) {
        try {
            safeActionPerformed(inEvent);
        } catch (RuntimeException e) {
            ViewHelper.displayException(e);
        }
    }

    public abstract void safeActionPerformed(ActionEvent inEvent);
}
