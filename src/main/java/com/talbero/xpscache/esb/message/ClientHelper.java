/*
 * Builds property maps for cache messages (kind, channel, scope, key, table) and sends them
 * through a MuleClient or, when the static _disableMule flag read by each constructor is set,
 * through REST GETs to the center node and Spring Integration channels. Calls that need an answer
 * use a synchronous send and deserialize a collection from the reply; inserts, updates and deletes
 * are dispatched without reading one. Journal transactions bound for URI_POST_TO_N4 are split per
 * JMS message group, using a class-wide sequence counter. A reset scheduled by resetJmsGroups is
 * carried out by the next journal post, and a thread-local map flags a running translation.
 */
package com.talbero.xpscache.esb.message;

import com.talbero.community.bento.BentoNode;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.configuration.setting.AppSetting;
import com.talbero.framework.configuration.setting.AppSettings;
import com.talbero.framework.esb.client.IESBClient;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.esb.server.configuration.ESBActiveMQConfigGenerator;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplatePropagationRequired;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.server.service.SpringIntegrationLifecycleService;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.rest.RESTUtils;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.XpsObjectMetadata;
import com.talbero.xpscache.business.api.IScopeAware;
import com.talbero.xpscache.cache.JournalObject;
import com.talbero.xpscache.cache.JournalTransaction;
import com.talbero.xpscache.cache.NetworkNode;
import com.talbero.xpscache.xpsmessage.IXpsMessageContext;
import com.talbero.xpscache.xpsmessage.IXpsMessageTask;
import com.talbero.xpscache.xpsmessage.IXpsYard;
import com.talbero.xpscache.xpsmessage.N4ToXPSMessageDispatchMode;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.naming.ServiceUnavailableException;
import javax.ws.rs.core.MediaType;

import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.broker.Connection;
import org.apache.activemq.broker.jmx.ManagedTransportConnection;
import org.apache.commons.lang.SerializationUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.mule.api.DefaultMuleException;
import org.mule.api.MuleException;
import org.mule.api.MuleMessage;
import org.mule.api.client.MuleClient;
import org.mule.transport.NullPayload;
import org.springframework.integration.MessageChannel;
import org.springframework.integration.support.MessageBuilder;

/**
 * Only _coordinate and _pingMessage belong to an instance; the mode flags, group settings,
 * counters, random source and thread-local map are static, so every instance reads and changes the
 * same values.
 */
public class ClientHelper {
  /**
   * This form leaves _coordinate null, so the ping message and every property map built later
   * carry a null scope.
   */
  public ClientHelper() {
    ensureJmsGroups();
    _pingMessage = createPingMessage();

    // _disableMule is static, so each new instance rereads the setting and overwrites the mode for
    // every instance already created.
    _disableMule = new ESBActiveMQConfigGenerator().isDisableMule();
  }

  public ClientHelper(@NotNull String inCoordinate) {
    ensureJmsGroups();
    // _coordinate must be assigned before createPingMessage, which copies it into the ping map; in
    // the other order a null scope would be frozen into that map.
    _coordinate = inCoordinate;
    _pingMessage = createPingMessage();

    _disableMule = new ESBActiveMQConfigGenerator().isDisableMule();
  }


  /**
   * <p>
   * Reads the message grouping system properties. If grouping is disabled, any requested number of groups is ignored.
   * A requested number of groups is accepted only in the range 10 to 1024, otherwise the default of 1021 is kept.
   * </p>
   */
  private void ensureJmsGroups(){
    try {
      String groupsDisabled = System.getProperty(COM_NAVIS_SHARED_ESB_MESSAGE_GROUPS_DISABLED, Boolean.FALSE.toString());
      // Boolean.getBoolean reads the same system property and is true only for the text "true",
      // ignoring case; the default passed above keeps groupsDisabled non-null. _disableJmsGroups
      // is static and is only ever set to true here.
      if (groupsDisabled != null && Boolean.getBoolean(COM_NAVIS_SHARED_ESB_MESSAGE_GROUPS_DISABLED))  {
        _disableJmsGroups = true;
      }

      if (_disableJmsGroups) {
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("As message grouping is OFF, ignoring any values specified for number of allowed groups");
        }
        return;
      }
      String groupsNum = System.getProperty(COM_NAVIS_SHARED_ESB_NUMBER_MESSAGE_GROUPS, DEFAULT_NUM_OF_MESSAGE_GROUPS.toString());
      if(groupsNum != null) {
        // Long.getLong gives null when the property is absent or not a number, which keeps the
        // default. Example: 64 replaces the default, while 2000 or 5 only logs a warning and 1021
        // stays.
        Long propertyVal = Long.getLong(COM_NAVIS_SHARED_ESB_NUMBER_MESSAGE_GROUPS);
        if(propertyVal != null) {
          if (propertyVal < 10L || propertyVal > 1024L) {
            LOGGER.warn("Invalid value supplied for group id: " + propertyVal + " valid range is 10 through 1024 default is: " + DEFAULT_NUM_OF_MESSAGE_GROUPS);
          } else {
            // The default is a static field, so an accepted value changes the group modulus and
            // the reset message count for all instances, not only this one.
            DEFAULT_NUM_OF_MESSAGE_GROUPS = propertyVal;
            LogUtils.forceLogAtInfo(LOGGER, "Setting the group ID field to: " + propertyVal);
          }
        }
      }
    } catch (Exception e) {
        // Any failure is logged and swallowed, so construction goes on with whatever values were
        // already set.
        LOGGER.error("Error while reading values for group ID's. Please ensure proper range and values are supplied", e);
    }
  }

  @Nullable
  public String initialPingWithPurge(@NotNull final MuleClient inMuleClient, @NotNull final String inUri) throws MuleException {
    // Copied because _pingMessage is unmodifiable and shared by every ping; adding the purge flag
    // to the copy leaves plain pings unchanged.
    final Map<String, Object> messageProperties = new HashMap<String, Object>(_pingMessage);
    messageProperties.put(CLEAR_CLIENT_ASYNCH_QUEUE, Boolean.TRUE);
    try {
      // Synchronous send whose reply payload is returned as text. Every exception, a MuleException
      // from send included, is rewrapped in a new DefaultMuleException.
      return inMuleClient.send(inUri, null, messageProperties).getPayloadAsString();
    } catch (Exception exception) {
      throw new DefaultMuleException(exception);
    }
  }

  @Nullable
  public String ping(@NotNull final MuleClient inMuleClient, @NotNull final String inUri) throws MuleException {
    // The shared unmodifiable map is passed as it is, since nothing is added to it here.
    final Map<String, Object> messageProperties = _pingMessage;
    try {
      return inMuleClient.send(inUri, null, messageProperties).getPayloadAsString();
    } catch (Exception exception) {
      throw new DefaultMuleException(exception);
    }
  }

  /**
   * Built once per instance from _coordinate; Collections.unmodifiableMap makes any later put
   * throw, which is why initialPingWithPurge works on a copy.
   */
  private Map<String, Object> createPingMessage() {
    final Map<String, Object> messageProperties = new HashMap<String, Object>();
    messageProperties.put(SPARCS_MESSAGE_KIND, MessageKind.GET.name());
    messageProperties.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_PING);
    messageProperties.put(SPARCS_MESSAGE_SCOPE, _coordinate);
    return Collections.unmodifiableMap(messageProperties);
  }

  /**
   * Sent through dispatch, so no reply is read; the node travels as payload with no key or table
   * property.
   */
  public void insertMessage(@NotNull MuleClient inMuleClient, @NotNull String inUri, @NotNull BentoNode inBentoNode) throws MuleException {
    Map<String, Object> messageProperties = new HashMap<String, Object>();
    messageProperties.put(SPARCS_MESSAGE_KIND, MessageKind.INSERT.name());
    messageProperties.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_BENTO_NODE);
    messageProperties.put(SPARCS_MESSAGE_SCOPE, _coordinate);

    dispatch(inMuleClient, inUri, messageProperties, inBentoNode);
  }

  /**
   * Delete, insert and update of domain-model objects build the same map and differ only in kind;
   * the cache key and table id go as properties while the whole object still goes as payload.
   */
  public void deleteDomainModel(@NotNull MuleClient inMuleClient, @NotNull String inUri, @NotNull XpsObjectMetadata inXpsObject) throws MuleException {
    Map<String, Object> messageProperties = new HashMap<String, Object>();
    messageProperties.put(SPARCS_MESSAGE_KIND, MessageKind.DELETE.name());
    messageProperties.put(SPARCS_MESSAGE_KEY, inXpsObject.getCacheKey());
    messageProperties.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_DOMAIN_MODEL);
    messageProperties.put(SPARCS_MESSAGE_TABLE, inXpsObject.getTableId());
    messageProperties.put(SPARCS_MESSAGE_SCOPE, _coordinate);

    dispatch(inMuleClient, inUri, messageProperties, inXpsObject);
  }

  @NotNull
  public Collection<XpsObject> getDomainModel(@NotNull MuleClient inMuleClient, @NotNull String inUri, String inCenterNodeUrl, int inTableId) throws MuleException {
    // REST mode ignores inMuleClient and inUri and asks the center node URL instead; the table id
    // is sent as text and no kind parameter is added.
    if (_disableMule) {
      WebResource res = RESTUtils.prepareBridgeCallToN4(inCenterNodeUrl, N4_REST_ENDPOINT);

      Map<String, String> queryParams = new HashMap<String, String>();
      queryParams.put(SPARCS_MESSAGE_SCOPE, _coordinate);
      queryParams.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_DOMAIN_MODEL);
      queryParams.put(SPARCS_MESSAGE_TABLE, String.valueOf(inTableId));
      res  = RESTUtils.prepareGetData(res, queryParams);

      InputStream inputStream = res.accept(MediaType.APPLICATION_OCTET_STREAM_TYPE).get(InputStream.class);
      // The body is read as a Java-serialized collection; a stream that is not one makes the
      // commons-lang deserialize throw an unchecked exception, which is not caught here.
      Collection<XpsObject> col = (Collection<XpsObject>) SerializationUtils.deserialize(inputStream);

      return col;
    }
    else {
      Map<String, Object> messageProperties = new HashMap<String, Object>();
      messageProperties.put(SPARCS_MESSAGE_KIND, MessageKind.GET.name());
      messageProperties.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_DOMAIN_MODEL);
      // In Mule mode the table id stays an Integer property, whereas the REST branch sends it as a
      // string.
      messageProperties.put(SPARCS_MESSAGE_TABLE, inTableId);
      messageProperties.put(SPARCS_MESSAGE_SCOPE, _coordinate);

      // request throws when the reply payload is empty, so this branch never returns null.
      return request(inMuleClient, inUri, messageProperties);
    }

  }

  public void insertDomainModel(@NotNull MuleClient inMuleClient, @NotNull String inUri, @NotNull XpsObject inXpsObject) throws MuleException {
    Map<String, Object> messageProperties = new HashMap<String, Object>();
    messageProperties.put(SPARCS_MESSAGE_KIND, MessageKind.INSERT.name());
    messageProperties.put(SPARCS_MESSAGE_KEY, inXpsObject.getCacheKey());
    messageProperties.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_DOMAIN_MODEL);
    messageProperties.put(SPARCS_MESSAGE_TABLE, inXpsObject.getTableId());
    messageProperties.put(SPARCS_MESSAGE_SCOPE, _coordinate);

    dispatch(inMuleClient, inUri, messageProperties, inXpsObject);
  }

  public void updateDomainModel(@NotNull MuleClient inMuleClient, @NotNull String inUri, @NotNull XpsObject inXpsObject) throws MuleException {
    Map<String, Object> messageProperties = new HashMap<String, Object>();
    messageProperties.put(SPARCS_MESSAGE_KIND, MessageKind.UPDATE.name());
    messageProperties.put(SPARCS_MESSAGE_KEY, inXpsObject.getCacheKey());
    messageProperties.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_DOMAIN_MODEL);
    messageProperties.put(SPARCS_MESSAGE_TABLE, inXpsObject.getTableId());
    messageProperties.put(SPARCS_MESSAGE_SCOPE, _coordinate);

    dispatch(inMuleClient, inUri, messageProperties, inXpsObject);
  }

  @NotNull
  public Collection<DataWrapper> getMiscellaneous(@NotNull MuleClient inMuleClient, @NotNull String inUri) throws MuleException {
    Map<String, Object> messageProperties = new HashMap<String, Object>();
    messageProperties.put(SPARCS_MESSAGE_KIND, MessageKind.GET.name());
    messageProperties.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_MISCELLANEOUS);
    messageProperties.put(SPARCS_MESSAGE_SCOPE, _coordinate);

    Collection<DataWrapper> objects = request(inMuleClient, inUri, messageProperties);
    return objects;
  }

  @NotNull
  public Collection<NetworkNode> getNodeStatus(@NotNull MuleClient inMuleClient, @NotNull String inUri) throws MuleException {
    Map<String, Object> messageProperties = new HashMap<String, Object>();
    messageProperties.put(SPARCS_MESSAGE_KIND, MessageKind.GET.name());
    messageProperties.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_NETWORK_NODE);
    messageProperties.put(SPARCS_MESSAGE_SCOPE, _coordinate);

    Collection<NetworkNode> networkNodes = request(inMuleClient, inUri, messageProperties);
    return networkNodes;
  }

  public void deleteNodeStatus(@NotNull MuleClient inMuleClient, @NotNull String inUri, @NotNull NetworkNode inNetworkNode) throws MuleException {
    Map<String, Object> messageProperties = new HashMap<String, Object>();
    messageProperties.put(SPARCS_MESSAGE_KIND, MessageKind.DELETE.name());
    messageProperties.put(SPARCS_MESSAGE_KEY, inNetworkNode._key);
    messageProperties.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_NETWORK_NODE);
    messageProperties.put(SPARCS_MESSAGE_SCOPE, _coordinate);


    // The delete carries a null payload, so the node's _key in the properties is the only thing
    // that identifies what to remove.
    dispatch(inMuleClient, inUri, messageProperties, null);
  }

  public void insertNodeStatus(@NotNull MuleClient inMuleClient, @NotNull String inUri, @NotNull NetworkNode inNetworkNode) throws MuleException {
    Map<String, Object> messageProperties = new HashMap<String, Object>();
    messageProperties.put(SPARCS_MESSAGE_KIND, MessageKind.INSERT.name());
    messageProperties.put(SPARCS_MESSAGE_KEY, inNetworkNode._key);
    messageProperties.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_NETWORK_NODE);
    messageProperties.put(SPARCS_MESSAGE_SCOPE, _coordinate);

    dispatch(inMuleClient, inUri, messageProperties, inNetworkNode);
  }

  public void updateNodeStatus(@NotNull MuleClient inMuleClient, @NotNull String inUri, @NotNull NetworkNode inNetworkNode) throws MuleException {
    Map<String, Object> messageProperties = new HashMap<String, Object>();
    messageProperties.put(SPARCS_MESSAGE_KIND, MessageKind.UPDATE.name());
    messageProperties.put(SPARCS_MESSAGE_KEY, inNetworkNode._key);
    messageProperties.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_NETWORK_NODE);
    messageProperties.put(SPARCS_MESSAGE_SCOPE, _coordinate);

    dispatch(inMuleClient, inUri, messageProperties, inNetworkNode);
  }

  /**
   * Common sink for the insert, update and delete helpers and for journal posting: it logs the
   * intent at debug level, then hands payload and properties to the client's dispatch, which
   * returns no reply.
   */
  private void dispatch(@NotNull MuleClient inMuleClient, @NotNull String inUri, @NotNull Map<String, Object> inMessageProperties, @Nullable Object inPayload) throws MuleException {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(String.format("About to %s %s %s in %s...", inMessageProperties.get(SPARCS_MESSAGE_KIND), inMessageProperties.get(SPARCS_MESSAGE_CHANNEL), inPayload, inMessageProperties.get(SPARCS_MESSAGE_SCOPE)));
    }
    inMuleClient.dispatch(inUri, inPayload, inMessageProperties);
  }

  /**
   * Synchronous send with a null payload; the answer must be a serialized list, which is returned
   * together with a log of its size and the elapsed time.
   */
  private <T> Collection<T> request(MuleClient inMuleClient, String inUri, Map<String, Object> inMessageProperties) throws MuleException {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(String.format("About to %s %s in %s...", inMessageProperties.get(SPARCS_MESSAGE_KIND), inMessageProperties.get(SPARCS_MESSAGE_CHANNEL), inMessageProperties.get(SPARCS_MESSAGE_SCOPE)));
    }

    long start = System.nanoTime();
    MuleMessage muleMessage = inMuleClient.send(inUri, (Object) null, inMessageProperties);
    // A NullPayload means nothing came back; this is treated as an error, not as an empty result.
    if (muleMessage.getPayload() instanceof NullPayload) {
      throw new DefaultMuleException("Empty payload is returned.");
    }
    List<T> list = deserializePayload(muleMessage);
    // Timing spans both the send and the deserialization. Example: stop - start of 2,700,000 ns is
    // logged as 2 ms, since TimeUnit.convert truncates.
    long stop = System.nanoTime();

    if (LOGGER.isInfoEnabled()) {
      LOGGER.info(String.format("... received %d entries for %s %s in %s in %dms", list.size(), inMessageProperties.get(SPARCS_MESSAGE_KIND), inMessageProperties.get(SPARCS_MESSAGE_CHANNEL), inMessageProperties.get(SPARCS_MESSAGE_SCOPE), TimeUnit.MILLISECONDS.convert(stop - start, TimeUnit.NANOSECONDS)));
    }
    return list;
  }

  @NotNull
  private <T> List<T> deserializePayload(@NotNull MuleMessage inMuleMessage) throws MuleException {
    try {
      // Mule's SerializationUtils is given the thread's context class loader so application
      // classes named in the payload can be resolved. A null result becomes an empty list; any
      // failure, a ClassCastException for a payload that is not a List included, is wrapped.
      final List<T> deserialized = (List<T>) org.mule.util.SerializationUtils.deserialize(inMuleMessage.getPayloadAsBytes(), Thread.currentThread().getContextClassLoader());
      return deserialized == null ? Collections.<T>emptyList() : deserialized;
    } catch (Exception exception) {
      throw new DefaultMuleException(exception);
    }
  }

  /**
   * Always passes URI_SYNC_CALL_TO_N4; in REST mode that URI is ignored and inCenterNodeUrl is
   * used.
   */
  @NotNull
  public Collection<XpsObject> syncCallToN4GetDomainModel(@NotNull MuleClient inMuleClient, String inCenterNodeUrl, int inTableId) throws MuleException {
    return getDomainModel(inMuleClient, URI_SYNC_CALL_TO_N4, inCenterNodeUrl, inTableId);
  }

  @Nullable
  public static String getCurrentCenterNodeHostName(BrokerService inBroker) throws Exception {
    Connection clients[] = inBroker.getAdminView().getBroker().getClients();
    boolean found = false;
    String centerNodeHostName = null;
    for (int i = 0; i < clients.length; i++) {
      if (!clients[i].isConnected()) { continue; }

      if (clients[i] instanceof ManagedTransportConnection && clients[i].isNetworkConnection()) {
        String ipAddress = clients[i].getRemoteAddress();
        if (ipAddress.indexOf("://") > 0) {
          ipAddress = ipAddress.substring(ipAddress.indexOf("://") + 3);
          ipAddress = ipAddress.substring(0, ipAddress.indexOf(':'));
        } else {
          ipAddress = ipAddress.substring(1, ipAddress.indexOf(':'));
        }

        centerNodeHostName = ipAddress;
        found = true;
        // Stops at the first match; later network connections are not examined.
        break;
      }
    }

    if (!found) {
      LOGGER.warn("Not connected to N4 Center node yet...");
    }

    return centerNodeHostName;
  }

  public Collection<Integer> syncCallToN4GetTableIds(@NotNull MuleClient inMuleClient, String inCenterNodeUrl) throws MuleException {

    // REST failures here are logged and rewrapped as DefaultMuleException, whereas getDomainModel
    // lets them propagate.
    if (_disableMule) {
      WebResource res = RESTUtils.prepareBridgeCallToN4(inCenterNodeUrl, N4_REST_ENDPOINT);

      Map<String, String> queryParams = new HashMap<String, String>();
      queryParams.put(SPARCS_MESSAGE_SCOPE, _coordinate);
      queryParams.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_GET_TABLE_IDS);

      res  = RESTUtils.prepareGetData(res, queryParams);

      try {

        InputStream inputStream = res.accept(MediaType.APPLICATION_OCTET_STREAM_TYPE).get(InputStream.class);

        final Collection<Integer> col = (Collection<Integer>) SerializationUtils.deserialize(inputStream);

        return col;
      }
      catch (Exception inE) {
        LOGGER.error("Failed to get model table IDs from N4.", inE);
        throw new DefaultMuleException(inE);
      }
      
    }
    else {


      Map<String, Object> messageProperties = new HashMap<String, Object>();
      messageProperties.put(SPARCS_MESSAGE_KIND, MessageKind.GET.name());
      messageProperties.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_GET_TABLE_IDS);
      messageProperties.put(SPARCS_MESSAGE_SCOPE, _coordinate);

      // Mule mode always uses URI_SYNC_CALL_TO_N4 and ignores inCenterNodeUrl.
      final Collection<Integer> tableIds = request(inMuleClient, URI_SYNC_CALL_TO_N4, messageProperties);
      return tableIds;
    }
  }

  /**
   * Pre-loading and post-loading share syncCallToN4 and differ only in the channel name sent.
   */
  public void syncCallToN4PreLoading(@NotNull MuleClient inMuleClient, String inCenterNodeUrl) throws MuleException {
    syncCallToN4(inMuleClient, inCenterNodeUrl, SPARCS_MESSAGE_CHANNEL_PRE_LOADING);
  }

  public void syncCallToN4PostLoading(@NotNull MuleClient inMuleClient, String inCenterNodeUrl) throws MuleException {
    syncCallToN4(inMuleClient, inCenterNodeUrl, SPARCS_MESSAGE_CHANNEL_POST_LOADING);
  }

  /**
   * Sends a GET on the given channel and ignores any reply body; only the REST branch checks the
   * outcome, through the HTTP status.
   */
  private void syncCallToN4(@NotNull MuleClient inMuleClient, String inCenterNodeUrl, String inSparcsMessageChannelLoading) throws MuleException {
    if (_disableMule) {
      WebResource res = RESTUtils.prepareBridgeCallToN4(inCenterNodeUrl, N4_REST_ENDPOINT);

      Map<String, String> queryParams = new HashMap<String, String>();
      queryParams.put(SPARCS_MESSAGE_SCOPE, _coordinate);
      queryParams.put(SPARCS_MESSAGE_CHANNEL, inSparcsMessageChannelLoading);

      res  = RESTUtils.prepareGetData(res, queryParams);

      ClientResponse response = res.accept(MediaType.APPLICATION_OCTET_STREAM_TYPE).get(ClientResponse.class);
      // checkN4RestResponse throws on any status other than 200 OK, so close is reached only after
      // a success.
      checkN4RestResponse(response);
      response.close();
    }
    else {


      Map<String, Object> messageProperties = new HashMap<String, Object>();
      messageProperties.put(SPARCS_MESSAGE_KIND, MessageKind.GET.name());
      messageProperties.put(SPARCS_MESSAGE_CHANNEL, inSparcsMessageChannelLoading);
      messageProperties.put(SPARCS_MESSAGE_SCOPE, _coordinate);

      // The synchronous reply is discarded; only an exception from send signals failure on this
      // path.
      inMuleClient.send(URI_SYNC_CALL_TO_N4, null, messageProperties);
    }

  }

  /**
   * The body is read as a string so the center node's reason appears both in the log and in the
   * IllegalStateException.
   */
  private void checkN4RestResponse(ClientResponse inResponse) {
    if (inResponse.getClientResponseStatus() != ClientResponse.Status.OK) {
      String reason = "syncCallToN4PreLoading failed to call N4.  Status: " + inResponse.getClientResponseStatus() + "  Reason: " + inResponse.getEntity(String.class);
      LOGGER.error(reason);
      throw new IllegalStateException(reason);
    }
  }


  public Collection<XpsObject> syncCallToN4GetMiscObjects(@NotNull  MuleClient inMuleClient, String inCenterNodeUrl) throws MuleException {
    // Same shape as syncCallToN4GetTableIds: REST errors are logged and rewrapped, and Mule mode
    // goes through request on URI_SYNC_CALL_TO_N4.
    if (_disableMule) {
      WebResource res = RESTUtils.prepareBridgeCallToN4(inCenterNodeUrl, N4_REST_ENDPOINT);

      Map<String, String> queryParams = new HashMap<String, String>();
      queryParams.put(SPARCS_MESSAGE_SCOPE, _coordinate);
      queryParams.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_MISCELLANEOUS);

      res  = RESTUtils.prepareGetData(res, queryParams);

      try {
        InputStream inputStream = res.accept(MediaType.APPLICATION_OCTET_STREAM_TYPE).get(InputStream.class);
        Collection<XpsObject> col = (Collection<XpsObject>) SerializationUtils.deserialize(inputStream);

        return col;
      }
      catch (Exception inE) {
        LOGGER.error("Failed to get misc objects from N4.", inE);
        throw new DefaultMuleException(inE);
      }

   }
   else {
    Map<String, Object> messageProperties = new HashMap<String, Object>();
    messageProperties.put(SPARCS_MESSAGE_KIND, MessageKind.GET.name());
    messageProperties.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_MISCELLANEOUS);
    messageProperties.put(SPARCS_MESSAGE_SCOPE, _coordinate);

    return request(inMuleClient, URI_SYNC_CALL_TO_N4, messageProperties);
    }
  }

  /**
   * Returns the center node's tri-state answer. NULL is returned when there is no center node URL,
   * when the REST call fails (logged as a warning, not thrown) and when the Mule reply is empty.
   */
  public BooleanTriStateEnum syncCallToN4IsReadyForCacheLoad(@NotNull MuleClient inMuleClient, String inCenterNodeUrl) throws Exception{
    if (_disableMule) {
      if (inCenterNodeUrl != null) {
        WebResource res = RESTUtils.prepareBridgeCallToN4(inCenterNodeUrl, N4_REST_ENDPOINT);

        Map<String, String> queryParams = new HashMap<String, String>();
        queryParams.put(SPARCS_MESSAGE_SCOPE, _coordinate);
        queryParams.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_READY_FOR_CACHE_LOAD);

        res  = RESTUtils.prepareGetData(res, queryParams);

        try {
          InputStream inputStream = res.accept(MediaType.APPLICATION_OCTET_STREAM_TYPE).get(InputStream.class);
          BooleanTriStateEnum booleanState = (BooleanTriStateEnum) SerializationUtils.deserialize(inputStream);
          return booleanState;
        }
        catch (Exception inE) {
          // Falls through to the NULL return below, so a center node that cannot be reached is
          // reported as an unknown state rather than an error.
          LOGGER.warn("Cannot connect to center node", inE);
        }
      }
      return BooleanTriStateEnum.NULL;
    }
    else {

      Map<String, Object> messageProperties = new HashMap<String, Object>();
      messageProperties.put(SPARCS_MESSAGE_KIND, MessageKind.GET.name());
      messageProperties.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_READY_FOR_CACHE_LOAD);
      messageProperties.put(SPARCS_MESSAGE_SCOPE, _coordinate);

      MuleMessage muleMessage = inMuleClient.send(URI_SYNC_CALL_TO_N4, null, messageProperties);

      // Two empty forms are checked, Mule's NullPayload marker and a zero-length byte array;
      // either gives NULL instead of a deserialization failure.
      if (muleMessage.getPayload() instanceof NullPayload) {
        return BooleanTriStateEnum.NULL;
      }

      byte[] payload = muleMessage.getPayloadAsBytes();
      if (payload.length == 0) {
        return BooleanTriStateEnum.NULL;
      }

      // Uses the commons-lang SerializationUtils; unlike deserializePayload, no class loader is
      // passed here.
      return (BooleanTriStateEnum) SerializationUtils.deserialize(muleMessage.getPayloadAsBytes());
    }
  }

  /** Posts the journal transaction to N4, split into one message per JMS message group.
   *
   * @param inMuleClient
   * @param inJournalTransaction
   *          Journal transaction to post to N4
   * @param inFunc
   *          receives the message entries instead of Mule when Mule is disabled
   * @throws MuleException
   */
  public void postToN4JournalTransaction(MuleClient inMuleClient, JournalTransaction inJournalTransaction, Consumer<JmsMessageEntry> inFunc) throws MuleException {

    // With groups disabled the whole transaction goes out as one message: a due reset is flushed
    // first, the transaction takes the next sequence number, and it gets a random group id from 0
    // to 8999 with the reset marker as group sequence.
    if (_disableJmsGroups) {
      Map<String, Object> messageProperties = new HashMap<String, Object>();
      messageProperties.put("siteCoordinate", _coordinate);

      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("group id feature is off skipping it for JT: " + inJournalTransaction.toString());
      }

      checkForJmsGroupResetFlag(inMuleClient, inFunc);

      // The sequence number is written into the transaction before it is wrapped or dispatched, so
      // the receiver sees the value drawn from the shared counter.
      inJournalTransaction.setSequenceNumber(getNextSequenceNumber());

      messageProperties.put("JMSXGroupID", _randomGenerator.nextInt(9000));
      messageProperties.put("JMSXGroupSeq", RESET_MARKER_FOR_JMS_GROUP_ID);
      // inFunc is used only in REST mode and must then be non-null, since accept is called on it.
      if (_disableMule) {
        JmsMessageEntry jmsPayLoad = new JmsMessageEntry(messageProperties, inJournalTransaction, inJournalTransaction.getSequenceNumber());
        inFunc.accept(jmsPayLoad);
      }
      else {
        dispatch(inMuleClient, URI_POST_TO_N4, messageProperties, inJournalTransaction);
      }
      return;
    }


    Collection<JournalObject> journalObjects = inJournalTransaction.getJournalObjects();

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Processing Journal Transaction for group-id, with size : " + journalObjects.size());
    }

    Map<Long, JournalTransaction> journalTransactionMap = new HashMap<Long, JournalTransaction>();
    List<JmsMessageEntry> orderedJmsPayLoadList = new ArrayList<>();

    for (JournalObject journalObject : journalObjects) {

      Map<String, Object> messageProperties = new HashMap<String, Object>();
      messageProperties.put("siteCoordinate", _coordinate);

      Long groupGkey = null;
      int source = 0;

      // The group key comes from the journal object's metadata first, otherwise from the wrapped
      // object's own metadata; source records which (1 or 2) for the debug log only. A null or
      // zero key leaves the object ungrouped.
      if (journalObject.getMetadata() != null) {
        groupGkey = journalObject.getMetadata().getGroupId();
        source = 1;
      } else if (journalObject.getObject() != null && journalObject.getObject().meta() != null) {
        groupGkey = journalObject.getObject().meta().getGroupId();
        source = 2;
      }

      // The table id is -1 when there is no metadata; it and the two keys are used only in the
      // debug log below.
      Integer journalObjectTableId = journalObject.getMetadata() != null ? journalObject.getMetadata().getTableId() : -1;
      Long journalObjectGkey = journalObject.getGkey();
      Long journalObjectPkey = journalObject.getPkey();
      // Each journal object draws a sequence number, even one that is later appended to a group's
      // existing transaction, so the numbers on the sent messages can have gaps.
      long nextSequenceNumber = getNextSequenceNumber();

      final int jmsGroupSeq;
      // This block locks the same class monitor as the static synchronized setter, so the value
      // read back is the one this thread just set, not one from a concurrent post.
      synchronized (ClientHelper.class) {
        setJMSGroupSeqFromPayLoadSeq(nextSequenceNumber);
        jmsGroupSeq = _jmsGroupSeq;
      }

      // Each ungrouped object gets a transaction of its own, with a random numeric group id and
      // the reset marker in place of a group sequence.
      if (groupGkey == null || groupGkey == 0L) {

        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("group id is not being set for journalObject: " + journalObject.toString());
        }

        messageProperties.put("JMSXGroupID", _randomGenerator.nextInt(9000));
        messageProperties.put("JMSXGroupSeq", RESET_MARKER_FOR_JMS_GROUP_ID);


        JournalTransaction journalTransaction = new JournalTransaction(nextSequenceNumber);
        journalTransaction.addJournalObject(journalObject);
        orderedJmsPayLoadList.add(new JmsMessageEntry(messageProperties, journalTransaction, nextSequenceNumber));
        continue;
      }

      // Example: group keys 5000, 7 and 6021 with 1021 groups give 5000 % 1021 = 916, 7 and 6021 %
      // 1021 = 916, so the first and third objects share group "916" and the second is alone in
      // "7"; Math.abs sends -5000 to 916 as well.
      Long groupId = Math.abs(groupGkey) % DEFAULT_NUM_OF_MESSAGE_GROUPS;
      String groupStr = Long.toString(groupId);
      // Grouped ids are Strings, while the ungrouped path above puts an Integer, so receivers see
      // both types under JMSXGroupID.
      messageProperties.put("JMSXGroupID", groupStr);
      messageProperties.put("JMSXGroupSeq", jmsGroupSeq);

      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("group id for journal object[" + journalObject.getEntityName() + "] " +
                "(gkey=" + journalObjectGkey + "), " +
                "(pkey=" + journalObjectPkey + ")" +
                "(groupId=" + groupStr + ") for tableId=" + journalObjectTableId + " groupSource=" + source);
      }

      // one journal transaction per message group
      JournalTransaction journalTransaction = journalTransactionMap.get(groupId);
      // Only the first object of a group creates the entry, so that group's message carries the
      // first object's sequence number and properties; later objects are appended to the same
      // transaction, which the entry already holds by reference.
      if (journalTransaction == null) {
        journalTransaction = new JournalTransaction(nextSequenceNumber);
        journalTransactionMap.put(groupId, journalTransaction);
        orderedJmsPayLoadList.add(new JmsMessageEntry(messageProperties, journalTransaction, nextSequenceNumber));
      }
      journalTransaction.addJournalObject(journalObject);
    }

    // The reset check runs after grouping and before any send, so reset markers for every group go
    // out ahead of this transaction's messages.
    checkForJmsGroupResetFlag(inMuleClient, inFunc);

    // Entries go out in the order in which their group, or their ungrouped object, first appeared
    // in the transaction.
    for (JmsMessageEntry jmsPayLoad : orderedJmsPayLoadList) {
      try {

        if (LOGGER.isInfoEnabled()) {
          LOGGER.info("sending: " + jmsPayLoad);
        }

        if (_disableMule) {
          inFunc.accept(jmsPayLoad);
        }
        else {
          dispatch(inMuleClient, URI_POST_TO_N4, jmsPayLoad._msgProps, jmsPayLoad._journalTransaction);
        }
      } catch (Exception e) {
          LOGGER.error("Error encountered while dispatching messages using JMS. Please ensure your network connectivity and contact Navis Support if you still see the issue: " + jmsPayLoad._journalTransaction,e);
          // Rethrown after logging, so entries after the failing one are not sent while those
          // before it are already out.
          throw e;
      }
    }
  }

  /**
   * Pairs a JMS property map with the journal transaction it carries and the sequence number it
   * was created with; the outer class reads the fields directly, and reset messages use 0 as
   * sequence.
   */
  public static class JmsMessageEntry {
    private Map  _msgProps;
    private JournalTransaction _journalTransaction;
    private long               _seq;

    public JmsMessageEntry(@NotNull Map inMsgProps, @NotNull JournalTransaction inJournalTransaction, long inSeq) {
      _msgProps = inMsgProps;
      _journalTransaction = inJournalTransaction;
      _seq = inSeq;
    }

    public Map getMsgProps() {
      return _msgProps;
    }

    public JournalTransaction getJournalTransaction() {
      return _journalTransaction;
    }

    @Override
    public String toString() {
      return "Jms Msg Props: " + _msgProps + "seq: " + _seq + "jmsPayLoad: " + _journalTransaction;

    }
  }

  /**
   * Below Integer.MAX_VALUE the payload number is used as is, so 42 gives 42. From
   * Integer.MAX_VALUE up the value counts on from its last value instead and restarts at 1 after
   * reaching Integer.MAX_VALUE: after 2147483646 comes 2147483647, then 1.
   */
  public static synchronized void setJMSGroupSeqFromPayLoadSeq(long inNextPayloadSequenceNumber) {
    if (inNextPayloadSequenceNumber < Integer.MAX_VALUE) {
      _jmsGroupSeq = (int) inNextPayloadSequenceNumber;
    } else {
      if (_jmsGroupSeq >= Integer.MAX_VALUE || _jmsGroupSeq <= Integer.MIN_VALUE) {
        _jmsGroupSeq = 0;
      }
      _jmsGroupSeq++;
    }
  }

  /**
   * Last value stored by setJMSGroupSeqFromPayLoadSeq, read under the same class lock.
   */
  public static synchronized int getJMSGroupSeq() {
    return _jmsGroupSeq;
  }

  private void dispatchToN4(MuleClient inMuleClient, JournalObject inJournalObject, Map<String, Object> inMessageProperties, Integer inJournalObjectTableId, Long inJournalObjectGkey, Long inJournalObjectPkey) throws MuleException {
    JournalObject journalObject = inJournalObject;

    Map<String, Object> messageProperties = inMessageProperties;

    messageProperties.put("dbTableId", inJournalObjectTableId);
    messageProperties.put("xpsObjectGkey", inJournalObjectGkey);
    messageProperties.put("xpsObjectPkey", inJournalObjectPkey);

    JournalTransaction journalTransaction = new JournalTransaction(getNextSequenceNumber());

    journalTransaction.addJournalObject(journalObject);
    dispatch(inMuleClient, URI_POST_TO_N4, messageProperties, journalTransaction);
  }

  // once a scheduled reset is due, sends an empty transaction with the reset marker to every message group
  private void checkForJmsGroupResetFlag(MuleClient inMuleClient, Consumer<JmsMessageEntry> inFunc) {
    if (!isResetPending()) {
      return;
    }
    try {
      Map<String, Object> messageProperties = new HashMap<String, Object>();
      messageProperties.put("siteCoordinate", _coordinate);
      // One message per group id from "0" to DEFAULT_NUM_OF_MESSAGE_GROUPS - 1; with the default
      // of 1021 that is 1021 messages, each carrying an empty transaction that still draws a
      // sequence number.
      for (long i = 0L; i < DEFAULT_NUM_OF_MESSAGE_GROUPS; i++) {
        JournalTransaction fakeJournalTransaction = new JournalTransaction(getNextSequenceNumber());
        messageProperties.put("JMSXGroupID", Long.toString(i));
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("group id being reset with pseudo journal transaction:  " + Long.toString(i));
        }
        messageProperties.put("JMSXGroupSeq", RESET_MARKER_FOR_JMS_GROUP_ID);
        if (_disableMule) {
          JmsMessageEntry jmsPayLoad = new JmsMessageEntry(messageProperties, fakeJournalTransaction, 0L);
          inFunc.accept(jmsPayLoad);
        }
        else {
          dispatch(inMuleClient, URI_POST_TO_N4, messageProperties, fakeJournalTransaction);
        }
      }
    } catch (Exception e) {
      // Failures are logged, not thrown, so the journal post that triggered the reset still goes
      // on.
      LOGGER.error("Failure while trying to reset Jms Group ID's: ", e);
    } finally {
      // Cleared in finally even when a send failed part way, so a failed reset is not retried
      // until resetJmsGroups is called again.
      _resetJmsGroupIds = false;
    }
  }

  /**
   * Class-wide counter shared by all instances; the first number handed out is 1.
   */
  private static long SEQ_NUMBER        = 0L;

  private long getNextSequenceNumber() {
    synchronized (ClientHelper.class) {
      // Pre-increment under the class lock gives each caller, on any thread, a distinct and
      // increasing value.
      return ++SEQ_NUMBER;
    }
  }

  /**
   * Site scope stamped into every message this instance builds; null for instances made with the
   * no-argument constructor.
   */
  private String _coordinate;

  @NonNls
  public static final String SPARCS_MESSAGE_KEY                                 = "Sparcs_MessageKey";
  @NonNls
  public static final String IP_ADDRESS                                         = "Ip_Address";
  @NonNls
  public static final String SPARCS_MESSAGE_KIND                                = "Sparcs_MessageKind";
  @NonNls
  public static final String SPARCS_MESSAGE_SCOPE                               = "Sparcs_Scope";
  @NonNls
  public static final String SPARCS_MESSAGE_TABLE                               = "Sparcs_MessageTable";
  @NonNls
  public static final String SPARCS_MESSAGE_CHANNEL                             = "Sparcs_MessageChannel";
  @NonNls
  public static final String SPARCS_MESSAGE_CHANNEL_BENTO_NODE                  = "BentoNode";
  @NonNls
  public static final String SPARCS_MESSAGE_CHANNEL_DOMAIN_MODEL                = "DomainModel";
  @NonNls
  public static final String SPARCS_MESSAGE_CHANNEL_PRE_LOADING                 = "PreLoading";
  @NonNls
  public static final String SPARCS_MESSAGE_CHANNEL_POST_LOADING                = "PostLoading";
  @NonNls
  public static final String SPARCS_MESSAGE_CHANNEL_MISCELLANEOUS               = "Miscellaneous";
  @NonNls
  public static final String SPARCS_MESSAGE_CHANNEL_NETWORK_NODE                = "NetworkNode";
  @NonNls
  public static final String SPARCS_MESSAGE_CHANNEL_PRIORITY                    = "Priority";
  @NonNls
  public static final String SPARCS_MESSAGE_CHANNEL_PING                        = "Ping";
  @NonNls
  public static final String SPARCS_MESSAGE_CHANNEL_JOURNAL_OBJECT_UPDATE       = "JournalObjectUpdate";
  @NonNls
  public static final String SPARCS_MESSAGE_CHANNEL_GET_TABLE_IDS               = "GetTableIds";
  @NonNls
  public static final String SPARCS_MESSAGE_CHANNEL_READY_FOR_CACHE_LOAD        = "ReadyForCacheLoad";

  /**
   * Prefix from which validateAndSetAddress and setPorts build property names: the prefix plus
   * "bridge" plus ".ADDRESS" is the same string as COM_NAVIS_SHARED_ESB_BRIDGE_ADDRESS.
   */
  @NonNls
  public static final String COM_NAVIS_SHARED_ESB                               = "com.talbero.shared.esb.";
  @NonNls
  public static final String COM_NAVIS_SHARED_ESB_ENABLED                       = COM_NAVIS_SHARED_ESB + "ENABLED";
  @NonNls
  private static final String COM_NAVIS_SHARED_ESB_ADDRESS                      = ".ADDRESS";
  @NonNls
  private static final String COM_NAVIS_SHARED_ESB_PORT                         = ".PORT";
  @NonNls
  public static final String ECN4_COMPONENT                                     = "ecn4";
  @NonNls
  public static final String BRIDGE_COMPONENT                                   = "bridge";

  /**
   * Property added only by initialPingWithPurge.
   */
  @NonNls
  public static final String CLEAR_CLIENT_ASYNCH_QUEUE                          = "clear.clientAsynch.queue";

  @NonNls
  public static final String COM_NAVIS_SHARED_ESB_BRIDGE_ADDRESS                = "com.talbero.shared.esb.bridge.ADDRESS";
  @NonNls
  public static final String COM_NAVIS_SHARED_ESB_BRIDGE_PORT_1                 = "com.talbero.shared.esb.bridge.PORT_1";
  @NonNls
  public static final String COM_NAVIS_SHARED_ESB_BRIDGE_PORT_2                 = "com.talbero.shared.esb.bridge.PORT_2";

  @NonNls
  public static final String COM_NAVIS_SHARED_ESB_ECN4_ADDRESS                  = "com.talbero.shared.esb.ecn4.ADDRESS";
  @NonNls
  public static final String COM_NAVIS_SHARED_ESB_ECN4_PORT_1                   = "com.talbero.shared.esb.ecn4.PORT_1";
  @NonNls
  public static final String COM_NAVIS_SHARED_ESB_ECN4_PORT_2                   = "com.talbero.shared.esb.ecn4.PORT_2";

  /**
   * In-process Mule endpoints: URI_POST_TO_BRIDGE takes notifications for the bridge,
   * URI_POST_TO_N4 journal posts, and URI_SYNC_CALL_TO_N4 the synchronous requests.
   */
  @NonNls
  public static final String URI_POST_TO_BRIDGE                                 = "vm://postToBridge";
  @NonNls
  public static final String URI_POST_TO_N4                                     = "vm://postToN4";

  /**
   * JMS topic on the external connector, used for node publications to the cluster in Mule mode.
   */
  @NonNls
  public static final String URI_PUBLISH_TO_GENERAL_CLUSTER                     = "jms://topic:generalClusterTopic?connector=jmsExternalConnector";

  @NonNls
  public static final String URI_SYNC_CALL_TO_N4                                = "vm://syncCall";

  /**
   * SITE_COORDINATE and XPS_OBJECT_TABLE_ID hold the same names that the journal posting code
   * writes as literals.
   */
  @NonNls
  public static final String SITE_COORDINATE                                    = "siteCoordinate";
  @NonNls
  public static final String XPS_OBJECT_TABLE_ID                                = "dbTableId";
  @NonNls
  public static final String XPS_OBJECT_GKEY                                    = "xpsObjectGkey";
  @NonNls
  public static final String XPS_OBJECT_PKEY                                    = "xpsObjectPkey";

  /**
   * Path passed with the center node URL to RESTUtils.prepareBridgeCallToN4 by every REST-mode
   * request.
   */
  public static final String                               N4_REST_ENDPOINT         = "rest/handleBridgeRequest";

  private static final Logger LOGGER                                  = Logger.getLogger(ClientHelper.class);
  @NonNls
  public static String PRIORITY_HIGH                                            = "0";
  @NonNls
  public static String PRIORITY_LOW                                             = "1";

  /**
   * _disableJmsGroups switches journal posting to one message per transaction; _resetJmsGroupIds
   * and _resetJmsGroupTime describe a scheduled reset, and the time only matters while the flag is
   * set.
   */
  private static boolean _disableJmsGroups = false;
  private static boolean _resetJmsGroupIds = false;
  private static long _resetJmsGroupTime = System.currentTimeMillis();
  /**
   * Sent as JMSXGroupSeq on reset messages and on messages that carry no real group.
   */
  private static final String RESET_MARKER_FOR_JMS_GROUP_ID = "-1";
  /**
   * Public and mutable: ensureJmsGroups may replace it, and it sets both the modulus for group ids
   * and how many reset messages are sent.
   */
  public static Long   DEFAULT_NUM_OF_MESSAGE_GROUPS                                             = 1021L;
  public static final String COM_NAVIS_SHARED_ESB_MESSAGE_GROUPS_DISABLED       = "com.talbero.bridge.esb-message-groups.DISABLED";
  public static final String COM_NAVIS_SHARED_ESB_NUMBER_MESSAGE_GROUPS         = "com.talbero.bridge.esb-num-message-groups";

  /**
   * True selects REST and Spring Integration, false selects Mule; rewritten by every constructor.
   */
  private static boolean _disableMule;

  /**
   * Last JMS group sequence derived from a payload sequence number, guarded by the class monitor.
   */
  private static int _jmsGroupSeq = 0;


  /**
   * Per-thread map whose only key used here is the translation-in-progress flag.
   */
  static private ThreadLocal tLocal = new ThreadLocal();

  /**
   * Per-instance ping properties, built by the constructor once _coordinate is set.
   */
  private final Map<String, Object> _pingMessage;

  /* schedules the jms group ids to be reset on or after one minute from now */
  public static void resetJmsGroups() {
    _resetJmsGroupIds = true;
    // Example: called at time t ms, the reset becomes due at any time after t + 60,000 ms; calling
    // again before then pushes it out by another minute.
    _resetJmsGroupTime = System.currentTimeMillis() + 60L * 1000L;
    LogUtils.forceLogAtInfo(LOGGER, "Setting a flag to schedule reset Jms Message Groups on or after: " + new Date(_resetJmsGroupTime).toString());
  }

  private static boolean isResetPending() {
    // Strictly after the scheduled time; only checkForJmsGroupResetFlag checks it, so the reset
    // happens on the next journal post, not on a timer.
    return _resetJmsGroupIds && System.currentTimeMillis() > _resetJmsGroupTime;
  }

  public static void setJmsGroupsDisabled(boolean inDisabled) {
    LOGGER.warn("Disabling Message Groups for bridge process.");
    // A reset is scheduled whether groups are being enabled or disabled; it is flushed by the
    // first journal post after the minute, in whichever mode is then active.
    resetJmsGroups();
    _disableJmsGroups = inDisabled;
    LOGGER.warn("Done setting a flag to disable Jms Message Groups. It may take few minutes before this transaction is over");
  }

  public static boolean isJmsGroupsDisabled() {
    return _disableJmsGroups;
  }


  /**
   * Shared source of random group ids for ungrouped messages; nextInt(9000) yields 0 to 8999.
   */
  private static Random _randomGenerator = new Random();

  /**
   * Map keys are dropped; only the values go out, copied into one ArrayList and sent as a single
   * notification to URI_POST_TO_BRIDGE under the N4_BRIDGE configuration.
   */
  public void postToBridgeOnJournalObjectFailure(@NotNull Map<Object, XpsObject> inXpsObjectMap) {
    Map properties = new HashMap();

    properties.put(SITE_COORDINATE, _coordinate);

    String channel = SPARCS_MESSAGE_CHANNEL_JOURNAL_OBJECT_UPDATE;
    properties.put(SPARCS_MESSAGE_CHANNEL, channel);
    properties.put(SPARCS_MESSAGE_KIND, MessageKind.UPDATE.name());

    IESBClient esbClient = (IESBClient) Roastery.getBean("esbClient");
    Collection<XpsObject> xpsObjectCollection = inXpsObjectMap.values();
    //Send all the objects together in one list payload.
    esbClient.dispatchNotification(EsbConfigurationTypeEnum.N4_BRIDGE, URI_POST_TO_BRIDGE, new ArrayList<XpsObject>(xpsObjectCollection), properties);
  }

  /**
   * Builds the same message as postToBridgeOnJournalObjectFailure: kind UPDATE on the
   * journal-object-update channel.
   */
  public void postToBridgeOnJournalObjectUpdate(Map<Object, XpsObject> inXpsObjectMap) {
    Map properties = new HashMap();

    properties.put(SITE_COORDINATE, _coordinate);

    String channel = SPARCS_MESSAGE_CHANNEL_JOURNAL_OBJECT_UPDATE;
    properties.put(SPARCS_MESSAGE_CHANNEL, channel);
    properties.put(SPARCS_MESSAGE_KIND, MessageKind.UPDATE.name());

    IESBClient esbClient = (IESBClient) Roastery.getBean("esbClient");
    Collection<XpsObject> xpsObjectCollection = inXpsObjectMap.values();

    //Send all the objects together in one list payload.
    esbClient.dispatchNotification(EsbConfigurationTypeEnum.N4_BRIDGE, URI_POST_TO_BRIDGE, new ArrayList<XpsObject>(xpsObjectCollection), properties);
  }


  /**
   * Sends all tasks of the map in one notification, either as converted objects or as the tasks
   * themselves, depending on the dispatch mode of the message context for this instance's scope.
   */
  public void postToBridgeTasksOnJournalObjectUpdate(Map<Object, IXpsMessageTask> inXpsMessageTasksMap) {
    Map properties = new HashMap();

    properties.put(SITE_COORDINATE, _coordinate);

      String channel = SPARCS_MESSAGE_CHANNEL_JOURNAL_OBJECT_UPDATE;
    properties.put(SPARCS_MESSAGE_CHANNEL, channel);
    properties.put(SPARCS_MESSAGE_KIND, MessageKind.UPDATE.name());

    IESBClient esbClient = (IESBClient) Roastery.getBean("esbClient");

    // Collected into a list so the anonymous callback below can capture it as a final local.
    final Collection<IXpsMessageTask> xpsMessageTasksCollection = inXpsMessageTasksMap.values().stream().collect(Collectors.toList());
    IScopeAware scopeAware = (IScopeAware) Roastery.getBean("scopeAware");
    final IXpsMessageContext xpsMessageContext = scopeAware.getXpsMessageContext(_coordinate);

    N4ToXPSMessageDispatchMode n4ToXPSMessageDispatchMode = xpsMessageContext.getMessageDispatchMode();
    // One-element array because the anonymous inner class can only capture effectively final
    // locals; the callback fills slot 0.
    final Object[] payload = new Object[1];
    String uri = URI_POST_TO_BRIDGE;
    if (N4ToXPSMessageDispatchMode.FULL_MESSAGE_WITH_TRANSLATION.equals(n4ToXPSMessageDispatchMode)) {
      try {
        // The thread-local flag is set before conversion and cleared in finally, so
        // isJmsTranslationTransaction on this thread is true only while the tasks are being
        // converted.
        markMuleTranslationProcessInProgress();
        // Conversion runs inside a persistence transaction under the context's user context;
        // convertUsingMediator is called once per task, in collection order.
        MessageCollector mc = (new PersistenceTemplatePropagationRequired(xpsMessageContext.getXpsUserContext())).invoke(new CarinaPersistenceCallback() {
          protected void doInTransaction() {
            final List<XpsObject> xpsObjectCollection = new ArrayList<XpsObject>(xpsMessageTasksCollection.size());
            for (IXpsMessageTask xpsMessageTask : xpsMessageTasksCollection) {
              xpsObjectCollection.add(xpsMessageTask.convertUsingMediator());
            }
            payload[0] = xpsObjectCollection;
          }
        });
        // On a collected error or an exception nothing is sent for any task; the failure is only
        // logged.
        if (mc.hasError()) {
          LOGGER.error("Error while converting task: \n" + mc.toString());
          return;
        }
      } catch (Exception e) {
        LOGGER.error("Error while converting task: ", e);
        return;
      } finally {
        clearMuleTranslationProcessInProgress();
      }
    } else {
      // Other dispatch modes send the task objects themselves.
      payload[0] = xpsMessageTasksCollection;
    }

    //Send all the objects together in one list payload.
    esbClient.dispatchNotification(EsbConfigurationTypeEnum.N4_BRIDGE, uri, payload[0], properties);
  }

  /**
   * Entity delete, insert and update each send one object on the domain-model channel and differ
   * only in kind.
   */
  public void postToBridgeOnEntityDelete(XpsObject inXpsObject) {
    Map properties = new HashMap();

    properties.put(SITE_COORDINATE, _coordinate);

    properties.put(SPARCS_MESSAGE_KIND, MessageKind.DELETE.name());

    String channel = SPARCS_MESSAGE_CHANNEL_DOMAIN_MODEL;
    properties.put(SPARCS_MESSAGE_CHANNEL, channel);

    IESBClient esbClient = (IESBClient) Roastery.getBean("esbClient");
    esbClient.dispatchNotification(EsbConfigurationTypeEnum.N4_BRIDGE, URI_POST_TO_BRIDGE, inXpsObject, properties);
  }

  public void postToBridgeOnEntityInsert(XpsObject inXpsObject) {
    Map properties = new HashMap();

    properties.put(SITE_COORDINATE, _coordinate);

    properties.put(SPARCS_MESSAGE_KIND, MessageKind.INSERT.name());

    String channel = SPARCS_MESSAGE_CHANNEL_DOMAIN_MODEL;
    properties.put(SPARCS_MESSAGE_CHANNEL, channel);

    IESBClient esbClient = (IESBClient) Roastery.getBean("esbClient");
    esbClient.dispatchNotification(EsbConfigurationTypeEnum.N4_BRIDGE, URI_POST_TO_BRIDGE, inXpsObject, properties);
  }

  /**
   * Returns the context's scope coordinates in both branches, since the else branch runs only when
   * they equal _coordinate; a mismatch is only logged. A null from getScopeCoordinates makes the
   * equals call throw NullPointerException.
   */
  private String resolveScope(IXpsMessageContext inXpsMessageContext) {
    if (!inXpsMessageContext.getScopeCoordinates().equals(_coordinate)) {
      LOGGER.warn(inXpsMessageContext.formMessage("resolveScope", "Scope mismatch <" + _coordinate + ">, posting to " + inXpsMessageContext.getScopeCoordinates()));
      return inXpsMessageContext.getScopeCoordinates();
    } else {
      return _coordinate;
    }

  }

  public void postToBridgeXpsMessageTask(IXpsMessageTask inXpsMessageTask) {
    final IXpsMessageContext xpsMessageContext = inXpsMessageTask.getXpsMessageContext();
    Map properties = new HashMap();

    properties.put(SITE_COORDINATE, resolveScope(xpsMessageContext));

    // A task that reports both delete and insert is sent as DELETE; one that reports neither is
    // sent as UPDATE.
    if (inXpsMessageTask.isDeleteTask()) {
      properties.put(SPARCS_MESSAGE_KIND, MessageKind.DELETE.name());
    } else if (inXpsMessageTask.isInsertTask()) {
      properties.put(SPARCS_MESSAGE_KIND, MessageKind.INSERT.name());
    } else {
      properties.put(SPARCS_MESSAGE_KIND, MessageKind.UPDATE.name());
    }

    // Yard entities go on the miscellaneous channel; every other entity on the domain-model
    // channel.
    if (inXpsMessageTask.getEntity() instanceof IXpsYard) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("Yard model modified, pushing the change to center");
      }
      String channel = SPARCS_MESSAGE_CHANNEL_MISCELLANEOUS;
      properties.put(SPARCS_MESSAGE_CHANNEL, channel);
    } else {
      String channel = SPARCS_MESSAGE_CHANNEL_DOMAIN_MODEL;
      properties.put(SPARCS_MESSAGE_CHANNEL, channel);
    }
    Object payload;
    N4ToXPSMessageDispatchMode n4ToXPSMessageDispatchMode = xpsMessageContext.getMessageDispatchMode();
    String uri = URI_POST_TO_BRIDGE;
    if (N4ToXPSMessageDispatchMode.FULL_MESSAGE_WITH_TRANSLATION.equals(n4ToXPSMessageDispatchMode)) {
      // Here conversion uses convert(), with no persistence transaction and no thread-local flag,
      // unlike postToBridgeTasksOnJournalObjectUpdate.
      payload = inXpsMessageTask.convert();
    } else {
      payload = inXpsMessageTask;
    }
    IESBClient esbClient = (IESBClient) Roastery.getBean("esbClient");
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Sending to Center Node at URI: " + uri + " with payload " + payload);
    }
    esbClient.dispatchNotification(EsbConfigurationTypeEnum.N4_BRIDGE, uri, payload, properties);
  }

  public void postToBridgeXpsMessageTasks(Collection<IXpsMessageTask> inXpsMessageTasks) {
    // An empty collection sends nothing; the check also guards iterator().next() below.
    if(inXpsMessageTasks.isEmpty()) {
      return;
    }

    // The first task's context decides scope and dispatch mode for the whole batch, and the kind
    // is UPDATE whatever each task is.
    final IXpsMessageContext xpsMessageContext = inXpsMessageTasks.iterator().next().getXpsMessageContext();
    Map properties = new HashMap();

    properties.put(SITE_COORDINATE, resolveScope(xpsMessageContext));
    String channel = SPARCS_MESSAGE_CHANNEL_DOMAIN_MODEL;
    properties.put(SPARCS_MESSAGE_CHANNEL, channel);
    properties.put(SPARCS_MESSAGE_KIND, MessageKind.UPDATE.name());
    Object payload;

    N4ToXPSMessageDispatchMode n4ToXPSMessageDispatchMode = xpsMessageContext.getMessageDispatchMode();
    String uri = URI_POST_TO_BRIDGE;
    if (N4ToXPSMessageDispatchMode.FULL_MESSAGE_WITH_TRANSLATION.equals(n4ToXPSMessageDispatchMode)) {
      List<XpsObject> xpsObjects = new ArrayList<XpsObject>(inXpsMessageTasks.size());
      for (IXpsMessageTask xpsMessageTask : inXpsMessageTasks) {
        xpsObjects.add(xpsMessageTask.convert());
      }
      payload = xpsObjects;
    } else {
      payload = inXpsMessageTasks;
    }

    IESBClient esbClient = (IESBClient) Roastery.getBean("esbClient");
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Sending to Center Node at URI: " + uri + " with payload " + payload);
    }
    esbClient.dispatchNotification(EsbConfigurationTypeEnum.N4_BRIDGE, uri, payload, properties);
  }

  public void postToBridgeOnEntityUpdate(XpsObject inXpsObject) {
    Map properties = new HashMap();

    properties.put(SITE_COORDINATE, _coordinate);

    properties.put(SPARCS_MESSAGE_KIND, MessageKind.UPDATE.name());

    String channel = SPARCS_MESSAGE_CHANNEL_DOMAIN_MODEL;
    properties.put(SPARCS_MESSAGE_CHANNEL, channel);

    IESBClient esbClient = (IESBClient) Roastery.getBean("esbClient");
    esbClient.dispatchNotification(EsbConfigurationTypeEnum.N4_BRIDGE, URI_POST_TO_BRIDGE, inXpsObject, properties);
  }

  /**
   * Miscellaneous update and delete send one object on the miscellaneous channel and differ only
   * in kind.
   */
  public void postToBridgeOnMiscObjUpdate(XpsObject inXpsObject) {
    Map properties = new HashMap();

    properties.put(SITE_COORDINATE, _coordinate);
    properties.put(SPARCS_MESSAGE_KIND, MessageKind.UPDATE.name());
    properties.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_MISCELLANEOUS);

    IESBClient esbClient = (IESBClient) Roastery.getBean("esbClient");
    esbClient.dispatchNotification(EsbConfigurationTypeEnum.N4_BRIDGE, URI_POST_TO_BRIDGE, inXpsObject, properties);
  }

  public void postToBridgeOnMiscObjDelete(XpsObject inXpsObject) {
    Map properties = new HashMap();

    properties.put(SITE_COORDINATE, _coordinate);
    properties.put(SPARCS_MESSAGE_KIND, MessageKind.DELETE.name());
    properties.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_MISCELLANEOUS);

    IESBClient esbClient = (IESBClient) Roastery.getBean("esbClient");
    esbClient.dispatchNotification(EsbConfigurationTypeEnum.N4_BRIDGE, URI_POST_TO_BRIDGE, inXpsObject, properties);
  }

  /**
   * REST mode publishes through the given Spring Integration channel, Mule mode through
   * URI_PUBLISH_TO_GENERAL_CLUSTER; each mode ignores the other's argument, so that one may be
   * null.
   */
  public void publishToGeneralClusterRemoveNode(@Nullable MuleClient inMuleClient, String inKey, @Nullable MessageChannel inChannel) throws MuleException {
    Map<String, Object> messageProperties = new HashMap<String, Object>();
    messageProperties.put(SPARCS_MESSAGE_SCOPE, _coordinate);
    messageProperties.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_NETWORK_NODE);
    messageProperties.put(SPARCS_MESSAGE_KIND, MessageKind.DELETE.name());

    if (_disableMule) {
      if (inChannel != null) {
        // The key becomes the payload and the property map the headers; a missing channel, like a
        // missing Mule client below, is only logged and nothing is published.
        inChannel.send(MessageBuilder.withPayload(inKey).copyHeaders(messageProperties).build());
      } else  {
        LOGGER.error("Spring Integration is not set up properly.  Removed Node not published: " + inKey);
      }
    }
    else {
      if (inMuleClient != null) {
        inMuleClient.dispatch(URI_PUBLISH_TO_GENERAL_CLUSTER, inKey, messageProperties);
      }
      else  {
        LOGGER.error("Mule context is not initialized. Removed Node not published: " + inKey);
      }
    }
  }

  /**
   * Same routing as publishToGeneralClusterRemoveNode, carrying the field changes as payload with
   * kind UPDATE.
   */
  public void publishToGeneralClusterUpdateNode(@Nullable MuleClient inMuleClient, @Nullable MessageChannel inChannel, @NotNull FieldChanges inFieldChanges) throws MuleException {
    Map<String, Object> messageProperties = new HashMap<String, Object>();
    messageProperties.put(SPARCS_MESSAGE_SCOPE, _coordinate);
    messageProperties.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_NETWORK_NODE);
    messageProperties.put(SPARCS_MESSAGE_KIND, MessageKind.UPDATE.name());

    if (_disableMule) {
      if (inChannel != null) {
        inChannel.send(MessageBuilder.withPayload(inFieldChanges).copyHeaders(messageProperties).build());
      } else  {
        LOGGER.error("Spring Integration is not set up properly.  Update not published: " + inFieldChanges);
      }
    }
    else {
      if (inMuleClient != null) {
        inMuleClient.dispatch(URI_PUBLISH_TO_GENERAL_CLUSTER, inFieldChanges, messageProperties);
      }
      else  {
        LOGGER.error("Mule context is not initialized. Update not published: " + inFieldChanges +" " + inChannel);
      }
    }
  }

  public void publishToGeneralCluster(@NotNull NetworkNode inNode) {
    if (_disableMule) {
      try {
        // The channel is looked up on every call; any failure, a missing bean included, is logged
        // as a warning and the node is not published.
        MessageChannel channel = (MessageChannel)SpringIntegrationLifecycleService.getBeanFromSIContext(EsbConfigurationTypeEnum.SYSTEM, "generalTopicChannel", MessageChannel.class);
        channel.send(MessageBuilder.withPayload(inNode).build());
      }
      catch (Exception inE) {
        LOGGER.warn(inE);
      }
    }
    else {
      final IESBClient esbClient = (IESBClient) Roastery.getBean("esbClient");
      // In Mule mode the node is sent only when isESBContextRunning answers TRUE; FALSE or NULL
      // skip it silently. No message properties are attached on either path.
      if (BooleanTriStateEnum.TRUE.equals(ESBServerHelper.isESBContextRunning(EsbConfigurationTypeEnum.N4_BRIDGE, null))) {
        esbClient.dispatchNotification(EsbConfigurationTypeEnum.N4_BRIDGE, URI_PUBLISH_TO_GENERAL_CLUSTER, inNode, null);
      }
    }
  }

  public Collection<NetworkNode> syncCallToN4GetAllNodes(MuleClient inMuleClient, String inCenterNodeUrl) throws MuleException, ServiceUnavailableException {
    // REST errors are not caught here and propagate to the caller; Mule mode goes through request,
    // which rejects an empty reply.
    if (_disableMule) {
      if (inCenterNodeUrl != null) {
        WebResource res = RESTUtils.prepareBridgeCallToN4(inCenterNodeUrl, N4_REST_ENDPOINT);

        Map<String, String> queryParams = new HashMap<String, String>();
        queryParams.put(SPARCS_MESSAGE_SCOPE, _coordinate);
        queryParams.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_NETWORK_NODE);
        res  = RESTUtils.prepareGetData(res, queryParams);

        InputStream inputStream = res.accept(MediaType.APPLICATION_OCTET_STREAM_TYPE).get(InputStream.class);
        Collection<NetworkNode> col = (Collection<NetworkNode>) SerializationUtils.deserialize(inputStream);

        return col;
      }

      // Without a center node URL, REST mode throws this checked exception instead of returning an
      // empty collection.
      throw new ServiceUnavailableException("Center Node is not available.");
    }
    else {

      Map<String, Object> messageProperties = new HashMap<String, Object>();
      messageProperties.put(SPARCS_MESSAGE_SCOPE, _coordinate);
      messageProperties.put(SPARCS_MESSAGE_CHANNEL, SPARCS_MESSAGE_CHANNEL_NETWORK_NODE);
      messageProperties.put(SPARCS_MESSAGE_KIND, MessageKind.GET.name());

      return request(inMuleClient, URI_SYNC_CALL_TO_N4, messageProperties);
    }
  }

  /**
   * Resolves a component's address setting, optionally requires it to be local, then writes the
   * canonical host name and both port settings back as system properties; bad input surfaces as
   * IllegalArgumentException.
   */
  public static void validateAndSetAddress(@NotNull AppSettings inAppSettings, @NotNull String inComponentKey, boolean inSelfAddress) {
    // Example: inComponentKey "bridge" gives the same name as COM_NAVIS_SHARED_ESB_BRIDGE_ADDRESS.
    final String addressPropertyName = COM_NAVIS_SHARED_ESB + inComponentKey + COM_NAVIS_SHARED_ESB_ADDRESS;
    final AppSetting appSetting = inAppSettings.getSetting(addressPropertyName);
    final InetAddress inetSocketAddress;
    try {
      inetSocketAddress = appSetting.asInetAddress();
    } catch (UnknownHostException uhe) {
      // An unresolvable host becomes an IllegalArgumentException naming the property and its
      // value, keeping the cause.
      throw new IllegalArgumentException(String.format("%s=%s is not a legal server address: %s", appSetting.getSystemProperty(), appSetting.asString(), uhe.getMessage()), uhe);
    }

    // This IP address must be bound to some local interface
    if (inSelfAddress) {
      try {
        // getByInetAddress returns null when no local interface has this address, which the check
        // below turns into an IllegalArgumentException.
        final NetworkInterface networkInterface = NetworkInterface.getByInetAddress(inetSocketAddress);
        if(LOGGER.isDebugEnabled()) {
          LOGGER.debug(String.format("%s resolves to %s", inetSocketAddress, networkInterface));
        }
        if (null == networkInterface) {
          throw new IllegalArgumentException(String.format("%s=%s is not bound to this host", appSetting.getSystemProperty(), appSetting.asString()));
        }
      } catch (SocketException e) {
        throw new IllegalArgumentException(String.format("Can't match %s=%s to a host: %s", appSetting.getSystemProperty(), appSetting.asString(), e.getMessage()), e);
      }
    }

    // Set the system property to the canonical host name of the address
    System.setProperty(addressPropertyName, inetSocketAddress.getCanonicalHostName());

    // Ports are written only once the address checks pass; an exception above leaves them
    // untouched.
    setPorts(inAppSettings, inComponentKey);
  }

  private static void setPorts(@NotNull AppSettings inAppSettings, @NotNull String inComponentKey) {
    // With "ecn4" the names match COM_NAVIS_SHARED_ESB_ECN4_PORT_1 and
    // COM_NAVIS_SHARED_ESB_ECN4_PORT_2; each setting's integer value is written back, overwriting
    // any earlier system property.
    String keyPort1 = COM_NAVIS_SHARED_ESB + inComponentKey + COM_NAVIS_SHARED_ESB_PORT + "_1";
    int port1 = inAppSettings.getSetting(keyPort1).integerValue();
    System.setProperty(keyPort1, Integer.toString(port1));

    String keyPort2 = COM_NAVIS_SHARED_ESB + inComponentKey + COM_NAVIS_SHARED_ESB_PORT + "_2";
    int port2 = inAppSettings.getSetting(keyPort2).integerValue();
    System.setProperty(keyPort2, Integer.toString(port2));
  }


  static public void setThreadLocal(Map inMap) {
    // Replaces the whole per-thread map; marking and clearing then work on whatever map this sets.
    tLocal.set(inMap);
  }


  static public Map getThreadLocal() {
    return (Map)tLocal.get();
  }

  static public void markMuleTranslationProcessInProgress() {
    // Creates the map on first use, so the flag can be set on a thread that never called
    // setThreadLocal.
    Map map = getThreadLocal();
    if (map == null) {
      map = new HashMap();
      setThreadLocal(map);
    }

    map.put("ESB_TRANSLATION_SERVICE", true);
  }
  static public void clearMuleTranslationProcessInProgress() {
    Map map = getThreadLocal();
    if (map == null) {
      return;
    }
    // Removes only the flag; the map stays bound to the thread, and a thread without a map is left
    // as it is.
    map.remove("ESB_TRANSLATION_SERVICE");
  }

  static public boolean isJmsTranslationTransaction() {
    Map map = getThreadLocal();
    // True only while the flag key holds a non-null value in this thread's map.
    if (map != null && map.get("ESB_TRANSLATION_SERVICE") != null) {
      return true;
    } else {
      return false;
    }
  }

  public static long getNumberOfMessageGroups() {
    // Rereads the system property on every call with the same 10 to 1024 range as ensureJmsGroups;
    // for example 5 or a value that is not a number falls back to DEFAULT_NUM_OF_MESSAGE_GROUPS,
    // which ensureJmsGroups may already have changed. Whether groups are disabled is not checked.
    Long systemModulus = Long.getLong(ClientHelper.COM_NAVIS_SHARED_ESB_NUMBER_MESSAGE_GROUPS);
    if (systemModulus != null && systemModulus >= 10L && systemModulus <= 1024L) {
      return systemModulus;
    }
    return DEFAULT_NUM_OF_MESSAGE_GROUPS;
  }
}
