// Stand-in for the maker's framework interface (not served): com.talbero.framework.cache.IClusterCacheable
package com.talbero.framework.cache;

/**
 * An object that can be held in a cluster-wide cache, under a map key.
 */
public interface IClusterCacheable {
    String getCacheMapKey();
}
