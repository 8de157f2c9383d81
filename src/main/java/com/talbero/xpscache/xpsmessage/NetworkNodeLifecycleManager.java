/*
 * Collects node cache managers as they register and, on shutdown, stops the heartbeat of each one
 * in the order it was added.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.xpscache.cache.NetworkNodeCacheManager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NetworkNodeLifecycleManager {

  public static final String BEAN_ID = "networkNodeLifecycleManager";

  NetworkNodeLifecycleManager() {
  }


  public void registerNodeManager(@NotNull NetworkNodeCacheManager inNodeManager) {
    _registeredNodeManagers.add(inNodeManager);
  }

  /**
   * Stops the heartbeat of every registered node manager.
   */
  public void shutdown() {
    for(NetworkNodeCacheManager nodeManager : _registeredNodeManagers) {
      nodeManager.stopHeartbeat();
    }
  }

  /**
   * Duplicates are not filtered, so a manager registered twice has stopHeartbeat called twice on
   * shutdown.
   */
  private final List<NetworkNodeCacheManager> _registeredNodeManagers = new ArrayList<>();

}
