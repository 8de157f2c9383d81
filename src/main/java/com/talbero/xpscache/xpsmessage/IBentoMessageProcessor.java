/*
 * Entry point for an incoming bento node under a user context, answering with a MessageCollector;
 * each IXpsMessageContext hands one out through getBentoMessageProcessor.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import org.jetbrains.annotations.NotNull;

/**
 * Processes incoming bento notifications.
 */
public interface IBentoMessageProcessor {

	MessageCollector processBento(@NotNull UserContext inUserContext, @NotNull BentoNode inBentoNode);
}
