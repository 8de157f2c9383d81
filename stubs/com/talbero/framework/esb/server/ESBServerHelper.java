// Stand-in for the maker's framework class (not served): state of the running ESB (Mule context, embedded ActiveMQ broker).
package com.talbero.framework.esb.server;

import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;

import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.broker.region.Destination;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.log4j.Logger;
import org.mule.api.MuleContext;

public class ESBServerHelper {
  /** The queue that carries the journal transactions to N4 (the cache). */
  private static final String N4_BOUND_QUEUE = "postToN4";

  private static volatile ESBManager _manager;

  private ESBServerHelper() {
  }

  static void setESBManager(ESBManager inManager) {
    _manager = inManager;
  }

  public static boolean isIntegrationContextStarted() {
    return BooleanTriStateEnum.TRUE.equals(isESBContextRunning(EsbConfigurationTypeEnum.N4_BRIDGE, null));
  }

  /** TRUE when the Mule context of the type runs, FALSE when it is stopped, NULL when there is none. */
  public static BooleanTriStateEnum isESBContextRunning(EsbConfigurationTypeEnum inType, String inNodeName) {
    final ESBManager manager = _manager;
    final MuleContext context = manager == null ? null : manager.getMuleContext(inType);
    if (context == null) {
      return BooleanTriStateEnum.NULL;
    }
    return context.isStarted() ? BooleanTriStateEnum.TRUE : BooleanTriStateEnum.FALSE;
  }

  /** Messages waiting in the n4-bound queue of the embedded broker. */
  public static long getBridgeQueueSize(String inScopeCoordinates) {
    final Destination destination = getN4BoundQueue();
    return destination == null ? 0L : destination.getDestinationStatistics().getMessages().getCount();
  }

  /** Consumers of the n4-bound queue of the embedded broker. */
  public static long getConsumerCountSize(String inScopeCoordinates) {
    final Destination destination = getN4BoundQueue();
    return destination == null ? 0L : destination.getDestinationStatistics().getConsumers().getCount();
  }

  private static Destination getN4BoundQueue() {
    final ESBManager manager = _manager;
    final BrokerService broker = manager == null ? null : manager.getBroker();
    if (broker == null) {
      return null;
    }
    try {
      return broker.getDestination(new ActiveMQQueue(N4_BOUND_QUEUE));
    } catch (Exception e) {
      LOGGER.warn("Can't read the n4-bound queue: " + e);
      return null;
    }
  }

  private static final Logger LOGGER = Logger.getLogger(ESBServerHelper.class);
}
