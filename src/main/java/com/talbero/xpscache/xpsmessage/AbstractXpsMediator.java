package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.time.CodeTimer;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsDbManagerId;
import com.talbero.xpscache.XpsKeyFactory;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.XpsObjectOwner;
import com.talbero.xpscache.business.model.XpsCachedObject;
import com.talbero.xpscache.cache.JournalObject;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionService;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractXpsMediator
        implements IXpsMediator {

    /*
     * abstract methods
     */

    @Override
    public int getUndoMediatorTableId() {
        // By default undo messages use the mediator's own table id.
        return getTableId();
    }

    protected abstract void convertToXpsObject(@NotNull Object inAccessor, @NotNull XpsObject inXpsObject);

    protected abstract void convertFromXpsObject(@NotNull XpsObject inXpsObject, @NotNull Object inMutator);

    /**
     * Called by entity query, must be overridden in a derived class.
     */
    @NotNull
    public abstract List<? extends Entity> getAllEntitiesForCache();

    @Nullable
    public abstract List<Serializable> getAllEntityGkeysForCache();

    /**
     * Query for list of entity gkeys.
     */
    @NotNull
    public List<Serializable> queryForGkeys(@NotNull DomainQuery inQuery) {
        LOGGER.trace(formMessage("queryForGkeys", "Performing " + _mediatedClassSimpleName + " gkey query..."));
        CodeTimer timer = new CodeTimer(LOGGER, Level.DEBUG);

        HibernateApi hibernateApi = HibernateApi.getInstance();
        Serializable[] keyArray = hibernateApi.findPrimaryKeysByDomainQuery(inQuery);
        // Arrays.asList returns a fixed-size list backed by the array: sorting and set() work, but
        // add() or remove() throw UnsupportedOperationException.
        List<Serializable> keysList = Arrays.asList(keyArray);
        timer.report(formMessage("queryForGkeys", "Found " + keysList.size() + " " + _mediatedClassSimpleName + " gkeys."));
        return keysList;
    }

    /**
     * Query for list of entities.
     */
    @NotNull
    public List<? extends Entity> queryForEntities(@NotNull DomainQuery inQuery) {
        LOGGER.info(formMessage("QueryForEntities", "Performing " + _mediatedClassSimpleName + " entity query..."));
        CodeTimer timer = new CodeTimer(LOGGER);
        HibernateApi hibernateApi = HibernateApi.getInstance();
        List<Entity> entityList = hibernateApi.findEntitiesByDomainQuery(inQuery);
        timer.report(formMessage("QueryForEntities", "Hydrated " + entityList.size() + " " + _mediatedClassSimpleName + " entities."));
        return entityList;
    }


    @Override
    @Nullable
    public abstract Entity getMediatedEntity(@NotNull Entity inEntity);

    /**
     * derived class must implement
     */
    @Nullable
    protected abstract Entity resolveEntityByPkey(@NotNull Long inPkey);

    /**
     * Derived class can override this. The implementation below is probably fine for most derived classes.
     */
    @Nullable
    protected Entity resolveEntityByPkeyDomainQuery(@NotNull String inEntityName,
                                                    @NotNull MetafieldId inYardGkeyMetafieldId,
                                                    @NotNull Long inYardGkey,
                                                    @NotNull MetafieldId inPkeyMetafieldId,
                                                    @NotNull Long inPkey) {
        DomainQuery dq = QueryUtils.
                createDomainQuery(inEntityName).
                addDqPredicate(PredicateFactory.eq(inYardGkeyMetafieldId, inYardGkey)).
                addDqPredicate(PredicateFactory.eq(inPkeyMetafieldId, inPkey));
        List<Serializable> gkeysForPkey = queryForGkeys(dq);
        // No match yields null, and the caller treats the entity as unresolved.
        if (gkeysForPkey.isEmpty()) {
            return null;
        } else if (gkeysForPkey.size() == 1) {
            return (Entity) HibernateApi.getInstance().get(_mediatedClass, gkeysForPkey.get(0));
        } else {
            // rare case, multiple gkeys for the same server pkey
            Collections.sort(gkeysForPkey, new Comparator<Serializable>() {
                @Override
                public int compare(@NotNull Serializable inS1, @NotNull Serializable inS2) {
                    // Assumes the gkeys of the mediated class are Long; any other key type throws
                    // ClassCastException here.
                    Long gkey1 = (Long) inS1;
                    Long gkey2 = (Long) inS2;
                    return gkey1.compareTo(gkey2);
                }
            });
            // sort by gkey and return the last entity (highest gkey)
            Entity bestEntity = (Entity) HibernateApi.getInstance().get(_mediatedClass, gkeysForPkey.get(gkeysForPkey.size() - 1));
            // Logged as an error so the duplicate pkeys show up, but the call still succeeds with
            // the last entry after sorting.
            LOGGER.error("resolveEntityByPkeyDomainQuery for " + inEntityName +
                    ": Found " + gkeysForPkey.size() + " gkeys for pkey " + inPkey +
                    ", returning entity with highest gkey (" + bestEntity.getPrimaryKey() + ").");
            return bestEntity;
        }
    }

    @Nullable
    public abstract Long getEntityPkey(@NotNull Object inEntity);

    @NotNull
    public abstract String getEntityName(@NotNull Entity inEntity);

    /**
     * derived class must implement
     */
    @Override
    public abstract Object getEntityAccessor(@NotNull Entity inEntity);

    /**
     * Returns the entity itself by default.  Derived class may override this to handle different
     * metafield access for readers vs writers.
     */
    @Nullable
    public Object getEntityMutator(@NotNull Object inEntity) {
        return inEntity;
    }

    @Override
    public int getTableId() {
        // Default table id 0; derived mediators override it, and the constructor registers
        // whatever value it returns.
        return 0;
    }

    /*
     * functions
     */

    protected AbstractXpsMediator(@Nullable Class inMediatedClass, @NotNull IXpsMessageContext inXpsMessageContext) {
        _mediatedClass = inMediatedClass;
        // Defaults to XPS ownership, which makes keys and lookups use pkey until setN4OwnedEntity
        // or setEntityOwner changes it.
        _mediatedClassOwner = XpsObjectOwner.XPS; // The default
        _userContext = XpsContextHelper.getThreadUserContext();
        _xpsMessageContext = inXpsMessageContext;
        // Starting attribute-count guess; formXpsObject raises it as larger objects are seen.
        _guessedSize = 10;
        // Register with XPS table id manager.
        XpsDbManagerId.registerEntity(_mediatedClass, getTableId());
        if (_mediatedClass != null) {
            String mediatedClassLongName = _mediatedClass.getName();
            // Keeps the text after the last dot, e.g. "a.b.Foo" becomes "Foo"; with no dot,
            // lastIndexOf gives -1 and the whole name is kept. If the class is null, the simple
            // name stays null and log messages show "null".
            _mediatedClassSimpleName = mediatedClassLongName.substring(1 + mediatedClassLongName.lastIndexOf('.'));
        }
    }


    @Override
    @NotNull
    public XpsMessageKey createXpsMessageKey(@NotNull Entity inEntity) {
        Serializable key;

        // Every owner other than XPS is keyed by gkey; XPS-owned entities are keyed by server
        // pkey. This choice must match createCacheKey and resolveEntity.
        if(_mediatedClassOwner != XpsObjectOwner.XPS) {
            key = getEntityGkeyForCacheKey(inEntity);
        }else{
            Long pkey = getEntityPkey(inEntity);
            // A null pkey becomes 0, so all entities without a pkey share the same message key and
            // overwrite each other in a key-to-task map.
            long pkeyValue = (pkey == null ? 0 : pkey);
            key = pkeyValue;
        }
        return new XpsMessageKey(_mediatedClassOwner, getTableId(), key);
    }

    /**
     * Method create a bridge task detail object that will be actually used by publishing class.
     */
    @Override
    public IXpsMessageTask createXpsMessageTask(@NotNull AuditEvent inAuditEvent) {
        IXpsMessageTask task = null;

        Entity entity = getMediatedEntity(inAuditEvent.getEntity());

        if (null != entity) {
            task = XpsMessageTask.createTask(getXpsMessageContext(), entity, this, inAuditEvent.getTask());
        }
        return task;
    }

    @Nullable
    protected abstract Object createNewInstance();

    /**
     * Override this function if your derived class uses something other than gkey
     * as the key for the xps cache for an N4 to XPS entity.
     */
    protected Long getEntityGkeyForCacheKey(@NotNull Entity inEntity) {
        // Assumes the primary key is a Long; otherwise this cast throws ClassCastException.
        return (Long) inEntity.getPrimaryKey();
    }

    @Override
    @NotNull
    public Object createCacheKey(@NotNull Entity inEntity) {
        if(_mediatedClassOwner != XpsObjectOwner.XPS) {
            Long gkey = getEntityGkeyForCacheKey(inEntity);
            return XpsKeyFactory.createXpsObjectKey(getTableId(), gkey);
        }else{
            Long pkey = getEntityPkey(inEntity);
            // Same null-to-0 rule as createXpsMessageKey, so entities with no pkey collide on one
            // cache key.
            long pkeyValue = (pkey == null ? 0 : pkey);
            return XpsKeyFactory.createXpsObjectKey(getTableId(), pkeyValue);
        }
    }

    @Override
    @Nullable
    public Map<Object, IXpsMessageTask> processCacheUpdate(@NotNull XpsObject inXpsObject) {
        Object entity = resolveEntity(inXpsObject);

        if (entity == null) {
            processCacheUpdateForUnresolvedEntity(inXpsObject);
        } else {
            processCacheUpdateForResolvedEntity(inXpsObject, entity);
        }
        // Always returns null; the entity is written directly through HibernateApi rather than
        // returned as tasks.
        return null;
    }

    protected void processCacheUpdateForUnresolvedEntity(@NotNull XpsObject inXpsObject) {
        LOGGER.info(formMessage("processCacheUpdateForUnresolvedEntity",
                "Creating new entity of class " + _mediatedClass + " described by " + inXpsObject + '.'));

        // Create a new instance of this entity type.
        Object entity = createNewInstance();
        // A new entity cannot be created without an instance and a mutator, so both null cases
        // fail with BizFailure, unlike the resolved path, which silently skips a null mutator.
        if (entity == null) {
            throw BizFailure.create("processCacheUpdateForUnresolvedEntity: createNewInstance returned null for " + inXpsObject);
        }
        // Convert from XPS object to org object
        Object mutator = getEntityMutator(entity);
        if (mutator == null) {
            throw BizFailure.create("processCacheUpdateForUnresolvedEntity: getEntityMutator returned null for " + inXpsObject);
        }
        convertFromXpsObject(inXpsObject, mutator);

        // The entity itself is saved, not the mutator, so the mutator must write through to the
        // same entity.
        HibernateApi.getInstance().save(entity);
    }

    protected void processCacheUpdateForResolvedEntity(@NotNull XpsObject inXpsObject, @NotNull Object inEntity) {
        // Convert from XPS object to org object
        Object mutator = getEntityMutator(inEntity);
        // A null mutator means the update is skipped with no log and no failure.
        if (mutator != null) {
            convertFromXpsObject(inXpsObject, mutator);
            HibernateApi.getInstance().update(inEntity); // shouldn't this already happen inside commit?
        }
    }

    /**
     * Not abstract, because not all derived classes may have a need for this.
     */
    @Override
    public void processCacheDelete(long inGkey, long inSparcsKey) {
        Object entity = resolveEntity(inGkey, inSparcsKey);

        if (entity == null) {
            LOGGER.error(formMessage("processCacheDelete",
                    "Delete for non-existent entity of class " + _mediatedClass + " described by gkey=" + inGkey + ", pkey=" + inSparcsKey + '.'));
        } else {
            HibernateApi.getInstance().delete(entity);
        }
    }

    @Override
    public void processCacheDelete(@NotNull JournalObject inJournalObject) {

        long inGkey = inJournalObject.getGkey();
        long inSparcsKey = inJournalObject.getPkey();

        // The listener is notified even when no entity was found, because processCacheDelete only
        // logs that case.
        processCacheDelete(inGkey, inSparcsKey);

        if (_xpsMessageContext != null) {
            IJournalObjectListener listener = _xpsMessageContext.getJournalObjectListener();
            if (listener != null) {
                listener.postOnJournalObjectDelete(inJournalObject);
            }
        }
    }

    @Override
    public void undoFailedJournalObject(@NotNull JournalObject inJournalObject) {
        // Put takes precedence; any action that is neither put nor delete is only logged and
        // nothing is undone.
        if (inJournalObject.isPut()) {
            undoFailedJournalUpdateTask(inJournalObject.getObject());
        } else if (inJournalObject.isDelete()) {
            undoFailedJournalDeleteTask(inJournalObject.getGkey(), inJournalObject.getPkey());
        } else {
            LOGGER.error("undoFailedJournalObject: JournalObject with unknown action type " + inJournalObject.getAction() + ": " + inJournalObject);
        }
    }

    private void undoFailedJournalUpdateTask(XpsObject inXpsObject) {
        Entity entity = (Entity) resolveEntity(inXpsObject);
        if (entity == null) {
            LOGGER.warn(formMessage("undoFailedJournalUpdate", "Unable to undo. Entity resolved to null. " + inXpsObject));
            return;
        }

        // Both undo paths push the entity's current N4 state back to the cache, not the failed
        // journal contents.
        putResolvedUndoEntityTaskToCache(entity);
    }

    private void undoFailedJournalDeleteTask(long inGkey, long inSparcsKey) {
        Entity entity = (Entity) resolveEntity(inGkey, inSparcsKey);
        if (entity == null) {
            LOGGER.warn(formMessage("undoFailedJournalDelete",
                    "Unable to undo. Entity resolved to null. gkey=" + inGkey + ", pkey=" + inSparcsKey));
            return;
        }

        putResolvedUndoEntityTaskToCache(entity);
    }

    protected void putResolvedUndoEntityTaskToCache(@NotNull Entity inEntity) {
        if (_xpsMessageContext == null) {
            LOGGER.error("putResolvedUndoEntityToCache: _xpsMessageContext is null.");
            return;
        }

        // Keys are the string form of XpsMessageKey, matching putEntityToMap and
        // putEntityTaskToMap.
        Map<Object, IXpsMessageTask> map = new HashMap<>();
        // "n4.undo" is passed as the originating user name for undo tasks.
        putEntityTaskToMap(inEntity, map, "n4.undo");
        postTasksToBridgeUndoJournalObjectFailure(map);
    }

    @Override
    public Collection<XpsObject> loadDomainModel(@NotNull CompletionService<Map<Object, XpsObject>> inCompletionService,
                                                 @NotNull UserContext inUserContext) {
        XpsDomainModelLoader xpsDomainModelLoader = new XpsDomainModelLoader(this, inCompletionService, inUserContext);
        return xpsDomainModelLoader.loadAllEntities();
    }


    @Override
    public Collection<XpsObject> loadDomainModel() {
        XpsDomainModelLoader xpsDomainModelLoader = new XpsDomainModelLoader(this);
        return xpsDomainModelLoader.loadAllEntities();
    }

    /*
     * Builds the XpsObject for an entity:
     * 1. originatorId comes from the message context, "n4" when there is none.
     * 2. originatorUserName is the user who originated the transaction.
     * 3. objectGKey is the cache key gkey of the entity instance.
     * 4. objectName is the entity name.
     */
    @Override
    @NotNull
    public XpsObject formXpsObject(@NotNull Entity inEntity, @NotNull String inOriginatingUserName) {

        // Create and initialize the metadata
        String originatorId = (_xpsMessageContext == null ? "n4" : _xpsMessageContext.getOriginatorId());
        Long gkey = getEntityGkeyForCacheKey(inEntity);
        Long pkey = getEntityPkey(inEntity);
        String entityName = getEntityName(inEntity);
        long gkeyValue = (gkey == null ? 0 : gkey);
        long pkeyValue = (pkey == null ? 0 : pkey);
        // Null gkey or pkey are sent as 0 in the metadata.
        XpsObjectMetadata meta = new XpsObjectMetadata(Originator.ARGO, originatorId, inOriginatingUserName, gkeyValue, getTableId(), pkeyValue, entityName, 0);

        // Create the XpsObject
        XpsObject xpsObject = new XpsObject(meta, _guessedSize);

        // Convert the entity and add to xps object.
        Object accessor = getEntityAccessor(inEntity, inOriginatingUserName);

        // A null accessor fails the whole conversion, which putEntityToMap then logs and skips.
        if (accessor == null) {
            throw BizFailure.create("formXpsObject: getEntityAccessor returned null for " + xpsObject);
        }
        convertToXpsObject(accessor, xpsObject);

        // Guess the attribute count.
        // The new guess will only be used for the next entity of this class.
        int actualLength = xpsObject.size();
        // The guess only grows and never shrinks. For example, with a guess of 10 and an object of
        // 14 attributes, the next XpsObject of this class is allocated with 14.
        if (actualLength > _guessedSize) {
            // when allocation turns out to be too small, use the actual size for the next allocation.
            setGuessedSize(actualLength);
            LOGGER.trace(formMessage("formXpsObject", "Serialized length for " + inEntity.getClass()
                    .getName() + " recalibrated to " +
                    _guessedSize + '.'));
        }

        LOGGER.debug(formMessage("formXpsObject", xpsObject.toString()));
        return xpsObject;
    }

    /**
     * Construct and return the cache message beginning.  Used for logging.
     */
    @Override
    @NotNull
    public String formMessage(@NotNull String inFunction, @NotNull String inMessage) {
        if (_xpsMessageContext == null) {
            // Fallback prefix so logging works without a message context.
            return "[no cache master] " + inFunction + ": " + inMessage;
        }
        return _xpsMessageContext.formMessage(inFunction, inMessage);
    }

    @Override
    public Entity loadEntity(final HibernateApi inHibernateInstance, final Serializable inGkey) {
        return (Entity) inHibernateInstance.load(getMediatedClass(), inGkey);
    }

    @Override
    @NotNull
    public List<Entity> batchLoadEntity(@NotNull final HibernateApi inHibernateInstance, @NotNull final Serializable[] inGkeys) {
        // Callers must split larger gkey sets into batches of at most 1000; a longer array throws
        // IllegalArgumentException before any query runs.
        if (inGkeys.length > 1000) {
            throw new IllegalArgumentException("List of gkeys cannot exceed 1000: Size is " + inGkeys.length);
        }

        String fullClassName = getMediatedClass().getName();
        String entityName = HiberCache.getEntityNameFromClassName(fullClassName);

        DomainQuery dq = QueryUtils.createDomainQuery(entityName);
        dq.addDqPredicate(PredicateFactory.in(MetafieldId.PRIMARY_KEY, inGkeys));

        // Scoping is turned off for this lookup, so only the gkey list limits the result.
        dq.setScopingEnabled(Boolean.FALSE);

        return (List<Entity>) inHibernateInstance.findEntitiesByDomainQuery(dq);
    }

    /**
     * Converts a collection of entities to a map from object id to XpsObject instance.
     *
     * @param inEntities            The collection of entities
     * @param inMap                 The empty map.
     * @param inOriginatingUserName The user credential responsible for this message.
     */
    @Override
    public void putEntitiesToMap(List<Entity> inEntities, Map<Object, XpsObject> inMap, @NotNull String inOriginatingUserName) {
        for (Entity entity : inEntities) {
            putEntityToMap(entity, inMap, inOriginatingUserName);
        }
    }

    @Override
    public void putEntityToMap(Entity inEntity, Map<Object, XpsObject> inMap, @NotNull String inOriginatingUserName) {
        // Any failure for one entity is logged and swallowed, so a batch continues and the map
        // simply lacks that entity.
        try {
            XpsMessageKey key = createXpsMessageKey(inEntity);
            XpsObject xpsObject = formXpsObject(inEntity, inOriginatingUserName);
            // Entities with equal message keys overwrite each other; only the last one stays in
            // the map.
            inMap.put(key.toString(), xpsObject);
        } catch (Exception e) {
            LOGGER.error("Error converting an N4 object to Xps format  with id = " + inEntity.getPrimaryKey() + ", Name = : " + inEntity.getEntityName(), e);
        }
    }

    @Override
    public void putEntityTaskToMap(Entity inEntity, Map<Object, IXpsMessageTask> inMap, @NotNull String inOriginatingUserName) {
        try {
            XpsMessageKey key = createXpsMessageKey(inEntity);
            IXpsMessageTask task = XpsMessageTask.createTask(getXpsMessageContext(), inEntity, this, false);
            inMap.put(key.toString(), task);
        } catch (Exception e) {
            LOGGER.error("Error converting an N4 object to Xps format  with id = " + inEntity.getPrimaryKey() + ", Name = : " + inEntity.getEntityName(), e);
        }
    }


    /*
     * Setters and Getters
     */

    private void setGuessedSize(int inSize) {
        _guessedSize = inSize;
    }

    public void setN4OwnedEntity() {
        this._mediatedClassOwner = XpsObjectOwner.N4;
    }

    @Override
    public boolean isN4OwnedEntity() {
        return XpsObjectOwner.N4.equals(_mediatedClassOwner);
    }

    public void setEntityOwner(XpsObjectOwner inOwner) {
        this._mediatedClassOwner = inOwner;
    }

    public XpsObjectOwner getEntityOwner() {
        return _mediatedClassOwner;
    }

    /*
     * Helper functions
     */

    //XPS is on one side and Navis 4 on another side. We need to resolve N4 entity using XPS Object.
    //Default search done based on gkey of Object.
    @Nullable
    protected Object resolveEntity(XpsObject inXpsObject) {
        return resolveEntity(inXpsObject.getGkey(), inXpsObject.getSparcsKey());
    }

    //Default search done based on gkey in entity.
    // Derived class may override.
    @Nullable
    protected Object resolveEntity(long inGkey, long inSparcsKey) {
        // N4-owned (or any owner other than XPS or ECN4) entities are looked up directly by gkey;
        // XPS and ECN4 go through resolveEntityByPkey. ECN4 therefore resolves by pkey here,
        // although createCacheKey and createXpsMessageKey key it by gkey.
        if (_mediatedClassOwner != XpsObjectOwner.XPS && _mediatedClassOwner != XpsObjectOwner.ECN4) {
            return HibernateApi.getInstance().get(_mediatedClass, inGkey);
        } else {  //XPS is master use unique key which will have full context for XPS Objects.
            return resolveEntityByPkey(inSparcsKey);
        }
    }

    @Override
    public String toString() {
        return XpsDbManagerId.getTableName(getTableId());
    }

    public String getMediatedClassSimpleName() {
        return _mediatedClassSimpleName;
    }

    public Class getMediatedClass() {
        return _mediatedClass;
    }

    public UserContext getUserContext() {
        return _userContext;
    }

    @Override
    public IXpsMessageContext getXpsMessageContext() {
        return _xpsMessageContext;
    }

    @NotNull
    public String getOriginatorId() {
        // Same "n4" default as formXpsObject uses when there is no context.
        return _xpsMessageContext == null ? "n4" : _xpsMessageContext.getOriginatorId();
    }

    public static
    @NotNull
    String notNullString(@Nullable String inString) {
        // Maps null to the empty string; a non-null input is returned unchanged.
        return inString == null ? "" : inString;
    }

    @Override
    public void postToBridge(Map<Object, XpsObject> inXpsObjectMap) {

        // Since we have a full N4OM domain model mirrored in a hibernate database, if the hibernate database approach is used
        // no outbound or inbound (bridge) updates are required ! (regardless of what the xps domain model (graph ?) might have)
        if (getXpsMessageContext().isDbCacheOnOrShadowing()) {
            XpsCachedObject.maintainAll(getXpsMessageContext().getYardPrimaryKey(), inXpsObjectMap.values());
        }

        IJournalObjectListener journalObjectListener = getXpsMessageContext().getJournalObjectListener();

        if (journalObjectListener != null) {
            journalObjectListener.postOnJournalObjectUpdate(inXpsObjectMap);
        }
    }

    @Override
    public void postTasksToBridge(Map<Object, IXpsMessageTask> inXpsMessageTaskMap) {
        // Go through process if needed to update the xps_cached_objects table
        maintainXpsCacheObject(inXpsMessageTaskMap);

        // Requires a non-null message context, like postToBridge.
        IJournalObjectListener journalObjectListener = getXpsMessageContext().getJournalObjectListener();

        if (journalObjectListener != null) {
            journalObjectListener.postTasksOnJournalObjectUpdate(inXpsMessageTaskMap);
        }
    }

    @Override
    public void postTasksToBridgeUndoJournalObjectFailure(Map<Object, IXpsMessageTask> inXpsMessageTaskMap) {
        // Go through process if needed to update the xps_cached_objects table
        maintainXpsCacheObject(inXpsMessageTaskMap);

        // Requires a non-null message context, like postToBridge.
        IJournalObjectListener journalObjectListener = getXpsMessageContext().getJournalObjectListener();

        if (journalObjectListener != null) {
            journalObjectListener.postTasksToUndoOnJournalObjectFailure(inXpsMessageTaskMap);
        }
    }

    /**
     * When the database cache is on or shadowing, builds an XpsObject for every task under the
     * same key and stores them for the yard; otherwise it does nothing.
     */
    private void maintainXpsCacheObject(Map<Object, IXpsMessageTask> inXpsMessageTaskMap) {

        // Convert the task map to a map of xps domain objects with the same keys
        // and place them in the xps cache objects table in the database.
        if (getXpsMessageContext().isDbCacheOnOrShadowing()) {
            Map<Object, XpsObject> xpsObjectMap = new HashMap<Object, XpsObject>();
            for (Map.Entry<Object, IXpsMessageTask> taskEntry : inXpsMessageTaskMap.entrySet()) {
                // Every task is converted, so one failing formXpsObject aborts the whole
                // maintenance call.
                xpsObjectMap.put(taskEntry.getKey(), taskEntry.getValue().formXpsObject());
            }

            XpsCachedObject.maintainAll(getXpsMessageContext().getYardPrimaryKey(), xpsObjectMap.values());
        }
    }

    /*
     * class variables
     */

    private static final Logger LOGGER = Logger.getLogger(AbstractXpsMediator.class);

    protected Class _mediatedClass;
    protected String _mediatedClassSimpleName;
    protected int _guessedSize;
    // allow to configure N4 mastering entity for outbound update over the bridge
    protected XpsObjectOwner _mediatedClassOwner;
    protected final UserContext _userContext;
    protected IXpsMessageContext _xpsMessageContext;
}
