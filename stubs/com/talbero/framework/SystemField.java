// Stand-in for the maker's framework interface (not served): com.talbero.framework.SystemField
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/** Metafield ids of the framework's system entities (here: the cluster service fields). */
public interface SystemField {
    MetafieldId CLUSTER_SERVICE_ACTIVITY_TIME = MetafieldIdFactory.valueOf("clusterServiceActivityTime");
    MetafieldId CLUSTER_SERVICE_HEART_BEAT_TIME = MetafieldIdFactory.valueOf("clusterServiceHeartBeatTime");
    MetafieldId CLUSTER_SERVICE_INFO = MetafieldIdFactory.valueOf("clusterServiceInfo");
    MetafieldId CLUSTER_SERVICE_I_P_ADDRESS = MetafieldIdFactory.valueOf("clusterServiceIPAddress");
    MetafieldId CLUSTER_SERVICE_KEY = MetafieldIdFactory.valueOf("clusterServiceKey");
    MetafieldId CLUSTER_SERVICE_MEMORY_MAX = MetafieldIdFactory.valueOf("clusterServiceMemoryMax");
    MetafieldId CLUSTER_SERVICE_MEMORY_USED = MetafieldIdFactory.valueOf("clusterServiceMemoryUsed");
    MetafieldId CLUSTER_SERVICE_NAME = MetafieldIdFactory.valueOf("clusterServiceName");
    MetafieldId CLUSTER_SERVICE_PORT = MetafieldIdFactory.valueOf("clusterServicePort");
    MetafieldId CLUSTER_SERVICE_SCOPE_GKEY = MetafieldIdFactory.valueOf("clusterServiceScopeGkey");
    MetafieldId CLUSTER_SERVICE_SCOPE_LEVEL = MetafieldIdFactory.valueOf("clusterServiceScopeLevel");
    MetafieldId CLUSTER_SERVICE_SHUTDOWN_TIME = MetafieldIdFactory.valueOf("clusterServiceShutdownTime");
    MetafieldId CLUSTER_SERVICE_STARTUP_TIME = MetafieldIdFactory.valueOf("clusterServiceStartupTime");
    MetafieldId CLUSTER_SERVICE_STATUS = MetafieldIdFactory.valueOf("clusterServiceStatus");
    MetafieldId CLUSTER_SERVICE_TYPE = MetafieldIdFactory.valueOf("clusterServiceType");
    MetafieldId CLUSTER_SERVICE_USER_NAME = MetafieldIdFactory.valueOf("clusterServiceUserName");
    MetafieldId CLUSTER_SERVICE_VERSION = MetafieldIdFactory.valueOf("clusterServiceVersion");
}
