// Stand-in for the maker's framework test class (not served): com.talbero.framework.configuration.AppSettingsFactorySaTestSuite
package com.talbero.framework.configuration;

import com.talbero.framework.configuration.setting.AppSetting;
import com.talbero.framework.configuration.setting.AppSettings;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Builds settings for tests from a fragment of the settings file: nested component elements and
 * their setting elements. A setting's full name is "com.talbero." plus the component names and its
 * own name, joined by dots.
 */
public class AppSettingsFactorySaTestSuite {

	public static AppSettings createSettingFromFragment(String inFragment) {
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader("<settings>" + inFragment + "</settings>"))).getDocumentElement();
			AppSettings settings = new AppSettings();
			addSettings(settings, root, "com.talbero");
			return settings;
		} catch (Exception e) {
			throw new IllegalArgumentException("Bad settings fragment: " + e.getMessage(), e);
		}
	}

	private static void addSettings(AppSettings inSettings, Element inComponent, String inPrefix) {
		NodeList children = inComponent.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child instanceof Element) {
				Element element = (Element) child;
				String name = inPrefix + "." + element.getAttribute("name");
				if ("setting".equals(element.getTagName())) {
					inSettings.addSetting(new AppSetting(name, element.getAttribute("value")));
				} else {
					addSettings(inSettings, element, name);
				}
			}
		}
	}
}
