/*
 * Counts down a one-shot latch when a processed bento node's ATTR_ID value equals ATTR_VALUE,
 * letting a test wait for asynchronous handling.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Mock BentoMessageHandler for test purpose.
 *
 */
public class MockBentoMessageHandler implements IBentoMessageHandler {

    public static final String ID = "TestBento";
    public static final String ATTR_ID = "ATTR_ID";
    public static final String ATTR_VALUE = "TEST";

    @Override
    public MessageCollector process(@NotNull UserContext inUserContext, @NotNull BentoNode inBentoNode) {
        String testAttributeValue = inBentoNode.getString(ATTR_ID);
        if (ATTR_VALUE.equals(testAttributeValue)) {
            _latch.countDown();
        }
        return null;
    }

    /**
     * Waits at most 100 ms for the first matching node; after one match the latch stays at zero,
     * so this returns true immediately on every later call.
     */
    public boolean isProcessed() throws InterruptedException {
        return _latch.await(100L, TimeUnit.MILLISECONDS);
    }

    private CountDownLatch _latch = new CountDownLatch(1);
}
