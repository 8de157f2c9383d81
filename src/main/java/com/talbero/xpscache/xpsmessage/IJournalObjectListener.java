/*
 * Receives the outcome of applying journal objects: a deleted journal object, or maps keyed by
 * Object. After an update, the maps hold XpsObjects or message tasks to post; after a failure,
 * maps of the same two kinds are to be undone.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.cache.JournalObject;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Receives the results of applying journal objects.
 */
public interface IJournalObjectListener {

	void postOnJournalObjectDelete(@NotNull JournalObject inJournalObject);

	void undoOnJournalObjectFailure(@NotNull Map<Object, XpsObject> inXpsObjectMap);

	void postTasksToUndoOnJournalObjectFailure(Map<Object, IXpsMessageTask> inXpsMessageTaskMap);

	void postOnJournalObjectUpdate(Map<Object, XpsObject> inXpsObjectMap);

	void postTasksOnJournalObjectUpdate(Map<Object, IXpsMessageTask> inXpsMessageTaskMap);
}
