// Stand-in for the maker's framework interface (not served): com.talbero.framework.presentation.internationalization.MessageTranslator
package com.talbero.framework.presentation.internationalization;

import com.talbero.framework.util.internationalization.PropertyKey;

/**
 * Turns a message key and its parameters into text.
 */
public interface MessageTranslator {

    String getMessage(PropertyKey inKey, Object... inParms);
}
