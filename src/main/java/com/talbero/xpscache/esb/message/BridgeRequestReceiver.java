package com.talbero.xpscache.esb.message;

import com.talbero.framework.business.Roastery;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.cache.JournalTransaction;
import com.talbero.xpscache.cache.NetworkNode;
import com.talbero.xpscache.xpsmessage.IXpsMessageHandler;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.SerializationUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.mule.api.MuleEventContext;
import org.mule.api.MuleMessage;
import org.mule.api.lifecycle.Callable;

/**
 * The cache's end of the bridge's calls: hands each sync call (by its message channel) and each journal
 * transaction to the XpsMessageHandler, as the Mule component of the cache's flows, behind the REST
 * endpoint and as the Spring Integration service activator.
 */
public class BridgeRequestReceiver implements Callable {

  /** Used by Mule and Spring: the handler is the "xpsMessageHandler" bean. */
  public BridgeRequestReceiver() {
    this((IXpsMessageHandler) Roastery.getBean("xpsMessageHandler"));
  }

  public BridgeRequestReceiver(@NotNull IXpsMessageHandler inXpsMessageHandler) {
    _handler = inXpsMessageHandler;
  }

  @Override
  public Object onCall(MuleEventContext inEventContext) {
    final MuleMessage message = inEventContext.getMessage();
    if (message.getPayload() instanceof JournalTransaction) {
      _handler.updateDomainModel((String) message.getInboundProperty(ClientHelper.SITE_COORDINATE), (JournalTransaction) message.getPayload());
      return null;
    }
    final Serializable answer = answer((String) message.getInboundProperty(ClientHelper.SPARCS_MESSAGE_SCOPE),
        (String) message.getInboundProperty(ClientHelper.SPARCS_MESSAGE_CHANNEL), (Integer) message.getInboundProperty(ClientHelper.SPARCS_MESSAGE_TABLE));
    return answer instanceof String ? answer : SerializationUtils.serialize(answer);
  }

  /** The journal transactions posted to N4 with Mule disabled. */
  public void updateDomainModel(@NotNull ClientHelper.JmsMessageEntry inEntry) {
    _handler.updateDomainModel((String) inEntry.getMsgProps().get(ClientHelper.SITE_COORDINATE), inEntry.getJournalTransaction());
  }

  /** The answer to one sync call, as ClientHelper reads it. */
  public Serializable answer(String inScope, String inChannel, Integer inTableId) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Sync call " + inChannel + " in " + inScope + (inTableId == null ? "" : " for table " + inTableId));
    }
    if (ClientHelper.SPARCS_MESSAGE_CHANNEL_DOMAIN_MODEL.equals(inChannel)) {
      return new ArrayList<XpsObject>(_handler.getDomainModel(inScope, inTableId));
    } else if (ClientHelper.SPARCS_MESSAGE_CHANNEL_GET_TABLE_IDS.equals(inChannel)) {
      return new ArrayList<Integer>(_handler.getTableIds(inScope));
    } else if (ClientHelper.SPARCS_MESSAGE_CHANNEL_MISCELLANEOUS.equals(inChannel)) {
      return new ArrayList<XpsObject>(_handler.getMiscObjects(inScope));
    } else if (ClientHelper.SPARCS_MESSAGE_CHANNEL_NETWORK_NODE.equals(inChannel)) {
      return new ArrayList<NetworkNode>(_handler.getAllNetworkNodes(inScope));
    } else if (ClientHelper.SPARCS_MESSAGE_CHANNEL_READY_FOR_CACHE_LOAD.equals(inChannel)) {
      return _handler.isReadyForCacheLoad(inScope);
    } else if (ClientHelper.SPARCS_MESSAGE_CHANNEL_PING.equals(inChannel)) {
      return ClientHelper.SPARCS_MESSAGE_CHANNEL_PING;
    }
    // PreLoading and PostLoading are only acknowledged
    return new ArrayList<Object>();
  }

  private final IXpsMessageHandler _handler;
  private static final Logger LOGGER = Logger.getLogger(BridgeRequestReceiver.class);
}
