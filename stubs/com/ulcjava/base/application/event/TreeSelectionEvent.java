// Stand-in for ULC (com.ulcjava, not served): the selection of a tree changed.
package com.ulcjava.base.application.event;

import java.util.EventObject;

public class TreeSelectionEvent extends EventObject {

    public TreeSelectionEvent(Object inSource) {
        super(inSource);
    }
}
