/*
 * Runnable that the cache manager schedules every 30 seconds to re-push each tracked node to the
 * data source through putNetworkNode. Nodes are kept in a synchronized map keyed by node key, and
 * adding a node with an existing key replaces the old one. shutdown marks every tracked node
 * SHUTDOWN and writes that final state.
 */
package com.talbero.xpscache.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class NetworkNodeHeartbeatTask implements Runnable {

	private final NetworkNodeCacheManager _cacheManager;
	private final Map<String, NetworkNode>        _nodes;


	public NetworkNodeHeartbeatTask(@NotNull NetworkNodeCacheManager inCacheManager) {
		_cacheManager = inCacheManager;
		_nodes = Collections.synchronizedMap(new HashMap<String, NetworkNode>());
	}


	public NetworkNodeHeartbeatTask(@NotNull NetworkNodeCacheManager inCacheManager, @NotNull List<NetworkNode> inNodesToPut) {
		this(inCacheManager);
		for (NetworkNode node : inNodesToPut) {
			addNode(node);
		}

	}

	public NetworkNodeHeartbeatTask(@NotNull NetworkNodeCacheManager inCacheManager, @NotNull NetworkNode inNodeToPut) {
		this(inCacheManager);
		addNode(inNodeToPut);
	}
	

	public final void addNode(@NotNull NetworkNode inNode) {
		_nodes.put(inNode._key, inNode);
	}
	

	public void removeNode(@NotNull NetworkNode inNode) {
		_nodes.remove(inNode._key);
	}

	/**
	 * Copying under the map's lock lets callers loop and call putNetworkNode without holding the
	 * lock. It also keeps concurrent add or remove calls from breaking the iteration.
	 */
	private List<NetworkNode> snapshotNodes() {
		synchronized (_nodes) {
			return new ArrayList<NetworkNode>(_nodes.values());
		}
	}

	@Override
	public void run() {

		// An exception escaping run would cancel all later fixed-rate runs. Catching it only ends
		// the current round early.
		try {
			for (NetworkNode node : snapshotNodes()) {
				// Invisible nodes stay tracked but are not refreshed.
				if (node._visible) {
					node.prepareForHeartbeat();
					_cacheManager.putNetworkNode(node);
				}
			}
		} catch (Exception e) {
			// suppress any exceptions from being rethrown
		}
	}


	/*
	 * Marks every tracked node as shut down and pushes the final state.
	 */
	void shutdown() {
		for (NetworkNode node : snapshotNodes()) {
			node._state = NodeStatus.SHUTDOWN;
			node.setShutdownTimeNow();
			_cacheManager.putNetworkNode(node);
		}
	}

}
