/*
 * Keeps a per-yard database copy of XpsObject payloads, one row per yard, XPS table id and N4
 * gkey, holding the raw serialized bytes plus an action marker of CREATE, UPDATE or DELETE. The
 * public write entry points each open a PersistenceTemplate transaction, run insert or
 * maintainObject for every valid object, and log any collected errors instead of throwing them.
 * The finders and converters build DomainQuery objects with scoping turned off and rebuild
 * XpsObject instances from stored rows. initCache first reads every row key for a yard in one
 * transaction, then removes the rows either with one bulk HQL delete or in batches on a thread
 * pool, as a strategy decides. The static level checks read XpscacheConfig.DBCACHE_LEVEL for the
 * user context bound to the calling thread.
 */
package com.talbero.xpscache.business.model;

import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BatchKeys;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.IGlobalScope;
import com.talbero.framework.util.time.CodeTimer;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsDbManagerId;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.XpscacheConfig;
import com.talbero.xpscache.XpscacheField;
import com.talbero.xpscache.business.atoms.XpsCachedObjectActionEnum;
import com.talbero.xpscache.xpsmessage.IXpsMessageContext;
import com.talbero.xpscache.xpsmessage.IXpsMessageContextFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.bytecode.javassist.FieldHandled;
import org.hibernate.bytecode.javassist.FieldHandler;
import org.hibernate.classic.Session;
import org.jetbrains.annotations.Nullable;

/**
 * Hibernate entity for one cached row; the persistent columns and their accessors come from
 * XpsCachedObjectHbr.
 */
public class XpsCachedObject extends XpsCachedObjectHbr implements IDataModelNotExtensible, FieldHandled, IGlobalScope {
	/**
	 * Bulk HQL delete of every row of one yard, bound by the yardGkey parameter; used by the
	 * single-transaction path of initCache.
	 */
	private static final String DELETE_XPSCACHED_OBJ_SQL = "delete from XpsCachedObject as obj where obj.xpsobjYardGkey = :yardGkey";
	/**
	 * Bulk HQL delete of a list of row primary keys, bound with setParameterList; each
	 * PurgeXpsCachedObjectTask runs it for one batch.
	 */
	private static final String DELETE_XPSCACHED_OBJ_BATCH_SQL = "delete from XpsCachedObject as obj where obj.xpsobjGkey in (:gkeys)";
	private static final String GKEYS_PARAM = "gkeys";


	/**
	 * Handler supplied through setFieldHandler by Hibernate's javassist FieldHandled support;
	 * transient so it is not part of the serialized state.
	 */
	private transient FieldHandler _fieldHandler;


	public FieldHandler getFieldHandler() {
		return _fieldHandler;
	}


	public void setFieldHandler(FieldHandler inFieldHandler) {
		_fieldHandler = inFieldHandler;
	}

	/**
	 * Inserts every object in a single transaction with rollback on severe errors turned off;
	 * insert re-runs isInvalid, so bad objects are skipped with a log line, and no lookup is done
	 * first, so an already cached key gets a second row.
	 */
	public static void insertAll(final Serializable inYardGkey, final Collection<XpsObject> inObjectsToPut) {
		PersistenceTemplate template = new PersistenceTemplate(getUserContext());
		template.setRollbackOnSevereErrors(false);
		CarinaPersistenceCallback callback = new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				for (XpsObject anInObjectsToPut : inObjectsToPut) {

					XpsCachedObject.insert(inYardGkey, anInObjectsToPut);
				}
			}
		};
		PersistenceTemplate pt = new PersistenceTemplate(getUserContext());
		pt.setRollbackOnSevereErrors(false);
		// Errors end up in the MessageCollector and are only logged, so callers get no exception
		// or return value when the transaction fails.
		MessageCollector mc = pt.invoke(callback);
		if (mc.hasError()) {

			LOGGER.error(mc.getMessages());
		}
	}


	/**
	 * Applies create, update or delete marking for every valid object in one shared transaction,
	 * using the same per-object logic as maintain.
	 */
	public static void maintainAll(final Serializable inYardGkey, final Collection<XpsObject> inObjectsToPut) {
		PersistenceTemplate template = new PersistenceTemplate(getUserContext());
		template.setRollbackOnSevereErrors(false);
		CarinaPersistenceCallback callback = new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				for (XpsObject xpsObject : inObjectsToPut) {
					if (isInvalid(inYardGkey, xpsObject)) {
						continue;
					}
					XpsCachedObject.maintainObject(inYardGkey, xpsObject);
				}
			}
		};
		PersistenceTemplate pt = new PersistenceTemplate(getUserContext());
		pt.setRollbackOnSevereErrors(false);
		MessageCollector mc = pt.invoke(callback);
		if (mc.hasError()) {

			LOGGER.error(mc.getMessages());
		}
	}


	/**
	 * Single-object form of maintainAll; validation happens before any transaction is opened, so
	 * invalid input returns without touching the database.
	 */
	public static void maintain(final Serializable inYardGkey, final XpsObject inXpsObj) {
		if (isInvalid(inYardGkey, inXpsObj)) {
			return;
		}

		PersistenceTemplate template = new PersistenceTemplate(getUserContext());
		template.setRollbackOnSevereErrors(false);
		CarinaPersistenceCallback callback = new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				XpsCachedObject.maintainObject(inYardGkey, inXpsObj);
			}
		};
		PersistenceTemplate pt = new PersistenceTemplate(getUserContext());
		pt.setRollbackOnSevereErrors(false);
		MessageCollector mc = pt.invoke(callback);

		if (mc.hasError()) {

			LOGGER.error(mc.getMessages());
		}
	}


	/**
	 * Chooses the action from the deleted flag and the lookup: deleted with a row marks it DELETE,
	 * deleted without a row does nothing, not deleted without a row inserts a CREATE row,
	 * otherwise the row is updated. It relies on the caller's open transaction, since the setters
	 * on the loaded entity are only written when the session flushes.
	 */
	private static void maintainObject(Serializable inYardGkey, XpsObject inXpsObj) {

		int tableId = inXpsObj.getTableId();
		long n4Gkey = inXpsObj.getGkey();

		XpsCachedObject cachedObject = findByN4Gkey(inYardGkey, tableId, n4Gkey);

		if (inXpsObj.isDeleted()) {
			if (cachedObject != null) {
				cachedObject.delete(inXpsObj);
			}

		} else if (cachedObject == null) {

			insert(inYardGkey, inXpsObj);
		} else {

			cachedObject.update(inXpsObj);
		}
	}


	/**
	 * Builds a new row marked CREATE from the object's table id, gkey, sparcs key, raw bytes and
	 * entity name, with the table name resolved through XpsDbManagerId.
	 */
	private static void insert(Serializable inYardGkey, XpsObject inObjectToPut) {

		if (isInvalid(inYardGkey, inObjectToPut)) {
			return;
		}

		String tableName = XpsDbManagerId.getTableName(inObjectToPut.getTableId());

		XpsCachedObject obj = new XpsCachedObject();
		// The yard key must really be a Long here; any other Serializable type fails with
		// ClassCastException.
		obj.setXpsobjYardGkey((Long) inYardGkey);
		obj.setXpsobjXpsTableName(tableName);
		obj.setXpsobjXpsTableId(inObjectToPut.getTableId());
		obj.setXpsobjN4Gkey(inObjectToPut.getGkey());
		obj.setXpsobjAction(XpsCachedObjectActionEnum.CREATE);
		obj.setXpsobjXpsPkey(inObjectToPut.getSparcsKey());
		obj.setXpsobjObjectData(inObjectToPut.getRawSerialFieldBytes());
		obj.setXpsobjKeyword1(inObjectToPut.getEntityName());

		HibernateApi.getInstance().save(obj);
	}

	/**
	 * Returns the user context of the TransactionParms bound to the current thread, or null when
	 * no parms are bound.
	 */
	@Nullable
	public static UserContext getUserContext() {
		TransactionParms tp = TransactionParms.getBoundParms();
		UserContext uc = (tp == null ? null : tp.getUserContext());
		return uc;
	}


	/**
	 * Overwrites only the action, XPS pkey, data and keyword; yard, table id and N4 gkey stay as
	 * they were, since they are the lookup key used by maintainObject.
	 */
	private void update(XpsObject inObjectToPut) {
		setXpsobjAction(XpsCachedObjectActionEnum.UPDATE);
		setXpsobjXpsPkey(inObjectToPut.getSparcsKey());
		setXpsobjObjectData(inObjectToPut.getRawSerialFieldBytes());
		setXpsobjKeyword1(inObjectToPut.getEntityName());
	}


	/**
	 * Marks the row DELETE while keeping it and refreshing its data; the static delete below is
	 * the one that removes a row.
	 */
	private void delete(XpsObject inObjectToPut) {
		setXpsobjAction(XpsCachedObjectActionEnum.DELETE);
		setXpsobjXpsPkey(inObjectToPut.getSparcsKey());
		setXpsobjObjectData(inObjectToPut.getRawSerialFieldBytes());
		setXpsobjKeyword1(inObjectToPut.getEntityName());
	}


	/**
	 * Checks all three conditions instead of stopping at the first one, so a single object can log
	 * up to three errors. Example: a container row with gkey 0 and null bytes logs twice and
	 * returns true.
	 */
	public static boolean isInvalid(Serializable inYardGkey, XpsObject inXpsObject) {
		boolean invalid = false;
		int tableId = inXpsObject.getTableId();
		String tableName = XpsDbManagerId.getTableName(tableId);

		if (inYardGkey == null) {
			invalid = true;
			LOGGER.error("NULL Yard Gkey: Table=" + tableName + " Keyword=" + inXpsObject.getEntityName());
		}
		// the miscellaneous system tables may carry a zero gkey
		if (XpsDbManagerId.SPARCS_SETTINGS != tableId && XpsDbManagerId.YARD_FILE != tableId
				&& XpsDbManagerId.BERTHS_FILE != tableId && inXpsObject.getGkey() == 0L) {
			invalid = true;
			LOGGER.error("NULL or ZERO N4 Gkey: Table=" + tableName + " Keyword=" + inXpsObject.getEntityName());
		}
		if (inXpsObject.getRawSerialFieldBytes() == null) {
			invalid = true;
			LOGGER.error("NULL Object Data: Table=" + tableName + " Keyword=" + inXpsObject.getEntityName());
		}
		return invalid;
	}


	/**
	 * Unique lookup on yard, table id and N4 gkey; returns null when no row matches.
	 */
	@Nullable
	public static XpsCachedObject findByN4Gkey(Serializable inYardGkey, Integer inXpsTableId, Long inN4Gkey) {

		DomainQuery dq = QueryUtils.createDomainQuery("XpsCachedObject").addDqPredicate(
				PredicateFactory.eq(XpscacheField.XPSOBJ_YARD_GKEY, inYardGkey)).addDqPredicate(
				PredicateFactory.eq(XpscacheField.XPSOBJ_XPS_TABLE_ID, inXpsTableId)).addDqPredicate(
				PredicateFactory.eq(XpscacheField.XPSOBJ_N4_GKEY, inN4Gkey));
		// Scoping is turned off here and in the other finders, so only the explicit predicates
		// restrict the rows.
		dq.setScopingEnabled(false);
		return (XpsCachedObject) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
	}


	/**
	 * Same unique lookup as findByN4Gkey, but keyed on the XPS pkey instead of the N4 gkey.
	 */
	@Nullable
	public static XpsCachedObject findByXpsPkey(Serializable inYardGkey, Integer inXpsTableId, Long inXpsPkey) {

		DomainQuery dq = QueryUtils.createDomainQuery("XpsCachedObject").addDqPredicate(
				PredicateFactory.eq(XpscacheField.XPSOBJ_YARD_GKEY, inYardGkey)).addDqPredicate(
				PredicateFactory.eq(XpscacheField.XPSOBJ_XPS_TABLE_ID, inXpsTableId)).addDqPredicate(
				PredicateFactory.eq(XpscacheField.XPSOBJ_XPS_PKEY, inXpsPkey));
		dq.setScopingEnabled(false);
		return (XpsCachedObject) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
	}


	/**
	 * Returns only the object data column as query values, not entities.
	 */
	public static QueryResult findAllByYardAndTableId(Long inYardGkey, Integer inXpsTableId) {

		DomainQuery dq = QueryUtils.createDomainQuery("XpsCachedObject").addDqPredicate(
				PredicateFactory.eq(XpscacheField.XPSOBJ_YARD_GKEY, inYardGkey)).addDqPredicate(
				PredicateFactory.eq(XpscacheField.XPSOBJ_XPS_TABLE_ID, inXpsTableId)).addDqField(
				XpscacheField.XPSOBJ_OBJECT_DATA);
		dq.setScopingEnabled(false);
		return HibernateApi.getInstance().findValuesByDomainQuery(dq);
	}


	/**
	 * Loads full entities for one yard and table, with no action filter.
	 */
	public static List<XpsCachedObject> findAllEntitiesByYardAndTableId(Long inYardGkey, Integer inXpsTableId) {

		DomainQuery dq = QueryUtils.createDomainQuery("XpsCachedObject").addDqPredicate(
				PredicateFactory.eq(XpscacheField.XPSOBJ_YARD_GKEY, inYardGkey)).addDqPredicate(
				PredicateFactory.eq(XpscacheField.XPSOBJ_XPS_TABLE_ID, inXpsTableId));
		dq.setScopingEnabled(false);
		return HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
	}


	/**
	 * True when no row exists for the yard and table; only the gkey field is requested for the
	 * existence check.
	 */
	public static boolean isEmpty(Serializable inYardGkey, int inXpsTableId) {
		DomainQuery dq = QueryUtils.createDomainQuery("XpsCachedObject").addDqPredicate(
				PredicateFactory.eq(XpscacheField.XPSOBJ_YARD_GKEY, inYardGkey)).addDqPredicate(
				PredicateFactory.eq(XpscacheField.XPSOBJ_XPS_TABLE_ID, inXpsTableId)).addDqField(
				XpscacheField.XPSOBJ_GKEY);
		dq.setScopingEnabled(false);
		return !HibernateApi.getInstance().existsByDomainQuery(dq);
	}


	/**
	 * Same existence check across every table of the yard.
	 */
	public static boolean isEmpty(Serializable inYardGkey) {
		DomainQuery dq = QueryUtils.createDomainQuery("XpsCachedObject").addDqPredicate(
				PredicateFactory.eq(XpscacheField.XPSOBJ_YARD_GKEY, inYardGkey)).addDqField(XpscacheField.XPSOBJ_GKEY);
		dq.setScopingEnabled(false);
		return !HibernateApi.getInstance().existsByDomainQuery(dq);
	}


	/**
	 * Physically removes the row found by findByN4Gkey; does nothing when there is none.
	 */
	public static void delete(Serializable inYardGkey, Integer inXpsTableId, Long inN4Gkey) {

		XpsCachedObject obj = findByN4Gkey(inYardGkey, inXpsTableId, inN4Gkey);
		if (obj != null) {
			HibernateApi.getInstance().delete(obj);
		}
	}

	/**
	 * Uses the default strategy of 4 threads and batches of 900, which switches to threads only
	 * above 3600 keys.
	 */
	public static void initCache(Serializable inYardGkey) {
		initCache(inYardGkey, new DefaultXpsCachedObjectDeleteThreadStrategy());
	}


	/**
	 * Runs in two phases: it reads every row key for the yard, then deletes by the strategy's
	 * choice. The bulk path deletes all of the yard's rows at delete time, while the pool path
	 * deletes only the keys read in phase one.
	 */
	public static void initCache(final Serializable inYardGkey,
								 IXpsCachedObjectDeleteThreadStrategy inDeleteThreadStrategy) {

		CodeTimer ct = new CodeTimer(LOGGER, Level.WARN, 1000L);
		IXpsMessageContextFactory contextFactory = (IXpsMessageContextFactory) Roastery.getBean("xpsMessageContextFactory");
		IXpsMessageContext xpsMessageContext = contextFactory.getXpsMessageContextForYard((Long) inYardGkey);

		LOGGER.warn(xpsMessageContext.formMessage("initCache", "Get XpsCachedObjects gkeys"));

		PersistenceTemplate pt = new PersistenceTemplate(xpsMessageContext.getXpsUserContext());

		// One-element array so the anonymous callback can hand its result back; captured locals
		// must be final.
		final Serializable[][] xpsCachedObjGkeys = new Serializable[1][];

		MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {

				DomainQuery dq = QueryUtils.createDomainQuery("XpsCachedObject").addDqPredicate(
						PredicateFactory.eq(XpscacheField.XPSOBJ_YARD_GKEY, inYardGkey));

				xpsCachedObjGkeys[0] = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
			}
		});
		// On a lookup failure or a null key array, the method returns before deleting anything.
		if (mc.hasError() || xpsCachedObjGkeys[0] == null) {
			LOGGER.error("XpsCachedObject gkey lookup failed " + mc);
			return;
		}
		LOGGER.warn(xpsMessageContext.formMessage("initCache", "Found " + xpsCachedObjGkeys[0].length));

		LOGGER.warn(xpsMessageContext.formMessage("initCache", "Delete all XpsCachedObjects..."));

		// With the default strategy, 3600 keys take the single bulk delete and 3601 keys take the
		// thread pool.
		if (inDeleteThreadStrategy.useMultiThread(xpsCachedObjGkeys[0].length)) {
			LOGGER.warn(xpsMessageContext.formMessage("initCache", "Using thread pool to delete the data"));
			ExecutorService fixedThreadPool = Executors.newFixedThreadPool(inDeleteThreadStrategy.getThreadCount());
			try {
				CompletionService<Map<Object, XpsObject>> completionService = new ExecutorCompletionService<Map<Object, XpsObject>>(
						fixedThreadPool);

				// Keys are split into batches of the strategy's batch size. Each batch is deleted in
				// its own transaction on a pool thread.
				BatchKeys<Serializable> batchKeys = new BatchKeys<Serializable>(xpsCachedObjGkeys[0],
						inDeleteThreadStrategy.getBatchSize());
				int batchCount = 0;
				for (Iterator iterator = batchKeys.iterator(); iterator.hasNext();) {
					Serializable[] xcoGkeys = (Serializable[]) iterator.next();
					batchCount++;
					completionService.submit(new PurgeXpsCachedObjectTask(xpsMessageContext.getXpsUserContext(),
							xcoGkeys));
				}
				// Waits for as many completions as batches were submitted, so the method returns
				// only after every task has finished; an exception from take is logged and the
				// loop continues.
				for (int i = 0; i < batchCount; i++) {
					try {
						completionService.take();
					} catch (Exception e) {
						LOGGER.error(e);
					}
				}
			} finally {
				// Shutdown in finally releases the pool threads even if submitting a task throws;
				// by this point the loop has already waited for the submitted tasks.
				fixedThreadPool.shutdown();
			}
		} else {
			// Single-transaction path: one HQL bulk delete on the current session for the whole
			// yard.
			mc = pt.invoke(new CarinaPersistenceCallback() {
				protected void doInTransaction() {
					Session session = HibernateApi.getInstance().getCurrentSession();
					Query query = session.createQuery(XpsCachedObject.DELETE_XPSCACHED_OBJ_SQL).setParameter(
							"yardGkey", inYardGkey);
					query.executeUpdate();
				}
			});

			if (mc.hasError()) {
				LOGGER.error("XpsCachedObject delete failed " + mc);
			}
		}

		LOGGER.warn(xpsMessageContext.formMessage("initCache", "Deletion complete"));
		ct.report("Cache deleted.");
	}

	/**
	 * Deletes one batch of row keys in its own PersistenceTemplate transaction, using the user
	 * context captured by initCache, so a failed batch is logged without affecting the others.
	 */
	private static class PurgeXpsCachedObjectTask implements Callable {

		private UserContext _uc;
		private Serializable[] _gkeys;


		PurgeXpsCachedObjectTask(UserContext inUc, Serializable[] inGkeys) {
			_uc = inUc;
			_gkeys = inGkeys;
		}


		public Object call() throws Exception {
			PersistenceTemplate pt = new PersistenceTemplate(_uc);
			MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
				protected void doInTransaction() {
					Session session = HibernateApi.getInstance().getCurrentSession();
					Query query = session.createQuery(XpsCachedObject.DELETE_XPSCACHED_OBJ_BATCH_SQL).setParameterList(
							"gkeys", PurgeXpsCachedObjectTask.this._gkeys);
					query.executeUpdate();
				}
			});
			if (mc.hasError()) {
				XpsCachedObject.LOGGER.error("XpsCachedObject delete failed " + mc);
			}
			// The result is unused; completion of the task is the only signal initCache waits for.
			return null;
		}
	}

	/**
	 * Fixed policy: pool of 4 threads, 900 keys per batch.
	 */
	private static class DefaultXpsCachedObjectDeleteThreadStrategy  implements IXpsCachedObjectDeleteThreadStrategy {



		public int getThreadCount() {
			return 4;
		}


		public int getBatchSize() {
			return 900;
		}


		/**
		 * Threads are used only when the key count exceeds batch size times thread count, 900 × 4
		 * = 3600 by default.
		 */
		public boolean useMultiThread(int inPrimaryKeyCount) {
			return inPrimaryKeyCount > getBatchSize() * getThreadCount();
		}
	}

	/**
	 * True for any level other than ON, so SHADOW and OFF both count as the memory cache being on.
	 */
	public static boolean isMemoryCacheOn() {

		TransactionParms tp = TransactionParms.getBoundParms();
		UserContext ue = (tp == null ? null : tp.getUserContext());
		return !XpscacheConfig.DBCACHE_LEVEL.isSetTo("ON", ue);
	}


	/**
	 * Each level check passes the thread-bound user context, or null when no TransactionParms are
	 * bound.
	 */
	public static boolean isDbCacheOff() {

		TransactionParms tp = TransactionParms.getBoundParms();
		UserContext ue = (tp == null ? null : tp.getUserContext());
		return XpscacheConfig.DBCACHE_LEVEL.isSetTo("OFF", ue);
	}


	/**
	 * Exact complement of isDbCacheOff: true for ON, SHADOW or any other non-OFF level.
	 */
	public static boolean isDbCacheOnOrShadowing() {

		TransactionParms tp = TransactionParms.getBoundParms();
		UserContext ue = (tp == null ? null : tp.getUserContext());
		return !XpscacheConfig.DBCACHE_LEVEL.isSetTo("OFF", ue);
	}


	public static boolean isDbCacheShadowing() {

		TransactionParms tp = TransactionParms.getBoundParms();
		UserContext ue = (tp == null ? null : tp.getUserContext());
		return XpscacheConfig.DBCACHE_LEVEL.isSetTo("SHADOW", ue);
	}


	public static boolean isDbCacheOn() {

		TransactionParms tp = TransactionParms.getBoundParms();
		UserContext ue = (tp == null ? null : tp.getUserContext());
		return XpscacheConfig.DBCACHE_LEVEL.isSetTo("ON", ue);
	}


	/**
	 * A null table-id array adds no table predicate, so every cached table of the yard is
	 * returned.
	 */
	public static Collection<XpsObject> convertToXpsObjects(Serializable inYardPrimaryKey) {

		return convertToXpsObjects((Integer[]) null, inYardPrimaryKey);
	}


	public static Collection<XpsObject> convertToXpsObjects(int inXpsTableId, Serializable inYardPrimaryKey) {

		return convertToXpsObjects(new Integer[] { Integer.valueOf(inXpsTableId) }, inYardPrimaryKey);
	}


	/**
	 * One id gives an eq predicate, several give an in predicate, and null or empty gives none.
	 * Full entities are loaded and converted one by one, and the action column is not read, so
	 * rows marked DELETE are returned as well.
	 */
	public static Collection<XpsObject> convertToXpsObjects(Integer[] inXpsTableIds, Serializable inYardPrimaryKey) {


		DomainQuery dq = QueryUtils.createDomainQuery("XpsCachedObject").addDqField(XpscacheField.XPSOBJ_OBJECT_DATA).addDqField(
				XpscacheField.XPSOBJ_KEYWORD1).addDqField(XpscacheField.XPSOBJ_XPS_TABLE_ID).addDqField(XpscacheField.XPSOBJ_XPS_TABLE_NAME).addDqField(
				XpscacheField.XPSOBJ_N4_GKEY).addDqField(XpscacheField.XPSOBJ_XPS_PKEY).addDqPredicate(
				PredicateFactory.eq(XpscacheField.XPSOBJ_YARD_GKEY, inYardPrimaryKey));
		if (inXpsTableIds != null && inXpsTableIds.length > 0) {
			if (inXpsTableIds.length == 1) {
				dq.addDqPredicate(PredicateFactory.eq(XpscacheField.XPSOBJ_XPS_TABLE_ID, inXpsTableIds[0]));
			} else {

				dq.addDqPredicate(PredicateFactory.in(XpscacheField.XPSOBJ_XPS_TABLE_ID, inXpsTableIds));
			}
		}
		dq.setScopingEnabled(false);

		List<XpsCachedObject> xpsCachedObjectList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

		List<XpsObject> list = new ArrayList<XpsObject>(xpsCachedObjectList.size());
		for (XpsCachedObject xpsCachedObject : xpsCachedObjectList) {
			list.add(xpsCachedObject.convertToXpsObject());
		}
		return list;
	}


	/**
	 * Logs and returns null when no row matches; the gkey must be a Long because of the cast.
	 */
	public static XpsObject convertToXpsObject(Serializable inYardPrimaryKey, Serializable inN4Gkey, int inXpsTableId) {
		XpsObject xpsObject;

		XpsCachedObject xpsCachedObject = findByN4Gkey(inYardPrimaryKey, inXpsTableId, (Long) inN4Gkey);
		if (xpsCachedObject == null) {
			LOGGER.error("Null xpsCachedObject! yard <" + inYardPrimaryKey + ">, gkey <" + inN4Gkey + ">, tableId <" +
					inXpsTableId + ">");
			return null;
		}
		xpsObject = xpsCachedObject.convertToXpsObject();
		return xpsObject;
	}


	/**
	 * Null columns fall back to 0, 0L or "unnamed", so a row with a null table id and N4 gkey 42
	 * gives tableId 0 and gkey 42. The metadata is built with Originator.ARGO, an empty string and
	 * "n4".
	 */
	public XpsObject convertToXpsObject() {
		int tableId = getXpsobjXpsTableId() == null ? 0 : getXpsobjXpsTableId().intValue();
		long gkey = getXpsobjN4Gkey() == null ? 0L : getXpsobjN4Gkey().longValue();
		long pkey = getXpsobjXpsPkey() == null ? 0L : getXpsobjXpsPkey().longValue();
		String entityName = getXpsobjKeyword1() == null ? "unnamed" : getXpsobjKeyword1();

		XpsObjectMetadata meta = new XpsObjectMetadata(Originator.ARGO, "", "n4", gkey, tableId, pkey, entityName, 0);

		XpsObject xpsObject = new XpsObject(meta, getXpsobjObjectData());
		return xpsObject;
	}


	/**
	 * Loads the yard, settings and berths tables, the same three that isInvalid lets carry a zero
	 * gkey.
	 */
	public static Collection<XpsObject> getMiscObjects(Serializable inYardPrimaryKey) {
		return convertToXpsObjects(new Integer[]{Integer.valueOf(XpsDbManagerId.YARD_FILE),
				Integer.valueOf(XpsDbManagerId.SPARCS_SETTINGS), Integer.valueOf(XpsDbManagerId.BERTHS_FILE)},
				inYardPrimaryKey);
	}

	private static final Logger LOGGER = Logger.getLogger(XpsCachedObject.class);

	/**
	 * Lets initCache callers choose when to use threads from the key count, and how large the pool
	 * and the key batches are.
	 */
	public static interface IXpsCachedObjectDeleteThreadStrategy {
		int getThreadCount();
		int getBatchSize();
		boolean useMultiThread(int inPrimaryKeyCount);
	}

}
