package com.talbero.xpscache.ulc;

import com.canoo.common.logging.Level;
import com.talbero.framework.ulc.client.UIManagerHelper;
import com.talbero.framework.ulc.server.application.util.UlcEnvironment;
import com.talbero.xpscache.XpscacheStartup;
import com.talbero.xpscache.ulc.server.application.XpscacheApplication;
import com.ulcjava.base.development.DevelopmentRunner;

public class XpscacheDevelopmentLauncher {

	private XpscacheDevelopmentLauncher() {
	}

	public static void main(String[] inArgs) {
		UlcEnvironment.setDevelopmentMode(true);
		DevelopmentRunner.setLogLevel(Level.WARNING);
		UIManagerHelper.setCustomLookAndFeel();
		// The cache, with its yards and the finders the screens query, runs in this JVM as the server.
		XpscacheStartup.start();

		// The application class must be set before DevelopmentRunner.main starts the application.
		DevelopmentRunner.setApplicationClass(XpscacheApplication.class);
		DevelopmentRunner.main(inArgs);
	}

}
