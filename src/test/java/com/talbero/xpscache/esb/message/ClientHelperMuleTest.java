/*
 * Starts the cache with its ESB once per suite, then plays the bridge on the far side. It reads
 * the ActiveMQ queue the cache posts to, listens on the general cluster topic and makes
 * synchronous calls through the Mule client. Setup picks a free port, sets it and the enabled flag
 * as system properties and registers a mock bento handler. It then keeps the first message
 * context, the broker URL, the Mule client and a ClientHelper in static fields that every test
 * shares. Each test first drains the bridge queue, and messages from the cache are byte bodies
 * holding Java-serialized objects.
 */
package com.talbero.xpscache.esb.message;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.server.IESBManager;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.host.HostLocalHub;
import com.talbero.host.HostTransaction;
import com.talbero.host.HostYard;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.XpscacheStartup;
import com.talbero.xpscache.cache.JournalObject;
import com.talbero.xpscache.cache.JournalTransaction;
import com.talbero.xpscache.cache.NetworkNode;
import com.talbero.xpscache.cache.NetworkNodeCacheManager;
import com.talbero.xpscache.cache.objects.XpoLocalHub;
import com.talbero.xpscache.constants.XpsTableId;
import com.talbero.xpscache.esb.XpsEsbStartup;
import com.talbero.xpscache.mule.GetDomainModelTask;
import com.talbero.xpscache.util.LocalHubBentoConverter;
import com.talbero.xpscache.xpsmessage.IBentoMessageHandler;
import com.talbero.xpscache.xpsmessage.IXpsMessageContext;
import com.talbero.xpscache.xpsmessage.IXpsMessageHandler;
import com.talbero.xpscache.xpsmessage.IXpsMessageTask;
import com.talbero.xpscache.xpsmessage.MockBentoMessageHandler;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.commons.lang.SerializationUtils;
import org.mule.api.client.MuleClient;

/**
 * The cache started with its ESB (embedded ActiveMQ on loopback and Mule); the test plays the bridge.
 */
public class ClientHelperMuleTest extends TestCase {

  /**
   * TestSetup runs startTheCacheWithItsEsb once before the whole suite, not before each test, so
   * all tests share one running cache.
   */
  public static Test suite() {
    return new TestSetup(new TestSuite(ClientHelperMuleTest.class)) {
      protected void setUp() throws Exception {
        startTheCacheWithItsEsb();
      }
    };
  }

  public static void startTheCacheWithItsEsb() throws Exception {
    // Binding port 0 lets the operating system choose a free port, and the socket is closed again
    // so the port is free when the ESB starts.
    ServerSocket socket = new ServerSocket(0);
    System.setProperty(ClientHelper.COM_NAVIS_SHARED_ESB_ECN4_PORT_1, String.valueOf(socket.getLocalPort()));
    socket.close();
    System.setProperty(ClientHelper.COM_NAVIS_SHARED_ESB_ENABLED, "true");
    // The handler is registered before the cache starts and kept in BENTO_HANDLER, so a later test
    // can check whether a bento entry reached it.
    Roastery.registerBean("bentoMessageHandlers", Collections.<String, IBentoMessageHandler>singletonMap(MockBentoMessageHandler.ID, BENTO_HANDLER));
    _context = XpscacheStartup.start().getAllXpsMessageContexts()[0];
    XpsEsbStartup.start(); // in case the cache was started before without its ESB
    // The broker URL joins the address property with the port chosen above.
    _brokerUrl = "tcp://" + System.getProperty(ClientHelper.COM_NAVIS_SHARED_ESB_ECN4_ADDRESS) + ":" + System.getProperty(ClientHelper.COM_NAVIS_SHARED_ESB_ECN4_PORT_1);
    _client = ((IESBManager) Roastery.getBean("esbManager")).getMuleContext(EsbConfigurationTypeEnum.N4_BRIDGE).getClient();
    // This one ClientHelper, built for the cache's scope, plays the bridge in every test.
    _bridge = new ClientHelper(_context.getScopeCoordinates());
  }

  public void testListenersPostToTheBridgeAndNodesGoToTheGeneralCluster() throws Exception {
    Connection connection = new ActiveMQConnectionFactory(_brokerUrl).createConnection();
    try {
      connection.start();
      Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
      // Draining first means this consumer sees only messages caused by this test.
      MessageConsumer bridge = consumeBridgeQueue(session);
      MessageConsumer cluster = session.createConsumer(session.createTopic("generalClusterTopic"));
      XpsObject object = new XpsObject(new XpsObjectMetadata(Originator.ARGO, "n4", "tester", 42L, 7, 43L, "Container", 0), 16);

      // A single entity update must arrive on the bridge queue as an UPDATE on the domain-model
      // channel, tagged with the cache's scope and carrying an object with the same cache key.
      _context.getDomainModelUpdateListener().onEntityUpdated(object);
      // receive waits at most 10 s for a message.
      Message update = bridge.receive(10000);
      assertEquals("UPDATE", update.getStringProperty(ClientHelper.SPARCS_MESSAGE_KIND));
      assertEquals(ClientHelper.SPARCS_MESSAGE_CHANNEL_DOMAIN_MODEL, update.getStringProperty(ClientHelper.SPARCS_MESSAGE_CHANNEL));
      assertEquals(_context.getScopeCoordinates(), update.getStringProperty(ClientHelper.SITE_COORDINATE));
      assertEquals(object.getCacheKey(), ((XpsObject) readObject(update)).getCacheKey());

      // A journal update map with one entry arrives on the journal-object-update channel as a list
      // of size 1.
      _context.getJournalObjectListener().postOnJournalObjectUpdate(Collections.<Object, XpsObject>singletonMap(object.getCacheKey(), object));
      Message journal = bridge.receive(10000);
      assertEquals(ClientHelper.SPARCS_MESSAGE_CHANNEL_JOURNAL_OBJECT_UPDATE, journal.getStringProperty(ClientHelper.SPARCS_MESSAGE_CHANNEL));
      assertEquals(1, ((List) readObject(journal)).size());

      // Publishing a node goes out on the general cluster topic as an ObjectMessage, unlike the
      // byte messages on the bridge queue.
      _bridge.publishToGeneralCluster(new NetworkNode(false, "node-1", _context.getScopeCoordinates(), "xpscache", "test"));
      assertEquals("node-1", ((NetworkNode) ((ObjectMessage) cluster.receive(10000)).getObject())._key);
    } finally {
      connection.close();
    }
  }

  public void testHostTransactionsReachTheBridgeAsTasksInTheirOrder() throws Exception {
    Connection connection = new ActiveMQConnectionFactory(_brokerUrl).createConnection();
    try {
      connection.start();
      Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
      MessageConsumer bridge = consumeBridgeQueue(session);
      // The hub is placed in the cache's own yard, using its primary key. Its pkey 601 differs
      // from the 611 and 621 used by the other tests.
      HostLocalHub hub = new HostLocalHub((Long) _context.getYardPrimaryKey(), 601L, "LH6", "Posted hub");
      // Event kinds 1 and then 3 on the same hub reach the bridge as an INSERT followed by a
      // DELETE, as the reads below check.
      commit(new AuditEvent(new Date(), "planner", 1, "LocalHub", hub, null));
      commit(new AuditEvent(new Date(), "planner", 3, "LocalHub", hub, null));
      // One commit with three yard field changes arrives as one message. Its tasks come in table
      // order 10002, 10000, 10001, not in the order the fields were passed.
      commit(yardChange(HostYard.BERTH_TEXT_FILE_FIELD), yardChange(HostYard.COMPILED_YARD_FIELD), yardChange(HostYard.SPARCS_SETTINGS_FIELD));
      // Fifty domain-model updates are posted after the commits, and the loop below requires them
      // to arrive after the yard message, in gkey order 0 to 49.
      for (int i = 0; i < 50; i++) {
        _context.getDomainModelUpdateListener().onEntityUpdated(new XpsObject(new XpsObjectMetadata(Originator.ARGO, "n4", "tester", i, 7, i, "Container", 0), 16));
      }

      Message insert = bridge.receive(10000);
      assertEquals("INSERT", insert.getStringProperty(ClientHelper.SPARCS_MESSAGE_KIND));
      // The insert's payload is a task whose message key names the local hub table.
      assertEquals(XpsTableId.LOCAL_HUB, ((IXpsMessageTask) readObject(insert)).getMessageKey().getTableId());
      assertEquals("DELETE", bridge.receive(10000).getStringProperty(ClientHelper.SPARCS_MESSAGE_KIND));
      List<Integer> yardTables = new ArrayList<Integer>();
      // The third message carries a collection of tasks, one for each yard field change.
      for (Object task : (Collection) readObject(bridge.receive(10000))) {
        yardTables.add(((IXpsMessageTask) task).getMessageKey().getTableId());
      }
      assertEquals(Arrays.asList(10002, 10000, 10001), yardTables);
      for (int i = 0; i < 50; i++) {
        assertEquals(i, ((XpsObject) readObject(bridge.receive(10000))).getGkey());
      }
    } finally {
      connection.close();
    }
  }

  public void testSyncCallsAreAnsweredByTheCachesHandler() throws Exception {
    IXpsMessageHandler handler = (IXpsMessageHandler) Roastery.getBean("xpsMessageHandler");
    // A ping is answered with the ping channel name itself.
    assertEquals(ClientHelper.SPARCS_MESSAGE_CHANNEL_PING, _bridge.ping(_client, ClientHelper.URI_SYNC_CALL_TO_N4));
    Collection<Integer> tableIds = _bridge.syncCallToN4GetTableIds(_client, null);
    // This cache serves only the local hub table.
    assertEquals(Collections.singletonList(XpsTableId.LOCAL_HUB), tableIds);
    HostLocalHub hub = new HostLocalHub((Long) _context.getYardPrimaryKey(), 611L, "LH7", "Served hub");
    commit(new AuditEvent(new Date(), "planner", 1, "LocalHub", hub, null));
    try {
      // Here the Mule client is passed and the URL argument is the string "unused";
      // ClientHelperRestTest passes null and a real URL instead.
      Collection<XpsObject> domainModel = new GetDomainModelTask(tableIds.toArray(new Integer[0]), _bridge, _client, "unused").call();
      assertEquals("Served hub", getHubName(domainModel, 611L));
    } finally {
      // The hub is deleted in finally, so it does not stay in the domain model for later tests
      // even when the assertion fails.
      commit(new AuditEvent(new Date(), "planner", 3, "LocalHub", hub, null));
    }
    List<Integer> miscTables = new ArrayList<Integer>();
    for (XpsObject misc : _bridge.syncCallToN4GetMiscObjects(_client, null)) {
      miscTables.add(misc.getTableId());
    }
    // Misc objects come back in table order 10000, 10001, 10002, which differs from the order of
    // the yard tasks checked in the earlier test.
    assertEquals(Arrays.asList(10000, 10001, 10002), miscTables);
    String scope = _context.getScopeCoordinates();
    // The bridge's answer must match whatever the handler reports when called directly.
    assertEquals(handler.isReadyForCacheLoad(scope), _bridge.syncCallToN4IsReadyForCacheLoad(_client, null));
    List<String> nodeKeys = new ArrayList<String>();
    for (NetworkNode node : _bridge.syncCallToN4GetAllNodes(_client, null)) {
      nodeKeys.add(node._key);
    }
    // The expected key is built from "/" plus the scope, a fixed node name and the execution node
    // name, and the node list must contain it.
    String cacheNodeKey = NetworkNode.newScopeNamedNonUniqueNode(false, "/" + scope, "N4CacheMaster", NetworkNodeCacheManager.getExecutionNodeName())._key;
    assertTrue(nodeKeys + " has " + cacheNodeKey, nodeKeys.contains(cacheNodeKey));
    // The pre-loading and post-loading calls only have to finish without throwing.
    _bridge.syncCallToN4PreLoading(_client, null);
    _bridge.syncCallToN4PostLoading(_client, null);
  }

  public void testJournalTransactionPostedToN4IsAppliedByTheHandler() throws Exception {
    BentoNode bento = new BentoNode();
    // The id and attribute come from the mock handler, so this bento entry is routed to
    // BENTO_HANDLER, which then reports it as processed.
    bento.addString("id", MockBentoMessageHandler.ID);
    bento.addString(MockBentoMessageHandler.ATTR_ID, MockBentoMessageHandler.ATTR_VALUE);
    _bridge.postToN4JournalTransaction(_client, new JournalTransaction(1L, JournalObject.newJournalBentoObject(bento),
        JournalObject.newJournalPutOperation(createHubObject(621L, "Journal hub"))), null);
    // The transaction is applied asynchronously, so the test polls every 100 ms for up to 100
    // tries, about 10 s, before it asserts.
    for (int i = 0; i < 100 && !BENTO_HANDLER.isProcessed(); i++) {
      Thread.sleep(100);
    }
    assertTrue(BENTO_HANDLER.isProcessed());
    assertEquals("Journal hub", awaitHubName(621L, "Journal hub"));

    // A later put with the same pkey 621 must show the new name to the bridge.
    _bridge.postToN4JournalTransaction(_client, new JournalTransaction(2L, JournalObject.newJournalPutOperation(createHubObject(621L, "Journal hub renamed"))), null);
    assertEquals("Journal hub renamed", awaitHubName(621L, "Journal hub renamed"));
    // A removal carries only the metadata, so the name given to createHubObject is empty.
    _bridge.postToN4JournalTransaction(_client, new JournalTransaction(3L, JournalObject.newJournalRemoveOperation(createHubObject(621L, "").meta())), null);
    assertNull(awaitHubName(621L, null));
  }

  /** A hub as the bridge makes it, from its bento; the gkey is the cache's, unknown to the bridge. */
  public static XpsObject createHubObject(long inPkey, String inName) {
    BentoNode bento = new BentoNode("LocalHub");
    bento.addString("originator", Originator.ARGO.getName());
    bento.addLong("gkey", 0L);
    bento.addInteger("tableId", XpsTableId.LOCAL_HUB);
    bento.addLong("pkey", inPkey);
    bento.addString("name", "LocalHub");
    bento.addInteger("objectVersion", 0);
    // The _id is "LH" followed by the pkey, for example "LH621" for the journal test's hub.
    bento.addString("_id", "LH" + inPkey);
    bento.addString("_name", inName);
    // The converter turns the bento into the XpsObject that the journal put and remove operations
    // carry.
    return LocalHubBentoConverter.getInstance().toXpsObject(bento);
  }

  /** The name of the hub with that pkey in the domain model, or null. */
  public static String getHubName(Collection<XpsObject> inDomainModel, long inPkey) {
    String name = null;
    for (XpsObject object : inDomainModel) {
      // There is no early exit, so every object is checked and a later match replaces an earlier
      // one; with duplicate pkeys, the last one in iteration order wins.
      name = object.getSparcsKey() == inPkey ? new XpoLocalHub(object)._name : name;
    }
    return name;
  }

  /** Waits up to 10 s for the bridge to read that name (null: no such hub), then returns what it reads. */
  private static String awaitHubName(long inPkey, String inName) throws Exception {
    String name = null;
    for (int i = 0; i < 100; i++) {
      // Each try asks the cache, over Mule, for the whole local hub domain model.
      name = getHubName(_bridge.syncCallToN4GetDomainModel(_client, null, XpsTableId.LOCAL_HUB), inPkey);
      // A null inName waits for the hub to disappear, and any other value waits for that exact
      // name. After 100 tries, the last name read is returned so that the caller's assertion shows
      // it.
      if (inName == null ? name == null : inName.equals(name)) {
        break;
      }
      Thread.sleep(100);
    }
    return name;
  }

  /**
   * Builds a Yard event of kind 2 on the cache's own yard that changes only the given field,
   * setting it to "changed".
   */
  private static AuditEvent yardChange(MetafieldId inField) {
    FieldChanges changes = new FieldChanges();
    changes.setFieldChange(inField, "changed");
    return new AuditEvent(new Date(), "planner", 2, "Yard", _context.getYard(), changes);
  }

  private static void commit(AuditEvent... inEvents) {
    // All events go into one host transaction, under a user context for user 7, "planner".
    HostTransaction.commit(UserContextUtils.createUserContext(7L, "planner"), Arrays.asList(inEvents));
  }

  /** A consumer of the bridge's queue, past what earlier tests posted there. */
  private static MessageConsumer consumeBridgeQueue(Session inSession) throws Exception {
    MessageConsumer bridge = inSession.createConsumer(inSession.createQueue("postToBridge"));
    // Receives with a 500 ms timeout until a call returns null, which throws away every message
    // already queued; each call therefore takes at least half a second.
    while (bridge.receive(500) != null) {
    }
    return bridge;
  }

  /** As the bridge reads what the cache posts to it. */
  private static Object readObject(Message inMessage) throws Exception {
    // The body length is cast to int to size the buffer, and the whole body is read and then
    // deserialized with commons-lang SerializationUtils.
    byte[] bytes = new byte[(int) ((BytesMessage) inMessage).getBodyLength()];
    ((BytesMessage) inMessage).readBytes(bytes);
    return SerializationUtils.deserialize(bytes);
  }

  /**
   * This is the same instance registered as a bento handler at startup, and all tests share it.
   */
  private static final MockBentoMessageHandler BENTO_HANDLER = new MockBentoMessageHandler();
  private static String _brokerUrl;
  private static IXpsMessageContext _context;
  private static MuleClient _client;
  private static ClientHelper _bridge;
}
