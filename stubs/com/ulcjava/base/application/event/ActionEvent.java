// Stand-in for ULC (com.ulcjava, not served): an action performed on a component.
package com.ulcjava.base.application.event;

import java.util.EventObject;

public class ActionEvent extends EventObject {

    public ActionEvent(Object inSource) {
        super(inSource);
    }
}
