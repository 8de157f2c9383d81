// Stand-in for ULC (com.ulcjava, not served): runs a ULC application in this JVM, on the Swing event thread.
package com.ulcjava.base.development;

import com.canoo.common.logging.Level;
import com.ulcjava.base.application.IApplication;

import java.util.logging.Logger;
import javax.swing.SwingUtilities;

public final class DevelopmentRunner {
    private static Class<? extends IApplication> _applicationClass;

    private DevelopmentRunner() {
    }

    public static void setApplicationClass(Class<? extends IApplication> inApplicationClass) {
        _applicationClass = inApplicationClass;
    }

    public static void setLogLevel(Level inLevel) {
        Logger.getLogger("com.ulcjava").setLevel(inLevel.toJavaLevel());
    }

    public static void main(String[] inArgs) {
        if (_applicationClass == null) {
            throw new IllegalStateException("no application class set");
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    _applicationClass.newInstance().start();
                } catch (InstantiationException e) {
                    throw new IllegalStateException(e);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
