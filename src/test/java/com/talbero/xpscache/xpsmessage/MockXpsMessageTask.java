/*
 * Message task for tests that keeps the entity it was constructed with and returns it from
 * loadEntity instead of loading it. It answers any yard key with a freshly built
 * MockXpsMessageContext over a mock yard.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.persistence.Entity;
import com.talbero.xpscache.esb.message.MessageKind;

import org.jetbrains.annotations.NotNull;

public class MockXpsMessageTask extends XpsMessageTask {

  MockXpsMessageTask(@NotNull IXpsMessageContext inXpsMessageContext,
                     @NotNull Entity inEntity,
                     @NotNull IXpsMessageTaskConverter inMessageTaskConverter,
                     @NotNull MessageKind inMessageKind) {
    super(inXpsMessageContext, inEntity, inMessageTaskConverter, inMessageKind);
    _testEntity = inEntity;
  }

  MockXpsMessageTask(@NotNull IXpsMessageContext inXpsMessageContext,
                     @NotNull Entity inEntity,
                     @NotNull IXpsMessageTaskConverter inMessageTaskConverter,
                     @NotNull MessageKind inMessageKind,
                     IXpsMessageTask inNextTask) {
    super(inXpsMessageContext, inEntity, inMessageTaskConverter, inMessageKind, inNextTask);
    _testEntity = inEntity;
  }

  @Override
  public Entity loadEntity() {
    return _testEntity;
  }

  @Override
  IXpsMessageContext getXpsMessageContext(Long inYardPrimaryKey) {
    // Ignores inYardPrimaryKey and builds a new test case, mock yard and context on every call, so
    // repeated calls never return the same context instance.
    return new MockXpsMessageContext(new AbstractXpsMessageTestCase("test").createMockYard());
  }

  private Entity _testEntity;
}
