/*
 * Starts the cache with its ESB but with Mule disabled, so the bridge's calls travel over HTTP to
 * a REST endpoint and then into Spring Integration channels. Setup runs once per suite: it picks a
 * free port for the second ESB port property, registers a mock bento handler, and keeps the
 * cache's scope and base URL in static fields. The tests pass null for the Mule client and the
 * base URL instead. Each test supplies its own dispatch of journal messages as a callback, sending
 * them to the cache's post channel, into a list, or into an exception.
 */
package com.talbero.xpscache.esb.message;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.context.server.service.SpringIntegrationLifecycleService;
import com.talbero.host.HostLocalHub;
import com.talbero.host.HostTransaction;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.XpscacheStartup;
import com.talbero.xpscache.cache.JournalObject;
import com.talbero.xpscache.cache.JournalTransaction;
import com.talbero.xpscache.cache.NetworkNode;
import com.talbero.xpscache.constants.XpsTableId;
import com.talbero.xpscache.esb.XpsEsbStartup;
import com.talbero.xpscache.mule.GetDomainModelTask;
import com.talbero.xpscache.xpsmessage.IBentoMessageHandler;
import com.talbero.xpscache.xpsmessage.IXpsMessageHandler;
import com.talbero.xpscache.xpsmessage.MockBentoMessageHandler;
import com.talbero.xpscache.xpsmessage.XpsMessageHandler;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.springframework.integration.Message;
import org.springframework.integration.MessageChannel;
import org.springframework.integration.core.MessageHandler;
import org.springframework.integration.core.SubscribableChannel;
import org.springframework.integration.support.MessageBuilder;

/**
 * With Mule disabled, the bridge's calls reach the cache through its REST endpoint and Spring Integration.
 */
public class ClientHelperRestTest extends TestCase {

  public static Test suite() {
    return new TestSetup(new TestSuite(ClientHelperRestTest.class)) {
      protected void setUp() throws Exception {
        startTheCacheWithoutMule();
      }
    };
  }

  /**
   * Uses the same free-port step as ClientHelperMuleTest, but for the second port. The
   * Mule-disabled flag is set before the cache starts.
   */
  public static void startTheCacheWithoutMule() throws Exception {
    ServerSocket socket = new ServerSocket(0);
    System.setProperty(ClientHelper.COM_NAVIS_SHARED_ESB_ECN4_PORT_2, String.valueOf(socket.getLocalPort()));
    socket.close();
    System.setProperty(ClientHelper.COM_NAVIS_SHARED_ESB_ENABLED, "true");
    System.setProperty(ESBActiveMQConfigGenerator.MULE_DISABLED, "true");
    Roastery.registerBean("bentoMessageHandlers", Collections.<String, IBentoMessageHandler>singletonMap(MockBentoMessageHandler.ID, BENTO_HANDLER));
    _scope = XpscacheStartup.start().getAllXpsMessageContexts()[0].getScopeCoordinates();
    XpsEsbStartup.start(); // in case the cache was started before without its ESB
    // The REST base URL ends with a slash after the port.
    _centerNodeUrl = "http://" + System.getProperty(ClientHelper.COM_NAVIS_SHARED_ESB_ECN4_ADDRESS) + ":" + System.getProperty(ClientHelper.COM_NAVIS_SHARED_ESB_ECN4_PORT_2) + "/";
  }

  public void testSyncCallsPublishingAndJournalTransactionsGoThroughRestAndSpringIntegration() throws Exception {
    IXpsMessageHandler handler = (IXpsMessageHandler) Roastery.getBean("xpsMessageHandler");
    ClientHelper bridge = new ClientHelper(_scope);

    Collection<Integer> tableIds = bridge.syncCallToN4GetTableIds(null, _centerNodeUrl);
    assertEquals(Collections.singletonList(XpsTableId.LOCAL_HUB), tableIds);
    // The hub's yard key comes from the handler's context for this scope, because this class keeps
    // only the scope string.
    HostLocalHub hub = new HostLocalHub((Long) ((XpsMessageHandler) handler).getXpsMessageContext(_scope).getYardPrimaryKey(), 711L, "LH8", "Served hub");
    commit(1, hub);
    try {
      Collection<XpsObject> domainModel = new GetDomainModelTask(tableIds.toArray(new Integer[0]), bridge, null, _centerNodeUrl).call();
      assertEquals("Served hub", ClientHelperMuleTest.getHubName(domainModel, 711L));
    } finally {
      commit(3, hub);
    }
    // Only the number of misc objects, three, is checked here.
    assertEquals(3, bridge.syncCallToN4GetMiscObjects(null, _centerNodeUrl).size());
    assertEquals(handler.isReadyForCacheLoad(_scope), bridge.syncCallToN4IsReadyForCacheLoad(null, _centerNodeUrl));
    bridge.syncCallToN4PreLoading(null, _centerNodeUrl);

    // The assertion after publishing reads this list without waiting, so the node must already be
    // delivered to this subscriber by the time publishToGeneralCluster returns.
    final List<Object> published = new ArrayList<Object>();
    ((SubscribableChannel) SpringIntegrationLifecycleService.getBeanFromSIContext(EsbConfigurationTypeEnum.SYSTEM, "generalTopicChannel",
        SubscribableChannel.class)).subscribe(new MessageHandler() {
      public void handleMessage(Message<?> inMessage) {
        published.add(inMessage.getPayload());
      }
    });
    bridge.publishToGeneralCluster(new NetworkNode(false, "node-2", _scope, "xpscache", "test"));
    assertEquals("node-2", ((NetworkNode) published.get(0))._key);

    BentoNode bento = new BentoNode();
    bento.addString("id", MockBentoMessageHandler.ID);
    bento.addString(MockBentoMessageHandler.ATTR_ID, MockBentoMessageHandler.ATTR_VALUE);
    final MessageChannel toN4 = (MessageChannel) SpringIntegrationLifecycleService.getBeanFromSIContext(EsbConfigurationTypeEnum.SYSTEM,
        "postToN4Channel", MessageChannel.class);
    // The callback sends each dispatched entry straight to the cache's post channel, and the
    // assertions that follow run without the polling used in the Mule test.
    bridge.postToN4JournalTransaction(null, new JournalTransaction(1L, JournalObject.newJournalBentoObject(bento),
        JournalObject.newJournalPutOperation(ClientHelperMuleTest.createHubObject(721L, "Journal hub"))), entry -> toN4.send(MessageBuilder.withPayload(entry).build()));
    assertTrue(BENTO_HANDLER.isProcessed());
    assertEquals("Journal hub", ClientHelperMuleTest.getHubName(handler.getDomainModel(_scope, XpsTableId.LOCAL_HUB), 721L));
    bridge.postToN4JournalTransaction(null, new JournalTransaction(2L, JournalObject.newJournalRemoveOperation(ClientHelperMuleTest.createHubObject(721L, "").meta())),
        entry -> toN4.send(MessageBuilder.withPayload(entry).build()));
    assertNull(ClientHelperMuleTest.getHubName(handler.getDomainModel(_scope, XpsTableId.LOCAL_HUB), 721L));
  }

  public void testJournalObjectsGoInOneTransactionPerMessageGroup() throws Exception {
    List<ClientHelper.JmsMessageEntry> entries = new ArrayList<ClientHelper.JmsMessageEntry>();
    // Group ids 5 and 5 plus the number of groups fall in the same group, 6 falls in a second and
    // 0 in a third, giving three entries. The first entry, group "5", holds two objects, and the
    // third carries a JMSXGroupSeq of "-1".
    new ClientHelper(_scope).postToN4JournalTransaction(null, new JournalTransaction(1L, removal(5L), removal(5L + ClientHelper.getNumberOfMessageGroups()),
        removal(6L), removal(0L)), entries::add);
    assertEquals(3, entries.size());
    assertEquals("5", entries.get(0).getMsgProps().get("JMSXGroupID"));
    assertEquals(2, entries.get(0).getJournalTransaction().getSize());
    assertEquals("6", entries.get(1).getMsgProps().get("JMSXGroupID"));
    assertEquals("-1", entries.get(2).getMsgProps().get("JMSXGroupSeq"));
  }

  public void testFailedDispatchOfAGroupedJournalTransactionReachesTheCaller() throws Exception {
    try {
      // The callback throws, and that same exception must leave postToN4JournalTransaction.
      new ClientHelper(_scope).postToN4JournalTransaction(null, new JournalTransaction(1L, removal(5L)), entry -> {
        throw new IllegalStateException("transport down");
      });
      fail("a failed dispatch must not look posted");
    } catch (IllegalStateException e) {
      assertEquals("transport down", e.getMessage());
    }
  }

  private static JournalObject removal(long inGroupId) {
    // A gkey of 50 plus the group id gives each removal its own gkey, for example 55 for group 5
    // and 56 for group 6.
    XpsObjectMetadata metadata = new XpsObjectMetadata(Originator.ARGO, "n4", "tester", 50L + inGroupId, 8, 51L, "Container", 0);
    metadata.setGroupId(inGroupId);
    return JournalObject.newJournalRemoveOperation(metadata);
  }

  private static void commit(int inTask, HostLocalHub inHub) {
    // inTask is the audit event kind; the test commits kind 1 before reading the hub and kind 3
    // afterwards.
    HostTransaction.commit(UserContextUtils.createUserContext(7L, "planner"), Collections.singletonList(new AuditEvent(new Date(), "planner", inTask, "LocalHub", inHub, null)));
  }

  private static final MockBentoMessageHandler BENTO_HANDLER = new MockBentoMessageHandler();
  private static String _centerNodeUrl;
  private static String _scope;
}
