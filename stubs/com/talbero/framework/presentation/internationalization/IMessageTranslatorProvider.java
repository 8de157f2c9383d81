// Stand-in for the maker's framework interface (not served): com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider
package com.talbero.framework.presentation.internationalization;

import java.util.Locale;

/**
 * Hands out the translator of a language.
 */
public interface IMessageTranslatorProvider {

    MessageTranslator getMessageTranslator(Locale inLocale);
}
