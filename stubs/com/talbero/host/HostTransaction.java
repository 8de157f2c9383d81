// Stand-in for the host program's transaction handling (not served): hands the audit events of a committed change to the XPS message interceptor and holds the thread's message tasks meanwhile.
package com.talbero.host;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.TransactionParms;
import com.talbero.xpscache.xpsmessage.IXpsMessageContext;
import com.talbero.xpscache.xpsmessage.IXpsMessageTask;
import com.talbero.xpscache.xpsmessage.IXpsMessageTransactionInterceptor;
import com.talbero.xpscache.xpsmessage.IXpsMessageTransactionLifeCycleInterceptor;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class HostTransaction implements IXpsMessageTransactionLifeCycleInterceptor {

	/**
	 * Runs the end of a transaction of the user that made the changes: tasks are created before
	 * the completion and posted after it, through the "xpsMessageTransactionInterceptor" bean.
	 */
	public static void commit(UserContext inUserContext, List<AuditEvent> inEvents) {
		IXpsMessageTransactionInterceptor interceptor = (IXpsMessageTransactionInterceptor) Roastery.getBean("xpsMessageTransactionInterceptor");
		HostTransaction transaction = new HostTransaction();
		TransactionParms previous = TransactionParms.getBoundParms();
		TransactionParms.bind(inUserContext);
		try {
			interceptor.createTasksBeforeTranCompletion(transaction, inEvents);
			interceptor.postTasksAfterTranCompletion(transaction);
		} finally {
			TransactionParms.bind(previous);
		}
	}

	@Override
	public Map<Object, IXpsMessageTask> initXpsMessageTasksSetTranParms(@NotNull IXpsMessageContext inXpsMessageContext) {
		Map<Object, IXpsMessageTask> tasks = _tasks.get(inXpsMessageContext.getScopeCoordinates());
		if (tasks == null) {
			tasks = new LinkedHashMap<Object, IXpsMessageTask>();
			_tasks.put(inXpsMessageContext.getScopeCoordinates(), tasks);
		}
		return tasks;
	}

	@Override
	public Collection<IXpsMessageTask> getThreadXpsMessageTasks(@NotNull IXpsMessageContext inXpsMessageContext) {
		Map<Object, IXpsMessageTask> tasks = _tasks.get(inXpsMessageContext.getScopeCoordinates());
		return tasks == null ? null : tasks.values();
	}

	@Override
	public void clearThreadXpsMessageTasks(@NotNull IXpsMessageContext inXpsMessageContext) {
		_tasks.remove(inXpsMessageContext.getScopeCoordinates());
	}

	private final Map<String, Map<Object, IXpsMessageTask>> _tasks = new HashMap<String, Map<Object, IXpsMessageTask>>();
}
