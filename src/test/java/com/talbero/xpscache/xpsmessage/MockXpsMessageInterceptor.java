/*
 * Transaction interceptor for tests that keeps task maps keyed by each context's scope
 * coordinates. Init registers one shared insertion-ordered map under the context's key, get
 * returns that map's tasks, and clear drops the key. Every scope receives the same map instance.
 */
package com.talbero.xpscache.xpsmessage;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MockXpsMessageInterceptor implements IXpsMessageTransactionLifeCycleInterceptor {

  @Override
  public Map<Object, IXpsMessageTask> initXpsMessageTasksSetTranParms(@NotNull IXpsMessageContext inXpsMessageContext) {
    _testTasks.put(inXpsMessageContext.getScopeCoordinates(), _tasks);
    return _tasks;
  }

  @Override
  public Collection<IXpsMessageTask> getThreadXpsMessageTasks(@NotNull IXpsMessageContext inXpsMessageContext) {
    // Throws NullPointerException if called before init or after clear for that scope, because the
    // lookup then returns null.
    return _testTasks.get(inXpsMessageContext.getScopeCoordinates()).values();
  }

  @Override
  public void clearThreadXpsMessageTasks(@NotNull IXpsMessageContext inXpsMessageContext) {
    _testTasks.remove(inXpsMessageContext.getScopeCoordinates());
  }


  private Map<Object, IXpsMessageTask> _tasks = new LinkedHashMap<>();
  private Map<String, Map<Object, IXpsMessageTask>> _testTasks = new HashMap<>();
}
