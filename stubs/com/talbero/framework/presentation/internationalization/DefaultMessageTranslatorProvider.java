// Stand-in for the maker's message translation (not served): the program ships no translated texts, so a message reads as its key followed by its parameters.
package com.talbero.framework.presentation.internationalization;

import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Arrays;
import java.util.Locale;

public class DefaultMessageTranslatorProvider implements IMessageTranslatorProvider {

    public MessageTranslator getMessageTranslator(Locale inLocale) {
        return new MessageTranslator() {
            public String getMessage(PropertyKey inKey, Object... inParms) {
                String key = inKey == null ? "" : inKey.getKey();
                return inParms == null || inParms.length == 0 ? key : key + " " + Arrays.toString(inParms);
            }
        };
    }
}
