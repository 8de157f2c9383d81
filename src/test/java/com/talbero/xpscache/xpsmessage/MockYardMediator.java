/*
 * Wraps a real yard mediator and forwards every call to it, except the two task factory methods.
 * Each of those replaces the task the wrapped mediator creates with a MockXpsMessageTask that
 * carries the same entity, uses the wrapped mediator as its converter and has MessageKind.UPDATE.
 * The replacement uses the wrapped mediator's context, and its loadEntity returns that entity
 * directly.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Entity;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.esb.message.MessageKind;

import org.jetbrains.annotations.NotNull;

public class MockYardMediator implements IYardMediator {

  public MockYardMediator(IYardMediator inYardMediator) {
    _yardMediator = inYardMediator;
  }

  @NotNull
  @Override
  public XpsMessageKey getXpsMessageKey() {
    return _yardMediator.getXpsMessageKey();
  }

  @NotNull
  @Override
  public XpsObject formXpsObject(@NotNull IXpsYard inEntity, @NotNull String inOriginatingUserName) {
    return _yardMediator.formXpsObject(inEntity, inOriginatingUserName);
  }

  @Override
  public IXpsMessageTask createXpsMessageTask() {
    // The wrapped mediator's task is created only for its entity. Its message kind and any next
    // task are dropped, so every replacement is an UPDATE.
    IXpsMessageTask messageTask = _yardMediator.createXpsMessageTask();
    return new MockXpsMessageTask(_yardMediator.getXpsMessageContext(),
            messageTask.getEntity(),
            _yardMediator,
            MessageKind.UPDATE);
  }

  @Override
  public int getTableId() {
    return _yardMediator.getTableId();
  }

  @NotNull
  @Override
  public XpsMessageKey createXpsMessageKey(@NotNull Entity inEntity) {
    return _yardMediator.createXpsMessageKey(inEntity);
  }

  @Override
  public IXpsMessageTask createXpsMessageTask(@NotNull AuditEvent inAuditEvent) {
    // The same replacement applies to tasks built from an audit event, whatever kind of change the
    // event records.
    IXpsMessageTask messageTask = _yardMediator.createXpsMessageTask(inAuditEvent);
    return new MockXpsMessageTask(_yardMediator.getXpsMessageContext(),
            messageTask.getEntity(),
            _yardMediator,
            MessageKind.UPDATE);
  }

  @Override
  @NotNull
  public XpsObject formXpsObject(@NotNull Entity inEntity, @NotNull String inOriginatingUserName) {
    return _yardMediator.formXpsObject(inEntity, inOriginatingUserName);
  }

  @Override
  public IXpsMessageContext getXpsMessageContext() {
    return _yardMediator.getXpsMessageContext();
  }

  private IYardMediator _yardMediator;
}
