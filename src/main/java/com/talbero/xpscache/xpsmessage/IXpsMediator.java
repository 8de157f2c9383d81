package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.cache.JournalObject;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * IXpsMediator
 * <p>
 * This interface is implemented in order to provide the necessary functionality needed for the mediation
 * of an entity. The interface provides methods for loading, writing and creating the message parameters
 * of an entity to or from CARINA.
 * <p>
 * This interface should also be implemented to defer the creation of an XpsObject with the necessary
 * interface and agent to the bridge until either the entity is provided, or the detail of the entity is
 * necessary.
 */
public interface IXpsMediator extends IXpsMessageTaskConverter {

    /**
     * When initializing messaging, the XpsMessageContext will make a call to get a list of all domain model objects
     * it needs to load to initialize the cache. This slight differs from <code>loadDomainModel</code>, in that it
     * has the concept of asynchronous execution. The supplied CompletionService is used to fulfill this, but if
     * a null is supplied, simply treat this as a synchronous call.
     *
     * The CompletionService instance is conditional on whether the mediator is n4 owned or not.
     * <br/><br/>
     * In the event that this mediator wants to load its domain model, it should create a callable task and offer
     * it to the CompletionService. The CompletionService will eventually return a map of one or many cache keys and
     * the corresponding XpsObjects.
     *
     * @param inCompletionService the completion service used to run this task or bundle of tasks.
     * @param inUserContext user context to be established for this specific Callable.
     * @return the XpsObjects loaded for the cache.
     */
	Collection<XpsObject> loadDomainModel(@NotNull CompletionService<Map<Object, XpsObject>> inCompletionService,
                                          @NotNull UserContext inUserContext);

    /**
     * When initializing messaging, the XpsMessage context will make a call to get all the domain model that this
     * mediator requires initially to populate the cache.
     *
     * @return the list of XpsObjects to load onto the cache.
     */
    Collection<XpsObject> loadDomainModel();

    /**
     * In CARINA, caching of entities takes place at a TABLE level (i.e. all inventory is cached in I_TABLE, all units
     * in UNIT_TABLE, etc.). Therefore, the CacheKey has a semantic based on the actual table rather than on the
     * entity. However, the semantic of the mediation model is still entity based, whereby for every entity we may
     * define it to implement IXpsMediator to portray its mediation instructions.
     *
     * In order to form a valid CacheKey, we need the "user portion" (aka business key) and the "technical" portion,
     * which is the entity's own exact TABLE. This method will be the "supplier provider" for getting that technical
     * part back for the CacheKey.
     *
     *
     * @param inEntity the entity that needs to be examined (which is also the entity this mediator deals with).
     * @return the type value (usually entity gkey or whichever the entity deemed unique).
     */
    @NotNull
    Object createCacheKey(@NotNull Entity inEntity);

    /**
     * This should be used for processing all object updates through global search.
     *
     * @param inXpsObject the object to process.
     * @return a Map of processed tasks and where they are
     */
	@Nullable
	Map<Object, IXpsMessageTask> processCacheUpdate(@NotNull XpsObject inXpsObject);

    /**
     * Once an entity is deleted, not CARINA's reference object will tell us a GKEY/ID, and the associated entity name
     * and primary key.
     * However, the cache system is using the concept of "table id", where all objects PER a specific table will have
     * a unique cache ID (inherently as their VM's unique ID). Therefore, for a REDO/set, to find to discover whether
     * or not that exact object is already in cache, and to remove it and persist the deletion task, it is necessary
     * to find its table ID first.
     *
     * This method will be the inverse of @ {@link #createCacheKey}, whereas based on Entity name, gkey and id (XOR),
     * we can find the table ID, and then construct the CacheKey using business key and table ID.
     *
     * @param inGkey the GKEY of the object that should be either found, deleted, or both.
     * @param inId the ID of the object that should be either found, deleted, or both.
     */
    void processCacheDelete(long inGkey, long inId);

    /**
     * When calling processCacheDelete reaches the global search, it reaches a point where it already has, through
     * the supplied JournalObject, an entity name plus an object identifier (either its slot or gkey).
     *
     * The global search will then peek the caches to see whether they contain that object underneath them, asks the
     * <code>IXpsMediator</code> for that entity to find the correct entity accessor. If the <code>IXpsMediator</code>
     * does not return an entity accessor object, it's neither loaded on cache, nor will it be loaded later, neither
     * should it be searched for.
     *
     * If the <code>IXpsMediator</code> does find an accessor, it should then, through the <code>IXpsAgent</code>, post
     * the deletion of this entity among the cached objects.
     *
     * @param inJournalObject the journal object from which an entity name plus slot/gkey is identified.
     */
    void processCacheDelete(@NotNull JournalObject inJournalObject);

    /**
     * Global search failed to undo a failed journal object associated with this mediator for some reason. This is
     * the mediator's chance to remedy this by persisting the deletion of the entity that was initially looked for.
     *
     * @param inJournalObject the journal object that must be removed from cache.
     */
    void undoFailedJournalObject(@NotNull JournalObject inJournalObject);

    /**
     * Returns the original TABLE ID this mediator is for.
     * @return the original TABLE ID this mediator is for.
     */
    int getUndoMediatorTableId();

    /**
	 * Allows the bridge or other xps component to obtain an object
	 * corresponding to the XpsObject. If the entity is already being
	 * mediated, a null value can be returned since the getEntityAccessor
	 * method can return the entity if it is already being mediated.
	 * If this method needs to load the entity to return the Carina
	 * object, for example in implementations of IXpsMessageTask,
	 * this call will only be made when the task is being processed
	 * on the background thread so it is okay to load the entity.
	 *
	 * @param inEntity the object corresponding in the cache to the object
     * @return the entity corresponding to the XpsObject.
     */
	@Nullable
	Entity getMediatedEntity(@NotNull Entity inEntity);

    /**
     * Returns an Object, which is considered the Entity Accessor for this Entity for this
     * Mediator. This is neither narrowed down to an interface nor a specific object because the
     * meaning of an 'Entity Accessor' is determined by the context. This method will be used to
     * supply an entity for an entity's publisher, buy in this context it doesn't have to be an entity, but
     * for the fields of an entity, it must be - in those cases, the mediator will have fragmented the latter
     * to the fields.
     *
     * @param inEntity either the hibernate object or entity accessor. If mediator is marked as 'n4Owned', it is the
     *                 exact hibernate entity. Otherwise it is an entity accessor, which might just be the same entity
     *                 as in the case that the mediator is marked as 'n4Owned'.
     * @return either the hibernate object or entity accessor. If mediator is marked as 'n4Owned', it is the exact
     * hibernate entity. Otherwise it is an entity accessor, which might just be the same entity as in the case
     * that the mediator is marked as 'n4Owned'.
     */
	Object getEntityAccessor(@NotNull Entity inEntity);

    /**
     * The default ignores inOriginatingUserName and gives the same accessor as the single-argument
     * form. Implementations that depend on the originating user must override this method.
     * Overriding only the single-argument form changes both.
     */
    default Object getEntityAccessor(@NotNull Entity inEntity, String inOriginatingUserName)
    {
        // Delegates through the interface, so an implementation's override of the single-argument
        // form is the one called.
        return this.getEntityAccessor(inEntity);
    }

    /**
	 * Specifies whether the entities mediated by the XpsMediator
	 * implementation are owned by CARINA or some other system.
	 *
	 * @return true if the entities should be owned by CARINA, false otherwise.
	 */
	boolean isN4OwnedEntity();

    /**
     * Both the UUID and the originator are declared non-null. No default body is provided, so
     * every mediator must supply its own message format.
     */
    String formMessage(@NotNull String inUuid, @NotNull String inOriginator);

    /**
     * Enqueues the XpsObjects for sending to the agent.
     * @param inObjectMap The list of XpsObjects to process.
     */
    @Deprecated
	void postToBridge(Map<Object, XpsObject> inObjectMap);

    /**
     * Enqueues the XpsObjects as a task for sending to the agent.
     * @param inTaskMap The list of agent Tasks to process.
     */
	void postTasksToBridge(Map<Object, IXpsMessageTask> inTaskMap);
	
	/**
	 * Takes the same task map shape as postTasksToBridge, keyed by cache key. It is a separate
	 * entry point for tasks tied to a journal object that could not be undone, see
	 * undoFailedJournalObject.
	 */
	void postTasksToBridgeUndoJournalObjectFailure(Map<Object, IXpsMessageTask> inTaskMap);

    /**
     * Enqueues the list of entities for message processing.
     *
     * @param inEntities The entities to process.
     * @param inObjectMap The map to add the entities to.
     *                    @param inSource A string indicating how the entity is being posted to the agent.
     */
	void putEntitiesToMap(List<Entity> inEntities, Map<Object, XpsObject> inObjectMap, @NotNull String inSource);

    /**
     * Adds the entity to the queue for sending to the messaging layer. If the cache contains the
     * entity already, it's replaced by the new instance.
     *
     * @param inEntity The entity to add or replace in the cache.
     * @param inObjectMap The map to add the entity to.
     * @param inSource A string indicating how the entity is being posted to the agent.
     */
    @Deprecated
    void putEntityToMap(Entity inEntity, Map<Object, XpsObject> inObjectMap, String inSource);
	
	/**
     * Adds the entity task for sending to the messaging layer. If the cache contains the
     * entity already, it's replaced by the new instance.
     *
     * @param inEntity The entity to add or replace in the cache.
     * @param inTaskMap The list of agent Tasks to add the entity to.
     * @param inSource A string indicating how the entity is being posted to the agent.
     */
	void putEntityTaskToMap(Entity inEntity, Map<Object, IXpsMessageTask> inTaskMap, @NotNull String inSource);

    /**
     * Loads an entity in the context of the mediator. Certain mediator implementations have complex business rules
     * regarding whether some entities can be loaded or not, so that this it doesn't source any inappropriate data
     * to agents.
     *
     * As long as inGkey is from a record that could exist in CARINA, it returns the loaded result or null if there
     * is no entity for the supplied GKEY.
     *
     * @param inHibernate the session to load the entity from.
     * @param inGkey the GKEY of the entity to load.
     * @return the loaded result or null if there is no entity for the supplied GKEY.
     */
    Entity loadEntity(HibernateApi inHibernate, Serializable inGkey);

    /**
     * Loads a set of entities in the context of the mediator, and with `IN` clause to avoid the RTT impact.
     * inGkey should be from a record that could exist in CARINA, it returns the loaded result in a List.
     *
     * @param inHibernate the session to load the entity from.
     * @param inGkeys the GKEYs of the entities to load.
     * @return the loaded result in a List.
     */
    @NotNull List<Entity> batchLoadEntity(@NotNull HibernateApi inHibernate, @NotNull Serializable[] inGkeys);
}
