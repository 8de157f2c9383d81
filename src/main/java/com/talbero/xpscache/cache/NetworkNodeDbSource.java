/*
 * Stores network nodes as persistent ClusterService entities rather than in memory. Each public
 * operation wraps its work in an INetworkNodeTask and passes it to execute, which runs it in a
 * transaction under the system user context. Because the anonymous tasks can only capture final
 * variables, results come back through one-element arrays filled inside the task. Those arrays
 * stay empty when the transaction fails. Successful writes are also published to the general
 * cluster topic through ClientHelper.
 */
package com.talbero.xpscache.cache;

import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplatePropagationRequired;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.xpscache.business.api.IScopeAware;
import com.talbero.xpscache.esb.message.ClientHelper;
import com.talbero.xpscache.xpsmessage.INetworkNodeDataSource;
import com.talbero.xpscache.xpsmessage.NodeKey;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class NetworkNodeDbSource implements INetworkNodeDataSource {

    private static final Logger LOGGER = Logger.getLogger(NetworkNodeDbSource.class);

    /**
     * Used only to publish a node after updateNetworkNode has stored it without error.
     */
    private ClientHelper _clientHelper;

    /**
     * Looked up once and handed to NetworkNode.createFromVao whenever a stored row is turned back
     * into a NetworkNode.
     */
    private IScopeAware _scopeAware;


    /**
     * Needs the "scopeAware" bean to be resolvable through Roastery when the data source is built.
     */
    public NetworkNodeDbSource() {
        _scopeAware = (IScopeAware)Roastery.getBean("scopeAware");
        _clientHelper = new ClientHelper();
    }

    @Override
    public void newNetworkNode(String inKey, final NetworkNode inNode) {
      updateNetworkNode(inKey, inNode);
    }

    @Override
    public void updateNetworkNode(String inKey, final NetworkNode inNode) {
        // The row is located by the node's CLUSTER_SERVICE_KEY field change, which NodeKey splits
        // into a scope level and scope gkey.
        boolean result = execute(new INetworkNodeTask() {
            @Override
            public void execute() {
                FieldChanges changes = inNode.getClusterServiceFieldChanges();
                String key = (String)changes.getFieldChange(FrameworkBizMetafield.CLUSTER_SERVICE_KEY).getNewValue();
                NodeKey nodeKey = NodeKey.valueOf(key);
                Long scopeLevel = nodeKey.getScopeLevel();
                // A missing scope gkey stays null rather than becoming the text "null".
                String scopeGkey = nodeKey.getScopeGkey() == null ? null : nodeKey.getScopeGkey().toString();
                findOrCreateClusterService(scopeLevel, scopeGkey, changes);
            }
        });

        // Publishing happens only when execute reported no error, so a failed write is never
        // announced to the cluster.
        if (result) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Publishing Network Node to Cluster Topic: " + inNode);
            }
            _clientHelper.publishToGeneralCluster(inNode);
        }
    }

    @Override
    public Serializable createOrUpdateNode(final Long inScopeLevel, final Long inScopeGkey, final FieldChanges inChanges) {
        UserContextUtils.getSystemUserContext();
        // The task fills this slot with the primary key, so null is returned when the transaction
        // fails before that assignment.
        final Serializable[] gkey = new Serializable[1];
        execute(new INetworkNodeTask() {
            @Override
            public void execute() {
                String scopeGkey = inScopeGkey == null ? null : inScopeGkey.toString();
                gkey[0] = findOrCreateClusterService(inScopeLevel, scopeGkey, inChanges);
            }
        });
        return gkey[0];
    }

    private Serializable findOrCreateClusterService(@NotNull Long inScopeLevel, String inScopeGkey, @NotNull FieldChanges inChanges) {
        // Returns the primary key of the found or newly created entity, not the entity itself.
        return ClusterService.findOrCreateClusterService(inScopeLevel, inScopeGkey, inChanges).getPrimaryKey();
    }

    @Override
    public void removeNetworkNode(String inKey) {
        final Serializable[] gkey = new Serializable[1];
        final String key = inKey;
        execute(new INetworkNodeTask() {
            @Override
            public void execute() {
                NodeKey nodeKey = NodeKey.valueOf(key);
                Long scopeLevel = nodeKey.getScopeLevel();
                String scopeGkey = nodeKey.getScopeGkey() == null ? null : nodeKey.getScopeGkey().toString();
                // Looked up by scope and the full key, so the delete is skipped when no row
                // matches, for example when the node was already removed.
                ClusterService clusterService = ClusterService.findClusterService(scopeLevel, scopeGkey, key);
                if (clusterService != null) {
                    Roastery.getHibernateApi().delete(clusterService);
                }
            }
        });

    }

    @Override
    public Collection<NetworkNode> getAllNodes() {
        // Outer one-element array carries the built node array out of the task; it stays null if
        // the transaction fails.
        final NetworkNode[][] networkNodes = new NetworkNode[1][];
        execute(new INetworkNodeTask() {
            @Override
            public void execute() {
                ValueHolder[] clusterServices = getAllClusterServices();
                networkNodes[0] = new NetworkNode[clusterServices.length];
                for (int i = 0; i < clusterServices.length; ++i) {
                    ValueHolder vao = clusterServices[i];
                    NetworkNode networkNode = NetworkNode.createFromVao(_scopeAware, vao);
                    networkNodes[0][i] = networkNode;
                }
            }
        });
        // A failed or empty read yields an empty list. Otherwise the result is a fixed-size list
        // view over the array.
        return networkNodes[0] == null  || networkNodes[0].length == 0 ? Collections.<NetworkNode>emptyList() : Arrays.asList(networkNodes[0]);
    }

    private ValueHolder[] getAllClusterServices() {
        // Loads every ClusterService entity and converts each to a value object while still inside
        // the caller's transaction.
        List<ClusterService> serviceList = Roastery.getHibernateApi().findEntitiesByDomainQuery(QueryUtils.createDomainQuery("ClusterService"));
        ValueObject[] vaoArray = new ValueObject[serviceList.size()];
        for (int i = 0; i < serviceList.size(); ++i) {
            vaoArray[i] = serviceList.get(i).getValueObject();
        }
        return vaoArray;
    }

    @Override
    public NetworkNode getNetworkNode(final String inKey) {
        UserContextUtils.getSystemUserContext();
        final ValueObject[] vao = new ValueObject[1];
        execute(new INetworkNodeTask() {
            @Override
            public void execute() {
                NodeKey nodeKey = NodeKey.valueOf(inKey);
                Long scopeLevel = nodeKey.getScopeLevel();
                String scopeGkey = nodeKey.getScopeGkey() == null ? null : nodeKey.getScopeGkey().toString();
                ClusterService clusterService = ClusterService.findClusterService(scopeLevel, scopeGkey, inKey);
                if (clusterService != null) {
                    vao[0] = clusterService.getValueObject();
                }
            }
        });
        // The node is built outside the transaction from the copied value object; null means no
        // matching row or a failed transaction.
        return vao[0] == null ? null : NetworkNode.createFromVao(_scopeAware, vao[0]);
    }


    /**
     * Returns a Map of all registered network nodes, keyed by node key.
     */
    @Override
    @NotNull
    public Map getCache() {
        // A new map is built on every call from a full read. If two nodes share a key, the later
        // one replaces the earlier.
        Collection<NetworkNode> nodes = getAllNodes();
        Map<String, NetworkNode> nodeMap = new HashMap<String, NetworkNode>();
        for (NetworkNode node : nodes) {
            nodeMap.put(node._key, node);
        }
        return nodeMap;
    }

    private interface INetworkNodeTask {

        public void execute();

    }

    /**
     * Runs the task with required transaction propagation. Errors are gathered in the
     * MessageCollector instead of being thrown, severe messages are logged, and true is returned
     * only when no error was collected.
     */
    private boolean execute(INetworkNodeTask inTask) {
        UserContext uc = UserContextUtils.getSystemUserContext();
        MessageCollector mc = new PersistenceTemplatePropagationRequired(uc).
                invoke(new CarinaPersistenceCallback(){
                    protected void doInTransaction() {
                        inTask.execute();
                    }
                });
        if (mc.hasError()) {
            LOGGER.error(mc.getMessages(MessageLevel.SEVERE));
        }
        return ! mc.hasError();

    }
}
