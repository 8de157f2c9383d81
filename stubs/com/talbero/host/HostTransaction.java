// Stand-in for the host program's transaction handling (not served): writes the changes of a transaction; the audit events of a committing session (HibernateApi) go to the XPS message interceptor, and it holds the thread's message tasks meanwhile.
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
	 * saves it, an update updates it with the event's field changes, a delete deletes it) in a
	 * session, which audits them as it audits every host entity it writes. A failure rolls the
	 * transaction back and is thrown.
	 */
	public static void commit(UserContext inUserContext, List<AuditEvent> inEvents) {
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
						api.update(event.getEntity(), event.getFieldChanges());
					}
				}
				commit = true;
			} finally {
				api.closeSession(commit);
			}
		} finally {
			TransactionParms.bind(previous);
		}
	}

	/**
	 * Hands the audit events of the session about to commit to the "xpsMessageTransactionInterceptor"
	 * bean, which creates the message tasks.
	 */
	public void createTasksBeforeCompletion(List<AuditEvent> inEvents) {
		getInterceptor().createTasksBeforeTranCompletion(this, inEvents);
	}

	/** After the commit: posts the tasks in a session of their own. */
	public void postTasksAfterCompletion() {
		HibernateApi api = HibernateApi.getInstance();
		api.openSession();
		try {
			getInterceptor().postTasksAfterTranCompletion(this);
		} finally {
			api.closeSession(true);
		}
	}

	private static IXpsMessageTransactionInterceptor getInterceptor() {
		return (IXpsMessageTransactionInterceptor) Roastery.getBean("xpsMessageTransactionInterceptor");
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
