package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.portal.FieldChanges;
import com.talbero.xpscache.cache.NetworkNode;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * NetworkNode memory DataSource implementation.
 *
 */
public class NetworkNodeMemoryDataSource implements INetworkNodeDataSource {

  /**
   * One node per key string, in registration order; a later put under the same key replaces the
   * earlier node in its place.
   */
  private final Map<String, NetworkNode> _networkNodeMap = new LinkedHashMap<String, NetworkNode>();

  /**
   * Saves new network node
   *
   * @param inKey used to find network node
   * @param inNode network node itself
   */
  @Override
  public void newNetworkNode(String inKey, NetworkNode inNode) {
    // This is a plain put, so a node already stored under the same key is overwritten.
    _networkNodeMap.put(inKey, inNode);
  }

  /**
   * Updates existing network node
   *
   * @param inKey used to find network node
   * @param inNode network node itself
   */
  @Override
  public void updateNetworkNode(String inKey, NetworkNode inNode) {
    // This is a plain put too, so updating a key that is not yet present adds it.
    _networkNodeMap.put(inKey, inNode);
  }

  /**
   * Removes network node
   *
   * @param inKey used to find network node
   */
  @Override
  public void removeNetworkNode(String inKey) {
    _networkNodeMap.remove(inKey);
  }

  /**
   * Returns list of network nodes
   */
  @Override
  public Collection<NetworkNode> getAllNodes() {
    // This returns the map's live values view, so later puts and removals show through it.
    return _networkNodeMap.values();
  }

  /**
   * Returns network node itself
   *
   * @param inKey used to find network node
   */
  @Override
  public NetworkNode getNetworkNode(String inKey) {
    return _networkNodeMap.get(inKey);
  }

  @Override
  public Map<String, NetworkNode> getCache() {
    // This returns the backing map itself, so a caller's changes alter this store directly.
    return _networkNodeMap;
  }

  @Override
  public Serializable createOrUpdateNode(Long inScopeLevel, Long inScopeGkey, FieldChanges inChanges) {
    throw new UnsupportedOperationException("This method is not supported");
  }
}
