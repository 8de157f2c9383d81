/*
 * Runs the cache with the database level on and checks the table of cached objects behind it. Rows
 * are written with maintain, cleared with initCache, reloaded by the loader job, purged by age and
 * read back inside transactions opened by inTransaction. Host and journal transactions must keep a
 * hub's cached row in step, and journal transactions must post no messages. Every test shares one
 * started context and its yard key, set up once.
 */
package com.talbero.xpscache.business.model;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.host.HostLocalHub;
import com.talbero.host.HostLocalHubMediator;
import com.talbero.host.HostTransaction;
import com.talbero.host.HostYard;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsDbManagerId;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.XpscacheStartup;
import com.talbero.xpscache.business.XpsCachePurgeManager;
import com.talbero.xpscache.business.atoms.XpsCachedObjectActionEnum;
import com.talbero.xpscache.cache.JournalObject;
import com.talbero.xpscache.cache.JournalTransaction;
import com.talbero.xpscache.cache.NetworkNode;
import com.talbero.xpscache.cache.NetworkNodeCacheManager;
import com.talbero.xpscache.cache.NetworkNodeDbSource;
import com.talbero.xpscache.cache.objects.XpoLocalHub;
import com.talbero.xpscache.constants.XpsTableId;
import com.talbero.xpscache.esb.message.ClientHelperMuleTest;
import com.talbero.xpscache.xpsmessage.IXpsMediator;
import com.talbero.xpscache.xpsmessage.IXpsMessageContext;
import com.talbero.xpscache.xpsmessage.IXpsMessageHandler;
import com.talbero.xpscache.xpsmessage.MockDomainModelUpdateListener;
import com.talbero.xpscache.xpsmessage.XpsMessageContext;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;

import junit.framework.TestCase;

/**
 * The database cache on PostgreSQL (xpscache-schema.sql), with DBCACHE_LEVEL ON set before the start.
 */
public class XpsCachedObjectDbTest extends TestCase {

    /**
     * Rows made by object() use table id 3, so find(long) looks them up in that table.
     */
    private static final int TABLE_ID = 3;
    private static IXpsMessageContext _context;
    private static Long _yard;

    @Override
    protected void setUp() {
        if (_context != null) {
            return;
        }
        // The cache reads this property when it starts, so it must be set before start; otherwise
        // the database cache is not used.
        System.setProperty("DBCACHE_LEVEL", "ON");
        _context = XpscacheStartup.start().getAllXpsMessageContexts()[0];
        _yard = (Long) _context.getYardPrimaryKey();
    }

    public void testCachedObjectsOfAYardAreKeptAndReadBack() throws Exception {
        XpsCachedObject.initCache(_yard);
        // A second maintain of gkey 11 replaces the row: the action becomes UPDATE and the data
        // becomes the single byte 2.
        XpsCachedObject.maintain(_yard, object(11L, 1));
        XpsCachedObject.maintain(_yard, object(11L, 2));
        XpsObject gone = object(12L, 3);
        XpsCachedObject.maintain(_yard, gone);
        // A deleted object is still maintained, and its row stays with the DELETE action instead
        // of being removed.
        gone.markDeleted();
        XpsCachedObject.maintain(_yard, gone);

        Collection<XpsObject> read = inTransaction(new Callable<Collection<XpsObject>>() {
            public Collection<XpsObject> call() {
                return _context.getXpsDomainModelCacheInitializer().getDomainModel(TABLE_ID);
            }
        });
        // Both gkeys 11 and 12 are read back, the deleted one included.
        assertEquals(2, read.size());
        assertEquals(XpsCachedObjectActionEnum.UPDATE, find(11L).getXpsobjAction());
        assertTrue(Arrays.equals(new byte[]{2}, find(11L).getXpsobjObjectData()));
        assertEquals(XpsCachedObjectActionEnum.DELETE, find(12L).getXpsobjAction());

        // initCache empties the yard's rows again, so row 11 is gone afterwards.
        XpsCachedObject.initCache(_yard);
        assertNull(find(11L));
    }

    public void testLoaderJobRefillsTheYardsRows() throws Exception {
        XpsCachedObject.maintain(_yard, object(13L, 4));
        // The ready flag is cleared first, so the loop can tell when the job has finished.
        _context.setIsReadyForCacheLoad(false);
        _context.getXpsDomainModelCacheInitializer().startXpsCachedObjectLoaderJob();
        // The job runs in the background, so the test polls every 100 ms for up to 300 rounds (30
        // s). It waits until row 13 is gone, the table is filled again and the yard is ready.
        for (int i = 0; i < 300 && (find(13L) != null || isEmpty() || _context.isReadyForCacheLoad() != BooleanTriStateEnum.TRUE); i++) {
            Thread.sleep(100L);
        }
        assertNull(find(13L));
        assertFalse(isEmpty());
        assertEquals(BooleanTriStateEnum.TRUE, _context.isReadyForCacheLoad());
    }

    public void testAMediatorFailingToLoadLeavesTheYardNotReady() {
        IXpsMediator hubMediator = _context.getMediators()[XpsTableId.LOCAL_HUB];
        // The hub mediator in the context's shared array is replaced by one whose load always
        // throws.
        _context.getMediators()[XpsTableId.LOCAL_HUB] = new HostLocalHubMediator(_context) {
            @Override
            public Collection<XpsObject> loadDomainModel(CompletionService<Map<Object, XpsObject>> inCompletionService, UserContext inUserContext) {
                throw BizFailure.create("hub query failed");
            }
        };
        try {
            _context.getXpsDomainModelCacheInitializer().populateXpsCacheObjectTable();
            assertEquals(BooleanTriStateEnum.FALSE, _context.isReadyForCacheLoad());
        } finally {
            // The real mediator is put back even if the assertion fails, because later tests use
            // the same context.
            _context.getMediators()[XpsTableId.LOCAL_HUB] = hubMediator;
        }
    }

    public void testPurgeDeletesOnlyDeletedRowsPastTheRetention() throws Exception {
        XpsCachedObject.initCache(_yard);
        XpsCachedObject.maintain(_yard, object(14L, 5));
        XpsObject gone = object(15L, 6);
        XpsCachedObject.maintain(_yard, gone);
        gone.markDeleted();
        XpsCachedObject.maintain(_yard, gone);

        long now = System.currentTimeMillis();
        XpsCachePurgeManager purgeManager = new XpsCachePurgeManager();
        // At the current time nothing is old enough, so even the deleted row stays.
        assertEquals(0, purgeManager.purge(UserContextUtils.getSystemUserContext(), now));
        // Eight days later, 691200000 ms, exactly one row is purged, the deleted gkey 15, while
        // the live gkey 14 is kept.
        assertEquals(1, purgeManager.purge(UserContextUtils.getSystemUserContext(), now + 8L * 24 * 3600 * 1000));
        assertNull(find(15L));
        assertNotNull(find(14L));
    }

    public void testNodesAreKeptInTheClusterTable() {
        NetworkNodeCacheManager manager = NetworkNodeCacheManager.init();
        assertTrue(manager.getNetworkNodeDataSource() instanceof NetworkNodeDbSource);
        // With the database source, registering a node writes it to the cluster table, where a
        // fresh source can read it back.
        manager.registerNode(new NetworkNode(false, "//XpsDbTest/1", "/", "XpsDbTest", "1"), false, null);

        NetworkNode stored = new NetworkNodeDbSource().getNetworkNode("//XpsDbTest/1");
        assertEquals("XpsDbTest", stored._type);
        manager.deregisterNode("//XpsDbTest/1");
        assertNull(new NetworkNodeDbSource().getNetworkNode("//XpsDbTest/1"));
    }

    public void testLocalHubOfAHostTransactionIsServedFromItsCachedRow() throws Exception {
        HostLocalHub hub = new HostLocalHub(_yard, 511L, "LH2", "Cached hub");
        HostTransaction.commit(UserContextUtils.createUserContext(7L, "planner"), Collections.singletonList(new AuditEvent(new Date(), "planner", 1, "LocalHub", hub, null)));
        try {
            // The commit must have written a CREATE row keyed by the hub's primary key in the
            // local hub table.
            assertEquals(XpsCachedObjectActionEnum.CREATE, find(XpsTableId.LOCAL_HUB, (Long) hub.getPrimaryKey()).getXpsobjAction());
            IXpsMessageHandler handler = (IXpsMessageHandler) Roastery.getBean("xpsMessageHandler");
            XpsObject served = null;
            for (XpsObject object : handler.getDomainModel(_context.getScopeCoordinates(), XpsTableId.LOCAL_HUB)) {
                // The last object with pkey 511 is kept; the name check fails if none is found.
                served = object.getSparcsKey() == 511L ? object : served;
            }
            assertEquals("Cached hub", new XpoLocalHub(served)._name);
        } finally {
            // Task 3 deletes the hub again so that it does not remain in the shared model.
            HostTransaction.commit(UserContextUtils.createUserContext(7L, "planner"), Collections.singletonList(new AuditEvent(new Date(), "planner", 3, "LocalHub", hub, null)));
        }
    }

    public void testJournalTransactionsOfAHubKeepItsCachedRowAndPostNothing() throws Exception {
        MockDomainModelUpdateListener listener = new MockDomainModelUpdateListener();
        ((XpsMessageContext) _context).setDomainModelUpdateListener(listener);
        IXpsMessageHandler handler = (IXpsMessageHandler) Roastery.getBean("xpsMessageHandler");
        String scope = _context.getScopeCoordinates();
        handler.updateDomainModel(scope, new JournalTransaction(1L, JournalObject.newJournalPutOperation(ClientHelperMuleTest.createHubObject(631L, "Journal hub"))));
        assertEquals("Journal hub", ClientHelperMuleTest.getHubName(handler.getDomainModel(scope, XpsTableId.LOCAL_HUB), 631L));
        // The journal hub's gkey is known only from the served model, so it is read back there
        // before its row is looked up.
        long gkey = 0;
        for (XpsObject object : handler.getDomainModel(scope, XpsTableId.LOCAL_HUB)) {
            gkey = object.getSparcsKey() == 631L ? object.getGkey() : gkey;
        }
        assertEquals(XpsCachedObjectActionEnum.CREATE, find(XpsTableId.LOCAL_HUB, gkey).getXpsobjAction());

        handler.updateDomainModel(scope, new JournalTransaction(2L, JournalObject.newJournalPutOperation(ClientHelperMuleTest.createHubObject(631L, "Journal hub renamed"))));
        assertEquals("Journal hub renamed", ClientHelperMuleTest.getHubName(handler.getDomainModel(scope, XpsTableId.LOCAL_HUB), 631L));
        assertEquals(XpsCachedObjectActionEnum.UPDATE, find(XpsTableId.LOCAL_HUB, gkey).getXpsobjAction());
        // The remove needs only the metadata, so the hub's name is left empty here.
        handler.updateDomainModel(scope, new JournalTransaction(3L, JournalObject.newJournalRemoveOperation(ClientHelperMuleTest.createHubObject(631L, "").meta())));
        assertEquals(XpsCachedObjectActionEnum.DELETE, find(XpsTableId.LOCAL_HUB, gkey).getXpsobjAction());
        // None of the three journal transactions posted a task to the listener.
        assertTrue(listener.getXpsTaskList().isEmpty());
    }

    public void testSettingsChangeOfAHostTransactionRereadsTheSettingsIntoTheirRow() throws Exception {
        File settings = File.createTempFile("settings", ".txt");
        settings.deleteOnExit();
        Files.write(settings.toPath(), "CHANGED=1".getBytes());
        // The reread takes the settings file named by this property at the time of the commit, so
        // the property must point at the new file before the commit.
        System.setProperty("xpscache.yard.settings", settings.getPath());
        try {
            FieldChanges changes = new FieldChanges();
            changes.setFieldChange(HostYard.SPARCS_SETTINGS_FIELD, "CHANGED=1");
            HostTransaction.commit(UserContextUtils.createUserContext(7L, "planner"), Collections.singletonList(new AuditEvent(new Date(), "planner", 2, "Yard", _context.getYard(), changes)));
        } finally {
            // The property is cleared so that no later test reads this temporary file.
            System.clearProperty("xpscache.yard.settings");
        }
        XpsCachedObject row = find(XpsDbManagerId.SPARCS_SETTINGS, _yard);
        assertEquals(XpsCachedObjectActionEnum.UPDATE, row.getXpsobjAction());
        // The row's bytes are checked only at their end, since they end with the new settings
        // content.
        assertTrue(new String(row.getXpsobjObjectData()).endsWith("CHANGED=1"));
    }

    private static XpsObject object(long inGkey, int inData) {
        // The gkey is passed both as the gkey and in the later key position, with table id 3 and a
        // one-byte payload.
        return new XpsObject(new XpsObjectMetadata(Originator.ARGO, "", "n4", inGkey, TABLE_ID, inGkey, "Test", 0), new byte[]{(byte) inData});
    }

    private static boolean isEmpty() throws Exception {
        return inTransaction(new Callable<Boolean>() {
            public Boolean call() {
                // This runs inside a transaction, like every lookup in this test.
                return XpsCachedObject.isEmpty(_yard);
            }
        });
    }

    private static XpsCachedObject find(long inGkey) throws Exception {
        return find(TABLE_ID, inGkey);
    }

    private static XpsCachedObject find(final int inTableId, final long inGkey) throws Exception {
        return inTransaction(new Callable<XpsCachedObject>() {
            public XpsCachedObject call() {
                return XpsCachedObject.findByN4Gkey(_yard, inTableId, inGkey);
            }
        });
    }

    /**
     * Runs the work in its own transaction, rethrows checked exceptions as IllegalStateException
     * and fails the test if the transaction reports an error.
     */
    private static <T> T inTransaction(final Callable<T> inWork) throws Exception {
        final Object[] result = new Object[1];
        assertFalse(new PersistenceTemplate(UserContextUtils.getSystemUserContext()).invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                try {
                    result[0] = inWork.call();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }).hasError());
        // The cast is unchecked; callers get back whatever type their Callable returned.
        return (T) result[0];
    }
}
