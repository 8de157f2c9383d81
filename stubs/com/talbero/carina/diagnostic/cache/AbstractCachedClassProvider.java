// Stand-in for the maker's framework class (not served): com.talbero.carina.diagnostic.cache.AbstractCachedClassProvider
package com.talbero.carina.diagnostic.cache;

import java.io.ObjectStreamClass;
import java.util.List;

/**
 * Supplies the classes a product keeps in its caches, for the cached-class diagnostic.
 */
public abstract class AbstractCachedClassProvider {

	protected abstract void addCachedClasses(List inClasses);

	protected CachedClassVo getClassVo(Class inClass) {
		ObjectStreamClass streamClass = ObjectStreamClass.lookup(inClass);
		return new CachedClassVo(inClass.getName(), streamClass == null ? null : streamClass.getSerialVersionUID());
	}

	/**
	 * A cached class: its name and, when serializable, its serial version id.
	 */
	public static class CachedClassVo {

		CachedClassVo(String inClassName, Long inSerialVersionUid) {
			_className = inClassName;
			_serialVersionUid = inSerialVersionUid;
		}

		@Override
		public String toString() {
			return _className + (_serialVersionUid == null ? "" : " (serialVersionUID " + _serialVersionUid + ")");
		}

		private final String _className;
		private final Long _serialVersionUid;
	}
}
