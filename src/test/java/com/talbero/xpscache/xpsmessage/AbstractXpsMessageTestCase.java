package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.TransactionParms;

import java.io.Serializable;
import java.util.Date;

import org.easymock.EasyMock;
import org.jetbrains.annotations.Nullable;

/**
 * This is the abstract test case for all XPC Message tests. It has in addition to
 * functionality that its superclass provides the ability to create a simple mock yard
 * object and context.
 */
public class AbstractXpsMessageTestCase extends ManualHibernateTestCase {

    /**
     * Constructor
     * @param inS The name of the test.
     */
    public AbstractXpsMessageTestCase(String inS) {
        super(inS);
    }

    /**
     * Does test case setup.
     *
     * @throws Exception Any exception that is encountered during the setup.
     */
    @Override
    public void setUp() throws Exception {
        // Hibernate is started only to build the shared context and is ended again. Tests that
        // need persistence start their own session, as testBentoProcessing does.
        super.setUp();
        startHibernate();
        startTransaction();
        // Uses the default mock yard with primary key 1L.
        IXpsYard yardEntity = createMockYard();
        _context = new MockXpsMessageContext(yardEntity);
        endHibernate();
    }

    /**
     * Gets the message context that's created as part of the test case.
     *
     * @return The message context configured for XPC testing.
     */
    protected IXpsMessageContext getContext() {
        return _context;
    }

    /**
     * Returns a mock mediator based on the specified entity.
     *
     * @param inEntity The entity that the mediator works with.
     * @return A mock mediator based on the specified entity.
     */
    protected IXpsMediator createMockMediator(IMockXpsEntity inEntity) {
        return new MockMediator(inEntity, getContext());
    }

    /**
     * Returns a mock yard object with just enough functionality to create a message context.
     *
     * @return An implementation of the IXpsYard interface.
     */
    protected IXpsYard createMockYard() {
        // Every yard made here has key 1L. A factory keyed by primary key therefore treats any two
        // of them as the same yard.
        return createMockYard(1L);
    }

    /**
     * Gets a mock message context for testing.
     *
     * @return The mock message context used to support test cases.
     */
    protected IXpsMessageContext createMockContext() {
        return new MockXpsMessageContext(createMockYard());
    }

    /**
     * Returns a mock yard object with the specified primary key. Other fields will be
     * generic.
     *
     * @param inYardGkey The GKEY that the mock yard should be created with.
     * @return An implementation of the IXpsYard interface.
     */
    protected IXpsYard createMockYard(Serializable inYardGkey) {
        // Defaults are the bytes of "yard" and the settings string "settings". Use the other
        // overloads to get null for either one.
        return createMockYard(inYardGkey, "yard".getBytes(), "settings");
    }

    /**
     * Returns a mock yard object with the specified primary key, compiled yard bytes and
     * sparcs settings fields. Other fields will be generic.
     *
     * @param inYardGkey The Yard GKEY.
     * @param inYardBytes The compiled yard byte array.
     * @param inSparcsSettingsBytes The sparcs settings.
     * @return The mock yard.
     */
    protected IXpsYard createMockYard(Serializable inYardGkey,
                                   byte[] inYardBytes,
                                   String inSparcsSettingsBytes) {
        // Only the getters listed below are expected. anyTimes lets them be called any number of
        // times, including never. Any other call on the replayed mock fails the test.
        IXpsYard yard = EasyMock.createMock(IXpsYard.class);

        // Scope name and human-readable key are fixed, so mocks that differ only by gkey still
        // share them.
        EasyMock.expect(yard.getScopeName()).andReturn("yrd1111/fcy111/cpx11/opr1").anyTimes();
        EasyMock.expect(yard.getPrimaryKey()).andReturn(inYardGkey).anyTimes();
        EasyMock.expect(yard.getHumanReadableKey()).andReturn("YRD1111").anyTimes();
        EasyMock.expect(yard.getCompileYardField()).andReturn(COMPILED_YARD_FIELD).anyTimes();
        EasyMock.expect(yard.getSparcsSettingsField()).andReturn(SPARCS_SETTINGS_FIELD).anyTimes();
        EasyMock.expect(yard.getBerthTextFileField()).andReturn(BERTH_TEXT_FILE_FIELD).anyTimes();
        EasyMock.expect(yard.getEntityName()).andReturn("Yard").anyTimes();
        EasyMock.expect(yard.getCompiledYard()).andReturn(inYardBytes).anyTimes();
        EasyMock.expect(yard.getSparcsSettings()).andReturn(inSparcsSettingsBytes).anyTimes();
        // Switches the mock from recording to playback. Every expectation must be set before this
        // line.
        EasyMock.replay(yard);
        return yard;
    }

    /**
     * Returns a mock yard object with the specified primary key and no compiled yard bytes.
     * Other fields will be generic.
     *
     * @param inYardGkey The GKEY that the mock yard should be created with.
     * @return An implementation of the IXpsYard interface.
     */
    protected IXpsYard createMockYardEmptyCompiledBytes(Serializable inYardGkey) {
        // Null compiled yard bytes, with the settings still present.
        return createMockYard(inYardGkey, null, "settings");
    }

    /**
     * Returns a mock yard object with the specified primary key and no sparcs settings.
     * Other fields will be generic.
     *
     * @param inYardGkey The GKEY that the mock yard should be created with.
     * @return An implementation of the IXpsYard interface.
     */
    protected IXpsYard createMockYardEmptySparcsSettings(Serializable inYardGkey) {
        // Null settings, with the compiled yard bytes still present.
        return createMockYard(inYardGkey, "yard".getBytes(), null);
    }

    /**
     * Creates a mock entity with simple GKEY and Name properties.
     *
     * @return A mock entity.
     */
    protected Entity createMockEntity() {
        // Entity name "DUMMY_ENTITY", gkey 1L and ID "DUMMY".
        return createMockEntity("DUMMY_ENTITY", 1L, "DUMMY");
    }

    /**
     * Creates a mock entity with simple GKEY and Name properties.
     * @param inEntityName The entity name.
     * @param inEntityGkey The entity GKEY.
     * @param inEntityId The ID of the entity.
     * @param inTableId The table ID of the entity.
     * @return The created mock entity.
     */
    protected Entity createMockEntity(String inEntityName, Serializable inEntityGkey,
                                      String inEntityId, int inTableId) {

        // Mocked as IMockXpsEntity so a caller can still test for IXpsTableAware, even though the
        // declared return type is Entity.
        IMockXpsEntity entity = EasyMock.createMock(IMockXpsEntity.class);
        EasyMock.expect(entity.getTableId()).andReturn(inTableId).anyTimes();
        EasyMock.expect(entity.getEntityName()).andReturn(inEntityName).anyTimes();
        EasyMock.expect(entity.getPrimaryKey()).andReturn(inEntityGkey).anyTimes();
        EasyMock.expect(entity.getHumanReadableKey()).andReturn(inEntityId).anyTimes();
        EasyMock.replay(entity);
        return entity;
    }

    /**
     * Creates a mock entity with simple GKEY and Name properties.
     * @param inEntityName The entity name.
     * @param inEntityGkey The entity GKEY.
     * @param inEntityId The ID of the entity.
     * @return The created mock entity.
     */
    protected Entity createMockEntity(String inEntityName, Serializable inEntityGkey, String inEntityId) {

        // A plain Entity mock with no getTableId, so code that checks for IXpsTableAware sees an
        // entity that is not table-aware.
        Entity entity = EasyMock.createMock(Entity.class);
        EasyMock.expect(entity.getEntityName()).andReturn(inEntityName).anyTimes();
        EasyMock.expect(entity.getPrimaryKey()).andReturn(inEntityGkey).anyTimes();
        EasyMock.expect(entity.getHumanReadableKey()).andReturn(inEntityId).anyTimes();
        EasyMock.replay(entity);
        return entity;
    }

    /**
     * Creates a mock entity with simple GKEY and Name properties and implements IXpsTableAware interface.
     * @param inEntityName The entity name.
     * @param inEntityGkey The entity GKEY.
     * @param inEntityId The ID of the entity.
     * @param inTableId The table ID of the entity.
     * @return The created mock entity.
     */
    protected IMockXpsEntity createMockTableAwareEntity(String inEntityName, Serializable inEntityGkey, String inEntityId, int inTableId) {

        // Same expectations as the four-argument createMockEntity, but typed as IMockXpsEntity for
        // callers that need the table ID without casting.
        IMockXpsEntity entity = EasyMock.createMock(IMockXpsEntity.class);
        EasyMock.expect(entity.getEntityName()).andReturn(inEntityName).anyTimes();
        EasyMock.expect(entity.getPrimaryKey()).andReturn(inEntityGkey).anyTimes();
        EasyMock.expect(entity.getHumanReadableKey()).andReturn(inEntityId).anyTimes();
        EasyMock.expect(entity.getTableId()).andReturn(inTableId).anyTimes();
        EasyMock.replay(entity);
        return entity;
    }

    /**
     * Create an audit event for the specified yard. The event will be marked as a new compiled
     * yard.
     *
     * @param inYard The yard an audit event is being created for.
     * @return The audit event.
     */
    protected AuditEvent createYardAuditEvent(IXpsYard inYard) {

        // Task type 2 is passed through unchanged to the audit event.
        AuditEvent event = createMockAuditEvent(inYard, 2);
        FieldChanges changes = event.getFieldChanges();
        // Takes its value from the yard. For a mock made by createMockYardEmptyCompiledBytes, the
        // recorded value is null.
        changes.setFieldChange(COMPILED_YARD_FIELD, inYard.getCompiledYard());
        return event;
    }

    /**
     * Create a simple audit event that represents a particular type of event that occurs against
     * the given entity.
     *
     * @param inEntity The entity being tested against.
     * @param inTaskType The type of the generated event.
     * @return A simple audit event.
     */
    protected AuditEvent createMockAuditEvent(Entity inEntity, int inTaskType) {
        FieldChanges changes = new FieldChanges();
        // Stamped with the current time and user "test". The field changes start empty.
        return new AuditEvent(new Date(), "test", inTaskType, "yard", inEntity, changes);
    }

    /**
     * Test enum file.
     */
    private static class TestEnum extends AtomizedEnum {
        protected TestEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor) {
            super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor);
        }

        protected TestEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, @Nullable String inIconIdPath) {
            super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
        }

        private static final TestEnum XPS_SOURCE = new TestEnum("XPS", "", "", "", "");
    }

    // Following properties are used for reporting yard changes
    protected static final MetafieldId COMPILED_YARD_FIELD = MetafieldIdFactory.valueOf("yrdCompiledYard");
    /**
     * These IDs are what the mock yard's field getters return, so changes recorded under them
     * match the yard.
     */
    protected static final MetafieldId SPARCS_SETTINGS_FIELD = MetafieldIdFactory.valueOf("yrdSparcsSettings");
    protected static final MetafieldId BERTH_TEXT_FILE_FIELD = MetafieldIdFactory.valueOf("yrdBerthTextFile");

    /**
     * Built once per test in setUp from a mock yard with key 1L.
     */
    private IXpsMessageContext _context;

    /**
     * Empty subtypes of Entity with no members of their own.
     */
    protected static interface NonXpsEntity extends Entity {
    }

    protected static interface XpsEntity1 extends Entity {
    }

    protected static interface XpsEntity2 extends Entity {
    }

    /**
     * Cleans up a test case.
     *
     * @throws Exception Any exception thrown during the cleanup process.
     */
    @Override
    public void tearDown() throws Exception {
        super.tearDown();
        // Runs after the superclass teardown so no transaction parameters stay bound to the thread
        // for the next test.
        TransactionParms.unbindIfBound();
    }


}
