/*
 * Journal object listener for tests that ignores every callback except
 * postTasksOnJournalObjectUpdate, whose task maps it merges into one map that tests read back
 * through getTasks.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.cache.JournalObject;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MockJournalObjectUpdateListener implements IJournalObjectListener {

  @Override
  public void postOnJournalObjectDelete(@NotNull JournalObject inJournalObject) {

  }

  @Override
  public void undoOnJournalObjectFailure(@NotNull Map<Object, XpsObject> inXpsObjectMap) {

  }

  @Override
  public void postTasksToUndoOnJournalObjectFailure(Map<Object, IXpsMessageTask> inXpsMessageTaskMap) {

  }

  @Override
  public void postOnJournalObjectUpdate(Map<Object, XpsObject> inXpsObjectMap) {

  }

  @Override
  public void postTasksOnJournalObjectUpdate(Map<Object, IXpsMessageTask> inXpsMessageTaskMap) {
    // putAll overwrites an earlier task that has the same key, so the map holds the latest task
    // per key across all calls.
    _tasks.putAll(inXpsMessageTaskMap);
  }

  public Map<Object, IXpsMessageTask> getTasks() {
    return _tasks;
  }

  private Map<Object, IXpsMessageTask> _tasks = new HashMap<>();
}
