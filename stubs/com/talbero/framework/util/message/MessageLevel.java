// Stand-in for the maker's framework class (not served): com.talbero.framework.util.message.MessageLevel
package com.talbero.framework.util.message;

/**
 * Severity of a collected message.
 */
public enum MessageLevel {
	INFO,
	WARNING,
	SEVERE
}
