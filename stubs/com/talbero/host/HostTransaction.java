// Stand-in for the host program's transaction handling (not served): writes the changes of a transaction, hands their audit events to the XPS message interceptor and holds the thread's message tasks meanwhile.
package com.talbero.host;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.HibernateApi;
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
	 * Runs a transaction of the user that made the changes: writes each event's entity (an insert
	 * saves it, an update updates it, a delete deletes it), creates the message tasks before the
	 * completion and, after the commit, posts them in a session of their own, through the
	 * "xpsMessageTransactionInterceptor" bean. A failure rolls the transaction back and is thrown.
	 */
	public static void commit(UserContext inUserContext, List<AuditEvent> inEvents) {
		IXpsMessageTransactionInterceptor interceptor = (IXpsMessageTransactionInterceptor) Roastery.getBean("xpsMessageTransactionInterceptor");
		HostTransaction transaction = new HostTransaction();
		HibernateApi api = HibernateApi.getInstance();
		TransactionParms previous = TransactionParms.getBoundParms();
		TransactionParms.bind(inUserContext);
		try {
			boolean commit = false;
			api.openSession();
			try {
				for (AuditEvent event : inEvents) {
					if (event.getTask() == 1) {
						api.save(event.getEntity());
					} else if (event.getTask() == 3) {
						api.delete(event.getEntity());
					} else {
						api.update(event.getEntity());
					}
				}
				interceptor.createTasksBeforeTranCompletion(transaction, inEvents);
				commit = true;
			} finally {
				api.closeSession(commit);
			}
			api.openSession();
			try {
				interceptor.postTasksAfterTranCompletion(transaction);
			} finally {
				api.closeSession(true);
			}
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
