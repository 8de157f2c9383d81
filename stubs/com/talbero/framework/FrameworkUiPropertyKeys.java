// Stand-in for the maker's framework class (not served): com.talbero.framework.FrameworkUiPropertyKeys
package com.talbero.framework;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

/**
 * Keys of the texts the framework's user interface shows.
 */
public final class FrameworkUiPropertyKeys {
    public static final PropertyKey MENU__ACTIONS = PropertyKeyFactory.valueOf("MENU__ACTIONS");
    public static final PropertyKey FAILURE__REQUEST = PropertyKeyFactory.valueOf("FAILURE__REQUEST");
    public static final PropertyKey ERROR__SYSTEM_ERROR = PropertyKeyFactory.valueOf("ERROR__SYSTEM_ERROR");

    private FrameworkUiPropertyKeys() {
    }
}
