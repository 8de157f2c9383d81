/*
 * Keeps the current transaction's message tasks separately for each context. One call sets up and
 * returns a keyed task map for a context, another reads the thread's tasks for it, and a third
 * clears them.
 */
package com.talbero.xpscache.xpsmessage;

import java.util.Collection;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the message tasks of the current transaction, per context.
 */
public interface IXpsMessageTransactionLifeCycleInterceptor {

	Map<Object, IXpsMessageTask> initXpsMessageTasksSetTranParms(@NotNull IXpsMessageContext inXpsMessageContext);

	Collection<IXpsMessageTask> getThreadXpsMessageTasks(@NotNull IXpsMessageContext inXpsMessageContext);

	void clearThreadXpsMessageTasks(@NotNull IXpsMessageContext inXpsMessageContext);
}
