// Stand-in for ULC (com.ulcjava, not served): listens for tree selection changes.
package com.ulcjava.base.application.event;

import java.util.EventListener;

public interface ITreeSelectionListener extends EventListener {
    void valueChanged(TreeSelectionEvent inEvent);
}
