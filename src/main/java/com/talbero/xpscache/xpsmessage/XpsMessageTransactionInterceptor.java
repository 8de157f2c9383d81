package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.AuditEvent;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * This is the Spring configured "interceptor" for the XpsMessage generation activity.
 */
public class XpsMessageTransactionInterceptor implements IXpsMessageTransactionInterceptor {

	/**
	 * Distributes the events to the task processor of every XpsMessage context.
	 *
	 * @param inTransactionLifeCycleInterceptor IXpsMessageTransactionLifeCycleInterceptor
	 * @param inEvents                          List of Audit Events
	 * @see com.talbero.xpscache.xpsmessage.XpsMessageTaskProcessor#createTasksBeforeTranCompletion
	 */
	@Override
	public void createTasksBeforeTranCompletion(@NotNull IXpsMessageTransactionLifeCycleInterceptor inTransactionLifeCycleInterceptor,
		@NotNull List<AuditEvent> inEvents) {
		// Every context receives the full event list, and each processor filters by its own yard
		// and mediators. The factory is looked up again on each call.
		IXpsMessageContext[] contexts = getContextFactory().getAllXpsMessageContexts();
		for (IXpsMessageContext context : contexts) {
			context.getXpsMessageTaskProcessor().createTasksBeforeTranCompletion(inTransactionLifeCycleInterceptor, inEvents);
		}
	}

	/**
	 * Post tasks after commit
	 *
	 * @param inTransactionLifeCycleInterceptor The TX interceptor
	 */
	@Override
	public void postTasksAfterTranCompletion(
		@NotNull IXpsMessageTransactionLifeCycleInterceptor inTransactionLifeCycleInterceptor) {
		IXpsMessageContext[] contexts = getContextFactory().getAllXpsMessageContexts();
		for (IXpsMessageContext context : contexts) {
			// Contexts are posted in turn. An exception from one stops the loop, so later contexts
			// are not posted in this call.
			context.getXpsMessageTaskProcessor().postTasksAfterTranCompletion(inTransactionLifeCycleInterceptor);
		}
	}

	/**
	 * @return IXpsMessageContextFactory
	 */
	private IXpsMessageContextFactory getContextFactory() {
		// The bean name must match the Spring configuration; a bean of another type fails here
		// with ClassCastException.
		return (IXpsMessageContextFactory)Roastery.getBean("xpsMessageContextFactory");
	}

}
