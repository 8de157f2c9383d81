package com.talbero.xpscache.xpsmessage;

import com.talbero.xpscache.XpsObject;

import java.util.Collection;
import java.util.List;

/**
 * Prepares and serves the cache content of a yard.
 */
public interface IXpsDomainModelCacheInitializer {

	IXpsMessageContext getXpsMessageContext();

	List<Integer> getTableIds();

	Collection<XpsObject> getDomainModel(int inTableId);

	void populateXpsCacheObjectTable();

	Collection<XpsObject> getMiscObjects();

	void startXpsCachedObjectLoaderJob();
}
