// Stand-in for the maker's framework class (not served): com.talbero.framework.configuration.setting.AppSettings
package com.talbero.framework.configuration.setting;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A set of application settings by full name.
 */
public class AppSettings {

	public void addSetting(AppSetting inSetting) {
		_settings.put(inSetting.getSystemProperty(), inSetting);
	}

	/**
	 * @return the setting of that full name, or null
	 */
	public AppSetting getSetting(String inName) {
		return _settings.get(inName);
	}

	private final Map<String, AppSetting> _settings = new LinkedHashMap<String, AppSetting>();
}
