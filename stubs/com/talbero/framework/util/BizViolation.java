// Stand-in for the maker's framework class (not served): com.talbero.framework.util.BizViolation
package com.talbero.framework.util;

/**
 * Checked business violation: the request broke a business rule.
 */
public class BizViolation extends Exception {
}
