/*
 * Starts the cache once against a yard described by temporary files, then checks the jobs the
 * started cache does. These include serving the domain model, turning host and journal
 * transactions into messages and table updates, dispatching bento objects, keeping network nodes,
 * answering over STAF and changing log levels over JMX. Every test reaches the same started state
 * through the static factory and the registered "xpsMessageHandler" bean. Tests that change shared
 * rows or hubs remove them again in a finally block, so that later tests see the same model.
 */
package com.talbero.xpscache;

import com.ibm.staf.STAFHandle;
import com.ibm.staf.STAFQueueMessage;
import com.ibm.staf.STAFResult;
import com.talbero.community.bento.BentoNode;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.metafields.MetafieldDictionary;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.host.HostLocalHub;
import com.talbero.host.HostTransaction;
import com.talbero.host.HostYard;
import com.talbero.xpscache.cache.JournalObject;
import com.talbero.xpscache.cache.JournalTransaction;
import com.talbero.xpscache.cache.NetworkNode;
import com.talbero.xpscache.cache.NetworkNodeCacheManager;
import com.talbero.xpscache.cache.objects.XpoLocalHub;
import com.talbero.xpscache.constants.XpsTableId;
import com.talbero.xpscache.diagnostic.cache.XpsCachedClassProvider;
import com.talbero.xpscache.esb.message.ClientHelperMuleTest;
import com.talbero.xpscache.staf.StafHelper;
import com.talbero.xpscache.util.ClusterMemberReportHelper;
import com.talbero.xpscache.xpsmessage.IBentoMessageHandler;
import com.talbero.xpscache.xpsmessage.IXpsMessageContext;
import com.talbero.xpscache.xpsmessage.IXpsMessageContextFactory;
import com.talbero.xpscache.xpsmessage.IXpsMessageHandler;
import com.talbero.xpscache.xpsmessage.IXpsMessageTask;
import com.talbero.xpscache.xpsmessage.MockBentoMessageHandler;
import com.talbero.xpscache.xpsmessage.MockDomainModelUpdateListener;
import com.talbero.xpscache.xpsmessage.NodeKey;
import com.talbero.xpscache.xpsmessage.XpsMessageContext;
import com.talbero.xpscache.xpsmessage.XpsMessageKey;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.management.ObjectName;

import junit.framework.TestCase;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.hibernate.SQLQuery;

/**
 * The cache's jobs, each run from the start on a yard made of files the settings name.
 */
public class XpscacheStartupTest extends TestCase {

  private static final String SCOPE = "OPR9/CPX9/FCY9/YRD9";
  /**
   * This single mock is registered before the start, so the dispatch test can read its processed
   * flag afterwards.
   */
  private static final MockBentoMessageHandler BENTO_HANDLER = new MockBentoMessageHandler();
  /**
   * Set only after a successful start, and static, so the start runs once for all test methods in
   * the JVM.
   */
  private static IXpsMessageContextFactory _factory;

  @Override
  protected void setUp() throws Exception {
    // JUnit 3 calls setUp before every test, so this check turns it into a one-time start.
    if (_factory != null) {
      return;
    }
    File dir = Files.createTempDirectory("yard").toFile();
    dir.deleteOnExit();
    // The start reads these system properties to find the yard scope, its three files and the STAF
    // name, so they must be set before start is called.
    System.setProperty("xpscache.yards", SCOPE);
    System.setProperty("xpscache.yard.compiled", write(dir, "yard.nyd", "compiled yard"));
    System.setProperty("xpscache.yard.settings", write(dir, "settings.txt", "SETTING=1"));
    System.setProperty("xpscache.yard.berths", write(dir, "berths.txt", "berth 1"));
    System.setProperty("xpscache.staf.id", "XPS_START");
    // The registry is reset first, so the bento handler map below is the one the start finds.
    Roastery.reset();
    Roastery.registerBean("bentoMessageHandlers", Collections.<String, IBentoMessageHandler>singletonMap(MockBentoMessageHandler.ID, BENTO_HANDLER));
    _factory = XpscacheStartup.start();
  }

  public void testStartCachesTheYard() throws Exception {
    // The only yard named in the properties is SCOPE, so its context is the first one.
    IXpsMessageContext context = _factory.getAllXpsMessageContexts()[0];
    assertEquals(SCOPE, context.getScopeCoordinates());
    assertEquals(BooleanTriStateEnum.TRUE, context.isReadyForCacheLoad());
    assertNotNull(MetafieldDictionary.getInstance().getEntry(MetafieldIdFactory.valueOf("afName")));
    assertEquals("N4CacheMaster", getOwnNode()._type);
    assertTrue(ManagementFactory.getPlatformMBeanServer().isRegistered(new ObjectName(XpscacheStartup.JMX_LOG4J_NAME)));

    // This round trip checks that the started cache answers over STAF: it sends MakeScriptRunner
    // to the XPS_START script-runner maker queue, then waits up to 10000 ms for a ScriptLog
    // message on the player's own queue.
    STAFHandle player = new STAFHandle("ScriptPlayer");
    StafHelper.sendMsgToQueueByName(String.valueOf(player.getHandle()), "MakeScriptRunner", "XPS_START/ScriptRunnerMaker", player);
    STAFResult created = player.submit2("LOCAL", "QUEUE", "GET TYPE XPS_START/ScriptLog WAIT 10000");
    assertEquals("Created handle for XPS_START", new STAFQueueMessage(created.result).message);
    // The handle is unregistered so that no STAF handle is left open after the test.
    player.unRegister();
  }

  public void testHandlerServesTheDomainModel() {
    IXpsMessageHandler handler = (IXpsMessageHandler) Roastery.getBean("xpsMessageHandler");
    List<XpsObject> miscObjects = new ArrayList<XpsObject>(handler.getMiscObjects(SCOPE));
    // The started yard yields three misc objects, and the compiled yard file comes first.
    assertEquals(3, miscObjects.size());
    assertEquals(XpsDbManagerId.YARD_FILE, miscObjects.get(0).getTableId());
    assertEquals(Collections.singletonList(XpsTableId.LOCAL_HUB), handler.getTableIds(SCOPE));
    assertEquals(BooleanTriStateEnum.TRUE, handler.isReadyForCacheLoad(SCOPE));
  }

  public void testLocalHubChangedInAHostTransactionIsPostedAndServed() throws Exception {
    XpsMessageContext context = (XpsMessageContext) _factory.getAllXpsMessageContexts()[0];
    MockDomainModelUpdateListener listener = new MockDomainModelUpdateListener();
    context.setDomainModelUpdateListener(listener);
    // The hub gets pkey 501 under the yard's own primary key, so the domain model of this scope
    // serves it.
    HostLocalHub hub = new HostLocalHub((Long) context.getYardPrimaryKey(), 501L, "LH1", "Hub one");
    commitHub(1, hub);
    try {
      assertEquals("Hub one", getHubName(501L));
      // The insert task posted to the listener converts back to an XpsObject that carries the
      // hub's name.
      XpsObject converted = ((IXpsMessageHandler) Roastery.getBean("xpsMessageHandler")).convert(SCOPE, listener.getXpsTaskList().get(0));
      assertEquals("Hub one", new XpoLocalHub(converted)._name);
      hub.setFields(501L, "LH1", "Hub one renamed");
      commitHub(2, hub);
      assertEquals("Hub one renamed", getHubName(501L));
    } finally {
      // The delete runs even when an assertion fails, so hub 501 does not stay in the shared model
      // for later tests.
      commitHub(3, hub);
    }
    assertNull(getHubName(501L));

    List<IXpsMessageTask> tasks = listener.getXpsTaskList();
    // The listener sees exactly one task per commit, and in commit order.
    assertEquals(3, tasks.size());
    assertTrue(tasks.get(0).isInsertTask() && tasks.get(1).isUpdateTask() && tasks.get(2).isDeleteTask());
    assertEquals(new XpsMessageKey(XpsObjectOwner.XPS, XpsTableId.LOCAL_HUB, 501L), tasks.get(2).getMessageKey());
  }

  public void testDomainModelOfATableWithoutAMediatorIsEmpty() {
    assertTrue(((IXpsMessageHandler) Roastery.getBean("xpsMessageHandler")).getDomainModel(SCOPE, XpsTableId.WORK_QUEUE).isEmpty());
  }

  public void testJournalPutOfAPkeyTwoHubsShareUpdatesTheHubOfTheHighestGkey() throws Exception {
    Long yard = (Long) _factory.getAllXpsMessageContexts()[0].getYardPrimaryKey();
    // The two gkeys lie more than the int range apart.
    String insert = "INSERT INTO host_local_hub (gkey, yard_gkey, pkey, id, name) VALUES (?, ?, ?, ?, ?)";
    // Two rows share pkey 541 for this yard, so the journal put has to choose one of them.
    sql(insert, 1000000001L, yard, 541L, "LH541", "Older hub");
    sql(insert, 4000000001L, yard, 541L, "LH541", "Newer hub");
    try {
      ((IXpsMessageHandler) Roastery.getBean("xpsMessageHandler")).updateDomainModel(SCOPE,
          new JournalTransaction(1L, JournalObject.newJournalPutOperation(ClientHelperMuleTest.createHubObject(541L, "Journal hub"))));
      // The put updates only the row with the higher gkey, 4000000001, and leaves the other row as
      // it was.
      assertEquals("Journal hub", sql("SELECT name FROM host_local_hub WHERE gkey = ?", 4000000001L));
      assertEquals("Older hub", sql("SELECT name FROM host_local_hub WHERE gkey = ?", 1000000001L));
    } finally {
      // Both rows share yard and pkey, so this one delete cleans up both of them.
      sql("DELETE FROM host_local_hub WHERE yard_gkey = ? AND pkey = ?", yard, 541L);
    }
  }

  public void testYardChangeBecomesAMessage() throws Exception {
    XpsMessageContext context = (XpsMessageContext) _factory.getAllXpsMessageContexts()[0];
    MockDomainModelUpdateListener listener = new MockDomainModelUpdateListener();
    context.setDomainModelUpdateListener(listener);
    FieldChanges changes = new FieldChanges();
    // The audit event below carries a compiled-yard field change, and that change alone yields one
    // message.
    changes.setFieldChange(HostYard.COMPILED_YARD_FIELD, "new compiled yard");
    UserContext user = UserContextUtils.createUserContext(7L, "planner");
    HostTransaction.commit(user, Collections.singletonList(new AuditEvent(new Date(), "planner", 2, "Yard", context.getYard(), changes)));
    assertEquals(1, listener.getXpsTaskList().size());
    IXpsMessageTask task = listener.getXpsTaskList().get(0);
    // The key is made of the N4 owner, the yard-file manager id and the yard's primary key.
    assertEquals(new XpsMessageKey(XpsObjectOwner.N4, XpsDbManagerId.YARD_FILE, context.getYardPrimaryKey()), task.getMessageKey());
  }

  public void testJournalBentoIsDispatchedById() throws Exception {
    BentoNode bento = new BentoNode();
    // The "id" value is what routes the bento to the mock handler registered under the same ID at
    // setup.
    bento.addString("id", MockBentoMessageHandler.ID);
    bento.addString(MockBentoMessageHandler.ATTR_ID, MockBentoMessageHandler.ATTR_VALUE);
    IXpsMessageHandler handler = (IXpsMessageHandler) Roastery.getBean("xpsMessageHandler");
    handler.updateDomainModel(SCOPE, new JournalTransaction(1L, JournalObject.newJournalBentoObject(bento)));
    assertTrue(BENTO_HANDLER.isProcessed());
  }

  public void testHandlerServesAndRegistersNodes() {
    IXpsMessageHandler handler = (IXpsMessageHandler) Roastery.getBean("xpsMessageHandler");
    assertTrue(getNodeKeys(handler).contains(getOwnNode()._key));
    // This non-unique node is named under the scope and typed XpsBridge, so it can be told apart
    // from the cache's own node.
    NetworkNode bridgeNode = NetworkNode.newScopeNamedNonUniqueNode(false, "/" + SCOPE, "XpsBridge", NetworkNodeCacheManager.getExecutionNodeName());
    NodeKey key = NodeKey.valueOf(bridgeNode._key);
    // The node key is parsed into the scope level and gkey that registration needs.
    handler.registerOrUpdateNode(SCOPE, key.getScopeLevel(), key.getScopeGkey(), bridgeNode.getClusterServiceFieldChanges());
    assertTrue(getNodeKeys(handler).contains(bridgeNode._key));
    // Deregistering by key must remove the node from the list the handler serves.
    handler.deregisterNetworkNode(SCOPE, bridgeNode._key);
    assertFalse(getNodeKeys(handler).contains(bridgeNode._key));
  }

  private static List<String> getNodeKeys(IXpsMessageHandler inHandler) {
    List<String> keys = new ArrayList<String>();
    for (NetworkNode node : inHandler.getAllNetworkNodes(SCOPE)) {
      keys.add(node._key);
    }
    return keys;
  }

  public void testNodeTableShowsTheCacheNode() {
    // The report of the scope's nodes must show the cache master as active; the report text is the
    // failure message.
    String report = ClusterMemberReportHelper.generateNetworkNodeReportString(NetworkNodeCacheManager.init().getNodesForScope(SCOPE), null);
    assertTrue(report, report.contains("N4CacheMaster") && report.contains("ACTIVE"));
  }

  public void testLogLevelSetOverJmxAndCachedClassesListed() throws Exception {
    // The MBean registered at start sets a logger's level from two string arguments, so the
    // signature lists two String class names.
    ManagementFactory.getPlatformMBeanServer().invoke(new ObjectName(XpscacheStartup.JMX_LOG4J_NAME), "setLogLevel",
        new Object[]{"xpscache.test", "ERROR"}, new String[]{String.class.getName(), String.class.getName()});
    assertEquals(Level.ERROR, Logger.getLogger("xpscache.test").getLevel());
    final List<Object> classes = new ArrayList<Object>();
    // The anonymous subclass can call addCachedClasses from its instance initializer, since that
    // method is not called from outside.
    new XpsCachedClassProvider() {
      {
        addCachedClasses(classes); // as the cached-class diagnostic asks a provider
      }
    };
    // The provider adds seven cached classes.
    assertEquals(7, classes.size());
  }

  /** This program's cache node of the scope. */
  private static NetworkNode getOwnNode() {
    // The first node of this execution node's name in the scope; if there is none, next() throws
    // instead of returning null.
    return NetworkNodeCacheManager.init().getNodesOfName("/" + SCOPE, NetworkNodeCacheManager.getExecutionNodeName()).iterator().next();
  }

  private static void commitHub(int inTask, HostLocalHub inHub) {
    // The audit event has no field changes; the task number alone decides insert, update or
    // delete.
    HostTransaction.commit(UserContextUtils.createUserContext(7L, "planner"), Collections.singletonList(new AuditEvent(new Date(), "planner", inTask, "LocalHub", inHub, null)));
  }

  /** The name of the hub with that pkey in the domain model the handler serves, or null. */
  private static String getHubName(long inPkey) {
    String name = null;
    // The loop does not stop at the first match, so if several objects share the pkey, the last
    // one's name is returned.
    for (XpsObject object : ((IXpsMessageHandler) Roastery.getBean("xpsMessageHandler")).getDomainModel(SCOPE, XpsTableId.LOCAL_HUB)) {
      if (object.getSparcsKey() == inPkey) {
        name = new XpoLocalHub(object)._name;
      }
    }
    return name;
  }

  /** Runs the SQL in a transaction of its own: a SELECT gives its single value, or null. */
  private static Object sql(final String inSql, final Object... inParms) {
    // A one-element array holds the result, because the anonymous callback cannot assign a local
    // variable of this method.
    final Object[] result = new Object[1];
    // If the transaction reports an error, the test fails here instead of returning a stale null.
    assertFalse(new PersistenceTemplate(UserContextUtils.getSystemUserContext()).invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        SQLQuery query = HibernateApi.getInstance().getCurrentSession().createSQLQuery(inSql);
        for (int i = 0; i < inParms.length; i++) {
          query.setParameter(i, inParms[i]);
        }
        // A statement that starts with SELECT returns its single value, or null for no row; any
        // other statement returns its updated row count.
        result[0] = inSql.startsWith("SELECT") ? query.uniqueResult() : query.executeUpdate();
      }
    }).hasError());
    return result[0];
  }

  /**
   * Writes the content in the platform charset, marks the file for deletion on exit and returns
   * its path for a system property.
   */
  private static String write(File inDir, String inName, String inContent) throws Exception {
    File file = new File(inDir, inName);
    Files.write(file.toPath(), inContent.getBytes());
    file.deleteOnExit();
    return file.getPath();
  }
}
