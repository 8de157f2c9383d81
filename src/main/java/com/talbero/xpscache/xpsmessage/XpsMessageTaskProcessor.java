package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.xpscache.XpsDbManagerId;
import com.talbero.xpscache.business.model.XpsCachedObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * XpsMessageTaskProcessor - Class to handle management of the XpsMessageTask life-cycle.
 *
 *
 */
public class XpsMessageTaskProcessor implements IXpsMessageTaskProcessor {

	/**
	 * XpsMessageTaskProcessor Constructor
	 * 
	 * @param inXpsMessageContext IXpsMessageContext
	 */
	public XpsMessageTaskProcessor(@NotNull IXpsMessageContext inXpsMessageContext) {
		// Every lookup below goes through this context, so each processor serves exactly one
		// context.
		_xpsMessageContext = inXpsMessageContext;
	}

	/**
	 * Creates a message task for each object dirtied by the audit events of the transaction. If more than one
	 * attribute is set on the same object, only one task per message key is kept in the collection.
	 * 
	 * The tasks are posted later, after the transaction completes.
	 * 
	 * @param inTransactionLifeCycleInterceptor interceptor holding the thread's task collection
	 * 
	 * @param inEvents List<AuditEvent> the audit events of the transaction.
	 */
	@Override
	public void createTasksBeforeTranCompletion(
		@NotNull IXpsMessageTransactionLifeCycleInterceptor inTransactionLifeCycleInterceptor,
		@NotNull List<AuditEvent> inEvents) {
		// With no events this returns before initXpsMessageTasksSetTranParms is called, so nothing
		// is stored for this transaction.
		if (inEvents.isEmpty()) {
			return;
		}

		// If user is SPARCS and the DB cache is off, suppress the ricochet update
		if (getXpsMessageContext().isXpsUserContext() && XpsCachedObject.isDbCacheOff()
			&& !XpsContextHelper.isTransForXPSManualPosting()) {

			// Suppression needs all three conditions, and a manual-posting transaction is never
			// suppressed. The events are only listed at debug level; no task is created or stored.
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(getXpsMessageContext().formMessage("createTasksBeforeTranCompletion",
					"Suppressed ricochet update."));
				LOGGER.debug("---------------------");

				for (AuditEvent event : inEvents) {
					LOGGER.debug("Event: " + event.getTaskString() + " on " + event.getEntity());
				}

				LOGGER.debug("---------------------");
			}
			return;
		}

		// With a non-null interceptor the tasks go into the map the interceptor hands back, which
		// postTasksAfterTranCompletion reads later. Here the result is only checked for emptiness.
		Collection<IXpsMessageTask> tasks = createXpsMessageTasks(inTransactionLifeCycleInterceptor, inEvents);

		if (tasks.isEmpty()) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(getXpsMessageContext().formMessage("createTasksBeforeTranCompletion", "tasks empty"));
			}
			return;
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

		Collection<IXpsMessageTask> tasks = inTransactionLifeCycleInterceptor
			.getThreadXpsMessageTasks(getXpsMessageContext());

		// Null and empty both mean nothing to post, and the thread storage is then left uncleared.
		if (tasks == null || tasks.isEmpty()) {
			return;
		}

		// Bulk post of the tasks collected during the transaction
		postTasksAsCollection(tasks);
		// This runs only after posting returns; if posting throws, the tasks stay in thread
		// storage for this context.
		inTransactionLifeCycleInterceptor.clearThreadXpsMessageTasks(getXpsMessageContext());

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(getXpsMessageContext().formMessage("postTasksAfterTranCompletion", tasks.size()
				+ " message updates written to " + getXpsMessageContext().getScopeCoordinates()));
		}
	}

	/**
	 * Creates the tasks without a transaction interceptor.
	 *
	 * @param inEvents List<AuditEvent>
	 * @return Collection<IXpsMessageTask>
	 */
	@Override
	public Collection<IXpsMessageTask> createXpsMessageTasks(@NotNull List<AuditEvent> inEvents) {
		// A null interceptor gives a fresh local map, so the tasks are only returned and are not
		// kept for post-commit posting.
		return createXpsMessageTasks(null, inEvents);
	}

	/**
	 * createXpsMessageTasks
	 *
	 * @param inTransactionLifeCycleInterceptor IXpsMessageTransactionLifeCycleInterceptor
	 * @param inEvents								 AuditEvents that need mediating
	 * @return a collection of IXpsMessageTask
	 */
	@Override
	public Collection<IXpsMessageTask> createXpsMessageTasks(
		IXpsMessageTransactionLifeCycleInterceptor inTransactionLifeCycleInterceptor,
		@NotNull List<AuditEvent> inEvents) {

		Map<Object, IXpsMessageTask> xpsMessageTasks;

		if (inTransactionLifeCycleInterceptor == null) {
			// Insertion order is kept. Replacing a key's task keeps that key's first position, so
			// posting order follows the first event seen for each key.
			xpsMessageTasks = new LinkedHashMap<Object, IXpsMessageTask>();
		} else {
			//because in the context of post-commit messaging the tasks collection is retrieved from the thread-storage
			xpsMessageTasks = inTransactionLifeCycleInterceptor.initXpsMessageTasksSetTranParms(getXpsMessageContext());
		}

		for (AuditEvent event : inEvents) {
			// Determine if any XpsMessageTaskConverters is interested in the AuditEvent
			IXpsMessageTaskConverter xpsMessageTaskConverter = getXpsMessageTaskConverter(event);
			// Create the IXpsMessageTask for the event
			if (xpsMessageTaskConverter != null) {
				// A converter may decline an event by returning null; the event is then skipped.
				IXpsMessageTask task = xpsMessageTaskConverter.createXpsMessageTask(event);
				if (task != null) {
					task.log("createXpsMessageTasks");
				} else {
					LOGGER.trace("XpsMessageTaskConverter " + xpsMessageTaskConverter
						+ " Could not create XpsMessageTask for AuditEvent " + event);
					continue;
				}

				// A task can chain further tasks through getNextTask; each task in the chain is
				// keyed and merged on its own.
				do {
					// We have a Mediator
					Object messageKey = task.getMessageKey();
					IXpsMessageTask existingTask = xpsMessageTasks.get(messageKey);
					LOGGER.trace("Found existing XpsMessageTask " + existingTask + " not adding to collection.");

					// Merge rule per message key: a stored delete task is final and later tasks
					// for that key are dropped; otherwise the newer task replaces the stored one.
					// Example: update then delete of key K stores the delete; delete then update
					// also keeps the delete. Delete tasks are converted by their mediator before
					// being stored.
					if (existingTask == null || !existingTask.isDeleteTask()) {
						if (task.isDeleteTask()) {
							// Let the mediator convert the delete task
							task.convertUsingMediator();
						}
						LOGGER.trace("Adding XpsMessageTask: " + task + " to collection.");
						xpsMessageTasks.put(messageKey, task);
					}

					task = task.getNextTask();
				} while (task != null);
			} else {
				LOGGER.trace("Could not find XpsMessageTaskConverter for AuditEvent " + event);
			}
		}

		// This is a live view of the map; with an interceptor it is the view of the thread-held
		// map.
		return xpsMessageTasks.values();
	}

	/**
	 * Given an Entity, return the correct Mediator to use (or null)
	 *
	 * @param inEntity Entity
	 * @return IXpsMesageTaskConverter
	 */
	@Override
	public IXpsMessageTaskConverter getXpsMessageTaskConverter(@NotNull Entity inEntity) {

		IXpsMessageTaskConverter xpsMessageTaskConverter = null;
		// Get the table id
		int tableId = XpsDbManagerId.getTableId(inEntity);
		LOGGER.debug("TableId for entity " + inEntity + " is " + tableId);
		// Zero or negative means the entity has no table id, so null is returned.
		if (tableId <= 0) {

			// If we dont have a table id then no mediator is defined for the entity.
			if (LOGGER.isTraceEnabled()) {
				LOGGER.trace(getXpsMessageContext().formMessage("getXpsMessageTaskConverter", "Update to entity of class " + inEntity.getClass() + ", but no mediator exists. Table id returned: " + tableId));
			}
		} else {
			// Retrieve the MediatorArray
			IXpsMessageTaskConverter[] xpsMessageTaskConverterArray = getXpsMessageContext().getMediators();
			// The mediator array is indexed directly by table id. An id past its end or an empty
			// slot yields null.
			LOGGER.trace("Looking for Mediator for tableId " + tableId + " in mediators: " + getXpsMessageContext().getMediators());

			// Is there an entry for the table id we found?
			if (tableId < xpsMessageTaskConverterArray.length) {
				xpsMessageTaskConverter = xpsMessageTaskConverterArray[tableId]; //  index the array with the table id
			}
			LOGGER.trace("Found XpsMessageTaskConverter " + xpsMessageTaskConverter + " for tableId " + tableId);
		}

		return xpsMessageTaskConverter;
	}

	/**
	 * Given an Audit Event, return the correct Mediator to use (or null)
	 *
	 * @param inAuditEvent AuditEvent passed as argument.
	 * @return the Mediator for the event, or null
	 * @see #getXpsMessageTaskConverter(com.talbero.framework.persistence.Entity)
	 */
	@Override
	public IXpsMessageTaskConverter getXpsMessageTaskConverter(@NotNull AuditEvent inAuditEvent) {
		// Get the audit event entity
		Entity entity = inAuditEvent.getEntity();
		LOGGER.trace("Looking for XpsMessageTaskConverter for entity: " + entity);
		IXpsMessageTaskConverter xpsMessageTaskConverter = null;

		// Yard entities pick their mediator from the changed fields
		if (entity instanceof IXpsYard) {
			LOGGER.trace("Looking for converter for IXpsYard entity");
			// Yard events are only honoured for the context's own yard; any other yard gets null
			// and produces no task.
			IXpsYard yardEntity = (IXpsYard)entity;
			// Don't send anything for the wrong yard.
			if (!yardEntity.getPrimaryKey().equals(getXpsMessageContext().getYardPrimaryKey())) {
				LOGGER.info(getXpsMessageContext().formMessage("getXpsMessageTaskConverter", "Wrong yard"));
			} else {
				// See which field of interest was audited
				FieldChanges changes = inAuditEvent.getFieldChanges();

				// Without field changes no converter is chosen.
				if (changes != null) {
					// Only one mediator is chosen per event, in the order compiled yard, then
					// SPARCS settings, then berths. If several of these fields changed in one
					// event, only the first in that order is sent.
					boolean compiledYardFieldChange = changes.hasFieldChange(yardEntity.getCompileYardField());
					boolean sparcsSettingsFieldChange = changes.hasFieldChange(yardEntity.getSparcsSettingsField());
					boolean berthsFieldChange = changes.hasFieldChange(yardEntity.getBerthTextFileField());

					// Pick the mediator depending on the field changes
					if (compiledYardFieldChange) {
						xpsMessageTaskConverter = getXpsMessageContext().getCompiledYardMediator();
					} else if (sparcsSettingsFieldChange) {
						xpsMessageTaskConverter = getXpsMessageContext().getSparcsSettingsMediator();
					} else if (berthsFieldChange) {
						xpsMessageTaskConverter = getXpsMessageContext().getBerthsMediator();
					}
				}
			}
		} else {
			LOGGER.trace("Looking for converter for non-IXpsYard entity");
			// For all other entities, use the entity's table id
			xpsMessageTaskConverter = getXpsMessageTaskConverter(entity);
		}

		return xpsMessageTaskConverter;
	}

	/**
	 * Logs the tasks and posts each one, the delete tasks last.
	 *
	 * @param inXpsMessageTasks Collection<IXpsMessageTask> from with the Messages contained
	 */
	@Override
	public void postTasks(@NotNull Collection<IXpsMessageTask> inXpsMessageTasks) {
		getXpsMessageContext().logXpsMessageTasks("postTasks", inXpsMessageTasks);

		// Both passes iterate the same collection, so it must not change between them. Within each
		// group the iteration order is kept.
		boolean haveDeletes = false;

		// First, do the non-delete messages.
		// Second, do the delete messages.
		// If we find delete messages in our collection, keep track of them so we post them after
		// we post all the non-delete messages.
		for (IXpsMessageTask xpsMessageTask : inXpsMessageTasks) {
			if (xpsMessageTask.isDeleteTask()) {
				haveDeletes = true;
			} else {
				postTask(xpsMessageTask);
			}
		}

		// Now post the deletions.
		if (haveDeletes) {

			for (IXpsMessageTask xpsMessageTask : inXpsMessageTasks) {

				if (xpsMessageTask.isDeleteTask()) {
					postTask(xpsMessageTask);
				}
			}
		}
	}

	/**
	 * Posts the messages as one batch. If the collection has only one item it posts directly. Otherwise it sorts the
	 * tasks and hands them to the DomainModelUpdateListener.
	 *
	 * @param inXpsMessageTasks Collection<IXpsMessageTask> from with the Messages contained
	 */
	@Override
	public void postTasksAsCollection(@NotNull Collection<IXpsMessageTask> inXpsMessageTasks) {
		getXpsMessageContext().logXpsMessageTasks("postTasks", inXpsMessageTasks);

		// A single task is posted directly, skipping the sort, the mediator conversion, the
		// ricochet check and the listener. An empty collection falls through and reaches the
		// listener as an empty list unless suppressed.
		if (inXpsMessageTasks.size() == 1) {
			postTask(inXpsMessageTasks.iterator().next());
			return;
		}

		List<IXpsMessageTask> allTasks = new ArrayList<IXpsMessageTask>(inXpsMessageTasks);
		// This uses the tasks' natural ordering. Collections.sort is stable, so equal tasks keep
		// the map's insertion order.
		Collections.sort(allTasks);

		// With the DB cache on or shadowing, let each task's mediator convert it first
		if (getXpsMessageContext().isDbCacheOnOrShadowing()) {
			// Conversion runs before the ricochet check, so it happens even when posting is then
			// suppressed.
			for (IXpsMessageTask xpsMessageTask : allTasks) {
				xpsMessageTask.convertUsingMediator();
			}
		}

		// If user is SPARCS, suppress the ricochet update
		if (getXpsMessageContext().isXpsUserContext() && !XpsContextHelper.isTransForXPSManualPosting()) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(getXpsMessageContext().formMessage("postTasks", "Suppressed ricochet update."));
			}
			return;
		}

		IDomainModelUpdateListener domainModelUpdateListener = getXpsMessageContext().getDomainModelUpdateListener();
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(getXpsMessageContext().formMessage("postTasks", "About to Post: " + allTasks));
		}

		domainModelUpdateListener.postXpsMessageTasks(allTasks);
	}

	/**
	 * postTask
	 *
	 * @param inXpsMessageTask IXpsMessageTask
	 */
	@Override
	@SuppressWarnings({"ThriftAccess"})
	public void postTask(IXpsMessageTask inXpsMessageTask) {
		// This posts at once with no ordering or suppression check; delete ordering is left to the
		// caller.
		inXpsMessageTask.postSelf();

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(getXpsMessageContext().formMessage("postTask", inXpsMessageTask.toString()));
		}
	}

	/**
	 * sortTasksByType
	 *
	 * @param inXpsMessageTasks the tasks to sort
	 * @return the tasks with the delete tasks last
	 */
	@Override
	@Deprecated
	public List<IXpsMessageTask> sortTasksByType(@NotNull Collection<IXpsMessageTask> inXpsMessageTasks) {
		List<IXpsMessageTask> taskList = new ArrayList<IXpsMessageTask>(inXpsMessageTasks);
		// A stable sort with TASKS_COMPARATOR moves deletes to the end and keeps each group in
		// input order. Example: [D1, U1, D2, U2] becomes [U1, U2, D1, D2].
		Collections.sort(taskList, TASKS_COMPARATOR);

		return taskList;
	}

	/**
	 * XpsMessageTaskComparator
	 *
	 */
	@SuppressWarnings({"ThriftAccess"})
	private static class XpsMessageTaskComparator<T>
		implements Comparator<IXpsMessageTask> {

		/**
		 * compare
		 *
		 * @param inTask1 IXpsMessageTask
		 * @param inTask2 IXpsMessageTask
		 * @return int
		 */
		@Override
		public int compare(IXpsMessageTask inTask1,
						   IXpsMessageTask inTask2) {
			// Only the delete flag is compared: non-delete sorts before delete, and two tasks of
			// the same kind compare equal.
			if (inTask1.isDeleteTask() == inTask2.isDeleteTask()) {
				return 0;
			} else if (inTask1.isDeleteTask()) {
				return 1;
			} else {
				return -1;
			}
		}
	}

	/**
	 * @return IXpsMessageContext this contexts IXpsMessageContext
	 */
	@Override
	public IXpsMessageContext getXpsMessageContext() {
		return _xpsMessageContext;
	}

	/**
	 * The comparator is stateless, so one shared instance serves all sorts.
	 */
	private static final Comparator<IXpsMessageTask> TASKS_COMPARATOR = new XpsMessageTaskComparator<IXpsMessageTask>();
	private static final Logger LOGGER = Logger.getLogger(XpsMessageTaskProcessor.class);

	private IXpsMessageContext _xpsMessageContext;
}
