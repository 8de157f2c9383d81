/*
 * Holds the per-yard state and collaborators used to process XPS messages, and keeps this process
 * registered as a network node for that yard's scope. The constructor reads configuration, builds
 * three yard mediators and sets up the node cache manager. After that, the owner injects
 * processors, listeners and the mediator array through setters, and these stay null until set.
 * initNodeEntry registers the cache-master node with this object as its updater, so updateNode can
 * publish message statistics. setIsReadyForCacheLoad and putBentoServerSocketAddress keep the
 * registered node entries in step with cache-load readiness and the Bento listener address.
 * Equality and hashing depend only on the scope name.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.LogUtils;
import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpscacheConfig;
import com.talbero.xpscache.business.model.XpsCachedObject;
import com.talbero.xpscache.cache.INetworkNodeUpdater;
import com.talbero.xpscache.cache.NetworkNode;
import com.talbero.xpscache.cache.NetworkNodeCacheManager;
import com.talbero.xpscache.cache.NodeStatus;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.Collection;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Context required for processing XPS (xpscmds_vd) messages.  There is one XPS Message Context object per scope coordinate (Yard).
 *
 */
@SuppressWarnings( { "JAVA_ANNOTATION_CAN_BE_COMBINED" })
public class XpsMessageContext implements IXpsMessageContext, INetworkNodeUpdater {

	// Later steps depend on the order of these assignments. Each YardMediator factory gets this
	// before _yardEntityName and the node cache manager are set. initializeNodeCacheManager runs
	// last, so getXpsSocketAddress and initNodeEntry can only be used once construction has
	// finished.
	public XpsMessageContext(@NotNull IXpsYard inYard,
							 @NotNull Originator inOriginator,
							 @NotNull UserContext inXpsUserContext,
							 @NotNull UserContext inSystemUserContext) {
		_yard = inYard;
		_scopeCoordinates = _yard.getScopeName();
		_originator = inOriginator;
		_xpsUserContext = inXpsUserContext;
		_systemUserContext = inSystemUserContext;
		_xpsMessageStatistics = (IXpsMessageStatistics) Roastery.getBean("xpsMessageStatistics");
		 // This is captured once, so a later change to the global shadowing setting is not seen by
		 // this context.
		 _isShadowingOn = XpsCachedObject.isDbCacheOnOrShadowing();
		_hashCode = inYard.getScopeName().hashCode();
		_objectDesc = "Context:" + _scopeCoordinates;
		_compiledYardMediator = YardMediator.createCompiledYardMediator(this);
		_sparcsSettingsYardMediator = YardMediator.createSparcsSettingsMediator(this);
		_berthsYardMediator = YardMediator.createBerthMediator(this);

		// Dispatch mode stays SMART_MESSAGE unless the configured payload format is exactly "FULL"
		// for the XPS user context.
		if (XpscacheConfig.XPS_OBJECT_PAYLOAD_FORMAT.isSetTo("FULL", getXpsUserContext())){
			LogUtils.forceLogAtInfo(LOGGER, "N4 Cluster to Center Messages will be in Full message format");
			_n4ToXPSMessageDispatchMode = N4ToXPSMessageDispatchMode.FULL_MESSAGE_WITH_TRANSLATION;
		}
		// If the entity name has no mapped class, the yard's runtime class name is used instead,
		// and loadYard later passes that name to Hibernate.
		Class yardClass = HiberCache.entityName2EntityClass(_yard.getEntityName());
		if (yardClass == null){
			LOGGER.error("HiberCache.entityName2EntityClass return null for " + _yard.getEntityName());
			yardClass = _yard.getClass();
		}
		_yardEntityName = yardClass.getName();
		initializeNodeCacheManager();
	}

	@Override
	@NotNull
	public IXpsYard getYard() {
		return _yard;
	}

	@Override
	@NotNull
	public Serializable getYardPrimaryKey() {
		return getYard().getPrimaryKey();
	}

	@NotNull
	@Override
	public String getScopeCoordinates() {
		return _scopeCoordinates;
	}

	@NotNull
	@Override
	public String getOriginatorId() {
		return getLocalHostIpAddress();
	}

	@Override
	public boolean isDbCacheOnOrShadowing() {
		return _isShadowingOn;
	}

	@NotNull
	@Override
	public Originator getOriginator() {
		return _originator;
	}

	@Override
	public IDomainModelUpdateListener getDomainModelUpdateListener() {
		return _domainModelUpdateListener;
	}

	@Override
    public IXpsObjectLoadListener getXpsObjectLoadListener() {
		return null;
	}

	@Override
    public IJournalObjectListener getJournalObjectListener() {
		return _journalObjectListener;
	}

	@NotNull
	@Override
	public IXpsMessageStatistics getXpsMessageStatistics() {
		return _xpsMessageStatistics;
	}

	@NotNull
	@Override
	public IXpsDomainModelCacheInitializer getXpsDomainModelCacheInitializer() {
		return _xpsDomainModelCacheInitializer;
	}

	@Override
	public IYardMediator getCompiledYardMediator() {
		return _compiledYardMediator;
	}

	@Override
	public IYardMediator getSparcsSettingsMediator() {
		return _sparcsSettingsYardMediator;
	}

	@Override
	public IYardMediator getBerthsMediator() {
		return _berthsYardMediator;
	}

	@Override
	public UserContext getXpsUserContext() {
		return _xpsUserContext;
	}

	// This is true only when the calling thread is running as the XPS user context. equals is
	// called on the XPS context, so a null thread context gives false.
	@Override
	public boolean isXpsUserContext() {
		UserContext xpsUserContext = getXpsUserContext();
		UserContext threadUserContext = XpsContextHelper.getThreadUserContext();
		return xpsUserContext.equals(threadUserContext);
	}

	// The memory cache is bypassed for work done on the XPS user thread, even when the global
	// memory cache switch is on.
	@Override
	public boolean isMemoryCacheOn() {
		return XpsCachedObject.isMemoryCacheOn() && !isXpsUserContext();
	}

	public void setXpsMessageTaskProcessor(IXpsMessageTaskProcessor inXpsMessageTaskProcessor) {
		_xpsMessageTaskProcessor = inXpsMessageTaskProcessor;
	}

	public void setXpsDomainModeCacheInitializer(XpsDomainModelCacheInitializer inXpsDomainModelCacheLoader) {
		_xpsDomainModelCacheInitializer = inXpsDomainModelCacheLoader;
	}

	public void setBentoMessageProcessor(IBentoMessageProcessor inBentoMessageProcessor) {
		_bentoMessageProcessor = inBentoMessageProcessor;
	}

	public void setJournalObjectListener(IJournalObjectListener inJournalObjectListener) {
		_journalObjectListener = inJournalObjectListener;
	}

	@Override
	public void logXpsMessageTasks(@NotNull String inFunction, @NotNull Collection<IXpsMessageTask> inXpsMessageTasks) {
		// For two tasks A and B, the logged text is "{ A B }". An empty collection gives "{ }".
		StringBuilder sb = new StringBuilder();
		sb.append("{ ");
		for (IXpsMessageTask xpsMessageTask : inXpsMessageTasks) {
			sb.append(xpsMessageTask);
			sb.append(" ");
		}
		sb.append("}");
		logAlwaysDebug(inFunction, sb.toString());
	}

	@Override
	public String formMessage(String inFunction, String inMessage) {
		// With scope "Y1", function "load" and message "done", this gives "[Y1] load: done".
		return "[" + getScopeCoordinates() + "] " + inFunction + ": " + inMessage;
	}

	@Override
	public void logAlwaysDebug(@NotNull String inFunction, @NotNull String inMessage) {
		String formedMessage = formMessage(inFunction, inMessage);
		// If debug is on, send it to the log file
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(formedMessage);
		} else {
			// If debug is off, temporarily set the level to debug and send to log file, then turn debug off again.
			synchronized (LOGGER) {
				Level savedLevel = LOGGER.getLevel();
				LOGGER.setLevel(Level.DEBUG);
				LOGGER.debug(formedMessage);
				LOGGER.setLevel(savedLevel);
			}
		}
	}

	@Override
	public BooleanTriStateEnum isReadyForCacheLoad() {
		return _isReadyForCacheLoad;
	}

	@Override
	public void setIsReadyForCacheLoad(Boolean inIsReadyForCacheLoad) {
		// Each population of the cache (the start, then every loader job) sets the flag anew. A null
		// argument fails on unboxing.
		_isReadyForCacheLoad = inIsReadyForCacheLoad ? BooleanTriStateEnum.TRUE : BooleanTriStateEnum.FALSE;
		// The node entry is non-null only after initNodeEntry. The readiness result becomes the
		// node's state: TRUE sets ACTIVE and FALSE sets FAILED.
		if (_nodeEntry != null) {
			if (BooleanTriStateEnum.TRUE.equals(_isReadyForCacheLoad)) {
				_nodeEntry._state = NodeStatus.ACTIVE;
			} else {
				_nodeEntry._state = NodeStatus.FAILED;
			}
		}
	}

	@Override
	public InetSocketAddress getXpsSocketAddress() {
		// The address comes from whichever node the cache manager holds for the "N4GateService"
		// service in this scope.
		return _nodeCacheManager.getServiceAddress(_scopeCoordinates, "N4GateService");
	}

	@Override
	public void putBentoServerSocketAddress(final InetSocketAddress inAddress) {
		String nodeName = NetworkNodeCacheManager.getExecutionNodeName();
		// Each call builds a new descriptor for this execution node. A null address removes the
		// Bento service registration, and a non-null address registers it as active.
		NetworkNode bentoServiceNode = NetworkNode.newScopeSingletonNode(
				true,
				"/" + _scopeCoordinates,
				"N4BentoService",
				nodeName
		);
		if (inAddress == null) {
			_nodeCacheManager.deregisterNode(bentoServiceNode);
		} else {
			bentoServiceNode._state = NodeStatus.ACTIVE;
			bentoServiceNode.setIpAddressAndPort(inAddress);
			// The Bento node reports the same version as the cache-master node when one exists.
			// Otherwise it reads the version from the manifest.
			if (_nodeEntry != null) {
				bentoServiceNode._version = _nodeEntry._version;
			} else {
				bentoServiceNode._version = NetworkNodeCacheManager.getVersionStringFromManifest();
			}
			bentoServiceNode.setStartupTimeNow();
			_nodeCacheManager.registerNode(bentoServiceNode, true, null);
		}
	}

	@Override
	public IBentoMessageProcessor getBentoMessageProcessor() {
		return _bentoMessageProcessor;
	}

	@Override
	public IJournalTransactionProcessor getJournalTransactionProcessor() {
		return _journalTransactionProcessor;
	}

	public void setJournalTransactionProcessor(IJournalTransactionProcessor inJournalTransactionProcessor) {
		_journalTransactionProcessor = inJournalTransactionProcessor;
	}

	@Override
	public IXpsMessageTaskProcessor getXpsMessageTaskProcessor() {
		return _xpsMessageTaskProcessor;
	}

	@Override
	public IXpsMediator[] getMediators() {
		return _mediators;
	}

	@Override
	public IXpsMediator getMediator(int inTableId) {
		IXpsMediator mediator = null;
		// A table ID at or past the array length is treated the same as an empty slot. For
		// example, with 10 mediators, ID 12 leaves mediator null, and the call logs and throws a
		// BizFailure.
		if( inTableId < getMediators().length ) {
		 mediator = getMediators()[inTableId];
		}
		if (mediator == null) {
			String message = formMessage("getMediator", "No mediator exists for table ID " + inTableId);
			LOGGER.error(message);
			throw BizFailure.create(message);
		}
		return mediator;
	}

	public void setMediators(IXpsMediator[] inMediators) {
		_mediators = inMediators;
	}

	public void setDomainModelUpdateListener(IDomainModelUpdateListener inDomainModelUpdateListener) {
		_domainModelUpdateListener = inDomainModelUpdateListener;
	}

	@Override
	public UserContext getSystemUserContext() {
		return _systemUserContext;
	}

	/**
	 * Updates the node info with the message statistics of this context.
	 *
	 * @param inNode
	 */
	@Override
	public void updateNode(@NotNull NetworkNode inNode) {
		// o# = number of cache objects in XPS Context
		// u# = number of journal updates this session
		// i# = number of integration errors this session
		int numObjectsCacheElements = (int) getXpsMessageStatistics().getDomainModelCount();
		int numJournalUpdatesProcessed = (int) getXpsMessageStatistics().getJournalUpdatesCount();
		int numJournalIntegrationErrorsRecorded = (int) getXpsMessageStatistics().getIntegrationErrorsRecorded();
		inNode._info = "o#" + numObjectsCacheElements + " u" + numJournalUpdatesProcessed + " i" + numJournalIntegrationErrorsRecorded;
	}

	/**
	 * Gets the IP address of the current machine
	 *
	 * @return - The local IP address as a string
	 */
	private static String getLocalHostIpAddress() {
		String HostName = "(unknown)";
		try {
			// createUnresolved keeps the literal it is given, so getHostName returns the local IP
			// text without a reverse lookup. The port 0 is not used. If the local host cannot be
			// resolved, the result is "(unknown)".
			InetSocketAddress socketAddress = InetSocketAddress.createUnresolved(InetAddress.getLocalHost().getHostAddress(), 0);
			HostName = socketAddress.getHostName();
		} catch (UnknownHostException ignored) {
		}
		return HostName;
	}

	@Override
    public NetworkNode initNodeEntry() {
		// Only one cache-master node may be registered per context. A second call fails.
		if (_nodeEntry != null) {
			throw BizFailure.createProgrammingFailure("Node is already registered!");
		}
		String nodeName = NetworkNodeCacheManager.getExecutionNodeName();
		// The entry is marked active and stamped with the local address, the manifest version, and
		// the startup and heartbeat times. Registering it with this as the updater lets the
		// manager call updateNode for it.
		_nodeEntry = NetworkNode.newScopeNamedNonUniqueNode(true, "/" + _scopeCoordinates, "N4CacheMaster", nodeName);
		_nodeEntry._state = NodeStatus.ACTIVE;
		_nodeEntry.setIpAddressFromLocalHost();
		_nodeEntry._version = NetworkNodeCacheManager.getVersionStringFromManifest();
		_nodeEntry.setStartupTimeNow();
		_nodeEntry.setHeartbeatTimeNow();
		_nodeCacheManager.registerNode(_nodeEntry, true, this);
		return _nodeEntry;
	}

	private void initializeNodeCacheManager() {
		// The lifecycle bean is optional. When it is absent, the cache manager is used without
		// being registered with any lifecycle manager.
		_nodeCacheManager = NetworkNodeCacheManager.init();
		_nodeLifecycleManager = (NetworkNodeLifecycleManager) PortalApplicationContext.getBean("networkNodeLifecycleManager");
		if (_nodeLifecycleManager != null) {
			_nodeLifecycleManager.registerNodeManager(_nodeCacheManager);
		}
	}

	@Override
	public N4ToXPSMessageDispatchMode getMessageDispatchMode() {
		return _n4ToXPSMessageDispatchMode;
	}

	@Override
	public IXpsYard loadYard() {
		try {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("loading yard entity, gkey <" + getYardPrimaryKey() + ">");
			}
			// A successful load replaces the held yard. On any exception the failure is logged,
			// and the yard held before the call is returned.
			_yard = (IXpsYard)HibernateApi.getInstance()
					.load(_yardEntityName, getYardPrimaryKey());
		} catch (Exception e) {
			LOGGER.warn("No " + _yardEntityName + " found , gkey " + getYardPrimaryKey() + " exception message: " + e.getMessage());
		}
		return _yard;
	}

	@Override
	public String toString() {
		return _objectDesc;
	}

	@Override
	public int hashCode() {
		return _hashCode;
	}

	@Override
	public boolean equals(Object inXpsMessageContext) {
		if (inXpsMessageContext == null) {
			return false;
		}
		if (!(inXpsMessageContext instanceof IXpsMessageContext)) {
			return false;
		}
		IXpsMessageContext xpsMessageContext = (IXpsMessageContext) inXpsMessageContext;

		return _scopeCoordinates.equals(xpsMessageContext.getScopeCoordinates());
	}

	// The flag starts as the tri-state NULL, meaning readiness has not been reported yet, and
	// changes to TRUE or FALSE on the first setIsReadyForCacheLoad call.
	private BooleanTriStateEnum _isReadyForCacheLoad = BooleanTriStateEnum.NULL;
	private String _scopeCoordinates;
	private Originator _originator;
	private UserContext _xpsUserContext;
	private UserContext _systemUserContext;
	private boolean _isShadowingOn;
	private IXpsMediator[] _mediators;
	private IXpsMessageStatistics _xpsMessageStatistics;
	private IDomainModelUpdateListener _domainModelUpdateListener;
	private IJournalObjectListener _journalObjectListener;
	private IXpsMessageTaskProcessor _xpsMessageTaskProcessor;
	private IXpsDomainModelCacheInitializer _xpsDomainModelCacheInitializer;
	private IBentoMessageProcessor _bentoMessageProcessor;
	private IJournalTransactionProcessor _journalTransactionProcessor;
	private IXpsYard _yard;
	private IYardMediator _compiledYardMediator;
	private IYardMediator _sparcsSettingsYardMediator;
	private IYardMediator _berthsYardMediator;
	private NetworkNodeLifecycleManager _nodeLifecycleManager;
	// This stays null until initNodeEntry runs.
	private NetworkNode _nodeEntry;
	private NetworkNodeCacheManager _nodeCacheManager;

	// The description and hash are computed once in the constructor from the scope name.
	private final String _objectDesc;
	private final int _hashCode;
	private N4ToXPSMessageDispatchMode _n4ToXPSMessageDispatchMode = N4ToXPSMessageDispatchMode.SMART_MESSAGE;
	private String _yardEntityName;
	private static final Logger LOGGER = Logger.getLogger(XpsMessageContext.class);

}
