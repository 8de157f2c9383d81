// Stand-in for the maker's framework class (not served): com.talbero.framework.util.internationalization.PropertyKeyFactory
package com.talbero.framework.util.internationalization;

/**
 * Makes property keys; two keys with the same key string are equal.
 */
public final class PropertyKeyFactory {

    private PropertyKeyFactory() {
    }

    public static PropertyKey valueOf(final String inKey) {
        return new Key(inKey);
    }

    private static final class Key implements PropertyKey, java.io.Serializable {
        private final String _key;

        private Key(String inKey) {
            _key = inKey;
        }

        public String getKey() {
            return _key;
        }

        @Override
        public boolean equals(Object inOther) {
            return inOther instanceof Key && _key.equals(((Key) inOther)._key);
        }

        @Override
        public int hashCode() {
            return _key.hashCode();
        }

        @Override
        public String toString() {
            return _key;
        }
    }
}
