package com.talbero.xpscache.xpsmessage;

/**
 * Bento processor for tests: dispatches the id MockBentoMessageHandler.ID to one mock handler.
 */
public class MockBentoMessageProcessor extends AbstractBentoMessageProcessor {

  @Override
  protected void registerHandlers() {
    // Runs in the super constructor, so the field must have no initializer of its own.
    _handler = new MockBentoMessageHandler();
    registerHandler(MockBentoMessageHandler.ID, _handler);
  }

  public boolean isProcessed() throws InterruptedException {
    return _handler.isProcessed();
  }

  private MockBentoMessageHandler _handler;
}
