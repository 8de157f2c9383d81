package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.persistence.AuditEvent;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Hands the audit events of a transaction to the task processors of all contexts.
 */
public interface IXpsMessageTransactionInterceptor {

	void createTasksBeforeTranCompletion(@NotNull IXpsMessageTransactionLifeCycleInterceptor inTransactionLifeCycleInterceptor,
										 @NotNull List<AuditEvent> inEvents);

	void postTasksAfterTranCompletion(@NotNull IXpsMessageTransactionLifeCycleInterceptor inTransactionLifeCycleInterceptor);
}
