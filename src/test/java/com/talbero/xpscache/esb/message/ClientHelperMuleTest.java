package com.talbero.xpscache.esb.message;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.server.IESBManager;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.XpscacheStartup;
import com.talbero.xpscache.cache.JournalObject;
import com.talbero.xpscache.cache.JournalTransaction;
import com.talbero.xpscache.cache.NetworkNode;
import com.talbero.xpscache.esb.XpsEsbStartup;
import com.talbero.xpscache.mule.GetDomainModelTask;
import com.talbero.xpscache.xpsmessage.IXpsMediator;
import com.talbero.xpscache.xpsmessage.IXpsMessageContext;
import com.talbero.xpscache.xpsmessage.IXpsMessageHandler;
import com.talbero.xpscache.xpsmessage.IXpsMessageStatistics;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.commons.lang.SerializationUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mule.api.client.MuleClient;

import static org.junit.Assert.assertEquals;

/**
 * The cache started with its ESB (embedded ActiveMQ on loopback and Mule); the test plays the bridge.
 */
public class ClientHelperMuleTest {

  @BeforeClass
  public static void startTheCacheWithItsEsb() throws Exception {
    ServerSocket socket = new ServerSocket(0);
    System.setProperty(ClientHelper.COM_NAVIS_SHARED_ESB_ECN4_PORT_1, String.valueOf(socket.getLocalPort()));
    socket.close();
    System.setProperty(ClientHelper.COM_NAVIS_SHARED_ESB_ENABLED, "true");
    _context = XpscacheStartup.start().getAllXpsMessageContexts()[0];
    XpsEsbStartup.start(); // in case the cache was started before without its ESB
    _brokerUrl = "tcp://" + System.getProperty(ClientHelper.COM_NAVIS_SHARED_ESB_ECN4_ADDRESS) + ":" + System.getProperty(ClientHelper.COM_NAVIS_SHARED_ESB_ECN4_PORT_1);
    _client = ((IESBManager) Roastery.getBean("esbManager")).getMuleContext(EsbConfigurationTypeEnum.N4_BRIDGE).getClient();
    _bridge = new ClientHelper(_context.getScopeCoordinates());
  }

  @AfterClass
  public static void stopTheEsb() throws Exception {
    XpsEsbStartup.stop();
    for (String key : new String[]{ClientHelper.COM_NAVIS_SHARED_ESB_ENABLED, ClientHelper.COM_NAVIS_SHARED_ESB_ECN4_ADDRESS,
        ClientHelper.COM_NAVIS_SHARED_ESB_ECN4_PORT_1, ClientHelper.COM_NAVIS_SHARED_ESB_ECN4_PORT_2}) {
      System.clearProperty(key);
    }
  }

  @Test
  public void listenersPostToTheBridgeAndNodesGoToTheGeneralCluster() throws Exception {
    Connection connection = new ActiveMQConnectionFactory(_brokerUrl).createConnection();
    connection.start();
    Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
    MessageConsumer bridge = session.createConsumer(session.createQueue("postToBridge"));
    MessageConsumer cluster = session.createConsumer(session.createTopic("generalClusterTopic"));
    XpsObject object = new XpsObject(new XpsObjectMetadata(Originator.ARGO, "n4", "tester", 42L, 7, 43L, "Container", 0), 16);

    _context.getDomainModelUpdateListener().onEntityUpdated(object);
    Message update = bridge.receive(10000);
    assertEquals("UPDATE", update.getStringProperty(ClientHelper.SPARCS_MESSAGE_KIND));
    assertEquals(ClientHelper.SPARCS_MESSAGE_CHANNEL_DOMAIN_MODEL, update.getStringProperty(ClientHelper.SPARCS_MESSAGE_CHANNEL));
    assertEquals(_context.getScopeCoordinates(), update.getStringProperty(ClientHelper.SITE_COORDINATE));
    assertEquals(object.getCacheKey(), ((XpsObject) readObject(update)).getCacheKey());

    _context.getJournalObjectListener().postOnJournalObjectUpdate(Collections.<Object, XpsObject>singletonMap(object.getCacheKey(), object));
    Message journal = bridge.receive(10000);
    assertEquals(ClientHelper.SPARCS_MESSAGE_CHANNEL_JOURNAL_OBJECT_UPDATE, journal.getStringProperty(ClientHelper.SPARCS_MESSAGE_CHANNEL));
    assertEquals(1, ((List) readObject(journal)).size());

    _bridge.publishToGeneralCluster(new NetworkNode(false, "node-1", _context.getScopeCoordinates(), "xpscache", "test"));
    assertEquals("node-1", ((NetworkNode) ((ObjectMessage) cluster.receive(10000)).getObject())._key);
    connection.close();
  }

  @Test
  public void syncCallsAreAnsweredByTheCachesHandler() throws Exception {
    IXpsMessageHandler handler = (IXpsMessageHandler) Roastery.getBean("xpsMessageHandler");
    final XpsObject object = new XpsObject(new XpsObjectMetadata(Originator.ARGO, "n4", "tester", 44L, 7, 45L, "Container", 0), 16);
    IXpsMediator[] mediators = _context.getMediators();
    mediators[7] = (IXpsMediator) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IXpsMediator.class}, (proxy, method, args) ->
        "getTableId".equals(method.getName()) ? (Object) 7 : "loadDomainModel".equals(method.getName()) ? Collections.singletonList(object) : null);
    try {
      assertEquals(ClientHelper.SPARCS_MESSAGE_CHANNEL_PING, _bridge.ping(_client, ClientHelper.URI_SYNC_CALL_TO_N4));
      Collection<Integer> tableIds = _bridge.syncCallToN4GetTableIds(_client, null);
      assertEquals(Collections.singletonList(7), tableIds);
      Collection<XpsObject> domainModel = new GetDomainModelTask(tableIds.toArray(new Integer[0]), _bridge, _client, "unused").call();
      assertEquals(object.getCacheKey(), domainModel.iterator().next().getCacheKey());
    } finally {
      mediators[7] = null;
    }
    List<Integer> miscTables = new ArrayList<Integer>();
    for (XpsObject misc : _bridge.syncCallToN4GetMiscObjects(_client, null)) {
      miscTables.add(misc.getTableId());
    }
    assertEquals(Arrays.asList(10000, 10001, 10002), miscTables);
    String scope = _context.getScopeCoordinates();
    assertEquals(handler.isReadyForCacheLoad(scope), _bridge.syncCallToN4IsReadyForCacheLoad(_client, null));
    assertEquals(handler.getAllNetworkNodes(scope).size(), _bridge.syncCallToN4GetAllNodes(_client, null).size());
    _bridge.syncCallToN4PreLoading(_client, null);
    _bridge.syncCallToN4PostLoading(_client, null);
  }

  @Test
  public void journalTransactionPostedToN4IsAppliedByTheHandler() throws Exception {
    IXpsMessageStatistics statistics = (IXpsMessageStatistics) Roastery.getBean("xpsMessageStatistics");
    long before = statistics.getJournalUpdatesCount();
    _bridge.postToN4JournalTransaction(_client, new JournalTransaction(1L, JournalObject.newJournalBentoObject(new byte[]{1, 2}),
        JournalObject.newJournalBentoObject(new byte[]{3})), null);
    for (int i = 0; i < 100 && statistics.getJournalUpdatesCount() < before + 2; i++) {
      Thread.sleep(100);
    }
    assertEquals(before + 2, statistics.getJournalUpdatesCount());
  }

  /** As the bridge reads what the cache posts to it. */
  private static Object readObject(Message inMessage) throws Exception {
    byte[] bytes = new byte[(int) ((BytesMessage) inMessage).getBodyLength()];
    ((BytesMessage) inMessage).readBytes(bytes);
    return SerializationUtils.deserialize(bytes);
  }

  private static String _brokerUrl;
  private static IXpsMessageContext _context;
  private static MuleClient _client;
  private static ClientHelper _bridge;
}
