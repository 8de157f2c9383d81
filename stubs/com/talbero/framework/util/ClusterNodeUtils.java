// Stand-in for the maker's framework class (not served): com.talbero.framework.util.ClusterNodeUtils
package com.talbero.framework.util;

import java.lang.management.ManagementFactory;

/**
 * Names this JVM's cluster node: the name the system property "cluster.node.name" defines, else
 * a name unique to the running JVM (pid@host).
 */
public class ClusterNodeUtils {

	public static String getDefinedExecutionNode() {
		return System.getProperty("cluster.node.name");
	}

	public static String getUniqueConstantNodeName() {
		return ManagementFactory.getRuntimeMXBean().getName();
	}
}
