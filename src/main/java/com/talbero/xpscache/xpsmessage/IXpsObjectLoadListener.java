package com.talbero.xpscache.xpsmessage;

import com.talbero.xpscache.XpsObject;

import java.util.Map;

/**
 * Told of each batch of XpsObjects loaded for the cache.
 */
public interface IXpsObjectLoadListener {

	void onXpsObjectLoad(Map<Object, XpsObject> inXpsObjectMap);
}
