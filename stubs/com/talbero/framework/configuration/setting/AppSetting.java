// Stand-in for the maker's framework class (not served): com.talbero.framework.configuration.setting.AppSetting
package com.talbero.framework.configuration.setting;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * One application setting: its full name (which is also its system property) and its value.
 */
public class AppSetting {

	public AppSetting(String inSystemProperty, String inValue) {
		_systemProperty = inSystemProperty;
		_value = inValue;
	}

	public String getSystemProperty() {
		return _systemProperty;
	}

	public String asString() {
		return _value;
	}

	public int integerValue() {
		return Integer.parseInt(_value.trim());
	}

	public InetAddress asInetAddress() throws UnknownHostException {
		return InetAddress.getByName(_value);
	}

	@Override
	public String toString() {
		return _systemProperty + "=" + _value;
	}

	private final String _systemProperty;
	private final String _value;
}
