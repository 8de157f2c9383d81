// Stand-in for the maker's framework class (not served): com.talbero.framework.util.CarinaUtils
package com.talbero.framework.util;

/**
 * Reads the implementation version from the manifest of the code base holding a class.
 */
public class CarinaUtils {

	public static String getVersionStringFromManifest(Class inClass) {
		Package classPackage = inClass.getPackage();
		String version = classPackage == null ? null : classPackage.getImplementationVersion();
		return version == null ? "development" : version;
	}
}
