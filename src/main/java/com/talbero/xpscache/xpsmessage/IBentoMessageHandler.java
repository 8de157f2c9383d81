/*
 * Contract for one message id's handler: given a user context and a bento node, it returns a
 * MessageCollector. XpsBentoMessageProcessor registers these from the host's bean map, one per map
 * key.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import org.jetbrains.annotations.NotNull;

/**
 * Handles the bento notifications of one id.
 */
public interface IBentoMessageHandler {

	MessageCollector process(@NotNull UserContext inUserContext, @NotNull BentoNode inBentoNode);
}
