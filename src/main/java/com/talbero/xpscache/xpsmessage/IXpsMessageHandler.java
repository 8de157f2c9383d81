/*
 * Facade over the per-scope caches, in which every call names its site coordinate first. It serves
 * the domain model per table id, the table ids, misc objects and network nodes. It also applies a
 * journal transaction, converts a message task to an XpsObject and reports cache-load readiness.
 */
package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.cache.JournalTransaction;
import com.talbero.xpscache.cache.NetworkNode;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Serves the cache's domain model and network nodes to the XPS side, per site coordinate.
 */
public interface IXpsMessageHandler {

	Collection<XpsObject> getDomainModel(String inSiteCoordinate, Integer inTableId);

	List<Integer> getTableIds(String inSiteCoordinate);

	void updateDomainModel(String inSiteCoordinate, JournalTransaction inJournalTransaction);

	Collection<XpsObject> getMiscObjects(String inSiteCoordinate);

	/**
	 * Converts one task into the XpsObject that would be sent for it, within the named site
	 * coordinate.
	 */
	XpsObject convert(String inSiteCoordinate, IXpsMessageTask inXpsMessageTask);

	BooleanTriStateEnum isReadyForCacheLoad(String inSiteCoordinate);

	Collection<NetworkNode> getAllNetworkNodes(String inSiteCoordinate);

	/**
	 * Apart from the site coordinate, it takes the same scope level, gkey and field changes as
	 * INetworkNodeDataSource.createOrUpdateNode, and returns a Serializable in the same way.
	 */
	Serializable registerOrUpdateNode(String inSiteCoordinate, Long inScopeLevel, Long inScopeGkey, FieldChanges inChanges);

	/**
	 * Removes a network node by its key, which must not be null.
	 */
	void deregisterNetworkNode(String inSiteCoordinate, @NotNull String inKey);
}
