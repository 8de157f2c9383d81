package com.talbero.xpscache.cache;

import com.talbero.community.bento.BentoInstant;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.SystemField;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.ValueHolder;
import com.talbero.xpscache.business.api.IScopeString;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *  Describes a node of the cluster network: its key, scope, type, name, state, address, version, times and memory.
 *  Instances are stored as map items by the network connection manager.
 */
@SuppressWarnings({"serial", "WeakerAccess", "unused"})
public class NetworkNode
		implements Serializable {

	/**
	 *  Generates the network key for a scope-level, typically singleton, node having the scope level and type.
	 *
	 * @param inScope The node host's scope (may be global at "/" level).
	 * @param inType The node host's type (e.g., "CenterNode").
	 * @return The string reflecting the network node key with the given attributes.
	 */
	@NotNull
	public static String calculateScopeSingletonNodeKey(@NotNull final String inScope,
													   @NotNull final String inType) {
		// Example: scope "/X" and type "CenterNode" give "/X/CenterNode", and the global scope "/"
		// gives "//CenterNode". The name is left out, so all nodes of one scope and type share
		// this key.
		return inScope + '/' + inType;
	}


	/**
	 *  Generates the network key for a scope-level node having the scope level, type, and distinguishing name.
	 *
	 * @param inScope The node host's scope (may be global at "/" level).
	 * @param inType The node host's type (e.g., "StorageNode").
	 * @param inName The distinguishing name of this node (e.g., the IP address.)
	 * @return The string reflecting the network node key with the given attributes.
	 */
	@NotNull
	public static String calculateScopeNonUniqueNodeKey(@NotNull final String inScope,
													   @NotNull final String inType,
													   @NotNull final String inName) {
		return inScope + '/' + inType + '/' + inName;
	}


	/**
	 *  Generates the network key for a node using the given parameters.
	 *
	 * @param inIsSingleton True if the node is a scope singleton, in which case the name is not part of the key.
	 * @param inScope The node host's scope (may be global at "/" level).
	 * @param inType The node host's type (e.g., "CenterNode").
	 * @param inName The node's name (e.g., "myserver").
	 * @return The string reflecting the network node key with the given attributes.
	 */
	@NotNull
	public static String calculateNodeKey(final boolean inIsSingleton,
										  @NotNull final String inScope,
										  @NotNull final String inType,
										  @NotNull final String inName) {
		// The name is ignored for singletons, so it must not be relied on to tell singleton nodes
		// apart.
		return (inIsSingleton ?
				calculateScopeSingletonNodeKey(inScope, inType) :
				calculateScopeNonUniqueNodeKey(inScope, inType, inName));
	}


	/**
	 *  Convenience method to assist in creating a scope singleton node.
	 *
	 * @param inScope The node host's scope (may be global at "/" level).
	 * @param inType The node host's type (e.g., "CenterNode").
	 * @param inName The node's name (e.g., "myserver").
	 * @param inAutoUpdate True if the node should refresh its heartbeat when prepared for a heartbeat.
	 * @return The newly created node of the given parameters.
	 */
	public static NetworkNode newScopeSingletonNode(final boolean inAutoUpdate,
													@NotNull final String inScope,
													@NotNull final String inType,
													@NotNull final String inName) {
		return new NetworkNode(inAutoUpdate, calculateScopeSingletonNodeKey(inScope, inType), inScope, inType, inName);
	}


	/**
	 *  Convenience method to assist in creating a scope-level node.
	 *
	 * @param inScope The node host's scope (may be global at "/" level).
	 * @param inType The node host's type (e.g., "StorageNode").
	 * @param inName The node's distinguishing name (e.g. id, shortname, or IP address).
	 * @param inAutoUpdate True if the node should refresh its heartbeat when prepared for a heartbeat.
	 * @return The newly created node of the given parameters.
	 */
	public static NetworkNode newScopeNamedNonUniqueNode(final boolean inAutoUpdate,
														 @NotNull final String inScope,
														 @NotNull final String inType,
														 @NotNull final String inName) {
		return new NetworkNode(inAutoUpdate, calculateScopeNonUniqueNodeKey(inScope, inType, inName), inScope, inType, inName);
	}


	/**
	 *  Creates a new node from the given node data.
	 *
	 * @param inScopeString Scope utility used to resolve the scope string from the scope gkey and level.
	 * @param inVao The value holder object generally retrieved from a table or query containing cluster service columns.
	 * @return The new instance of a network node.
	 */
	public static NetworkNode createFromVao(final IScopeString inScopeString, final ValueHolder inVao) {
		final String key = (String) inVao.getFieldValue(SystemField.CLUSTER_SERVICE_KEY);
		Long scopeGkey = null;
		if (inVao.getFieldValue(SystemField.CLUSTER_SERVICE_SCOPE_GKEY) != null) {
			// The scope gkey arrives as a String and is parsed to a Long. Text that is not a
			// number throws NumberFormatException, and a missing gkey is passed on as null.
			scopeGkey = Long.valueOf((String) inVao.getFieldValue(SystemField.CLUSTER_SERVICE_SCOPE_GKEY));
		}
		final Long scopeLevel = (Long) inVao.getFieldValue(SystemField.CLUSTER_SERVICE_SCOPE_LEVEL);
		// A leading "/" is added to the resolved scope text.
		final String scope = "/" + inScopeString.getScope(scopeGkey, scopeLevel);
		// Type and name stay null when their columns are null, even though the constructor
		// declares them @NotNull. The key is taken as read and is not recalculated from scope,
		// type and name.
		String type = null;
		if (inVao.getFieldValue(SystemField.CLUSTER_SERVICE_TYPE) != null) {
			type = (String) inVao.getFieldValue(SystemField.CLUSTER_SERVICE_TYPE);
		}
		String name = null;
		if (inVao.getFieldValue(SystemField.CLUSTER_SERVICE_NAME) != null) {
			name = (String) inVao.getFieldValue(SystemField.CLUSTER_SERVICE_NAME);
		}
		// Fields whose columns are null keep the constructor defaults, such as Long.MAX_VALUE
		// times and empty strings.
		final NetworkNode networkNode = new NetworkNode(false,  key, scope, type, name);
		if (inVao.getFieldValue(SystemField.CLUSTER_SERVICE_ACTIVITY_TIME) != null) {
			// Date columns are stored as epoch milliseconds, as setSelectiveFields() does.
			networkNode._activityTime = ((Date) inVao.getFieldValue(SystemField.CLUSTER_SERVICE_ACTIVITY_TIME)).getTime();
		}
		if (inVao.getFieldValue(SystemField.CLUSTER_SERVICE_HEART_BEAT_TIME) != null) {
			networkNode._heartbeatTime = ((Date) inVao.getFieldValue(SystemField.CLUSTER_SERVICE_HEART_BEAT_TIME)).getTime();
		}
		if (inVao.getFieldValue(SystemField.CLUSTER_SERVICE_INFO) != null) {
			networkNode._info = (String) inVao.getFieldValue(SystemField.CLUSTER_SERVICE_INFO);
		}
		if (inVao.getFieldValue(SystemField.CLUSTER_SERVICE_I_P_ADDRESS) != null) {
			networkNode._ipAddress = (String) inVao.getFieldValue(SystemField.CLUSTER_SERVICE_I_P_ADDRESS);
		}
		if (inVao.getFieldValue(SystemField.CLUSTER_SERVICE_MEMORY_MAX) != null) {
			networkNode._memoryMax = (Long) inVao.getFieldValue(SystemField.CLUSTER_SERVICE_MEMORY_MAX);
		}
		if (inVao.getFieldValue(SystemField.CLUSTER_SERVICE_MEMORY_USED) != null) {
			networkNode._memoryUsed = (Long) inVao.getFieldValue(SystemField.CLUSTER_SERVICE_MEMORY_USED);
		}
		if (inVao.getFieldValue(SystemField.CLUSTER_SERVICE_PORT) != null) {
			networkNode._port = (Integer) inVao.getFieldValue(SystemField.CLUSTER_SERVICE_PORT);
		}
		if (inVao.getFieldValue(SystemField.CLUSTER_SERVICE_SHUTDOWN_TIME) != null) {
			networkNode._shutdownTime = ((Date) inVao.getFieldValue(SystemField.CLUSTER_SERVICE_SHUTDOWN_TIME)).getTime();
		}
		if (inVao.getFieldValue(SystemField.CLUSTER_SERVICE_STARTUP_TIME) != null) {
			networkNode._startupTime = ((Date) inVao.getFieldValue(SystemField.CLUSTER_SERVICE_STARTUP_TIME)).getTime();
		}
		if (inVao.getFieldValue(SystemField.CLUSTER_SERVICE_STATUS) != null) {
			networkNode._state = NodeStatus.get((String) inVao.getFieldValue(SystemField.CLUSTER_SERVICE_STATUS));
		}
		if (inVao.getFieldValue(SystemField.CLUSTER_SERVICE_USER_NAME) != null) {
			networkNode._userName = (String) inVao.getFieldValue(SystemField.CLUSTER_SERVICE_USER_NAME);
		}
		if (inVao.getFieldValue(SystemField.CLUSTER_SERVICE_VERSION) != null) {
			networkNode._version = (String) inVao.getFieldValue(SystemField.CLUSTER_SERVICE_VERSION);
		}
		return networkNode;
	}


	/**
	 *  Default constructor for creating a node for deserialization from a cache map.
	 */
	public NetworkNode() {
		// Other fields keep Java defaults until filled, for example by readExternal(). The times
		// are 0, not the Long.MAX_VALUE marker, and _visible is false.
		_autoUpdate = false;
		_updater = null;
	}


	/**
	 *  Creates a partially initialized local NetworkNode instance. Values are initialized to defaults reflecting a
	 *  blank state: the state is CONNECTED, strings are empty, the port and memory are zero and the times are
	 *  Long.MAX_VALUE. If selective information is known, the setSelectiveFields() method may be used to set the
	 *  address, port, version and other attributes.
	 *
	 * @param inAutoUpdate If this node should refresh its heartbeat when prepared for a heartbeat. Pass in false if
	 *               it is being managed elsewhere.
	 * @param inKey The unique key by which this node is stored in the cache.
	 * @param inScope The scope of this node.
	 * @param inType The type, or general description of this node, typically for the type of service it provides.
	 * @param inName The name of the node, perhaps matching the name of the server or a facet by which to identify it.
	 */
	public NetworkNode(final boolean inAutoUpdate, @NotNull final String inKey, @NotNull final String inScope, @NotNull final String inType,
					   @NotNull final String inName) {
		_visible = true;
		_autoUpdate = inAutoUpdate;
		_updater = null;
		_key = inKey;
		_scope = inScope;
		_type = inType;
		_name = inName;
		_state = NodeStatus.CONNECTED;
		_ipAddress = "";
		_port = 0;
		_version = "";
		_info = "";
		// Long.MAX_VALUE marks a time not yet set. hasStaleHeartbeat(), the field change builders
		// and formatTimeStamp() all test for it.
		_startupTime = Long.MAX_VALUE;
		_heartbeatTime = Long.MAX_VALUE;
		_activityTime = Long.MAX_VALUE;
		_shutdownTime = Long.MAX_VALUE;
		_userName = "";
		_memoryUsed = 0;
		_memoryMax = 0;
		_storageInfo = "";
	}


	/**
	 *  Copy constructor. The updater is not copied.
	 *
	 * @param inCopyFromNode The node to copy from.
	 */
	public NetworkNode(@NotNull final NetworkNode inCopyFromNode) {
		_visible = inCopyFromNode._visible;
		_autoUpdate = inCopyFromNode._autoUpdate;
		// The copy notifies no one until setUpdater() is called on it.
		_updater = null;
		_key = inCopyFromNode._key;
		_scope = inCopyFromNode._scope;
		_type = inCopyFromNode._type;
		_name = inCopyFromNode._name;
		_state = inCopyFromNode._state;
		_ipAddress = inCopyFromNode._ipAddress;
		_port = inCopyFromNode._port;
		_version = inCopyFromNode._version;
		_info = inCopyFromNode._info;
		_startupTime = inCopyFromNode._startupTime;
		_heartbeatTime = inCopyFromNode._heartbeatTime;
		_activityTime = inCopyFromNode._activityTime;
		_shutdownTime = inCopyFromNode._shutdownTime;
		_userName = inCopyFromNode._userName;
		_memoryUsed = inCopyFromNode._memoryUsed;
		_memoryMax = inCopyFromNode._memoryMax;
		_storageInfo = inCopyFromNode._storageInfo;
	}


	/**
	 *  Injects the updater component that is notified whenever this node's heartbeat is refreshed.
	 *
	 * @param inUpdater The updater component.
	 */
	public void setUpdater(@Nullable final INetworkNodeUpdater inUpdater) {
		_updater = inUpdater;
	}


	/**
	 *  Obtains a concatenation of the name, ip address, and port, as name:address:port if there is a port, or
	 *  else name:address.
	 *
	 * @return The string identifying the node.
	 */
	@NotNull
	public String getOriginatorIdString() {
		return _name + ':' + _ipAddress + (_port == 0 ? "" : ':' + Integer.toString(_port));
	}


	/**
	 *  Allows setting the selective fields in a node. Values of the parameters that are null or a signifying flag (-1)
	 *  value are ignored, allowing the values of any that are passed to override the current value. The time fields
	 *  turn the passed Java Date into a long in milliseconds.
	 *
	 * @param inState The state of the node.
	 * @param inIpAddress The numeric IP address
	 * @param inPort The port to connect to for communication.
	 * @param inVersion The version of the server.
	 * @param inInfo Any optional information describing the server.
	 * @param inStartTime The start date-time to display.
	 * @param inHeartbeatTime The last time a heartbeat was posted.
	 * @param inActivityTime The last time an activity was posted.
	 * @param inShutdownTime The last time a shutdown was issued.
	 * @param inUserName The user name during setup.
	 * @param inMemoryUsed The memory used in the JVM runtime
	 * @param inMemoryMax The max memory that may be used in the JVM runtime
	 */
	public void setSelectiveFields(@Nullable final NodeStatus inState, @Nullable final String inIpAddress,
								   final int inPort, @Nullable final String inVersion, @Nullable final String inInfo,
								   @Nullable final Date inStartTime, @Nullable final Date inHeartbeatTime,
								   @Nullable final Date inActivityTime, @Nullable final Date inShutdownTime,
								   @Nullable final String inUserName, final long inMemoryUsed, final long inMemoryMax
	) {
		if (inState != null) {
			_state = inState;
		}
		if (inIpAddress != null) {
			_ipAddress = inIpAddress;
		}
		if (inVersion != null) {
			_version = inVersion;
		}
		// -1 means keep the current value for the port and both memory figures, so these cannot be
		// set to -1 through this method. 0 is applied like any other value.
		if (inPort != -1) {
			_port = inPort;
		}
		if (inInfo != null) {
			_info = inInfo;
		}
		if (inStartTime != null) {
			_startupTime = inStartTime.getTime();
		}
		if (inHeartbeatTime != null) {
			_heartbeatTime = inHeartbeatTime.getTime();
		}
		if (inActivityTime != null) {
			_activityTime = inActivityTime.getTime();
		}
		if (inShutdownTime != null) {
			_shutdownTime = inShutdownTime.getTime();
		}
		if (inUserName != null) {
			_userName = inUserName;
		}
		if (inMemoryUsed != -1) {
			_memoryUsed = inMemoryUsed;
		}
		if (inMemoryMax != -1) {
			_memoryMax = inMemoryMax;
		}
	}


	/**
	 *  Returns true if the node is not shut down, the heartbeat has been set, and the time elapsed since it was set
	 *  exceeds the given staleness interval; and false otherwise.
	 *
	 * @param inStalenessIntervalMilliseconds The staleness allowed based on this max.
	 * @return True if the heartbeat interval is stale; false otherwise.
	 */
	public boolean hasStaleHeartbeat(final long inStalenessIntervalMilliseconds) {
		// Long.MAX_VALUE means no heartbeat has been recorded yet. A shut-down node is never
		// reported stale.
		if (!NodeStatus.SHUTDOWN.equals(_state) && _heartbeatTime != Long.MAX_VALUE) {
			final long now = System.currentTimeMillis();
			final long millisecondsStale = now - _heartbeatTime;
			// The comparison is strict. With a heartbeat at 10,000 ms and an interval of 30,000
			// ms, a clock of 40,000 is not stale and 40,001 is. A heartbeat later than the local
			// clock gives a negative difference and never counts as stale.
			return millisecondsStale > inStalenessIntervalMilliseconds;
		}
		return false;
	}


	/**
	 *  Returns true if the key is set and not null.
	 *
	 * @return True if the key value is set.
     */
	public boolean hasKey() {
		return _key != null;
	}


	/**
	 *  Nulls the key, making it invalid.
	 */
	public void invalidateKey() {
		_key = null;
	}


	/**
	 *  Sets the key for this network node. The key should uniquely identify this particular node.
	 *
	 * @param inKey The key value.
     */
	public void setKey(@NotNull final String inKey) {
		_key = inKey;
	}


	/**
	 *  Returns the IP address of the local host as a string if it can be obtained; otherwise "(unknown)".
	 *
	 * @return The local host address or "(unknown)".
     */
	public static String getLocalHostIpAddress() {
		try {
			// createUnresolved() performs no lookup, and getHostName() on an unresolved address
			// returns the text it was given. The result is therefore the numeric local address.
			final InetSocketAddress socketAddress = InetSocketAddress.createUnresolved(InetAddress.getLocalHost().getHostAddress(), 0);
			return socketAddress.getHostName();
		} catch (final UnknownHostException ignored) {
			if (LOGGER.isTraceEnabled()) {
				// The failure is logged only at trace level.
				LOGGER.trace(ignored);
			}
			// Callers get this text instead of an exception, and setIpAddressFromLocalHost()
			// stores it in _ipAddress like a real address.
			return "(unknown)";
		}
	}


	/**
	 *  Sets the IP address of the local node from the local host, or to "(unknown)" if it cannot be obtained.
	 */
	public void setIpAddressFromLocalHost() {
		_ipAddress = getLocalHostIpAddress();
	}


	/**
	 *  Sets the IP address string and port of this node from the host name and port of the given socket address.
	 *
	 * @param inSocketAddress The socket address to note.
	 */
	public void setIpAddressAndPortFromClusterMember(@NotNull final InetSocketAddress inSocketAddress) {
		// getHostName() may do a reverse lookup on a resolved address, so _ipAddress can end up
		// holding a host name rather than a numeric address.
		_ipAddress = inSocketAddress.getHostName();
		_port = inSocketAddress.getPort();
	}


	/**
	 *  Sets the ip address and port for the node within the ip/port properties.
	 *
	 * @param inAddress The address value.
	 */
	public void setIpAddressAndPort(@NotNull final InetSocketAddress inAddress) {
		// Same behavior as setIpAddressAndPortFromClusterMember(), including the possible reverse
		// lookup.
		_ipAddress = inAddress.getHostName();
		_port = inAddress.getPort();
	}


	/**
	 *  Sets the startup date-time stamp to now.
     */
	public void setStartupTimeNow() {
		_startupTime = System.currentTimeMillis();
	}


	/**
	 *  Sets the heartbeat time to now.
     */
	public void setHeartbeatTimeNow() {
		_heartbeatTime = System.currentTimeMillis();
	}


	/**
	 *  Sets the activity time to now.
     */
	public void setActivityTimeNow() {
		_activityTime = System.currentTimeMillis();
	}


	/**
	 *  Sets the shutdown time to now.
     */
	public void setShutdownTimeNow() {
		_shutdownTime = System.currentTimeMillis();
	}


	/**
	 *  Sets the max and used memory in the JVM for this node.
     */
	public void setMemoryFromJvm() {
		final Runtime runtime = Runtime.getRuntime();
		_memoryMax = runtime.maxMemory();
		// totalMemory() is the heap the JVM currently holds, free space included.
		_memoryUsed = runtime.totalMemory();
	}


	/**
	 *  Refreshes the heartbeat if this node is auto-updated.
     */
	public void prepareForHeartbeat() {
		// Nodes with autoUpdate false are left unchanged here. That includes every node from
		// createFromVao() and every node restored by deserialization.
		if (_autoUpdate) {
			refreshHeartBeat();
		}
	}

	/**
	 *  Updates the heartbeat time and memory, and then notifies the updater, if any.
	 */
	public void refreshHeartBeat() {
		// The time and memory are set before the updater runs, so the updater always sees the new
		// values.
		setHeartbeatTimeNow();
		setMemoryFromJvm();
		if (_updater != null) {
			_updater.updateNode(this);
		}
	}

	/**
	 * Refreshes the heartbeat, notifies the updater, if any, and returns the cluster service field changes.
	 *
	 * @return The field changes reflecting the refreshed node.
	 */
	public FieldChanges refresh() {
		setHeartbeatTimeNow();
		setMemoryFromJvm();
		// The updater runs before the changes are built, so anything it changes on this node is
		// included in the result.
		if (_updater != null) {
			_updater.updateNode(this);
		}
		// The heartbeat time is always included because it was just set. The other times are
		// skipped while they still hold Long.MAX_VALUE. The version is not truncated here.
		FieldChanges fcs = new FieldChanges();
		fcs.setFieldChange(SystemField.CLUSTER_SERVICE_HEART_BEAT_TIME, new Date(_heartbeatTime));
		fcs.setFieldChange(SystemField.CLUSTER_SERVICE_INFO, _info);
		fcs.setFieldChange(SystemField.CLUSTER_SERVICE_TYPE, _type);
		fcs.setFieldChange(SystemField.CLUSTER_SERVICE_NAME, _name);
		fcs.setFieldChange(SystemField.CLUSTER_SERVICE_STATUS, _state.getName());
		fcs.setFieldChange(SystemField.CLUSTER_SERVICE_I_P_ADDRESS, _ipAddress);
		fcs.setFieldChange(SystemField.CLUSTER_SERVICE_PORT, _port);
		fcs.setFieldChange(SystemField.CLUSTER_SERVICE_VERSION, _version);
		fcs.setFieldChange(SystemField.CLUSTER_SERVICE_USER_NAME, _userName);
		if(_startupTime != Long.MAX_VALUE) {
			fcs.setFieldChange(SystemField.CLUSTER_SERVICE_STARTUP_TIME, new Date(_startupTime));
		}
		if(_activityTime != Long.MAX_VALUE) {
			fcs.setFieldChange(SystemField.CLUSTER_SERVICE_ACTIVITY_TIME, new Date(_activityTime));
		}
		if(_shutdownTime != Long.MAX_VALUE) {
			fcs.setFieldChange(SystemField.CLUSTER_SERVICE_SHUTDOWN_TIME, new Date(_shutdownTime));
		}
		fcs.setFieldChange(SystemField.CLUSTER_SERVICE_MEMORY_MAX, _memoryMax);
		fcs.setFieldChange(SystemField.CLUSTER_SERVICE_MEMORY_USED, _memoryUsed);
		fcs.setFieldChange(FrameworkBizMetafield.CLUSTER_SERVICE_KEY, _key);
		return fcs;
	}


	/**
	 * Initialize the object state with data from the given input stream.
	 * The storage info is only read for serialization versions above 1.
	 *
	 * @param inDataInput The data input source.
	 */
	public void readExternal(@NotNull final DataInput inDataInput) throws IOException {
		// Must mirror writeExternal() field for field. A version 1 source has no storage info, and
		// _storageInfo then keeps whatever value it had before the call.
		final int serializationVersion = inDataInput.readInt();
		_key = inDataInput.readUTF();
		_scope = inDataInput.readUTF();
		_type = inDataInput.readUTF();
		_name = inDataInput.readUTF();
		_state = NodeStatus.get(inDataInput.readUTF());
		_ipAddress = inDataInput.readUTF();
		_port = inDataInput.readInt();
		_version = inDataInput.readUTF();
		_info = inDataInput.readUTF();
		_startupTime = inDataInput.readLong();
		_heartbeatTime = inDataInput.readLong();
		_activityTime = inDataInput.readLong();
		_shutdownTime = inDataInput.readLong();
		_userName = inDataInput.readUTF();
		_memoryUsed = inDataInput.readLong();
		_memoryMax = inDataInput.readLong();
		if (serializationVersion > 1) {
			_storageInfo = inDataInput.readUTF();
		}
	}


	/**
	 * Write the object state to the given data output sink, preceded by the current serialization version.
	 *
	 * @param inDataOutput The data output sink.
	 */
	public void writeExternal(@NotNull final DataOutput inDataOutput) throws IOException {
		// Unlike writeObject(), nothing is defaulted here. Every string field, including
		// _storageInfo, and the state must be non-null before calling.
		inDataOutput.writeInt(CURRENT_NETWORKNODE_SERIALIZATION_VERSION);
		inDataOutput.writeUTF(_key);
		inDataOutput.writeUTF(_scope);
		inDataOutput.writeUTF(_type);
		inDataOutput.writeUTF(_name);
		inDataOutput.writeUTF(_state.getName());
		inDataOutput.writeUTF(_ipAddress);
		inDataOutput.writeInt(_port);
		inDataOutput.writeUTF(_version);
		inDataOutput.writeUTF(_info);
		inDataOutput.writeLong(_startupTime);
		inDataOutput.writeLong(_heartbeatTime);
		inDataOutput.writeLong(_activityTime);
		inDataOutput.writeLong(_shutdownTime);
		inDataOutput.writeUTF(_userName);
		inDataOutput.writeLong(_memoryUsed);
		inDataOutput.writeLong(_memoryMax);
		inDataOutput.writeUTF(_storageInfo);
	}


	/**
	 * Writes out the entire object state to the given object output stream.
	 * A null state is replaced with UNKNOWN, and null address, version, info, user name and storage info
	 * with empty strings, before writing.
	 *
	 * @param inOutputStream The output stream.
	 */
	private void writeObject(final ObjectOutputStream inOutputStream) throws IOException {
		// The version is written first so readers can tell whether the trailing storage info is
		// present. A version 1 stream ends after the max memory.
		inOutputStream.writeInt(CURRENT_NETWORKNODE_SERIALIZATION_VERSION);
		// writeUTF() rejects null, so the key, scope, type and name must be non-null here. Unlike
		// the fields below they get no default, so a key nulled by invalidateKey() cannot be
		// written.
		inOutputStream.writeUTF(_key);
		inOutputStream.writeUTF(_scope);
		inOutputStream.writeUTF(_type);
		inOutputStream.writeUTF(_name);
		// The defaults are assigned to the fields, not only written out, so serializing also
		// changes this instance.
		if (_state == null) {
			_state = NodeStatus.UNKNOWN;
		}
		inOutputStream.writeUTF(_state.getName());
		if (_ipAddress == null) {
			_ipAddress = "";
		}
		inOutputStream.writeUTF(_ipAddress);
		inOutputStream.writeInt(_port);
		if (_version == null) {
			_version = "";
		}
		inOutputStream.writeUTF(_version);
		if (_info == null) {
			_info = "";
		}
		inOutputStream.writeUTF(_info);
		inOutputStream.writeLong(_startupTime);
		inOutputStream.writeLong(_heartbeatTime);
		inOutputStream.writeLong(_activityTime);
		inOutputStream.writeLong(_shutdownTime);
		if (_userName == null) {
			_userName = "";
		}
		inOutputStream.writeUTF(_userName);
		inOutputStream.writeLong(_memoryUsed);
		inOutputStream.writeLong(_memoryMax);
		if (_storageInfo == null) {
			_storageInfo = "";
		}
		inOutputStream.writeUTF(_storageInfo);
	}


	/**
	 *  Reads in the entire object state from the given object input stream.
	 *
	 * @param inInputStream The input stream.
	 */
	private void readObject(final ObjectInputStream inInputStream) throws ClassNotFoundException, java.io.IOException {
		// Fields are read in exactly the order writeObject() writes them, after the version int.
		// Adding, removing or reordering a field in one method and not the other misaligns every
		// later read.
		final int serializationVersion = inInputStream.readInt();

		// Neither defaultReadObject() nor defaultWriteObject() is called, so _visible and
		// _autoUpdate are not in the stream. After deserialization they are false and the updater
		// is null. For version 1 streams _storageInfo also stays null.
		_key = inInputStream.readUTF();
		_scope = inInputStream.readUTF();
		_type = inInputStream.readUTF();
		_name = inInputStream.readUTF();
		_state = NodeStatus.get(inInputStream.readUTF());
		_ipAddress = inInputStream.readUTF();
		_port = inInputStream.readInt();
		_version = inInputStream.readUTF();
		_info = inInputStream.readUTF();
		_startupTime = inInputStream.readLong();
		_heartbeatTime = inInputStream.readLong();
		_activityTime = inInputStream.readLong();
		_shutdownTime = inInputStream.readLong();
		_userName = inInputStream.readUTF();
		_memoryUsed = inInputStream.readLong();
		_memoryMax = inInputStream.readLong();
		// The storage info was added with serialization version 2.
		if (serializationVersion > 1) {
			_storageInfo = inInputStream.readUTF();
		}
	}


	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		// A null state prints as "null" here.
		return "{ " + _scope + ", " + _type + ", " + _name + ", " +
			   _state + ", @" + _ipAddress + ':' + _port + " }";
	}


	/**
	 *  Gets the titles to use to label the columns in a tabular display of NetworkNode instances.
	 *
	 * @return The list of titles.
     */
	@NotNull
	public static List<String> getTabularFieldTitles() {
		final List<String> titles = new ArrayList<String>();
		titles.add("SCOPE");
		titles.add("TYPE");
		titles.add("NAME");
		titles.add("STATE");
		titles.add("ADDRESS");
		titles.add("VERSION");
		titles.add("INFO");
		titles.add("STORAGE");
		titles.add("STARTED");
		titles.add("HEARTBEAT");
		titles.add("ACTIVITY");
		titles.add("STOPPED");
		return titles;
	}


	/**
	 *  Gets a list of string values corresponding to the table of values for this instance.
     *
     * @return The list of strings.
     */
	@NotNull
	public List<String> getTabularFieldValues() {
		final List<String> values = new ArrayList<String>();
		values.add(_scope);
		values.add(_type);
		values.add(_name);
		// This list must keep the same order and length as getTabularFieldTitles(), twelve
		// entries.
		values.add(_state.getName());
		// The port is always shown here, even when it is 0, unlike in getOriginatorIdString().
		values.add(_ipAddress + ':' + _port);
		values.add(_version);
		values.add(_info);
		values.add(_storageInfo);
		values.add(formatTimeStamp(_startupTime));
		values.add(formatTimeStamp(_heartbeatTime));
		values.add(formatTimeStamp(_activityTime));
		values.add(formatTimeStamp(_shutdownTime));

		return values;
	}

	/**
	 * Returns field changes having the values of the cluster service system fields.
	 * The version is truncated to its maximum field length, and the memory is refreshed from the JVM.
	 *
	 * @return The cluster service field changes.
	 */
	public FieldChanges getClusterServiceFieldChanges() {
		FieldChanges fcs = new FieldChanges();
		fcs.setFieldChange(FrameworkBizMetafield.CLUSTER_SERVICE_KEY, _key);
		fcs.setFieldChange(SystemField.CLUSTER_SERVICE_NAME, _name);
		fcs.setFieldChange(SystemField.CLUSTER_SERVICE_TYPE, _type);
		fcs.setFieldChange(SystemField.CLUSTER_SERVICE_I_P_ADDRESS, _ipAddress);
		fcs.setFieldChange(SystemField.CLUSTER_SERVICE_PORT, _port);


		// The cut value is stored back into _version. Later field changes, serialization and
		// tabular output all see the shortened text.
		if(_version != null && _version.length()>VERSION_FIELD_MAX_LENGTH ){
			_version = _version.substring(0, VERSION_FIELD_MAX_LENGTH);
		}
        fcs.setFieldChange(SystemField.CLUSTER_SERVICE_VERSION, _version);
		fcs.setFieldChange(SystemField.CLUSTER_SERVICE_INFO, _info);
		// _state must be non-null here, as in refresh() and getTabularFieldValues().
		fcs.setFieldChange(SystemField.CLUSTER_SERVICE_STATUS, _state.getName());
		fcs.setFieldChange(SystemField.CLUSTER_SERVICE_USER_NAME, _userName);

		// This reads fresh JVM memory figures into the node as a side effect of building the
		// changes.
		setMemoryFromJvm();
		fcs.setFieldChange(SystemField.CLUSTER_SERVICE_MEMORY_MAX, _memoryMax);
		fcs.setFieldChange(SystemField.CLUSTER_SERVICE_MEMORY_USED, _memoryUsed);
		// Long.MAX_VALUE marks a time never set. Such times are left out of the changes rather
		// than written as a far-future date.
		if(_startupTime != Long.MAX_VALUE) {
			fcs.setFieldChange(SystemField.CLUSTER_SERVICE_STARTUP_TIME, new Date(_startupTime));
		}
		if(_activityTime != Long.MAX_VALUE) {
			fcs.setFieldChange(SystemField.CLUSTER_SERVICE_ACTIVITY_TIME, new Date(_activityTime));
		}
		if(_heartbeatTime != Long.MAX_VALUE) {
			fcs.setFieldChange(SystemField.CLUSTER_SERVICE_HEART_BEAT_TIME, new Date(_heartbeatTime));
		}
		if(_shutdownTime != Long.MAX_VALUE) {
			fcs.setFieldChange(SystemField.CLUSTER_SERVICE_SHUTDOWN_TIME, new Date(_shutdownTime));
		}
		return fcs;
	}


	/**
	 *  Formats the given time stamp to a String.
	 *
	 *  If the value is Long.MAX_VALUE, then "NEVER" is displayed; if Long.MAX_VALUE - 1, then "FUTURE"; and if zero
	 *  or Long.MIN_VALUE, then "PAST".
	 *
	 * @param inTimestamp The time stamp to format.
	 * @return The formatted string.
     */
	@NotNull
	private static String formatTimeStamp(final long inTimestamp) {
		// Long.MAX_VALUE is the never-set marker. 0 and Long.MIN_VALUE show as "PAST", which is
		// what a node from the no-argument constructor shows before its times are filled.
		if (inTimestamp == Long.MAX_VALUE) {
			return "NEVER";
		} else if (inTimestamp == Long.MAX_VALUE - 1) {
			return "FUTURE";
		} else if (inTimestamp == 0 || inTimestamp == Long.MIN_VALUE) {
			return "PAST";
		} else {
			return BentoInstant.getBentoInstantTextFormat().format(new Date(inTimestamp));
		}
	}


	/**
	 *  Sets the state of the node.
	 *
	 * @param inState The state to set.
     */
	public void setState(@NotNull final NodeStatus inState) {
		_state = inState;
	}


	/**
	 *  Returns whether the node has the given named scope.
     *
	 * @param inScope The scope to test.
     * @return True if match; false otherwise.
     */
	public boolean hasScope(@NotNull final String inScope) {
		return inScope.equals(_scope);
	}


	/**
	 *  Returns whether the node has a global scope, which we use a zero length string or "/" to represent.
	 *
     * @return True if the scope is empty or "/"; false otherwise.
     */
	public boolean hasGlobalScope() {
		// Both "" and "/" count as global. hasScope() compares exactly, so it treats the two as
		// different scopes.
		return _scope.isEmpty() || "/".equals(_scope);
	}


	/**
	 *  Returns whether the node is from the N4 side.
	 *
     * @return True if matched like N4 side services (see code for details); false otherwise.
     */
	public boolean isNodeFromN4Side() {
		// These are exact, case-sensitive matches, and a null type matches none.
		return ("StorageNode".equals(_type) ||
				"N4BentoService".equals(_type) ||
				"N4ApexMessageService".equals(_type) ||
				"N4CacheMaster".equals(_type));
	}


	/**
	 * Returns true if the node is a CenterNode.
	 * @return True if the node type is "CenterNode"; false otherwise.
     */
	public boolean isCenterNode() {
		return "CenterNode".equals(_type);
	}

	/**
	 * The current version of the NetworkNode serialization.
	 */
	private static int CURRENT_NETWORKNODE_SERIALIZATION_VERSION = 2;
	// Longer versions are cut by getClusterServiceFieldChanges(); for example, a 130-character
	// version keeps its first 100 characters.
	private static final int VERSION_FIELD_MAX_LENGTH = 100;

	/**
	 * The serial version identifier.
	 */
	private static final long serialVersionUID = 4512157122242776237L;

	/**
	 *  Whether the node is visible.
	 */
	public boolean _visible;

	/**
	 *  If true, the node refreshes its heartbeat and notifies its updater when prepared for a heartbeat.
	 */
	public boolean _autoUpdate;

	/**
	 *  The updater notified when the heartbeat is refreshed; it is not serialized, so it is declared transient.
     */
	private transient INetworkNodeUpdater _updater;

	/**
	 *  The unique identifier of this node, used to name the node in the cache map. It may be null after
	 *  invalidateKey(), so check it prior to usage.
	 */
	public String _key;

	/**
	 *  The scope this node belongs to.
	 */
	public String _scope;

	/**
	 *  The type of this node.
	 */
	public String _type;

	/**
	 *  The distinguishing name of this node, typically an IP address or shortened descriptive or unique name.
	 */
	public String _name;

	/**
	 *  The state of the node.
	 */
	public NodeStatus _state;

	/**
	 *  The IP address of this node, either in numeric form or as a host name.
	 */
	public String _ipAddress;

	/**
	 *  The port of the server's listener service, when there is one.
	 */
	public int _port;

	/**
	 *  The version string of the target host.
	 */
	public String _version;

	/**
	 *  A field used to store additional text describing the server.
	 */
	public String _info;

	/**
	 *  The time of startup of this node; initialized to MAX_VALUE when indefinite.
	 */
	public long _startupTime;

	/**
	 *  The time of the last heartbeat of this node; initialized to MAX_VALUE when indefinite.
	 */
	public long _heartbeatTime;

	/**
	 *  The time of activity of this node; initialized to MAX_VALUE when indefinite.
	 */
	public long _activityTime;

	/**
	 *  The time of the shutdown request, or possibly other shutdown; initialized to MAX_VALUE when indefinite.
	 */
	public long _shutdownTime;

	/**
	 *  The user name used during setup.
	 */
	public String _userName;

	/**
	 *  The memory used at last sync
	 */
	public long _memoryUsed;

	/**
	 *  The max memory that may be used in the JVM
	 */
	public long _memoryMax;

	/**
	 * Storage information shown in the tabular display.
	 */
	public String _storageInfo;


	private static final Logger LOGGER = Logger.getLogger(NetworkNode.class);

}
