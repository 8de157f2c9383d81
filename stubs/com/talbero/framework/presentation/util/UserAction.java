// Stand-in for the maker's framework class (not served): com.talbero.framework.presentation.util.UserAction
package com.talbero.framework.presentation.util;

/**
 * An action a user may take on a table's rows.
 */
public enum UserAction {
}
