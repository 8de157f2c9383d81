// Stand-in for the maker's framework interface (not served): client side of the ESB.
package com.talbero.framework.esb.client;

import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;

import java.util.Map;

public interface IESBClient {
  /** Sends the payload asynchronously to the given endpoint of the ESB context of the given type. */
  void dispatchNotification(EsbConfigurationTypeEnum inType, String inUri, Object inPayload, Map inProperties);
}
