// Stand-in for the maker's framework class (not served): a named setting, read from the system property of that name, else its default.
package com.talbero.framework.configuration;

import com.talbero.framework.portal.UserContext;

public class Config {

	public Config(String inId, String inDefault) {
		_id = inId;
		_default = inDefault;
	}

	public String getSetting(UserContext inUserContext) {
		return System.getProperty(_id, _default);
	}

	public long getValue(UserContext inUserContext) {
		return Long.parseLong(getSetting(inUserContext).trim());
	}

	public boolean isSetTo(String inValue, UserContext inUserContext) {
		return inValue.equalsIgnoreCase(getSetting(inUserContext));
	}

	private final String _id;
	private final String _default;
}
