// Stand-in for the maker's framework class (not served): com.talbero.framework.ulc.client.UIManagerHelper
package com.talbero.framework.ulc.client;

import javax.swing.UIManager;

/**
 * Sets the look and feel of the client: Nimbus where the JVM has it.
 */
public final class UIManagerHelper {

    private UIManagerHelper() {
    }

    public static void setCustomLookAndFeel() {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    return;
                }
            }
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        } catch (Exception e) {
            throw new IllegalStateException("cannot set the look and feel", e);
        }
    }
}
