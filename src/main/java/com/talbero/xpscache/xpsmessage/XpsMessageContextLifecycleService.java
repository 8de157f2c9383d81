package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.context.server.IServerConfig;
import com.talbero.framework.portal.context.server.service.AbstractLifecycleService;

/**
 * Creates the XPS message contexts at server start; once done, a yard without a context has none
 * to wait for.
 */
public class XpsMessageContextLifecycleService extends AbstractLifecycleService {

  @Override
  public void initialize(IServerConfig inConfig) {
    ((IXpsMessageContextFactory) Roastery.getBean("xpsMessageContextFactory")).createXpsMessageContexts();
    super.initialize(inConfig);
  }
}
