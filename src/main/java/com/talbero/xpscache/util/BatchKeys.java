/*
 * Keeps this package's BatchKeys name usable by subclassing the framework BatchKeys and passing
 * the constructor arguments straight through.
 */
package com.talbero.xpscache.util;

/**
 * Deprecated alias of {@link com.talbero.framework.util.BatchKeys}.
 */
@Deprecated
public class BatchKeys<T> extends com.talbero.framework.util.BatchKeys<T> {

	public BatchKeys(T[] inPrimaryKeys, int inSize) {
		super(inPrimaryKeys, inSize);
	}

}
