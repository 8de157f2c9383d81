/*
 * Exercises the task processor that turns audit events into message tasks. Each test builds a list
 * of AuditEvent objects, either directly, from base-class helpers or from mock entities, and
 * passes it to createXpsMessageTasks or to the before/after transaction-completion pair. It then
 * asserts on the resulting tasks' count, message keys, kinds and order. Several tests subclass
 * XpsMessageTaskProcessor anonymously to return a MockMediator as converter, which controls table
 * IDs or the task chains a converter produces. Most tests bracket their body with startHibernate
 * and endHibernate; others check mediator lookup by table ID, Java serialization of keys and
 * tasks, and chain linking.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsDbManagerId;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.XpsObjectOwner;
import com.talbero.xpscache.esb.message.MessageKind;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.easymock.EasyMock;
import org.jetbrains.annotations.NotNull;

/**
 * Fixtures such as getContext, createMockYard, createYardAuditEvent, createMockAuditEvent and the
 * mock entity factories come from AbstractXpsMessageTestCase; getContext supplies the message
 * context whose task processor most tests drive.
 */
public class XpsMessageTaskProcessorSaTestSuite extends AbstractXpsMessageTestCase {
  /**
   * Create the test case
   */
  public XpsMessageTaskProcessorSaTestSuite() {
    super("xpsMsgTask");
  }



  /**
   * Make sure an empty audit event list will produce an empty task list
   */
  public void testEmptyAuditEvents() {
    // The processor must hand back a non-null, empty collection for an empty input, so callers can
    // iterate the result without a null check.
    Collection<IXpsMessageTask> tasks = getContext().getXpsMessageTaskProcessor().createXpsMessageTasks(new ArrayList<AuditEvent>());
    assertNotNull(tasks);
    assertTrue(tasks.isEmpty());
  }

  /**
   * We only care if compiled yard byte array has changed.
   */
  public void testConvertYardTaskIfYardIsChanged() {
    IXpsYard yard = getContext().getYard();

    // A bare AuditEvent carries the yard entity but none of the constructor's date, task code or
    // field changes, so the processor has nothing to treat as a yard change.
    AuditEvent yardEvent = new AuditEvent();
    yardEvent.setEntity(yard);
    List<AuditEvent> auditEvents = new ArrayList<AuditEvent>();
    auditEvents.add(yardEvent);

    //Case 1 - Audit event is not of type Yard.
    Collection<IXpsMessageTask> tasks = getContext().getXpsMessageTaskProcessor().createXpsMessageTasks(auditEvents);
    assertTrue(tasks.isEmpty());

    //Change audit event type to Yard.
    FieldChanges changes = new FieldChanges();
    // Rebuilds the event with task code 2, the code other tests in this suite treat as an update,
    // and an initially empty FieldChanges; the same changes object is kept so that mutating it
    // later also alters this event.
    yardEvent = new AuditEvent(new Date(), "test",2,"yard",yard,changes);

    // Replaces the earlier event rather than appending, so each case below sees exactly one event.
    auditEvents.clear();
    auditEvents.add(yardEvent);

    //Case 2 - Yard is changed but compiled yard byte array remains unchanged.
    tasks = getContext().getXpsMessageTaskProcessor().createXpsMessageTasks(auditEvents);
    assertTrue(tasks.isEmpty());

    // Recording a change under COMPILED_YARD_FIELD is what turns zero tasks into one; the event
    // still references this changes object, so the list need not be rebuilt before case 3.
    changes.setFieldChange(COMPILED_YARD_FIELD, yard.getCompiledYard());

    //Case 3 - Yard is changed and compiled yard byte array has been modified.
    tasks = getContext().getXpsMessageTaskProcessor().createXpsMessageTasks(auditEvents);
    assertEquals(1, tasks.size());
  }

  /**
   * Create an audit event for a yard entity that does not belong to current yard.
   */
  public void testWrongYardTask() {
    // A primary key one greater than the context yard's makes the mock yard's key differ from the
    // current yard; the cast requires the context yard's key to be a Long.
    IXpsYard yard = createMockYard(((Long) getContext().getYard().getPrimaryKey()) + 1L);

    AuditEvent yardEvent = createYardAuditEvent(yard);

    List<AuditEvent> auditEvents = new ArrayList<AuditEvent>();
    auditEvents.add(yardEvent);

    Collection<IXpsMessageTask> tasks = getContext().getXpsMessageTaskProcessor().createXpsMessageTasks(auditEvents);
    // Events for any yard other than the context's own yard must produce no task.
    assertEquals(0, tasks.size());
  }

  /*
   * Tests task for IXpsYard
   */
  public void testConvertYardTask() {
    startHibernate();
    IXpsYard yard = getContext().getYard();

    List<AuditEvent> auditEvents = new ArrayList<AuditEvent>();
    auditEvents.add(createYardAuditEvent(yard));

    Collection<IXpsMessageTask> tasks = getContext().getXpsMessageTaskProcessor().createXpsMessageTasks(auditEvents);
    // Takes the first task without a size check; if the yard event produced no task,
    // iterator().next() would throw NoSuchElementException.
    IXpsMessageTask yardTask = tasks.iterator().next();
    XpsObject xpsObject = yardTask.convertUsingMediator();
    assertNotNull(xpsObject);

    XpsMessageKey messageKey = yardTask.getMessageKey();
    // Equality of the expected key rests on owner N4, table ID 10000 and the yard's own primary
    // key all matching.
    assertEquals(new XpsMessageKey(XpsObjectOwner.N4, 10000, yard.getPrimaryKey()), messageKey);

    assertEquals(xpsObject.getOriginator(), getContext().getOriginator());
    assertEquals(Originator.ARGO, xpsObject.getOriginator());
    XpsObjectMetadata meta = xpsObject.meta();
    assertEquals(10000, meta.getTableId());
    assertEquals("n4", meta.getUserName());
    assertEquals(Originator.ARGO, meta.getOriginator());
    // The payload is read back in write order, an int length then the byte array; because the
    // compiled bytes are the text "yard", the length read is 4.
    int dataLength = xpsObject.getReader().readInt();
    byte[] data = xpsObject.getReader().readByteArray();
    assertEquals("yard".length(), dataLength);
    assertEquals("yard", new String(data));

    // A separate context built around a yard with empty compiled bytes covers the other branch:
    // converting that yard's task yields an XpsObject marked deleted.
    IXpsYard emptyCompiledYardBytes = createMockYardEmptyCompiledBytes(1L);
    IXpsMessageContext context = new MockXpsMessageContext(emptyCompiledYardBytes);
    auditEvents.clear();
    auditEvents.add(createYardAuditEvent(emptyCompiledYardBytes));

    tasks = context.getXpsMessageTaskProcessor().createXpsMessageTasks(auditEvents);
    yardTask = tasks.iterator().next();
    xpsObject = yardTask.convertUsingMediator();
    assertTrue(xpsObject.isDeleted());

    endHibernate();
  }

  /**
   * Make sure update task is not created if already exists delete task for the entity.
   */
  public void testUpdateTaskShouldNotOverrideDeleteTask() {
    startHibernate();
    // Both events refer to the same entity, with the delete (code 3) listed before the update
    // (code 2).
    Entity someEntity = createMockEntity();
    AuditEvent deleteEvent = createMockAuditEvent(someEntity, 3);
    AuditEvent updateEvent = createMockAuditEvent(someEntity, 2);

    List<AuditEvent> auditEventList = new ArrayList<AuditEvent>();
    auditEventList.add(deleteEvent);
    auditEventList.add(updateEvent);

    // The anonymous subclass makes every entity map to a MockMediator reporting table ID 1,
    // bypassing the context's table-ID lookup so an arbitrary mock entity still produces a task.
    IXpsMessageTaskPoster messageTaskPoster = new XpsMessageTaskProcessor(getContext()) {
      @Override
      public IXpsMessageTaskConverter getXpsMessageTaskConverter(Entity inEntity) {
        return new MockMediator(inEntity.getClass(), XpsMessageTaskProcessorSaTestSuite.this.getContext()) {
          @Override
          public int getTableId() {
            return 1;
          }
        };
      }
    };

    Collection<IXpsMessageTask> tasks = messageTaskPoster.createXpsMessageTasks(auditEventList);
    // Two events for one entity collapse into a single task, and the earlier delete is kept
    // instead of being replaced by the later update.
    assertEquals(1, tasks.size());

    IXpsMessageTask task = tasks.iterator().next();
    assertTrue(task.isDeleteTask());

    endHibernate();
  }

  /**
   * Checks that duplicates and update/delete pairs collapse to one task per entity in first-seen
   * order, and that sortTasksByType then moves update tasks ahead of delete tasks.
   */
  public void testFirstPostUpdateTasksLaterDeleteTasks() {
    startHibernate();

    IXpsMessageContext context = getContext();
    // Arguments are name, primary key, id and table ID; the two E1 instances differ in key (1 vs
    // 2) and table ID (1 vs 2), and entity7 shares id "e01" with the first but has table ID 6, so
    // all seven get distinct message keys.
    IMockXpsEntity entity1instance1 = createMockTableAwareEntity("E1", 1L, "e01", 1);
    IMockXpsEntity entity1instance2 = createMockTableAwareEntity("E1", 2L, "f01", 2);
    IMockXpsEntity entity3 = createMockTableAwareEntity("E3", 1L, "a01", 2);
    IMockXpsEntity entity4 = createMockTableAwareEntity("E4", 1L, "b01", 3);
    IMockXpsEntity entity5 = createMockTableAwareEntity("E5", 1L, "c01", 4);
    IMockXpsEntity entity6 = createMockTableAwareEntity("E6", 1L, "d01", 5);
    IMockXpsEntity entity7 = createMockTableAwareEntity("E7",1L,"e01",6);

    List<AuditEvent> auditEventList = new ArrayList<AuditEvent>();
    // Ten events over seven entities: ent1 instance 1 appears twice as an update, ent3 goes update
    // then delete, ent4 delete then update, and the rest have one event each.
    auditEventList.add(createMockAuditEvent(entity1instance1, 2));
    auditEventList.add(createMockAuditEvent(entity1instance2, 2));

    
    auditEventList.add(createMockAuditEvent(entity3, 2)); //ent3 Update

    auditEventList.add(createMockAuditEvent(entity3, 3)); //ent3 Delete
    auditEventList.add(createMockAuditEvent(entity4, 3)); // ent4 Delete
    auditEventList.add(createMockAuditEvent(entity4, 2)); //ent4 Update
    auditEventList.add(createMockAuditEvent(entity5, 3)); //ent5 Delete
    auditEventList.add(createMockAuditEvent(entity6, 2));//ent6 Update
    
    auditEventList.add(createMockAuditEvent(entity7, 3));

    // This repeated update adds no task; the count stays at 7 and ent1 instance 1 keeps its
    // first-seen position.
    auditEventList.add(createMockAuditEvent(entity1instance1, 2)); // ent1 Update
    
   
    // This converter reports the entity's own table ID, so each task's message key uses the table
    // ID the mock entity was created with.
    IXpsMessageTaskPoster taskProcessor = new XpsMessageTaskProcessor(context) {
      @Override
      public IXpsMessageTaskConverter getXpsMessageTaskConverter(Entity inEntity) {
        return new MockMediator(inEntity.getClass(), context) {
          @Override
          public int getTableId() {
            return ((IMockXpsEntity) inEntity).getTableId();
          }
        };
      }
    };

    Collection<IXpsMessageTask> tasks = taskProcessor.createXpsMessageTasks(auditEventList);
    // 7 tasks result from 10 events; ent3's update followed by delete and ent4's delete followed
    // by update each end as a single delete task.
    assertEquals(7, tasks.size());

    /*
     * Before sorting, tasks are expected to be in the order in which their entities first appear:
     * ent1 instance 1, ent1 instance 2, ent3, ent4, ent5, ent6, ent7
     */
    Iterator<IXpsMessageTask> taskItr = tasks.iterator();

    assertEquals(new XpsMessageKey(XpsObjectOwner.N4, entity1instance1.getTableId(), entity1instance1.getPrimaryKey()), taskItr.next().getMessageKey());
    assertEquals(new XpsMessageKey(XpsObjectOwner.N4, entity1instance2.getTableId(), entity1instance2.getPrimaryKey()), taskItr.next().getMessageKey());
    assertEquals(new XpsMessageKey(XpsObjectOwner.N4, entity3.getTableId(), entity3.getPrimaryKey()), taskItr.next().getMessageKey());
    assertEquals(new XpsMessageKey(XpsObjectOwner.N4, entity4.getTableId(), entity4.getPrimaryKey()), taskItr.next().getMessageKey());
    assertEquals(new XpsMessageKey(XpsObjectOwner.N4, entity5.getTableId(), entity5.getPrimaryKey()), taskItr.next().getMessageKey());
    assertEquals(new XpsMessageKey(XpsObjectOwner.N4, entity6.getTableId(), entity6.getPrimaryKey()), taskItr.next().getMessageKey());
    assertEquals(new XpsMessageKey(XpsObjectOwner.N4, entity7.getTableId(), entity7.getPrimaryKey()), taskItr.next().getMessageKey());

    // The sorted result is reassigned to tasks; within each kind the first-seen order is
    // preserved, as the asserted sequence below shows.
    tasks = taskProcessor.sortTasksByType(tasks);

    /*
     * After sorting, update tasks come first and delete tasks later:
     * ent1 instance 1 Update, ent1 instance 2 Update, ent6 Update,
     * ent3 Delete, ent4 Delete, ent5 Delete, ent7 Delete
     */
    taskItr = tasks.iterator();

    IXpsMessageTask task = taskItr.next();
    assertEquals(new XpsMessageKey(XpsObjectOwner.N4, entity1instance1.getTableId(), entity1instance1.getPrimaryKey()), task.getMessageKey());
    assertFalse(task.isDeleteTask());

    task = taskItr.next();
    assertEquals(new XpsMessageKey(XpsObjectOwner.N4, entity1instance2.getTableId(), entity1instance2.getPrimaryKey()), task.getMessageKey());
    assertFalse(task.isDeleteTask());

    task = taskItr.next();
    assertEquals(new XpsMessageKey(XpsObjectOwner.N4, entity6.getTableId(), entity6.getPrimaryKey()), task.getMessageKey());
    assertFalse(task.isDeleteTask());

    task = taskItr.next();
    assertEquals(new XpsMessageKey(XpsObjectOwner.N4, entity3.getTableId(), entity3.getPrimaryKey()), task.getMessageKey());
    assertTrue(task.isDeleteTask());

    task = taskItr.next();
    assertEquals(new XpsMessageKey(XpsObjectOwner.N4, entity4.getTableId(), entity4.getPrimaryKey()), task.getMessageKey());
    assertTrue(task.isDeleteTask());

    task = taskItr.next();
    assertEquals(new XpsMessageKey(XpsObjectOwner.N4, entity5.getTableId(), entity5.getPrimaryKey()), task.getMessageKey());
    assertTrue(task.isDeleteTask());
    
    task = taskItr.next();
    assertEquals(new XpsMessageKey(XpsObjectOwner.N4, entity7.getTableId(), entity7.getPrimaryKey()), task.getMessageKey());
    assertTrue(task.isDeleteTask());

    endHibernate();
  }

  /**
   * Checks mediator lookup by table ID on a real XpsMessageContext, and how the processor maps
   * entity classes to converters, including an unregistered class and one registered at -1.
   */
  public void testTableIdMediatorMapping() {
    startHibernate();

    // Registration is by class, so it is the EasyMock proxy class of each mock that gets mapped,
    // here to table IDs 1 and 2.
    Entity entity1 = (Entity) EasyMock.createMock(XpsEntity1.class);
    XpsDbManagerId.registerEntity(entity1.getClass(), 1);
    Entity entity2 = (Entity) EasyMock.createMock(XpsEntity2.class);
    XpsDbManagerId.registerEntity(entity2.getClass(), 2);
    // entity3 and entity4 answer table IDs only through recorded getTableId expectations and are
    // not registered with XpsDbManagerId in this test.
    IMockXpsEntity entity3 = EasyMock.createMock(IMockXpsEntity.class);
    EasyMock.expect(entity3.getTableId()).andReturn(3);
    IMockXpsEntity entity4 = EasyMock.createMock(IMockXpsEntity.class);
    EasyMock.expect(entity4.getTableId()).andReturn(4);
    Entity nonXpsEntity = (Entity) EasyMock.createMock(NonXpsEntity.class);
    XpsDbManagerId.registerEntity(nonXpsEntity.getClass(), -1);

    IXpsYard yard = createMockYard();
    IXpsMediator mediator1 = EasyMock.createMock(IXpsMediator.class);
    IXpsMediator mediator2 = EasyMock.createMock(IXpsMediator.class);
    IXpsMediator mediator3 = EasyMock.createMock(IXpsMediator.class);
    XpsMessageContext context = new XpsMessageContext(yard, Originator.ARGO, UserContextUtils.createUserContext(1, "test"), UserContextUtils.getSystemUserContext());
    // The mediator array is indexed by table ID, with slot 0 null so that index 1 holds mediator1;
    // index 4 lies past the end, which makes getMediator throw BizFailure below.
    context.setMediators(new IXpsMediator[]{null, mediator1, mediator2, mediator3});

    // Replay switches each mock from recording to playback so the recorded expectations answer
    // calls; nonXpsEntity is never replayed.
    EasyMock.replay(entity1);
    EasyMock.replay(entity2);
    EasyMock.replay(entity3);
    EasyMock.replay(entity4);

    assertEquals(mediator1, context.getMediator(1));
    assertEquals(mediator2, context.getMediator(2));
    assertEquals(mediator3, context.getMediator(3));

    try {
      context.getMediator(4);
      fail("Should have thrown bizFailure as there is no mediator registered for table ID 4");
    } catch (BizFailure bizFailure) {
      assertTrue(true);
    }

    XpsMessageTaskProcessor taskProcessor = new XpsMessageTaskProcessor(context);
    assertEquals(context, taskProcessor.getXpsMessageContext());

    // Registered classes resolve to the mediators at their table IDs; entity4, unregistered here
    // even though its getTableId answers 4, and nonXpsEntity, registered at -1, both give null.
    assertEquals(mediator1, taskProcessor.getXpsMessageTaskConverter(entity1));
    assertEquals(mediator2, taskProcessor.getXpsMessageTaskConverter(entity2));
    assertNull(taskProcessor.getXpsMessageTaskConverter(entity4));
    assertNull(taskProcessor.getXpsMessageTaskConverter(nonXpsEntity));

    endHibernate();
  }

  public void testMultipleEntitiesSameMediatorMapping() {
    startHibernate();

    IMockXpsEntity entity1 = EasyMock.createMock(IMockXpsEntity.class);
    IMockXpsEntity entity2 = EasyMock.createMock(IMockXpsEntity.class);

    // Both mock classes are registered under table ID 2, so the converter lookup must return the
    // same object for either entity.
    XpsDbManagerId.registerEntity(entity1.getClass(), 2);
    XpsDbManagerId.registerEntity(entity2.getClass(), 2);

    IXpsMessageTaskProcessor taskProcessor = getContext().getXpsMessageTaskProcessor();
    assertEquals(taskProcessor.getXpsMessageTaskConverter(entity1), taskProcessor.getXpsMessageTaskConverter(entity2));

    endHibernate();
  }

  /*
   * Tests tasks that are linked to further tasks, which are counted
   * together with the task that links them
   */
  public void testTaskLinkedToNextTask() {
    // Wraps the task the superclass creates as the next task of a new head task, so each converter
    // call returns a chain rather than a single task.
    startHibernate();
    IXpsMessageContext context = getContext();
    IXpsMessageTaskPoster mi = new XpsMessageTaskProcessor(context) {
      @Override
      public IXpsMessageTaskConverter getXpsMessageTaskConverter(Entity inEntity) {
        return new MockMediator(inEntity.getClass(), context) {
          @Override
          public IXpsMessageTask createXpsMessageTask(@NotNull AuditEvent inAuditEvent) {
            IXpsMessageTask nextTask = super.createXpsMessageTask(inAuditEvent);
            Entity entity = createMockEntity();
            // Task code 3 selects DELETE and any other code UPDATE.
            MessageKind messageKind = inAuditEvent.getTask() == 3 ? MessageKind.DELETE : MessageKind.UPDATE;
            IXpsMessageTask task = new XpsMessageTask(getXpsMessageContext(), entity, this, messageKind, nextTask);
            return task;
          }
        };
      }
    };

    AuditEvent auditEvent = createMockAuditEvent(createMockEntity(), 2);
    List<AuditEvent> auditEventList = new ArrayList<AuditEvent>();
    auditEventList.add(auditEvent);
    Collection<IXpsMessageTask> tasks = mi.createXpsMessageTasks(auditEventList);
    // Here the head task and the linked one both come from createMockEntity with the same
    // mediator, and only one task results; in the next case the head has its own key and table ID,
    // and two result.
    assertEquals(1, tasks.size());

    //Try multiple tasks linked
    mi = new XpsMessageTaskProcessor(context) {
      @Override
      public IXpsMessageTaskConverter getXpsMessageTaskConverter(Entity inEntity) {
        return new MockMediator(inEntity.getClass(), context) {
          @Override
          public IXpsMessageTask createXpsMessageTask(@NotNull AuditEvent inAuditEvent) {
            IXpsMessageTask nextTask = super.createXpsMessageTask(inAuditEvent);
            IMockXpsEntity entity = createMockTableAwareEntity("E1", 3L, "E03", 5);
            MessageKind messageKind = inAuditEvent.getTask() == 3 ? MessageKind.DELETE : MessageKind.UPDATE;
            // The head entity has key 3 and table ID 5 and gets its own MockMediator, unlike the
            // first case, which reused this converter for the head.
            IXpsMessageTask task = new XpsMessageTask(getXpsMessageContext(), entity,  new MockMediator(entity, context) , messageKind, nextTask);
            return task;
          }
        };
      }
    };

    auditEvent = createMockAuditEvent(createMockEntity(), 2);
    auditEventList = new ArrayList<AuditEvent>();
    auditEventList.add(auditEvent);
    tasks = mi.createXpsMessageTasks(auditEventList);
    assertEquals(2, tasks.size());


    //Try multiple tasks linked using XpsMessageTask static method
    mi = new XpsMessageTaskProcessor(context) {
      @Override
      public IXpsMessageTaskConverter getXpsMessageTaskConverter(Entity inEntity) {
        return new MockMediator(inEntity.getClass(), context) {
          @Override
          public IXpsMessageTask createXpsMessageTask(@NotNull AuditEvent inAuditEvent) {
            IMockXpsEntity entity1 = createMockTableAwareEntity("E1", 3L, "E03", 5);
            IMockXpsEntity entity2 = createMockTableAwareEntity("E2", 4L, "E04", 6);
            IMockXpsEntity entity3 = createMockTableAwareEntity("E3", 5L, "E05", 7);
            boolean isDeleteTask = inAuditEvent.getTask() == 3;
            // createTask starts a chain and each createLinkedTask takes the previous task as its
            // link, giving task3 then task2 then task1; three distinct entities give a count of 3.
            IXpsMessageTask task1 = XpsMessageTask.createTask(getXpsMessageContext(), entity1,  new MockMediator(entity1, context), isDeleteTask);
            IXpsMessageTask task2 = XpsMessageTask.createLinkedTask(getXpsMessageContext(), entity2,  new MockMediator(entity2, context), isDeleteTask, task1);
            IXpsMessageTask task3 = XpsMessageTask.createLinkedTask(getXpsMessageContext(), entity3,  new MockMediator(entity3, context), isDeleteTask, task2);
            return task3;
          }
        };
      }
    };

    auditEvent = createMockAuditEvent(createMockEntity(), 2);
    auditEventList = new ArrayList<AuditEvent>();
    auditEventList.add(auditEvent);
    tasks = mi.createXpsMessageTasks(auditEventList);
    assertEquals(3, tasks.size());
    endHibernate();
  }


  /**
   * Drives the two-phase path for a single insert event: tasks are created into an interceptor,
   * then posted.
   */
  public void testPostTasks() {
    List<IXpsMessageTask> threadXpsMessageTasks = new ArrayList<IXpsMessageTask>();
    Entity entity = createMockEntity("test", 1L, "test", 1);
    // Task code 1 is the case the statistics below count as an insert.
    AuditEvent auditEvent = createMockAuditEvent(entity, 1);
    List<AuditEvent> auditEvents= new ArrayList<AuditEvent>();
    auditEvents.add(auditEvent);

    IXpsMessageTaskProcessor messageTaskProcessor = getContext().getXpsMessageTaskProcessor();
    IXpsMessageTransactionLifeCycleInterceptor xpsInterceptor = new MockXpsMessageInterceptor();
    // Creation only stores the task on the interceptor for this context; the insert counter
    // reaches 1 after postTasksAfterTranCompletion runs.
    messageTaskProcessor.createTasksBeforeTranCompletion(xpsInterceptor, auditEvents);
    assertEquals(1, xpsInterceptor.getThreadXpsMessageTasks(getContext()).size());

    messageTaskProcessor.postTasksAfterTranCompletion(xpsInterceptor);
    IXpsMessageStatistics messageStatistics = messageTaskProcessor.getXpsMessageContext().getXpsMessageStatistics();
    assertEquals(1L,messageStatistics.getArgoInsertEventCount());
  }

  public void testPostYardTask() {
    startHibernate();
    AuditEvent auditEvent = createYardAuditEvent(getContext().getYard());
    List<AuditEvent> auditEvents= new ArrayList<AuditEvent>();
    auditEvents.add(auditEvent);

    Collection<IXpsMessageTask> tasks = getContext().getXpsMessageTaskProcessor().createXpsMessageTasks(auditEvents);
    // Posting each task through postSelf, with no interceptor involved, is enough for the listener
    // to record it and for the update counter to reach 1.
    for(IXpsMessageTask task : tasks){
      task.postSelf();
    }
        
    // The cast requires the context to be configured with a MockDomainModelUpdateListener; any
    // other listener type would throw ClassCastException.
    MockDomainModelUpdateListener mockXpsObjectListener = (MockDomainModelUpdateListener) getContext().getDomainModelUpdateListener();
    assertEquals(1, mockXpsObjectListener.getXpsTaskList().size());
    assertEquals(1L,getContext().getXpsMessageStatistics().getArgoUpdateEventCount());
    endHibernate();
  }

  public void testXpsMessageKeySerializable() throws IOException {

    // Round-trips the key through Java serialization in memory; equality after reading it back
    // shows owner, table ID and primary key survive.
    XpsMessageKey messageKey = new XpsMessageKey(XpsObjectOwner.N4, 1, 1L);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ObjectOutputStream oos = new ObjectOutputStream(out);
    oos.writeObject(messageKey);
    assertTrue(out.toByteArray().length > 0);

    ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
    ObjectInputStream ois = new ObjectInputStream(in);
    try {
      XpsMessageKey serializedMessageKey = (XpsMessageKey) ois.readObject();
      assertNotNull(serializedMessageKey);
      assertEquals(messageKey, serializedMessageKey);
    } catch (ClassNotFoundException e) {
      // ClassNotFoundException from readObject becomes a test failure instead of propagating,
      // since the method declares only IOException.
      fail(e.toString());
    }

  }


  public void testXpsMessageTaskSerializable() throws IOException {
    // Starts persistence with the test user context rather than through plain startHibernate.
    startHibernateWithUser(getTestUserContext());

    getContext();
    Long entityGkey = 161L;
    String entityName = "E_NAME";
    String entityId = "E01";
    int tableId = 1;

    Entity entity = createMockTableAwareEntity(entityName, entityGkey, entityId, tableId);
    // The mediator comes from the context using the same table ID (1) that the entity was created
    // with.
    IXpsMessageTask messageTask = new MockXpsMessageTask(getContext(), entity, getContext().getMediator(tableId), MessageKind.INSERT);

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    ObjectOutputStream oos = new ObjectOutputStream(baos);
    oos.writeObject(messageTask);
    // flush pushes any object data still buffered in the ObjectOutputStream into baos before its
    // bytes are taken.
    oos.flush();
    assertTrue(baos.toByteArray().length > 0);

    ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(baos.toByteArray()));
    try {
      IXpsMessageTask serializedMessageTask = (IXpsMessageTask) ois.readObject();
      assertNotNull(serializedMessageTask);
      assertEquals(messageTask, serializedMessageTask);
    } catch (ClassNotFoundException e) {
      fail(e.toString());
    }

    endHibernate();
  }


  /**
   * Runs a mixed batch through the two-phase path on the mock processor, then checks how many
   * tasks are kept, that the interceptor is emptied and the insert, update, delete order of
   * posting.
   */
  public void testXpsMessageTranLifeCycleInterceptor() throws InterruptedException {
    startHibernate();

    MockXpsMessageTaskProcessor taskProcessor = (MockXpsMessageTaskProcessor) getContext().getXpsMessageTaskProcessor();
    List<AuditEvent> auditEvents = new ArrayList<AuditEvent>();
    // entity4 and entity5 share a class but differ in key (14 vs 15), while entity3 and entity4
    // share key 14 but differ in class, so all five count as separate entities.
    MockEntity1 entity1 = new MockEntity1(12L);
    MockEntity2 entity2 = new MockEntity2(13L);
    MockEntity3 entity3 = new MockEntity3(14L);
    MockEntity4 entity4 = new MockEntity4(14L);
    MockEntity4 entity5 = new MockEntity4(15L);

    // Nine events over five entities: entity1 delete then two updates, entity2 insert then update
    // then delete, and one event each for entity4 (insert), entity3 (delete) and entity5 (update),
    // giving five tasks.
    auditEvents.add(createMockAuditEvent(entity4, 1));
    auditEvents.add(createMockAuditEvent(entity3, 3));
    auditEvents.add(createMockAuditEvent(entity1, 3));
    auditEvents.add(createMockAuditEvent(entity2, 1));
    auditEvents.add(createMockAuditEvent(entity1, 2));
    auditEvents.add(createMockAuditEvent(entity1, 2));
    auditEvents.add(createMockAuditEvent(entity2, 2));
    auditEvents.add(createMockAuditEvent(entity2, 3));
    auditEvents.add(createMockAuditEvent(entity5, 2));

    IXpsMessageTransactionLifeCycleInterceptor messageTransactionLifeCycleInterceptor = new MockXpsMessageInterceptor();
    taskProcessor.createTasksBeforeTranCompletion(messageTransactionLifeCycleInterceptor, auditEvents);
    assertEquals(5, messageTransactionLifeCycleInterceptor.getThreadXpsMessageTasks(getContext()).size());

    taskProcessor.postTasksAfterTranCompletion(messageTransactionLifeCycleInterceptor);
    // Posting drains the tasks stored on the interceptor for this context, leaving it empty.
    assertTrue(messageTransactionLifeCycleInterceptor.getThreadXpsMessageTasks(getContext()).isEmpty());
    assertTrue(taskProcessor.areAllTasksPosted());
    List<IXpsMessageTask> tasksPosted = taskProcessor.getTasksPosted();

    // The five posted tasks are entity4's insert, entity5's update and three deletes, since
    // entity3, entity1 and entity2 each end as a delete.
    assertEquals(5, tasksPosted.size());

    //Make sure the posted tasks are in Insert, Update, Delete order
    IXpsMessageTask task1 = tasksPosted.get(0);
    IXpsMessageTask task2 = tasksPosted.get(1);
    IXpsMessageTask task3 = tasksPosted.get(2);
    IXpsMessageTask task4 = tasksPosted.get(3);
    IXpsMessageTask task5 = tasksPosted.get(4);
    assertTrue(task1.isInsertTask());
    assertTrue(task2.isUpdateTask());
    assertTrue(task3.isDeleteTask());
    assertTrue(task4.isDeleteTask());
    assertTrue(task5.isDeleteTask());

    endHibernate();
  }

  //Link a chain of tasks and check that each link is in place
  public void testLinkTasks() {
    // The last constructor argument of each task becomes its next task, building the chains task3,
    // task2, task1 and task6, task5, task4; every task shares one entity and the table ID 1
    // mediator.
    IMockXpsEntity entity = createMockTableAwareEntity("E1", 1L, "e01", 1);
    MockXpsMessageTask task1 = new MockXpsMessageTask(getContext(), entity, getContext().getMediator(1), MessageKind.INSERT);
    MockXpsMessageTask task2 = new MockXpsMessageTask(getContext(), entity, getContext().getMediator(1), MessageKind.INSERT, task1);
    MockXpsMessageTask task3 = new MockXpsMessageTask(getContext(), entity, getContext().getMediator(1), MessageKind.INSERT, task2);


    //Second chain of tasks
    MockXpsMessageTask task4 = new MockXpsMessageTask(getContext(), entity, getContext().getMediator(1), MessageKind.INSERT);
    MockXpsMessageTask task5 = new MockXpsMessageTask(getContext(), entity, getContext().getMediator(1), MessageKind.INSERT, task4);
    MockXpsMessageTask task6 = new MockXpsMessageTask(getContext(), entity, getContext().getMediator(1), MessageKind.INSERT, task5);

    //Link both chains of tasks (there are no loops created here)
    task3.link(task6);

    //There are no loops so the linked tasks must be this way
    assertEquals(task2, task3.getNextTask());
    // link attaches the second chain after the tail of the first: task1, previously the end, now
    // points at task6, while task3 keeps task2 as its next task.
    assertEquals(task1, task2.getNextTask());
    assertEquals(task6, task1.getNextTask());
    assertEquals(task5, task6.getNextTask());
    assertEquals(task4, task5.getNextTask());
  }

}
