/*
 * Splits task handling around a transaction. Before completion, the step takes the interceptor and
 * the audit events; after completion, it takes only the interceptor. Tasks made in the first step
 * therefore reach the second through that interceptor.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.persistence.AuditEvent;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Manages the message task life-cycle around a transaction for one context.
 */
public interface IXpsMessageTaskProcessor extends IXpsMessageTaskPoster {

	void createTasksBeforeTranCompletion(@NotNull IXpsMessageTransactionLifeCycleInterceptor inTransactionLifeCycleInterceptor,
										 @NotNull List<AuditEvent> inEvents);

	void postTasksAfterTranCompletion(@NotNull IXpsMessageTransactionLifeCycleInterceptor inTransactionLifeCycleInterceptor);
}
