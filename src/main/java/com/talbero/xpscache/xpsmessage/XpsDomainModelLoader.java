/*
 * Loads every entity a mediator exposes for the cache and turns each into an XpsObject in a map.
 * The pool path applies when the mediator returns gkeys and the loader was built with a completion
 * service and user context. The keys are then split into buckets of 200, each bucket is fetched by
 * an XpsDomainModelLoaderTask, and results are merged in the order they complete. Otherwise all
 * entities are queried at once and converted on the calling thread. Either path writes the objects
 * to the cached-object table when DB caching or shadowing is on, and passes them to the context's
 * load listener if one is set.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.time.CodeTimer;
import com.talbero.xpscache.XpsDbManagerId;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.business.model.XpsCachedObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Exceptions AS-DESIGNED:
 * 1. If the fetch of an entity from the database fails, we do not task the failed lookup and do not load an xps object
 * for its gkey to the cache.
 */
public class XpsDomainModelLoader {

    /**
     * Only this constructor sets the completion service and user context, which are both needed
     * for the thread-pool path.
     */
    public XpsDomainModelLoader(@NotNull AbstractXpsMediator inMediator, @NotNull CompletionService<Map<Object, XpsObject>> inCompletionService,
                                @NotNull UserContext inUserContext) {
        this(inMediator);
        _completionService = inCompletionService;
        _userContext = inUserContext;
    }

    /**
     * Leaves the completion service and user context null. A loader built this way always takes
     * the single-thread path in loadAllEntities.
     */
    public XpsDomainModelLoader(@NotNull AbstractXpsMediator inMediator) {
        _mediator = inMediator;
        // The simple name and table name are resolved once here and used only in log messages.
        _mediatorSimpleName = _mediator.getMediatedClassSimpleName();
        _tableName = XpsDbManagerId.getTableName(_mediator.getTableId());
        _completionService = null;
        _userContext = null;
    }

    public Collection<XpsObject> loadAllEntities() {
        List<? extends Entity> entities;
        List<Serializable> keys;
        Map<Object, XpsObject> xpsObjectMap;
        LOGGER.trace(_mediator.formMessage("loadAllEntities", "Querying for " + _mediatorSimpleName + " keys..."));
        keys = _mediator.getAllEntityGkeysForCache();
        // All four conditions must hold for the pool path. Null or empty keys, or a missing
        // service or context, fall back to querying whole entities.
        if (keys != null && !keys.isEmpty() && _completionService != null && _userContext != null) {
            final int size = keys.size();
            LOGGER.trace(_mediator.formMessage("loadAllEntities", "Got " + size + " keys for " + _mediatorSimpleName + ", retrieving entities..."));
            CodeTimer timer = new CodeTimer(LOGGER);
            xpsObjectMap = loadEntitiesToCacheUsingThreadPool(keys);
            timer.report(_mediator.formMessage("loadDomainModel", "Put " + size + ' ' + _mediatorSimpleName + " to the cache for table " + _tableName + '.'));
        } else {
            LOGGER.debug(_mediator.formMessage("loadAllEntities", "Not using keys for " + _mediatorSimpleName + ", querying entities..."));
            entities = _mediator.getAllEntitiesForCache();
            CodeTimer timer = new CodeTimer(LOGGER);
            xpsObjectMap = loadEntitiesInMainThread(entities);
            timer.report(_mediator.formMessage("loadAllEntities", "Put " + entities.size() + ' ' + _mediatorSimpleName + " to the cache for table " + _tableName + '.'));
        }
        // The map values are copied into a new list. Objects put under the same map key collapse
        // to one, so the result can be shorter than the key list.
        return new ArrayList<XpsObject>(xpsObjectMap.values());
    }

    /**
     * Converts the given entities one by one on the current thread. It then writes to the
     * cached-object table and calls the listener once with the whole map, whereas the pool path
     * does this once per bucket.
     */
    private Map<Object, XpsObject> loadEntitiesInMainThread(@NotNull List<? extends Entity> inEntities) {

        Map<Object, XpsObject> map = new HashMap<Object, XpsObject>();

        int i = 0;
        for (Entity entity : inEntities) {
            _mediator.putEntityToMap(entity, map, "n4.loader");
            i++;
            // Logs progress every 100 entities. With 250 entities it logs at 100 and 200, and the
            // final line reports 250.
            if (i % 100 == 0) {
                LOGGER.info(_mediator.formMessage("loadAllEntitiesToCacheInMainThread", "Put " + i + ' ' + _mediatorSimpleName + " to map so far."));
            }
        }
        if (_mediator.getXpsMessageContext().isDbCacheOnOrShadowing()) {
            XpsCachedObject.maintainAll(_mediator.getXpsMessageContext().getYardPrimaryKey(), map.values());
        }

        IXpsObjectLoadListener xpsObjectLoadListener = _mediator.getXpsMessageContext().getXpsObjectLoadListener();
        if (xpsObjectLoadListener != null) {
            xpsObjectLoadListener.onXpsObjectLoad(map);
        }
        LOGGER.info(_mediator.formMessage("loadAllEntitiesToCacheInMainThread", "Put " + i + ' ' + _mediatorSimpleName + " to cache."));
        return map;
    }

    /**
     * Tallies objects by each object's own table id, adding to counts carried over from earlier
     * buckets. For example, a bucket with three table-5 objects turns {5=2} into {5=5}.
     */
    private void countObjectsInMap(@NotNull Map<Object, XpsObject> inXpsObjectMap, @NotNull Map<Integer, Integer> inOutCountMap) {
        if (!inXpsObjectMap.isEmpty()) {
            Collection<XpsObject> xpsObjects = inXpsObjectMap.values();
            for (XpsObject xpsObject : xpsObjects) {
                Integer tableId = xpsObject.getTableId();
                if (inOutCountMap.containsKey(tableId)) {
                    Integer count = inOutCountMap.get(tableId);
                    count = count + 1;
                    inOutCountMap.put(tableId, count);
                } else {
                    inOutCountMap.put(tableId, 1);
                }
            }
        }
    }

    /**
     * Builds one line with a count per table. An empty count map yields an empty string, which the
     * caller uses to skip logging.
     */
    private String buildCountMessage(@NotNull Map<Integer, Integer> inCountMap) {
        StringBuilder message = new StringBuilder();
        Set<Map.Entry<Integer, Integer>> entries = inCountMap.entrySet();
        if (!entries.isEmpty()) {
            message.append("Successfully loaded ");
            for (Map.Entry<Integer, Integer> entry : entries) {
                String tableName = XpsDbManagerId.getTableName(entry.getKey());
                Integer count = entry.getValue();
                message.append(count);
                message.append(" ");
                message.append(tableName);
                message.append(" objects... ");
            }
            // Each entry ends with " objects... ", so deleting the last four characters drops the
            // final "... ". For {5=3} the result is "Successfully loaded 3 <table 5 name> objects
            // to the cache." Tables appear in HashMap order.
            final int length = message.length();
            message.delete(length - 4, length);
            message.append(" to the cache.");
        }
        return message.toString();
    }

    /**
     * Divides the gkeys into buckets and submits a loader task for each bucket
     * to the completion service, then collects the results of all tasks.
     *
     * @param inEntityGkeys - the table entity gkeys.
     * @return Map
     */
    private Map<Object, XpsObject> loadEntitiesToCacheUsingThreadPool(@NotNull List<Serializable> inEntityGkeys) {

        // divide the entity keys into equal buckets.  The owner of each bucket will be a task.
        List<List<Serializable>> buckets = divideIntoBuckets(NUM_GKEYS_PER_BUCKET, inEntityGkeys);
        final int numBuckets = buckets.size();

        // Every bucket is submitted before any result is taken, so the buckets run concurrently up
        // to the size of the executor behind the service.
        for (int i = 0; i < numBuckets; i++) {
            List<Serializable> bucket = buckets.get(i);
            final Callable<Map<Object, XpsObject>> cacheLoaderThread = new XpsDomainModelLoaderTask(_userContext, _mediator, bucket);
            _completionService.submit(cacheLoaderThread);
        }
        Map<Integer, Integer> countMap = new HashMap<Integer, Integer>();
        Map<Object, XpsObject> xpsObjectMap = new HashMap<Object, XpsObject>();
        // Exactly one take per submitted bucket. Each take blocks until some task completes, and
        // results arrive in completion order, not bucket order.
        for (int i = 0; i < numBuckets; i++) {
            // Starts empty, so a bucket whose take or get fails is skipped by the isEmpty check
            // below.
            Map<Object, XpsObject> xpsObjectMapBucket = new HashMap<Object, XpsObject>();
            try {
                Future<Map<Object, XpsObject>> future = _completionService.take();
                if (future != null) {
                    xpsObjectMapBucket = future.get();
                }
            } catch (Exception e) {
                // Restores the interrupt flag. Once it is set, each later take throws at once, so
                // the remaining buckets are logged as failed as well.
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                // the bucket could not be fetched, so none of its entities are put to the cache.
                LOGGER.error(_mediator.formMessage("loadToCacheUsingThreadPool", "Failed to load an unknown number of " +
                        _mediator.getMediatedClassSimpleName() + " entities to the cache."), e);
            }

            // Writing to the table and notifying the listener happen per bucket, so the listener
            // can be called many times for one mediator.
            if (!xpsObjectMapBucket.isEmpty()) {
                if (_mediator.getXpsMessageContext().isDbCacheOnOrShadowing()) {
                    XpsCachedObject.maintainAll(_mediator.getXpsMessageContext().getYardPrimaryKey(), xpsObjectMapBucket.values());
                }
                IXpsObjectLoadListener xpsObjectLoadListener = _mediator.getXpsMessageContext().getXpsObjectLoadListener();
                if (xpsObjectLoadListener != null) {
                    xpsObjectLoadListener.onXpsObjectLoad(xpsObjectMapBucket);
                }
                this.countObjectsInMap(xpsObjectMapBucket, countMap);
                // Buckets are merged into one map, and a later bucket overwrites any key an
                // earlier one already put.
                xpsObjectMap.putAll(xpsObjectMapBucket);
            }
        }
        String message = buildCountMessage(countMap);
        if (message.length() != 0) {
            LogUtils.forceLogAtInfo(LOGGER, _mediator.formMessage("loadToCacheUsingThreadPool", message));
        }
        return xpsObjectMap;
    }

    /**
     * Cuts the list into consecutive copies of inNumPerBucket keys, with a shorter last one. With
     * 450 keys and 200 per bucket, the ranges are [0,200), [200,400) and [400,450). An empty list
     * gives no buckets. inNumPerBucket must be positive, because with zero fromIndex never
     * advances.
     */
    public static List<List<Serializable>> divideIntoBuckets(int inNumPerBucket, @NotNull List<Serializable> inEntityGkeys) {
        final int totalNumGkeys = inEntityGkeys.size();
        List<List<Serializable>> buckets = new LinkedList<List<Serializable>>();
        int fromIndex = 0;
        int toIndex = inNumPerBucket;
        while (fromIndex < totalNumGkeys) {
            if (toIndex > totalNumGkeys) {
                toIndex = totalNumGkeys;
            }
            List<Serializable> bucket = new LinkedList<Serializable>(inEntityGkeys.subList(fromIndex, toIndex));
            buckets.add(bucket);
            fromIndex += inNumPerBucket;
            toIndex += inNumPerBucket;
        }
        return buckets;
    }

    private static final Logger LOGGER = Logger.getLogger(XpsDomainModelLoader.class);
    private AbstractXpsMediator _mediator;
    /**
     * This is the bucket size used by the pool path, meaning the number of gkeys each loader task
     * fetches.
     */
    private static final int NUM_GKEYS_PER_BUCKET = 200;
    private CompletionService<Map<Object, XpsObject>> _completionService;
    private UserContext _userContext;
    private String _mediatorSimpleName;
    private String _tableName;
}
