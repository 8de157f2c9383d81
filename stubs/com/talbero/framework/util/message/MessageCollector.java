// Stand-in for the maker's framework class (not served): com.talbero.framework.util.message.MessageCollector
package com.talbero.framework.util.message;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Collects the messages (errors, warnings, information) of a piece of work.
 */
public class MessageCollector {

	public void appendMessage(MessageLevel inSeverity, PropertyKey inMessageKey, Object... inParms) {
		_messages.add(new UserMessage(inSeverity, inMessageKey, inParms));
	}

	public boolean hasError() {
		return getMessageCount(MessageLevel.SEVERE) > 0;
	}

	public int getMessageCount() {
		return _messages.size();
	}

	public int getMessageCount(MessageLevel inSeverity) {
		return getMessages(inSeverity).size();
	}

	public Collection<UserMessage> getMessages() {
		return new ArrayList<UserMessage>(_messages);
	}

	public Collection<UserMessage> getMessages(MessageLevel inSeverity) {
		List<UserMessage> messages = new ArrayList<UserMessage>();
		for (UserMessage message : _messages) {
			if (message.getSeverity() == inSeverity) {
				messages.add(message);
			}
		}
		return messages;
	}

	public String toLoggableString(UserContext inUserContext) {
		return toString();
	}

	@Override
	public String toString() {
		return _messages.toString();
	}

	private final List<UserMessage> _messages = new ArrayList<UserMessage>();
}
