package com.talbero.xpscache.cache;

import org.jetbrains.annotations.NotNull;

/**
 * Fills in a registered node's information at each heartbeat.
 */
public interface INetworkNodeUpdater {

	void updateNode(@NotNull NetworkNode inNode);
}
