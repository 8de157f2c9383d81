// Stand-in for the maker's framework class (not served): com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaTreeSelectionListener
package com.talbero.framework.ulc.server.application.controller.listener;

import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.ulcjava.base.application.event.ITreeSelectionListener;
import com.ulcjava.base.application.event.TreeSelectionEvent;

/**
 * A tree selection listener that shows what it throws instead of losing it.
 */
public abstract class AbstractCarinaTreeSelectionListener implements ITreeSelectionListener {

    public final void valueChanged(TreeSelectionEvent inEvent) {
        try {
            safeValueChanged(inEvent);
        } catch (RuntimeException e) {
            ViewHelper.displayException(e);
        }
    }

    public abstract void safeValueChanged(TreeSelectionEvent inEvent);
}
