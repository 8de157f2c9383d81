// Stand-in for the maker's framework class (not served): com.talbero.framework.ulc.server.application.help.HelpManager
package com.talbero.framework.ulc.server.application.help;

import com.talbero.framework.ulc.server.extension.ULCHelp;

/**
 * Hands out the application's help.
 */
public final class HelpManager {
    private static final ULCHelp HELP = new ULCHelp();

    private HelpManager() {
    }

    public static ULCHelp getHelp() {
        return HELP;
    }
}
