// Stand-in for the maker's framework class (not served): com.talbero.framework.util.internationalization.UserMessage
package com.talbero.framework.util.internationalization;

import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A message for the user: its severity, its property key and the key's parameters.
 */
public class UserMessage implements Serializable {

	public UserMessage(MessageLevel inSeverity, PropertyKey inMessageKey, Object... inParms) {
		_severity = inSeverity;
		_messageKey = inMessageKey;
		_parms = inParms;
	}

	public MessageLevel getSeverity() {
		return _severity;
	}

	public PropertyKey getMessageKey() {
		return _messageKey;
	}

	public Object[] getParms() {
		return _parms;
	}

	@Override
	public String toString() {
		return _severity + ": " + (_messageKey == null ? "" : _messageKey.getKey()) + (_parms == null ? "" : " " + Arrays.toString(_parms));
	}

	private final MessageLevel _severity;
	private final PropertyKey _messageKey;
	private final Object[] _parms;
}
