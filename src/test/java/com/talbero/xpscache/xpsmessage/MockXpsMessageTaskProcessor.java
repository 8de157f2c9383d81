/*
 * Task processor for tests that records posted tasks and lets a test wait briefly for them.
 * createXpsMessageTasks resets the record and sizes a latch to the number of tasks it returns,
 * postTask counts that latch down, and areAllTasksPosted waits up to 100 ms for it to reach zero.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.persistence.AuditEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class MockXpsMessageTaskProcessor extends XpsMessageTaskProcessor {


  public MockXpsMessageTaskProcessor(@NotNull IXpsMessageContext inXpsMessageContext) {
    super(inXpsMessageContext);
  }

  @Override
  public Collection<IXpsMessageTask> createXpsMessageTasks(IXpsMessageTransactionLifeCycleInterceptor inTransactionLifeCycleInterceptor, @NotNull List<AuditEvent> inEvents) {
    _tasksPosted = new ArrayList<>();
    Collection<IXpsMessageTask> tasks = super.createXpsMessageTasks(inTransactionLifeCycleInterceptor, inEvents);
    _tasksLatch = new CountDownLatch(tasks.size());
    return tasks;
  }

  @Override
  public void postTask(IXpsMessageTask inXpsMessageTask) {
    super.postTask(inXpsMessageTask);
    _tasksPosted.add(inXpsMessageTask);
    // Counts against the latch from the latest createXpsMessageTasks call, so each batch is
    // tracked separately.
    _tasksLatch.countDown();
  }

  public boolean areAllTasksPosted() throws InterruptedException {
    // Returns false if the latch has not reached zero within 100 ms, e.g. when three tasks were
    // created but only two were posted.
    return _tasksLatch.await(100, TimeUnit.MILLISECONDS);
  }

  public List<IXpsMessageTask> getTasksPosted() {
    return _tasksPosted;
  }


  private List<IXpsMessageTask> _tasksPosted;
  private CountDownLatch _tasksLatch;

}
