// Stand-in for the maker's framework texts (not served): the English texts of the framework's property keys.
package com.talbero.framework.ulc.server.application.view;

import java.util.ListResourceBundle;

public class FrameworkUiMessages extends ListResourceBundle {

    @Override
    protected Object[][] getContents() {
        return new Object[][]{
                {"MENU__ACTIONS", "Actions"},
                {"ERROR__SYSTEM_ERROR", "System error"},
        };
    }
}
