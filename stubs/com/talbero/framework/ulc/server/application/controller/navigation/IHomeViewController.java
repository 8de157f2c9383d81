// Stand-in for the maker's framework interface (not served): com.talbero.framework.ulc.server.application.controller.navigation.IHomeViewController
package com.talbero.framework.ulc.server.application.controller.navigation;

/**
 * The main window: the navigation tree and the panel of the chosen node.
 */
public interface IHomeViewController {

    /** Shows the main window sized to the given fractions of the screen. */
    void showUi(double inWidthFraction, double inHeightFraction);
}
