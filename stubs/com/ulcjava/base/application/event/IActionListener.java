// Stand-in for ULC (com.ulcjava, not served): listens for actions.
package com.ulcjava.base.application.event;

import java.util.EventListener;

public interface IActionListener extends EventListener {
    void actionPerformed(ActionEvent inEvent);
}
