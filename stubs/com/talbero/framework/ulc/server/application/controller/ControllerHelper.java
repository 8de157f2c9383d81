// Stand-in for the maker's framework class (not served): com.talbero.framework.ulc.server.application.controller.ControllerHelper
package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.ulc.server.application.controller.navigation.HomeViewController;

/**
 * Hands out the controllers of the main window; one application runs per JVM here.
 */
public final class ControllerHelper {
    private static HomeViewController _homeViewController;

    private ControllerHelper() {
    }

    public static synchronized HomeViewController getHomeViewController() {
        if (_homeViewController == null) {
            _homeViewController = new HomeViewController();
        }
        return _homeViewController;
    }

    public static IStatusBarController getStatusBarController() {
        return getHomeViewController();
    }
}
