// Stand-in for the maker's framework class (not served): sends notifications through the Mule context of the ESB manager.
package com.talbero.framework.esb.client;

import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.server.IESBManager;

import java.util.Map;

import org.apache.log4j.Logger;
import org.mule.api.MuleContext;
import org.mule.api.MuleException;

public class ESBClient implements IESBClient {
  public ESBClient(IESBManager inManager) {
    _manager = inManager;
  }

  @Override
  public void dispatchNotification(EsbConfigurationTypeEnum inType, String inUri, Object inPayload, Map inProperties) {
    final MuleContext context = _manager.getMuleContext(inType);
    if (context == null) {
      LOGGER.error("No " + inType + " ESB context, not sent to " + inUri + ": " + inPayload);
      return;
    }
    try {
      context.getClient().dispatch(inUri, inPayload, inProperties);
    } catch (MuleException e) {
      LOGGER.error("Failed to send to " + inUri + ": " + inPayload, e);
    }
  }

  private final IESBManager _manager;
  private static final Logger LOGGER = Logger.getLogger(ESBClient.class);
}
