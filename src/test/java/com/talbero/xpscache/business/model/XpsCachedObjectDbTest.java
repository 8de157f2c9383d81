package com.talbero.xpscache.business.model;

import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.XpscacheStartup;
import com.talbero.xpscache.business.XpsCachePurgeManager;
import com.talbero.xpscache.business.atoms.XpsCachedObjectActionEnum;
import com.talbero.xpscache.cache.NetworkNode;
import com.talbero.xpscache.cache.NetworkNodeCacheManager;
import com.talbero.xpscache.cache.NetworkNodeDbSource;
import com.talbero.xpscache.xpsmessage.IXpsMessageContext;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The database cache on PostgreSQL (xpscache-schema.sql), with DBCACHE_LEVEL SHADOW set before the start.
 */
public class XpsCachedObjectDbTest {

    private static final int TABLE_ID = 3;
    private static IXpsMessageContext _context;
    private static Long _yard;

    @BeforeClass
    public static void start() {
        System.setProperty("DBCACHE_LEVEL", "SHADOW");
        _context = XpscacheStartup.start().getAllXpsMessageContexts()[0];
        _yard = (Long) _context.getYardPrimaryKey();
    }

    @Test
    public void cachedObjectsOfAYardAreKeptAndReadBack() throws Exception {
        XpsCachedObject.initCache(_yard);
        XpsCachedObject.maintain(_yard, object(11L, 1));
        XpsCachedObject.maintain(_yard, object(11L, 2));
        XpsObject gone = object(12L, 3);
        XpsCachedObject.maintain(_yard, gone);
        gone.markDeleted();
        XpsCachedObject.maintain(_yard, gone);

        Collection<XpsObject> read = inTransaction(new Callable<Collection<XpsObject>>() {
            public Collection<XpsObject> call() {
                return _context.getXpsDomainModelCacheInitializer().getDomainModel(TABLE_ID);
            }
        });
        assertEquals(2, read.size());
        assertEquals(XpsCachedObjectActionEnum.UPDATE, find(11L).getXpsobjAction());
        assertTrue(Arrays.equals(new byte[]{2}, find(11L).getXpsobjObjectData()));
        assertEquals(XpsCachedObjectActionEnum.DELETE, find(12L).getXpsobjAction());

        XpsCachedObject.initCache(_yard);
        assertNull(find(11L));
    }

    @Test
    public void loaderJobRefillsTheYardsRows() throws Exception {
        XpsCachedObject.maintain(_yard, object(13L, 4));
        _context.setIsReadyForCacheLoad(false);
        _context.getXpsDomainModelCacheInitializer().startXpsCachedObjectLoaderJob();
        for (int i = 0; i < 300 && (find(13L) != null || isEmpty() || _context.isReadyForCacheLoad() != BooleanTriStateEnum.TRUE); i++) {
            Thread.sleep(100L);
        }
        assertNull(find(13L));
        assertFalse(isEmpty());
        assertEquals(BooleanTriStateEnum.TRUE, _context.isReadyForCacheLoad());
    }

    @Test
    public void purgeDeletesOnlyDeletedRowsPastTheRetention() throws Exception {
        XpsCachedObject.initCache(_yard);
        XpsCachedObject.maintain(_yard, object(14L, 5));
        XpsObject gone = object(15L, 6);
        XpsCachedObject.maintain(_yard, gone);
        gone.markDeleted();
        XpsCachedObject.maintain(_yard, gone);

        long now = System.currentTimeMillis();
        XpsCachePurgeManager purgeManager = new XpsCachePurgeManager();
        assertEquals(0, purgeManager.purge(UserContextUtils.getSystemUserContext(), now));
        assertEquals(1, purgeManager.purge(UserContextUtils.getSystemUserContext(), now + 8L * 24 * 3600 * 1000));
        assertNull(find(15L));
        assertNotNull(find(14L));
    }

    @Test
    public void nodesAreKeptInTheClusterTable() {
        NetworkNodeCacheManager manager = NetworkNodeCacheManager.init();
        assertTrue(manager.getNetworkNodeDataSource() instanceof NetworkNodeDbSource);
        manager.registerNode(new NetworkNode(false, "//XpsDbTest/1", "/", "XpsDbTest", "1"), false, null);

        NetworkNode stored = new NetworkNodeDbSource().getNetworkNode("//XpsDbTest/1");
        assertEquals("XpsDbTest", stored._type);
        manager.deregisterNode("//XpsDbTest/1");
        assertNull(new NetworkNodeDbSource().getNetworkNode("//XpsDbTest/1"));
    }

    private static XpsObject object(long inGkey, int inData) {
        return new XpsObject(new XpsObjectMetadata(Originator.ARGO, "", "n4", inGkey, TABLE_ID, inGkey, "Test", 0), new byte[]{(byte) inData});
    }

    private static boolean isEmpty() throws Exception {
        return inTransaction(new Callable<Boolean>() {
            public Boolean call() {
                return XpsCachedObject.isEmpty(_yard);
            }
        });
    }

    private static XpsCachedObject find(final long inGkey) throws Exception {
        return inTransaction(new Callable<XpsCachedObject>() {
            public XpsCachedObject call() {
                return XpsCachedObject.findByN4Gkey(_yard, TABLE_ID, inGkey);
            }
        });
    }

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
        return (T) result[0];
    }
}
