/*
 * Turns a list of audit events into message tasks, picking a converter per entity or audit event,
 * and then posts them. Tasks can be posted singly, as a batch or as one collection.
 * sortTasksByType returns them as an ordered list.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Entity;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Creates message tasks from audit events and posts them.
 */
public interface IXpsMessageTaskPoster {

	Collection<IXpsMessageTask> createXpsMessageTasks(@NotNull List<AuditEvent> inEvents);

	/**
	 * This overload also takes the transaction life-cycle interceptor, the same type
	 * IXpsMessageTaskProcessor passes in its before-completion step.
	 */
	Collection<IXpsMessageTask> createXpsMessageTasks(IXpsMessageTransactionLifeCycleInterceptor inTransactionLifeCycleInterceptor,
													  @NotNull List<AuditEvent> inEvents);

	IXpsMessageTaskConverter getXpsMessageTaskConverter(@NotNull Entity inEntity);

	IXpsMessageTaskConverter getXpsMessageTaskConverter(@NotNull AuditEvent inAuditEvent);

	void postTasks(@NotNull Collection<IXpsMessageTask> inXpsMessageTasks);

	void postTasksAsCollection(@NotNull Collection<IXpsMessageTask> inXpsMessageTasks);

	/**
	 * Posts a single task, whereas the two collection methods take a non-null collection.
	 */
	void postTask(IXpsMessageTask inXpsMessageTask);

	List<IXpsMessageTask> sortTasksByType(@NotNull Collection<IXpsMessageTask> inXpsMessageTasks);

	IXpsMessageContext getXpsMessageContext();
}
