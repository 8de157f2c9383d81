package com.talbero.xpscache.cache;

import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.context.BeanFactoryBootstrap;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;
import com.talbero.xpscache.esb.message.ClientHelper;
import com.talbero.xpscache.xpsmessage.INetworkNodeDataSource;
import com.talbero.xpscache.xpsmessage.NetworkNodeMemoryDataSource;

import java.io.Serializable;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class provides a mechanism for managing the distributed network
 * implementation for the Carina application platform.  To access a singleton
 * instance of this class, call {@link #init()}.  For example:
 * <p/>
 * <code>NetworkNodeCacheManager mgr = NetworkNodeCacheManager.init();</code>
 * <p/>
 * A <i>NetworkNode</i> is simply a mapping between a unique key and the value
 * that is managed by the network node data source.  The keys are encoded with
 * information that defines the scope for a given operator, complex, facility, and yard.
 * The network node itself provides descriptive data points that would be useful for a
 * cluster member to use for uniquely defining a given node on the network.
 * <p/>
 * For example, if a cluster member registers as a service node for CTOS, the node
 * definition might look like the following
 * <p/>
 * <code>NetworkNode node = new NetworkNode();</code><br>
 * <code>node.setName("My CTOS Node");</code><br>
 * <code>node.setIpAddress("192.168.1.94");</code><br>
 * <code>node.setPort(1902);</code><br>
 * <code>node.setType("CTOS");</code><br>
 * <br>
 * <code>NetworkNodeCacheManager.init().registerNode(node, true, null);</code>
 */
public class NetworkNodeCacheManager {

	/**
	 * Lookup name for this cache; nothing in this class reads it.
	 */
	static final String CACHE_NAME = "ARGO:NETWORK_NODES";

	private static final Logger LOGGER           = Logger.getLogger(NetworkNodeCacheManager.class);

	/**
	 * Only nodes registered through this manager, keyed by node key; it is separate from the data
	 * source, which may hold nodes written by other members.
	 */
	private final Map<String, NetworkNode>        _ownedServices    = new HashMap<String, NetworkNode>();
	/**
	 * Heartbeat runs only when the constructor schedules it; nodes join it only through
	 * registerNode with automatic heartbeat.
	 */
	private final NetworkNodeHeartbeatTask        _heartbeatTask    = new NetworkNodeHeartbeatTask(this);
	/**
	 * Shared only through the no-arg init(); every other factory method returns a new instance.
	 */
	private static NetworkNodeCacheManager        _cacheManager     = null;
	private ScheduledExecutorService              _heartbeatExecutor;
	private final INetworkNodeDataSource  		  _networkNodeDataSource;


	/**
	 * Each coordinate is kept only if all earlier ones are non-null, so a null ends the path:
	 * ("OPR", null, "FCY", "YRD") gives "/OPR". All null gives "/".
	 */
	@NotNull
	public static String buildScopeString(@Nullable String inOprId, @Nullable String inCpxId, @Nullable String inFcyId, @Nullable String inYrdId) {
		StringBuilder sb = new StringBuilder("/");
		if (inOprId != null) {
			sb.append(inOprId);
			if (inCpxId != null) {
				sb.append('/').append(inCpxId);
				if (inFcyId != null) {
					sb.append('/').append(inFcyId);
					if (inYrdId != null) {
						sb.append('/').append(inYrdId);
					}
				}
			}
		}
		return sb.toString();
	}


	/**
	 * Returns a scope string built from the input coordinates, performing
	 * no validation that the given set is or is not order specific.
	 * <p/>
	 * For example, the set of inputs [LGB,MTSA] yields a scope string of
	 * '/LGB/MTSA'.
	 *
	 * @param inCoordinates the set of node scope coordinates, e.g. Operator -> Complex -> Facility -> Yard
	 */
	@NotNull
	public static String buildScopeString(@NotNull String... inCoordinates) {
		if (inCoordinates.length > 4) {
			throw new IllegalArgumentException("No more than 4 coordinates supported");
		}
		// No coordinates gives "/", the same result as the other overload with every argument
		// null.
		if (inCoordinates.length == 0) {
			return "/";
		}
		final StringBuilder sb = new StringBuilder();
		for (String coordinate : inCoordinates) {
			sb.append("/").append(coordinate);
		}
		return sb.toString();
	}


	/**
	 * Not the singleton: each call builds a new manager with its own heartbeat thread.
	 */
	public static NetworkNodeCacheManager init(@NotNull INetworkNodeDataSource inNetworkNodeDataSource) {
		return  new NetworkNodeCacheManager(inNetworkNodeDataSource, true);
	}

	/**
	 * Builds a new manager with no heartbeat thread; stopHeartbeat then does nothing.
	 */
	public static NetworkNodeCacheManager initPassive(@NotNull INetworkNodeDataSource inNetworkNodeDataSource) {
		return new NetworkNodeCacheManager(inNetworkNodeDataSource, false);
	}



	/**
	 * Initializes a singleton instance of this class for the JVM.  If an instance
	 * already exists, it is returned.
	 */
	public static synchronized NetworkNodeCacheManager init() {
		// The data source is chosen on the first call only; later calls return that instance
		// unchanged.
		if (_cacheManager == null) {
			_cacheManager = new NetworkNodeCacheManager(null, true);
		}
		return _cacheManager;
	}


	public static NetworkNodeCacheManager initPassive() {
		return new NetworkNodeCacheManager(null, false);
	}



	private NetworkNodeCacheManager(final INetworkNodeDataSource inNetworkNodeDataSource, final boolean inWantHeartbeat) {
		// One heartbeat thread runs the task at once and then every 30 seconds until
		// stopHeartbeat.
		if (inWantHeartbeat) {
			_heartbeatExecutor = Executors.newSingleThreadScheduledExecutor();
			_heartbeatExecutor.scheduleAtFixedRate(_heartbeatTask, 0l, 30l, TimeUnit.SECONDS);
		}
		if (inNetworkNodeDataSource == null) {
			// With no data source given, the "networkNodeDbSource" bean is used only when the
			// PORTAL bean factory is registered and holds it; otherwise nodes live only in memory.
			if (BeanFactoryBootstrap.getRegisteredBeanFactoryKeys().containsKey(BeanFactoryKeyEnum.PORTAL) && PortalApplicationContext.containsBean("networkNodeDbSource")) {
				_networkNodeDataSource = (INetworkNodeDataSource)PortalApplicationContext.getBean("networkNodeDbSource");
			} else {
				_networkNodeDataSource = new NetworkNodeMemoryDataSource();
			}
		} else {
			_networkNodeDataSource = inNetworkNodeDataSource;
		}
	}




	public synchronized void stopHeartbeat() {
		if (_heartbeatExecutor != null) {
			// Tracked nodes are marked SHUTDOWN and written on the caller's thread before the
			// executor is stopped. shutdownNow interrupts a heartbeat run in progress.
			_heartbeatTask.shutdown();
			_heartbeatExecutor.shutdownNow();
			// Cleared so that a second call does nothing.
			_heartbeatExecutor = null;
		}
	}


	/**
	 * Adds a new network node to the data source provided by the cache manager.
	 * <p/>
	 * For example, to register a primary complex application server clustered on the network:
	 * <p/>
	 * <code>NetworkNode node = new NetworkNode();</code><br>
	 * <code>node.setComplex("LGB");</code><br>
	 * <code>node.setInstance("CQY-IDT-1");</code><br>
	 * <code>node.setIpAddress("192.168.1.194");</code><br>
	 * <code>node.setPort(8083);</code><br>
	 * <code>node.setType("web");</code><br>
	 * <code>node.setDescription("web application server");</code><br>
	 * <code>node.setHeartbeatTimeNow();</code><br>
	 * <br>
	 * <code>NetworkNodeCacheManager.init().registerNode(node, true, null);</code><br>
	 *
	 * @param inNode 				The network node to register to the grid
	 * @param inHasAutomaticHeartbeat If automatic heartbeat is being used
	 * @param inUpdater     	 The object that can interact with the external source that holds the network node
	 */
	@SuppressWarnings("SuspiciousMethodCalls")
	public void registerNode(
			@NotNull final NetworkNode inNode, 
			boolean inHasAutomaticHeartbeat, 
			@Nullable final INetworkNodeUpdater inUpdater) {

		// The node is written to the data source before its updater and heartbeat time are set.
		_networkNodeDataSource.newNetworkNode(inNode._key, inNode);
		// Size before the put shows whether the key is new here; registering a known key again
		// does not grow the map, so no JMS reset happens.
		int currentSize = _ownedServices == null ? 0 : _ownedServices.size();
		
		if (inUpdater != null) {
			inNode.setUpdater(inUpdater);
		}

		// With automatic heartbeat the node is rewritten every 30 seconds; otherwise the caller
		// must keep it current.
		if (inHasAutomaticHeartbeat) {
			inNode.setHeartbeatTimeNow();
			if (inUpdater != null) {
				inUpdater.updateNode(inNode);
			}
			_heartbeatTask.addNode(inNode);
		}
		int newSize;
		if (_ownedServices != null) {
			_ownedServices.put(inNode._key, inNode);
			newSize = _ownedServices.size();
		} else {
			newSize = 0;
		}
		if (newSize > currentSize) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Registered new network node: " + inNode.toString());
			}
			// Reset the JMS group ids for this new node.
			if (inNode.isNodeFromN4Side()) {
				LOGGER.warn("Resetting JMS Group ID's to account for new N4 Node: " + inNode.toString());
				ClientHelper.resetJmsGroups();
			}	
		}
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Registered network node: " + inNode);
		}

	}

	/**
	 * Removes a node from the network cache manager's owned services, stops its heartbeat
	 * and removes it from the data source.
	 *
	 * @param inNode 	The network node to remove from the network cache's grid.
	 */
	public void deregisterNode(@NotNull NetworkNode inNode) {
		// Heartbeat tracking is dropped before the delete, so later heartbeat runs do not write
		// the node back.
		_ownedServices.remove(inNode._key);
		_heartbeatTask.removeNode(inNode);
		removeNetworkNode(inNode);
	}


	/**
	 * Removes a registered node from the network cache manager's initialization of owned services.
	 * @param inKey	The registration key to a previously "added" owned service.
	 */
	public void deregisterNode(@NotNull String inKey) {
		// The data source entry is removed even when this manager never registered the key.
		NetworkNode node = _ownedServices.remove(inKey);
		if (node != null) {
			_heartbeatTask.removeNode(node);
		}
		removeNetworkNode(inKey);
	}


	@Nullable
	public NetworkNode getRegisteredNode(@NotNull String inKey) {
		// Looks only at nodes registered through this manager, not the data source.
		return _ownedServices.get(inKey);
	}


	/**
	 * Puts a network node into the network grid.
	 *
	 * @param inNode 	The network node to put
	 */
	public void putNetworkNode(@NotNull final NetworkNode inNode) {
		// Also called by the heartbeat task on every run.
		_networkNodeDataSource.updateNetworkNode(inNode._key, inNode);
	}



	/**
	 * Removes a network node from the data source.  It no longer appears
	 * as a member of the {@link #getAllNodes} collection.
	 * <p/>
	 * Classes that use this method must code defensively based on the current state
	 * of the network.  The call to this method will not necessarily result in the
	 * node being removed as the node may have been already removed.
	 *
	 * @param inNode 	The node instance that includes the key to be removed from the grid.
	 */
	@SuppressWarnings("unchecked")
	private void removeNetworkNode(@NotNull NetworkNode inNode) {
		_networkNodeDataSource.removeNetworkNode(inNode._key);
	}


	/**
	 * Removes a network node from the data source.
	 * <p/>
	 * This method might be useful for performing a "clean" of the grid to prepare
	 * for new registrations.
	 *
	 * @param inKey	The key identifying a node.
	 */
	@SuppressWarnings("unchecked")
	public void removeNetworkNode(@NotNull String inKey) {
		_networkNodeDataSource.removeNetworkNode(inKey);
	}

	/**
	 * Removes from the data source any nodes in the given scope that match one of the input service types.
	 */
	public void removeAllNodesOfType(@NotNull String inScope, String... inServiceTypes) {
		// Inactive nodes are included. No service types removes nothing.
		Collection<NetworkNode> nodesForScope = getNodesForScope(inScope);
		for (NetworkNode node : nodesForScope) {
			for (String serviceType : inServiceTypes) {

				if (serviceType.equals(node._type)) {
					removeNetworkNode(node);
					// Stops after the first matching type, so a node is removed only once.
					break;
				}
			}
		}
	}

	
	/**
	 * Returns a single network node based on the input key.
	 *
	 * @param inKey 	 access key
	 * @return NetworkNode networked node
	 */
	@Nullable
	public NetworkNode getNetworkNode(@NotNull final String inKey) {
		return _networkNodeDataSource.getNetworkNode(inKey);
	}


	/**
	 * Convenience method for returning the first known network address (if any) for the
	 * given service type found inside the given scope.
	 *
	 * @param inScope 	scope to search
	 * @param inServiceType 	type of service
	 * @return InetSocketAddress   the address of the service node
	 */
	@Nullable
	public InetSocketAddress getServiceAddress(@NotNull String inScope, @NotNull String inServiceType) {
		return getServiceAddress(inScope, inServiceType, false);
	}

	/**
	 * With inActiveOnly, only nodes in state ACTIVE count. The first node of the type in
	 * collection order wins.
	 */
	@Nullable
	public InetSocketAddress getServiceAddress(@NotNull String inScope, @NotNull String inServiceType, boolean inActiveOnly) {
		return getServiceAddress(getNodesForScope(inScope, inActiveOnly), inServiceType);
	}


	@NotNull
	public Collection<NetworkNode> getNodesForScope(@NotNull String inScope, final boolean inActiveOnly) {
		Collection<NetworkNode> nodes = getAllNodes(inActiveOnly);
		// An empty scope returns the full collection unfiltered, including nodes with no scope.
		if (inScope.isEmpty()) {
			return nodes;
		}
		Collection<NetworkNode> nodesForScope = new ArrayList<NetworkNode>();
		for (NetworkNode node : nodes) {
			// Root scope matches only nodes whose scope is exactly "/", not every node below it.
			if (inScope.equals("/")) {
				if (node._scope != null && (node._scope.equals(inScope) || node._scope.equals('/' + inScope))) {
					nodesForScope.add(node);
				}
			} else {
				// Plain string prefix, with or without a leading '/': "LGB" matches "/LGB/MTSA",
				// and "/LGB" also matches "/LGB2".
				if (node._scope != null && (node._scope.startsWith(inScope) || node._scope.startsWith('/' + inScope))) {
					nodesForScope.add(node);
				}
			}
		}
		return nodesForScope;
	}


	@NotNull
	public Collection<NetworkNode> getNodesForScope(@NotNull String inScope) {
		return getNodesForScope(inScope, false);
	}
	

	/**
	 * Exact match on type; inactive nodes are included.
	 */
	@NotNull
	public Collection<NetworkNode> getNodesOfType(@NotNull String inScope, @NotNull final String inType) {
		return getFilteredNodes(inScope, new INodeFilter() {
					@Override
					public boolean matches(@NotNull NetworkNode inNode) {
						return inType.equals(inNode._type);
					}
				}
		);
	}


	@Nullable
	private static InetSocketAddress getServiceAddress(@NotNull Collection<NetworkNode> inNodes, @NotNull String inServiceType) {
		for (NetworkNode node : inNodes) {
			if (inServiceType.equals(node._type)) {
				// Unresolved, so no name lookup takes place here.
				return InetSocketAddress.createUnresolved(node._ipAddress, node._port);
			}
		}
		return null;
	}
	
	
	/**
	 * Returns the current collection of all nodes in the data source.
	 *
	 * @return Collection<NetworkNode> the collection of nodes in the cluster
	 */
	@NotNull
	public Collection<NetworkNode> getAllNodes() {
		return _networkNodeDataSource.getAllNodes();
	}
	
	/**
	 * Returns the current collection of nodes in the data source, optionally
	 * restricted to nodes in the ACTIVE state.
	 *
	 * @return Collection<NetworkNode> the collection of nodes in the cluster
	 */
	@NotNull
	public Collection<NetworkNode> getAllNodes(final boolean inActiveOnly) {
		// Returns the data source's collection as is; the true branch builds a new list.
		if (!inActiveOnly) {
			LogUtils.forceLogAtDebug(LOGGER,"BENTO PROCESSING (Scale): Returning ALL nodes irrespective of ACTIVE status.");
			return getAllNodes();
		}
		final Collection<NetworkNode> nodes = getAllNodes();
		final Collection<NetworkNode> activeNodes = new ArrayList<NetworkNode>();
		for (NetworkNode node : nodes) {
			LogUtils.forceLogAtDebug(LOGGER,"BENTO PROCESSING (Scale): Considering Node: " + node);
			if (isActive(node)) {
				LogUtils.forceLogAtDebug(LOGGER,String.format("BENTO PROCESSING (Scale): Found active node %s", node._name));
				activeNodes.add(node);
			} else {
				LOGGER.warn(String.format("BENTO PROCESSING (Scale): Disqualifying node %s from consideration as it is in state %s.", node._name, node._state));
			}
		}
		return activeNodes;
	}

	private static boolean isActive(@NotNull NetworkNode inNode) {
		// A node with a null state is not active.
		return NodeStatus.ACTIVE.equals(inNode._state);
	}


	/**
	 * Returns the version string from the manifest of the code base
	 * containing this class.
	 */
	@NotNull
	public static String getVersionStringFromManifest() {
		return CarinaUtils.getVersionStringFromManifest(NetworkNodeCacheManager.class);
	}


	/**
	 * Returns the defined execution node (if set) in the ClusterNodeUtils
	 * Or the implementation-defined unique constant node name, if one has not
	 * been previously defined.
	 */
	@NotNull
	public static String getExecutionNodeName() {
		String nodeName = ClusterNodeUtils.getDefinedExecutionNode();
		if (null == nodeName) {
			nodeName = ClusterNodeUtils.getUniqueConstantNodeName();
		}
		return nodeName;
	}


	@NotNull
	public Map<String, NetworkNode> getMap() {
		// For the database source this is a new map built from all rows on each call.
		return _networkNodeDataSource.getCache();
	}

	@NotNull
	public Collection<NetworkNode> getValues() {
		return _networkNodeDataSource.getAllNodes();
	}

	public INetworkNodeDataSource getNetworkNodeDataSource() {
		return _networkNodeDataSource;
	}

    public Serializable registerOrUpdateNode(Long inScopeLevel, Long inScopeGkey, FieldChanges inChanges) {
		return _networkNodeDataSource.createOrUpdateNode(inScopeLevel, inScopeGkey, inChanges);
    }

	@NotNull
	public Collection<NetworkNode> getNodesOfName(@NotNull String inScope, @NotNull final String inName) {
		return getFilteredNodes(inScope, new INodeFilter() {
					@Override
					public boolean matches(@NotNull NetworkNode inNode) {
						return inName.equals(inNode._name);
					}
				}
		);
	}



	/**
	 * Uses getNodesForScope rules, inactive nodes included, and returns a new list.
	 */
	@NotNull
	public Collection<NetworkNode> getFilteredNodes(@NotNull String inScope , @NotNull INodeFilter inNodeFilter) {
		Collection<NetworkNode> nodesForScope = getNodesForScope(inScope);
		Collection<NetworkNode> matchedNodes = new ArrayList<NetworkNode>();
		for (NetworkNode node : nodesForScope) {
			if (inNodeFilter.matches(node)) {
				matchedNodes.add(node);
			}
		}
		return matchedNodes;
	}

	private interface INodeFilter {
		boolean matches(@NotNull NetworkNode inNode);
	}

}
