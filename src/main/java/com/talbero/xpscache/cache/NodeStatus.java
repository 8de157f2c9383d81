/*
 * String-named status values built on the commons-lang Enum, with fixed constants plus any extra
 * names created on demand by get.
 */
package com.talbero.xpscache.cache;

import org.jetbrains.annotations.NotNull;

public class NodeStatus extends org.apache.commons.lang.enums.Enum {
	
    private NodeStatus(@NotNull String inName) {
		super(inName);
	}
    
    
    /**
     * Returns the registered status with this name, or builds a new one for an unknown name. The
     * lock keeps two threads from both constructing the same new name, which the Enum base rejects
     * as a duplicate.
     */
    public static NodeStatus get(@NotNull String inName) {
    	NodeStatus status;
    	synchronized (LOCK) {
    		NodeStatus stateId = (NodeStatus)getEnum(NodeStatus.class, inName);
    		status = stateId == null ? new NodeStatus(inName) : stateId;
    	}
    	return status;
    }
	

    public static final NodeStatus UNKNOWN          = new NodeStatus("UNKNOWN");
    public static final NodeStatus ACTIVE		    = new NodeStatus("ACTIVE");
    public static final NodeStatus CONNECTED        = new NodeStatus("CONNECTED");
    public static final NodeStatus FAILED			= new NodeStatus("FAILED");
    public static final NodeStatus INITIALIZING	    = new NodeStatus("INITIALIZING");
    public static final NodeStatus LOADING			= new NodeStatus("LOADING");
    public static final NodeStatus NETWORK_FAILURE  = new NodeStatus("NETWORK_FAILURE");
    public static final NodeStatus NETWORK_RESYNC   = new NodeStatus("NETWORK_RESYNC");
    public static final NodeStatus RECOVERING		= new NodeStatus("RECOVERING");
	public static final NodeStatus SHUTDOWN		    = new NodeStatus("SHUTDOWN");
    public static final NodeStatus STARTING         = new NodeStatus("STARTING");
    public static final NodeStatus WAITING		    = new NodeStatus("WAITING");
	public static final NodeStatus INACTIVE		    = new NodeStatus("INACTIVE");
    public static final NodeStatus DISCONNECTED     = new NodeStatus("DISCONNECTED");
    

	/**
	 * Shared by all get calls to serialize the lookup-then-create step.
	 */
	private static final Object LOCK = new Object();

}
