/*
 * Store of NetworkNode entries keyed by string, with create, update, remove and lookup by key,
 * plus views of every node and of the keyed map. createOrUpdateNode works from a scope level, a
 * scope gkey and field changes, and returns a Serializable.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.portal.FieldChanges;
import com.talbero.xpscache.cache.NetworkNode;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * Where the network node table is kept (memory or database).
 */
public interface INetworkNodeDataSource {

	void newNetworkNode(String inKey, NetworkNode inNode);

	void updateNetworkNode(String inKey, NetworkNode inNode);

	void removeNetworkNode(String inKey);

	Collection<NetworkNode> getAllNodes();

	NetworkNode getNetworkNode(String inKey);

	Map<String, NetworkNode> getCache();

	Serializable createOrUpdateNode(Long inScopeLevel, Long inScopeGkey, FieldChanges inChanges);
}
