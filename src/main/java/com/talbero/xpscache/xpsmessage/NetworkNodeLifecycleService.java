/*
 * On server disposal, looks up the shared node lifecycle manager from the portal application
 * context by its bean id and tells it to stop heartbeats.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.IServerConfig;
import com.talbero.framework.portal.context.server.service.AbstractLifecycleService;

public class NetworkNodeLifecycleService extends AbstractLifecycleService {

  private NetworkNodeLifecycleManager _nodeLifecycleManager;

  /**
   * {@inheritDoc}
   */
  public void dispose(IServerConfig inConfig) {
    // The lookup runs at dispose time rather than at construction, so the field stays null until
    // dispose is called.
    _nodeLifecycleManager = (NetworkNodeLifecycleManager) PortalApplicationContext.getBean(NetworkNodeLifecycleManager.BEAN_ID);
    _nodeLifecycleManager.shutdown();
  }
}
