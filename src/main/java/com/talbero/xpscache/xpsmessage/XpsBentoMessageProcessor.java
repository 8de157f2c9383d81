package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.business.Roastery;

import java.util.Map;

/**
 * Dispatches bento notifications to the handlers the host registers as the bean
 * "bentoMessageHandlers" (a map from message id to IBentoMessageHandler).
 */
public class XpsBentoMessageProcessor extends AbstractBentoMessageProcessor {

    public static final String HANDLERS_BEAN_ID = "bentoMessageHandlers";

    @Override
    @SuppressWarnings("unchecked")
    protected void registerHandlers() {
        Map<String, IBentoMessageHandler> handlers = (Map<String, IBentoMessageHandler>) Roastery.getBean(HANDLERS_BEAN_ID);
        if (handlers != null) {
            for (Map.Entry<String, IBentoMessageHandler> entry : handlers.entrySet()) {
                registerHandler(entry.getKey(), entry.getValue());
            }
        }
    }
}
