/*
 * Holds navigation ids for the xpscache application. Each id is obtained from
 * NavigationId.getInstance under its own constant name, and the private constructor keeps the
 * class from being instantiated.
 */
package com.talbero.xpscache.ulc.server.application.navigation;

import com.talbero.framework.ulc.server.application.navigation.NavigationId;

public abstract class XpscacheNavigationNodes {
    private XpscacheNavigationNodes() {}

    public static final NavigationId NODE_XPSCACHE_APP = NavigationId.getInstance("NODE_XPSCACHE_APP");  //NOT LOCALIZED
    public static final NavigationId XpsCachedObject = NavigationId.getInstance("XpsCachedObject");  //NOT LOCALIZED

}
