/*
 * Exercises NetworkNodeCacheManager on its own, with a fresh in-memory data source for each test.
 * It covers registering nodes, looking them up by key, scope and type, filtering by state,
 * resolving service addresses and deregistering. Every node is built with
 * newScopeNamedNonUniqueNode for one shared scope string. A MockNetworkUpdater holding a one-count
 * latch lets a test wait for an update to reach a node. The last two tests expect six
 * registrations to leave five entries, which holds only if the two "sparcs" nodes of the same
 * scope and type share a key, so that the later put replaces the earlier one in the memory data
 * source.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.xpscache.cache.INetworkNodeUpdater;
import com.talbero.xpscache.cache.NetworkNode;
import com.talbero.xpscache.cache.NetworkNodeCacheManager;
import com.talbero.xpscache.cache.NodeStatus;

import java.net.InetSocketAddress;
import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import junit.framework.TestCase;

import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * This is standalone unit test suite for testing NetworkNodeManager
 */
public class NetworkNodeManagerSaTestSuite extends TestCase {

  /**
   * Constructor
   */
  public NetworkNodeManagerSaTestSuite(String inS) {
    super(inS);
  }

  /**
   * @see junit.framework.TestCase#setUp()
   */
  @Override
  @BeforeMethod
  protected void setUp() throws Exception {
    super.setUp();
  }

  /**
   * @see junit.framework.TestCase#tearDown()
   */
  @Override
  @AfterMethod
  protected void tearDown() throws Exception {
    super.tearDown();
  }

  @Test
  public void testNetworkManagerInitCache() {
    // A newly built manager over an empty memory data source should hold no nodes.
    NetworkNodeCacheManager networkNodeManager = getNetworkNodeManager();
    assertTrue(networkNodeManager.getAllNodes().isEmpty());
  }

  /**
   * This method has no TestNG annotation, but as a TestCase method whose name starts with test,
   * JUnit still runs it.
   */
  public void testNetworkNodeManager() throws InterruptedException {

    final String scope = "OPR1/CPX11/FCY111/YRD1111";
    final String type1 = "N4Center";
    final String type2 = "Bridge";
    final String name1 = "1";
    final String name2 = "2";

      NetworkNodeCacheManager networkNodeManager = getNetworkNodeManager();

    CountDownLatch latch = new CountDownLatch(1);

    INetworkNodeUpdater networkNodeUpdater = new MockNetworkUpdater(latch);

    // Nodes 1 and 2 share a type but differ by name, and nodes 1 and 3 share a name but differ by
    // type, so all three keys are distinct.
    final NetworkNode networkNode1 = NetworkNode.newScopeNamedNonUniqueNode(true, scope, type1, name1);
    final NetworkNode networkNode2 = NetworkNode.newScopeNamedNonUniqueNode(true, scope, type1, name2);
    final NetworkNode networkNode3 = NetworkNode.newScopeNamedNonUniqueNode(true, scope, type2, name1);

    // Node 1 is registered with true and nodes 2 and 3 with false. All three share the same mock
    // updater.
    networkNodeManager.registerNode(networkNode1, true, networkNodeUpdater);
    networkNodeManager.registerNode(networkNode2, false, networkNodeUpdater);
    networkNodeManager.registerNode(networkNode3, false, networkNodeUpdater);

    // Three distinct keys give three entries.
    assertEquals(3, networkNodeManager.getAllNodes().size());


    // Node 1 is expected first, which matches registration order; the memory data source keeps its
    // nodes in a LinkedHashMap.
    assertEquals(networkNode1, networkNodeManager.getAllNodes().iterator().next());
    assertEquals(networkNode1, networkNodeManager.getNetworkNode(networkNode1._key));
    // All three nodes share the scope; two of them, nodes 1 and 2, have type N4Center, so the type
    // query yields 2.
    assertEquals(3, networkNodeManager.getNodesForScope(scope).size());
    assertEquals(2, networkNodeManager.getNodesOfType(scope, type1).size());
    assertEquals(networkNode1, networkNodeManager.getRegisteredNode(networkNode1._key));
    assertEquals(3, networkNodeManager.getValues().size());

    // wait for mock updater update node info
    assertTrue(latch.await(30, TimeUnit.SECONDS));
    // make sure that mock update worked
    assertEquals(networkNode1._info, "MockNetworkUpdater Called");

    // Removal is tested both by node and by key, and each removal lowers the count by one, from 3
    // to 2 and then to 1.
    networkNodeManager.deregisterNode(networkNode1);
    assertEquals(2, networkNodeManager.getAllNodes().size());
    networkNodeManager.deregisterNode(networkNode2._key);
    assertEquals(1, networkNodeManager.getAllNodes().size());

  }

    @Test
    public void testGetActiveNodesOnly() {
        final String scope = "OPR1/CPX11/FCY111/YRD1111";
        final String type1 = "N4Center";
        final String type2 = "Bridge";
        final String type3 = "XPSControl";
        final String type4 = "ExpertDeckerService";

        final String name1 = "1";
        final String name2 = "2";
        final String name3 = "xps";
        final String name4 = "sparcs";
        final String name5 = "sparcs";

        NetworkNodeCacheManager networkNodeManager = getNetworkNodeManager();

        CountDownLatch latch = new CountDownLatch(1);

        INetworkNodeUpdater networkNodeUpdater = new MockNetworkUpdater(latch);

        final NetworkNode networkNode1 = NetworkNode.newScopeNamedNonUniqueNode(true, scope, type1, name1);
        // States are set before registration, so the manager sees them from the start.
        networkNode1._state = NodeStatus.ACTIVE;
        final NetworkNode networkNode2 = NetworkNode.newScopeNamedNonUniqueNode(true, scope, type1, name2);
        networkNode2._state = NodeStatus.CONNECTED;
        final NetworkNode networkNode3 = NetworkNode.newScopeNamedNonUniqueNode(true, scope, type2, name1);
        networkNode3._state = NodeStatus.ACTIVE;
        final NetworkNode networkNode4 = NetworkNode.newScopeNamedNonUniqueNode(true, scope, type3, name3);
        networkNode4._state = NodeStatus.INACTIVE;
        final NetworkNode networkNode5 = NetworkNode.newScopeNamedNonUniqueNode(true, scope, type4, name4);
        networkNode5._state = NodeStatus.INACTIVE;
        // Node 6 repeats node 5's scope, type and name, so it is expected to replace node 5 rather
        // than add a sixth entry.
        final NetworkNode networkNode6 = NetworkNode.newScopeNamedNonUniqueNode(true, scope, type4, name5);
        networkNode6._state = NodeStatus.STARTING;

        networkNodeManager.registerNode(networkNode1, true, networkNodeUpdater);
        networkNodeManager.registerNode(networkNode2, false, networkNodeUpdater);
        networkNodeManager.registerNode(networkNode3, false, networkNodeUpdater);
        networkNodeManager.registerNode(networkNode4, true, networkNodeUpdater);
        networkNodeManager.registerNode(networkNode5, true, networkNodeUpdater);
        networkNodeManager.registerNode(networkNode6, true, networkNodeUpdater);

        Collection<NetworkNode> allNodes = networkNodeManager.getAllNodes();
        // Six registrations yield five entries, because node 6 replaced node 5.
        assertEquals(5, allNodes.size());

        allNodes = networkNodeManager.getAllNodes(true);

        // Only nodes 1 and 3 are ACTIVE among the five kept. Node 2 is CONNECTED, node 4 INACTIVE
        // and node 6 STARTING.
        assertEquals(2, allNodes.size());
    }

    @Test
    public void testGetAddressForService() {
        final String scope = "OPR1/CPX11/FCY111/YRD1111";
        final String type1 = "N4Center";
        final String type2 = "Bridge";
        final String type3 = "XPSControl";
        final String type4 = "ExpertDeckerService";

        final String name1 = "1";
        final String name2 = "2";
        final String name3 = "xps";
        final String name4 = "sparcs";
        final String name5 = "sparcs";

        NetworkNodeCacheManager networkNodeManager = getNetworkNodeManager();

        CountDownLatch latch = new CountDownLatch(1);

        INetworkNodeUpdater networkNodeUpdater = new MockNetworkUpdater(latch);

        // Each node gets a distinct port, from 1024 to 1029, so the returned address shows which
        // node was picked.
        final NetworkNode networkNode1 = NetworkNode.newScopeNamedNonUniqueNode(true, scope, type1, name1);
        networkNode1._state = NodeStatus.ACTIVE;
        networkNode1._ipAddress = "127.0.0.1";
        networkNode1._port = 1024;
        final NetworkNode networkNode2 = NetworkNode.newScopeNamedNonUniqueNode(true, scope, type1, name2);
        networkNode2._state = NodeStatus.CONNECTED;
        networkNode2._ipAddress = "127.0.0.1";
        networkNode2._port = 1025;
        final NetworkNode networkNode3 = NetworkNode.newScopeNamedNonUniqueNode(true, scope, type2, name1);
        networkNode3._state = NodeStatus.ACTIVE;
        networkNode3._ipAddress = "127.0.0.1";
        networkNode3._port = 1026;
        final NetworkNode networkNode4 = NetworkNode.newScopeNamedNonUniqueNode(true, scope, type3, name3);
        networkNode4._state = NodeStatus.INACTIVE;
        networkNode4._ipAddress = "127.0.0.1";
        networkNode4._port = 1027;
        final NetworkNode networkNode5 = NetworkNode.newScopeNamedNonUniqueNode(true, scope, type4, name4);
        networkNode5._state = NodeStatus.INACTIVE;
        networkNode5._ipAddress = "127.0.0.1";
        networkNode5._port = 1028;
        final NetworkNode networkNode6 = NetworkNode.newScopeNamedNonUniqueNode(true, scope, type4, name5);
        networkNode6._state = NodeStatus.STARTING;
        networkNode6._ipAddress = "127.0.0.1";
        networkNode6._port = 1029;

        networkNodeManager.registerNode(networkNode1, true, networkNodeUpdater);
        networkNodeManager.registerNode(networkNode2, false, networkNodeUpdater);
        networkNodeManager.registerNode(networkNode3, false, networkNodeUpdater);
        networkNodeManager.registerNode(networkNode4, true, networkNodeUpdater);
        networkNodeManager.registerNode(networkNode5, true, networkNodeUpdater);
        networkNodeManager.registerNode(networkNode6, true, networkNodeUpdater);

        // ANY state
        InetSocketAddress serviceAddress = networkNodeManager.getServiceAddress(scope, type4);
        assertNotNull("Expected serviceAddress NOT found.", serviceAddress);

        // Active only
        serviceAddress = networkNodeManager.getServiceAddress(scope, type4, true);
        assertNull("Unexpected serviceAddress found: " + serviceAddress, serviceAddress);
        // ANY state again
        serviceAddress = networkNodeManager.getServiceAddress(scope, type4);
        assertNotNull("Expected serviceAddress NOT found.", serviceAddress);
        // Port 1029 confirms that node 6 won over node 5, whose port was 1028.
        assertEquals("Unexpected node address returned: " + serviceAddress, "127.0.0.1:1029", serviceAddress.toString());
    }

  /**
   * A new memory data source for each call keeps nodes from leaking between tests.
   */
  private NetworkNodeCacheManager getNetworkNodeManager() {
    INetworkNodeDataSource networkNodeDataSource = new NetworkNodeMemoryDataSource();
    NetworkNodeCacheManager networkNodeManager = NetworkNodeCacheManager.initPassive(networkNodeDataSource);
    return networkNodeManager;
  }

}
