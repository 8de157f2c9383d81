package com.talbero.xpscache.xpsmessage;

import com.talbero.community.bento.BentoNode;

/**
 * This class tests bento message processor.
 *
 */
public class BentoMessageProcessorSaTestSuite extends AbstractXpsMessageTestCase {

    /**
     * Constructor
     *
     * @param inS The name of the test.
     */
    public BentoMessageProcessorSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Tests that a bento node handed to the context's bento message processor gets processed.
     */
    public void testBentoProcessing() {
        startHibernate();
        startTransaction();

        IXpsMessageContext context = getContext();
        IBentoMessageProcessor bentoMessageProcessor = context.getBentoMessageProcessor();

        BentoNode bentoNode = new BentoNode();
        // The "id" attribute carries the handler ID. ATTR_VALUE stored under ATTR_ID is what makes
        // the mock handler count down its latch.
        bentoNode.addString("id", MockBentoMessageHandler.ID);
        bentoNode.addString(MockBentoMessageHandler.ATTR_ID, MockBentoMessageHandler.ATTR_VALUE);

        bentoMessageProcessor.processBento(XpsContextHelper.getThreadUserContext(), bentoNode);

        try {
            // The cast only works while the setUp context hands out a MockBentoMessageProcessor.
            // isProcessed declares InterruptedException, which is why the catch is here.
            assertTrue("Processor failed!", ((MockBentoMessageProcessor)bentoMessageProcessor).isProcessed());
        } catch (InterruptedException e) {
            fail("fail to process");
        }

        endHibernate();
    }
}
