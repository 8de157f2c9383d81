package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.xpscache.XpsDbManagerId;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.business.model.XpsCachedObject;
import com.talbero.xpscache.esb.message.MessageKind;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.apache.log4j.Logger;
import org.hibernate.ObjectNotFoundException;
import org.jetbrains.annotations.NotNull;

/*************
 * An XpsMessageTask is a task required to be undertaken against a currently
 * installed IDomainModelUpdateListener, for the purposes of updating the XPS
 * domain model. One instance of this class governs only one entity action; e.g.
 * a row insertion for a given entity primary key,
 *
 * //NOTE:// Any change in the members of this class is likely to invalidate
 * previously persisted objects based on previous version of this class. The
 * serialVersionUID will need to be checked in such cases.
 *
 */

public class XpsMessageTask implements IXpsMessageTask {

  //Tasks are equal when message key, entity gkey, entity name, message kind and table id all match.
  public boolean equals(Object inObject) {

    if (this == inObject) {
      return true;
    }

    // Exact class match, so a subclass instance never equals a base instance.
    if (inObject == null || inObject.getClass() != getClass()) {
      return false;
    }

    XpsMessageTask otherMessageTask = (XpsMessageTask) inObject;

    return _messageKey.equals(otherMessageTask.getMessageKey()) &&
          Objects.equals(_entityGkey, otherMessageTask.getEntityGkey()) &&
          _entityName.equals(otherMessageTask.getEntityName()) &&
          _messageKind.equals(otherMessageTask.getMessageKind()) &&
          _tableId == otherMessageTask.getTableId();
  }

  //Lets add table id to uniquely identify tasks
  public int hashCode() {

    int hash = 7;
    hash = 31 * hash + _messageKey.hashCode();
    // The gkey is truncated to its low 32 bits. Tasks differing only in higher bits share a hash,
    // but equals still tells them apart.
    hash = 31 * hash + (_entityGkey == null ? 0 : ((Long) _entityGkey).intValue());
    hash = 31 * hash + _entityName.hashCode();
    hash = 31 * hash + _messageKind.hashCode();
    hash = 31 * hash + _tableId;

    return hash;


  }

  public static XpsMessageTask createTask(@NotNull final IXpsMessageContext inXpsMessageContext,
                                          @NotNull final Entity inEntity,
                                          @NotNull final IXpsMessageTaskConverter inMessageTaskConverter,
                                          final int inAuditEventTask) {

    // 1 gives an insert task, 3 a delete task, and every other value an update task.
    switch (inAuditEventTask) {

      case 1:
        return new XpsMessageTask(inXpsMessageContext, inEntity, inMessageTaskConverter, MessageKind.INSERT);
      case 3:
        return deleteTask(inXpsMessageContext, inEntity, inMessageTaskConverter);
      default:
        return new XpsMessageTask(inXpsMessageContext, inEntity, inMessageTaskConverter, MessageKind.UPDATE);
    }
  }

  public static XpsMessageTask createTask(@NotNull final IXpsMessageContext inXpsMessageContext,
                                          @NotNull final Entity inEntity,
                                          @NotNull final IXpsMessageTaskConverter inMessageTaskConverter,
                                          final boolean inIsDeleteTask) {

    // This overload never creates an insert task.
    if (inIsDeleteTask) {
      return deleteTask(inXpsMessageContext, inEntity, inMessageTaskConverter);
    }

    return new XpsMessageTask(inXpsMessageContext, inEntity, inMessageTaskConverter, MessageKind.UPDATE);
  }

  public static XpsMessageTask createLinkedTask(@NotNull final IXpsMessageContext inXpsMessageContext,
                                                @NotNull final Entity inEntity,
                                                @NotNull final IXpsMessageTaskConverter inMessageTaskConverter,
                                                final boolean inIsDeleteTask,
                                                final IXpsMessageTask inNextTask) {


    XpsMessageTask task = createTask(inXpsMessageContext, inEntity, inMessageTaskConverter, inIsDeleteTask);
    task.setNextTask(inNextTask);

    return task;

  }

  public static XpsMessageTask createLinkedTask(@NotNull final IXpsMessageContext inXpsMessageContext,
                                                @NotNull final Entity inEntity,
                                                @NotNull final IXpsMessageTaskConverter inMessageTaskConverter,
                                                final int inAuditEventTask,
                                                final IXpsMessageTask inNextTask) {


    XpsMessageTask task = createTask(inXpsMessageContext, inEntity, inMessageTaskConverter, inAuditEventTask);
    task.setNextTask(inNextTask);

    return task;

  }


  public static XpsMessageTask deleteTask(@NotNull final IXpsMessageContext inXpsMessageContext,
                                          @NotNull final Entity inEntity,
                                          @NotNull final IXpsMessageTaskConverter inMessageTaskConverter) {

    return new XpsMessageTask(inXpsMessageContext, inEntity, inMessageTaskConverter, MessageKind.DELETE);
  }

  /********
   * Creates an update task with the given task linked after it.
   ********/
  public static XpsMessageTask updateLinkedTask(
        @NotNull final IXpsMessageContext inXpsMessageContext,
        @NotNull final Entity inEntity,
        @NotNull final IXpsMessageTaskConverter inMessageTaskConverter,
        final IXpsMessageTask inNextTask) {

    XpsMessageTask task = new XpsMessageTask(inXpsMessageContext, inEntity, inMessageTaskConverter, MessageKind.UPDATE);
    task.setNextTask(inNextTask);
    return task;
  }

  /********
   * Creates a delete task with the given task linked after it.
   ********/
  public static XpsMessageTask deleteLinkedTask(
        @NotNull final IXpsMessageContext inXpsMessageContext,
        @NotNull final Entity inEntity,
        @NotNull final IXpsMessageTaskConverter inMessageTaskConverter,
        final IXpsMessageTask inNextTask) {

    XpsMessageTask task = new XpsMessageTask(inXpsMessageContext, inEntity, inMessageTaskConverter, MessageKind.DELETE);
    task.setNextTask(inNextTask);
    return task;
  }


  @Override
  public String toString() {

    // Once converted, the XpsObject's own text stands for the task.
    if (_xpsObject != null) {
      return _messageKind + _xpsObject.toString();
    }

    return "Message Task for " + _messageKind + ", table ID(" + _tableId +
          "), entity(" + _entityName + "), message key(" + _messageKey + ")" +
          ", entity gkey ("+ (_entityGkey == null ? DUMMY_GKEY : _entityGkey)+")"+
          ", mediator (" + (_messageTaskConverter == null ? "NULL" : _messageTaskConverter.getClass()) +
          ")";
  }

  @SuppressWarnings("ConstantConditions")
  XpsMessageTask(@NotNull final IXpsMessageContext inXpsMessageContext,
                 @NotNull final Entity inEntity,
                 @NotNull final IXpsMessageTaskConverter inMessageTaskConverter,
                 @NotNull MessageKind inMessageKind) {

    _xpsMessageContext = inXpsMessageContext;
    _messageKind = inMessageKind;
    _entity = inEntity;
    Class clazz = HiberCache.entityName2EntityClass(_entity.getEntityName());
    // An entity name unknown to HiberCache falls back to the runtime class name.
    if (clazz == null) {
      LOGGER.error("HiberCache.entityName2EntityClass return null for " + _entity.getEntityName());
      clazz = _entity.getClass();
    }
    _entityName = clazz.getName();
    _entityGkey = _entity .getPrimaryKey();
    // Insert and update tasks need a gkey to reload the entity later, so an unsaved entity is
    // saved here to get one. A delete task keeps a null gkey.
    if (_entityGkey == null && (MessageKind.INSERT.equals(inMessageKind) ||
          MessageKind.UPDATE.equals(inMessageKind) )){
      _entityGkey = HibernateApi.getInstance().save(_entity);
      LOGGER.error("Entity gkey is null for <" + _entityName + ">, issued hibernate save to generate gkey <" +
            _entityGkey + ">");
    }
    _messageTaskConverter = inMessageTaskConverter;
    // The table id is taken from the converter, and the converter's id is what writeObject later
    // serializes.
    _tableId = _messageTaskConverter.getTableId();
    _isConverted = false;
    _messageKey = inMessageTaskConverter.createXpsMessageKey(inEntity);
  }

  XpsMessageTask(@NotNull final IXpsMessageContext inXpsMessageContext,
                 @NotNull final Entity inEntity,
                 @NotNull final IXpsMessageTaskConverter inMessageTaskConverter,
                 @NotNull MessageKind inMessageKind,
                 final IXpsMessageTask inNextTask) {

    this(inXpsMessageContext, inEntity, inMessageTaskConverter, inMessageKind);
    setNextTask(inNextTask);
  }

  /*******
   * @see IXpsMessageTask#convert()
   *******/
  public XpsObject convert() {

    XpsObject xpsObject;

    // In cache or shadow mode the object is read from the cached object table by yard, gkey and
    // table id rather than built by the mediator.
    if (getXpsMessageContext().isDbCacheOnOrShadowing() ) {

      xpsObject = convertFromDb();

    } else {

      xpsObject = convertUsingMediator();
    }

    //Cannot convert if xpsObject is null, log and simply return null
    if (xpsObject == null) {
      // A null result is logged and returned without a message kind.
      LOGGER.error("Could not create XpsObject for task "+ this);
    } else{
      xpsObject.setMessageKind(_messageKind);
    }
    
    return xpsObject;
  }

  /*******
   * Converts this task from the cached object table.
   *******/
  public XpsObject convertFromDb() {
   
    return XpsCachedObject.convertToXpsObject(getXpsMessageContext().getYardPrimaryKey(),
                                              getEntityGkey(), getTableId()
    );
  }

  /********
   * Convert this message task using the installed mediator.
   *
   * @return the converted XpsObject, or null if it could not be formed.
   *****/
  public XpsObject convertUsingMediator() {
    if (isConverted()) {
      return _xpsObject;
    }
    try {
      _xpsObject = formXpsObject();
      // Returning before _isConverted is set leaves a later call free to try again.
      if (_xpsObject == null) {
        return null;
      }
      if (getXpsMessageContext().getOriginator() != null) {
        _xpsObject.setOriginator(getXpsMessageContext().getOriginator());
      }
      if (isDeleteTask()) {
        _xpsObject.markDeleted();
      }
    } catch (ObjectNotFoundException onf) {
      // A missing row is reported as null rather than raised, and the task stays unconverted.
      LOGGER.warn(getXpsMessageContext().formMessage("convert", "formXpsObject failed to find : " + this +
            " possibly object is deleted: "));
      return null; //NOTE: we don't want to blow up as something surely must have happened which we don't know about
    }
    _isConverted = true;
    if (getXpsMessageContext().isDbCacheOnOrShadowing()) {
      XpsCachedObject.maintain(getXpsMessageContext().getYardPrimaryKey(), _xpsObject);
      // These two fields feed equals and hashCode, so a task already held in a hashed collection
      // may not be found after this.
      _entityGkey = _xpsObject.getGkey();
      _tableId = _xpsObject.getTableId();
    }
    return _xpsObject;
  }

    /***********
   * Forms an XPSObject without updating the message task with data. Also does not
   * apply mark deleted or any other membership alterations. Object instance for
   * extended class should override with local implementations.
   ************/
  public XpsObject formXpsObject() {
    if (isConverted()){
      return _xpsObject;
    }
    if (!isDeleteTask()){
      // Non-delete tasks always reload the entity by name and gkey, which also restores it after
      // deserialization. A load failure leaves it null, and the method then yields null.
      _entity = loadEntity(); //if an existing task is for Delete verb,
        // the entity record may not exist
    }
    return ((_entity == null) ? null : getXpsMessageTaskConverter().formXpsObject(getEntity(),
          XpsContextHelper.getDataSourceQualifiedUserName()));
  }

  /********
   * Create an XpsObject from the entity and hand it to the domain model
   * update listener.
   */
  public final void post() {

    // The result may be null if conversion failed, and it is passed on as is.
    XpsObject xpsObject = convertUsingMediator();
    IDomainModelUpdateListener domainModelUpdateListener =
          getXpsMessageContext().getDomainModelUpdateListener();

    //To differentiate misc-objects and normal objects

    if (_entity instanceof IXpsYard) {
      // Entities that are IXpsYard go to the misc-object callbacks, which make no insert/update
      // distinction.
      if (isDeleteTask()) {
        domainModelUpdateListener.onMiscObjRemoved(xpsObject);
      } else {
        domainModelUpdateListener.onMiscObjUpdated(xpsObject);
      }
    } else {
      if (isInsertTask()) {
        domainModelUpdateListener.onEntityInserted(xpsObject);
      } else if (isDeleteTask()) {
        domainModelUpdateListener.onEntityDeleted(xpsObject);
      } else {
        domainModelUpdateListener.onEntityUpdated(xpsObject);
      }
    }

    updateStatistics();
  }

  /******
   * Enqueue myself (including any tasks linked to me) with the installed
   * DomainModelUpdateListener, unless running in the XPS user context.
   *****/
  public final void postSelf() {
    if (getXpsMessageContext().isDbCacheOnOrShadowing()) {
      // In cache mode the conversion runs even when posting is suppressed below, so the cached row
      // is kept current.
      convertUsingMediator();  // TRIGGERING CACHE ENTRY
    }
    if (!getXpsMessageContext().isXpsUserContext()) {
      IDomainModelUpdateListener domainModelUpdateListener =
            getXpsMessageContext().getDomainModelUpdateListener();
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug(getXpsMessageContext().formMessage("postSelf", "About to Post: " + this));
      }
      domainModelUpdateListener.postXpsMessageTask(this);
    }
    if (getXpsMessageContext().isXpsUserContext()) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug(getXpsMessageContext().formMessage("postSelf", "Suppressed ricochet update."));
      }
    }
    // Statistics are counted whether or not the task was posted.
    updateStatistics();
  }

  /*************
   * This can be overridden for customizing stats counters.
   * By default, this increment capture-event counters.
   *******/
  public void updateStatistics() {
    IXpsMessageStatistics statistics =
          getXpsMessageContext().getXpsMessageStatistics();
    if (isDeleteTask()) {
      statistics.incrementArgoDeleteEventCount();
    } else if (isInsertTask()) {
      statistics.incrementArgoInsertEventCount();
    } else {
      statistics.incrementArgoUpdateEventCount();
    }
  }

  /**************
   * Chain the given task at the end of the chain of message tasks associated
   * with this task. It is up to the caller to ensure no cycle is formed in the
   * chain being linked.
   *
   * @param inXpsMessageTask
   * @return this task with given message task linked to it
   *****/
  public IXpsMessageTask link(IXpsMessageTask inXpsMessageTask) {
    XpsMessageTask lastTask = getLastTask();
    lastTask.setNextTask(inXpsMessageTask);
    return this;
  }

  private XpsMessageTask getLastTask() {
    // A cycle in the chain makes this loop forever, and the last task must be an XpsMessageTask or
    // the cast below fails.
    if (getNextTask() == null) {
      return this;
    }
    IXpsMessageTask lastTask = getNextTask();

    while (lastTask.getNextTask() != null) {
      lastTask = lastTask.getNextTask();
    }

    return (XpsMessageTask) lastTask;
  }

  /*******
   *
   * @see IXpsMessageTask#getXpsMessageContext()
   *******/
  public final IXpsMessageContext getXpsMessageContext() {

    return _xpsMessageContext;
  }

  /*******
   *
   * @see IXpsMessageTask#isDeleteTask()
   *******/
  public boolean isDeleteTask() {

    return (_messageKind == MessageKind.DELETE);
  }

  /*******
   *
   * @see IXpsMessageTask#isInsertTask()
   *******/
  public boolean isInsertTask() {

    return (_messageKind == MessageKind.INSERT);
  }

  /*******
   *
   * @see IXpsMessageTask#isUpdateTask()
   *******/
  public boolean isUpdateTask() {

    return (_messageKind == MessageKind.UPDATE);
  }

  /*******
   *
   * @see IXpsMessageTask#getMessageKey()
   *******/
  public XpsMessageKey getMessageKey() {

    return _messageKey;
  }

  /*******
   *
   * @see IXpsMessageTask#getEntity()
   *******/
  public Entity getEntity() {

    return _entity;
  }

  /*******
   *
   * @see IXpsMessageTask#getXpsMessageTaskConverter()
   *******/
  public IXpsMessageTaskConverter getXpsMessageTaskConverter() {

    // The converter is null only after deserialization. Ids 10000 to 10002 map to dedicated
    // mediators, and all others go through the context lookup.
    if (_messageTaskConverter == null) {
      if (getTableId() == XpsDbManagerId.YARD_FILE) {
        _messageTaskConverter = getXpsMessageContext().getCompiledYardMediator();
      } else if (getTableId() == XpsDbManagerId.SPARCS_SETTINGS) {
        _messageTaskConverter = getXpsMessageContext().getSparcsSettingsMediator();
      } else if (getTableId() == XpsDbManagerId.BERTHS_FILE) {

        //custom mediator for berth.
        _messageTaskConverter = getXpsMessageContext().getBerthsMediator();
      } else {

        _messageTaskConverter = getXpsMessageContext().getMediator(getTableId());
      }
    }
    return _messageTaskConverter;
  }

  /*******
   *
   * @return whether this message task has been converted to its XpsObject form.
   * Asking does not cause a conversion attempt.
   *******/
  private boolean isConverted() {

    return _isConverted;
  }

  /*******
   *
   * @see IXpsMessageTask#log(String)
   *******/
  public void log(@NotNull final String inFunction) {

    StringBuilder sb = new StringBuilder("{ ");
    IXpsMessageTask nextTask = this;

    // Walks the whole chain, so a cycle never terminates.
    while (nextTask != null) {
      sb.append(nextTask);
      nextTask = nextTask.getNextTask();
      if (nextTask != null) {
        sb.append(" -> ");
      }
    }
    sb.append("}");
    getXpsMessageContext().logAlwaysDebug(inFunction, sb.toString());
  }

  /*******
   * Placeholder used for a null entity gkey when serializing and displaying
   * a task.
   *******/
  private static final Long DUMMY_GKEY = -1L;
  private IXpsMessageTask _nextTask;
  private boolean _isConverted;
  private String _entityName;
  private Serializable _entityGkey;
  private XpsObject _xpsObject;
  //Core information
  private XpsMessageKey _messageKey;
  private Entity _entity;
  private int _tableId;
  private MessageKind _messageKind;
  private IXpsMessageTaskConverter _messageTaskConverter;
  private IXpsMessageContext _xpsMessageContext;
  private static final int BEFORE_ = -1;

  private static final int EQUAL_ = 0;

  private static final int AFTER_ = 1;
  //Sort order of tasks by table id
  private static final List<Integer> MESSAGE_TASK_TABLE_ID_ORDER =
        Arrays.asList(109,
                      32,
                      108,
                      11,
                      107, 6
	        , 34
	        , 100
	);

  private static final Logger LOGGER = Logger.getLogger(XpsMessageTask.class);
  private static final long serialVersionUID = -5309065877062927813L;

  /*****
   * @return the gkey of the entity represented by this message task
   ****/
  private Serializable getEntityGkey() {

    return _entityGkey;
  }

  private int getTableId() {

    return _tableId;
  }

  /*********
   * @return the name of the entity corresponding to this task; this name is
   * expected to be fully qualified.
   ********/
  private String getEntityName() {

    return _entityName;
  }

  /*******
   *
   * @return the messageKind, i.e. whether insert, update or delete.
   *******/
  private MessageKind getMessageKind() {

    return _messageKind;
  }


  //Load Entity
  /**
   * @return the entity corresponding to this task, or null if no such entity is found.
   */
  public Entity loadEntity() {

    try {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("loading entity <" + _entityName +">, entityGkey <" + _entityGkey+">");
      }
      // Any exception from the load is logged and turned into null.
      return  (Entity) HibernateApi.getInstance().load(_entityName,  _entityGkey );
    } catch (Exception e) {
      LOGGER.warn("No object found entity name " + _entityName + ", gkey " + _entityGkey +
            " exception message: "+ e.getMessage() );
    }
    return null;
  }

  @Override
  public int compareTo(IXpsMessageTask inTask) {

    // Delete tasks sort after all insert and update tasks. Within each group, order follows the
    // table id list.
    if(this.isDeleteTask()){
      if(!inTask.isDeleteTask()){
        return AFTER_; //Add all deleted tasks after all insert/update tasks. so that delete tasks appears last in the queue
      }
    }else if(inTask.isDeleteTask()){
      return BEFORE_;
    }

    // Table ids not in the list get index -1 and sort ahead of all listed ones. E.g. 32 (index 1)
    // sorts before 11 (index 3), and an unlisted id sorts before 109 (index 0).
    Integer thisTaskSortNumber = MESSAGE_TASK_TABLE_ID_ORDER.indexOf(_tableId);
    // The other task's position comes from its message key's table id, while this task uses its
    // own _tableId.
    Integer targetTaskSortNumber = MESSAGE_TASK_TABLE_ID_ORDER.indexOf(inTask.getMessageKey().getTableId());

    if (thisTaskSortNumber > targetTaskSortNumber){
    	return AFTER_;
    }else if(thisTaskSortNumber < targetTaskSortNumber){
    	return BEFORE_;
    }
    return EQUAL_;
  }

  private void setNextTask(IXpsMessageTask inNextTask) {

    _nextTask = inNextTask;
  }

  /*******
   * @see IXpsMessageTask#getNextTask()
   *******/
  public IXpsMessageTask getNextTask() {

    return _nextTask;
  }

  //Serialization

  private void readObject(ObjectInputStream inInputStream)
        throws ClassNotFoundException, IOException {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("readObject starts");
    }

    // read the serialized fields of this message task
    _messageKey = (XpsMessageKey) inInputStream.readObject();
    // Read order must mirror writeObject exactly: key, gkey, entity name, kind name, table id,
    // yard key, then the XpsObject for delete tasks only.
    _entityGkey = inInputStream.readLong();
    // A null gkey travels as -1, so a real gkey of -1 also comes back as null.
    if (DUMMY_GKEY.equals(_entityGkey)) {
      _entityGkey = null;
    }
    _entityName =  inInputStream.readUTF();
    _messageKind = MessageKind.valueOf(inInputStream.readUTF());
    _tableId = inInputStream.readInt();

    // read the yard pk, use it to fish out the context for the yard
    Long yardPrimaryKey = inInputStream.readLong();
    // The context has to be restored before the converter lookup below, which reads it.
    _xpsMessageContext = getXpsMessageContext(yardPrimaryKey);

    // choose the converter based on the table id
    _messageTaskConverter = getXpsMessageTaskConverter();

    // The entity itself is not serialized. A delete task carries its converted object instead,
    // because the row may already be gone when the task is read back. Marking it converted makes
    // convertUsingMediator and formXpsObject return that object.
    if (isDeleteTask()) {
      _xpsObject = (XpsObject) inInputStream.readObject();
      _isConverted = true;
    }
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("readObject ends "+ this);
    }
  }

  IXpsMessageContext getXpsMessageContext(Long inYardPrimaryKey) {
    IXpsMessageContextFactory messageContextFactory =
          (IXpsMessageContextFactory) Roastery.getBean("xpsMessageContextFactory");
    return messageContextFactory.getXpsMessageContextForYard(inYardPrimaryKey);
  }

  private void writeObject(ObjectOutputStream inOutputStream)
        throws IOException {

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("writeObject starts "+ this);
    }
    // write out the task in serializable form
    inOutputStream.writeObject(_messageKey);
    if (_entityGkey == null){
      LOGGER.info("entity gkey is null so writing -1L as a dummy gkey");
      inOutputStream.writeLong(DUMMY_GKEY);
    } else{
      // The gkey must be a Long here; any other Serializable type fails the cast.
      inOutputStream.writeLong((Long) _entityGkey);
    }
    inOutputStream.writeUTF(_entityName);
    inOutputStream.writeUTF(_messageKind.name());
    // This writes the converter's table id, not _tableId, which convertUsingMediator may have
    // replaced in cache mode.
    inOutputStream.writeInt(_messageTaskConverter.getTableId());

    // write out the yard pk so that the context can be recreated on readObject().
    inOutputStream.writeLong((Long)_xpsMessageContext.getYardPrimaryKey());

    if (isDeleteTask()) {
      inOutputStream.writeObject(_xpsObject);
    }
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("writeObject ends");
    }
  }

}
