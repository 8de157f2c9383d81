package com.talbero.xpscache.xpsmessage;

/**
 * How N4 changes are sent to XPS: as smart messages (tasks converted on the way) or as full
 * messages.
 */
public enum N4ToXPSMessageDispatchMode {
	SMART_MESSAGE,
	FULL_MESSAGE_WITH_TRANSLATION
}
