// Stand-in for the maker's framework class (not served): com.talbero.framework.util.BatchKeys
package com.talbero.framework.util;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Splits an array of keys into batches of at most the given size.
 */
public class BatchKeys<T> implements Iterable<T[]> {

	public BatchKeys(T[] inPrimaryKeys, int inSize) {
		_keys = inPrimaryKeys;
		_size = inSize;
	}

	@Override
	public Iterator<T[]> iterator() {
		return new Iterator<T[]>() {
			public boolean hasNext() {
				return _next < _keys.length;
			}

			public T[] next() {
				if (!hasNext()) {
					throw new NoSuchElementException();
				}
				T[] batch = Arrays.copyOfRange(_keys, _next, Math.min(_next + _size, _keys.length));
				_next += batch.length;
				return batch;
			}

			public void remove() {
				throw new UnsupportedOperationException();
			}

			private int _next;
		};
	}

	private final T[] _keys;
	private final int _size;
}
