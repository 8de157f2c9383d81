// Stand-in for the maker's framework class (not served): com.talbero.framework.metafields.MetafieldId
package com.talbero.framework.metafields;

/**
 * Identifies one field in the metafield dictionary. Instances are interned by MetafieldIdFactory, so
 * equal ids are the same object.
 */
public final class MetafieldId {
    /** The primary key (gkey) of any entity. */
    public static final MetafieldId PRIMARY_KEY = MetafieldIdFactory.valueOf("gkey");

    private final String _fieldId;

    MetafieldId(String inFieldId) {
        _fieldId = inFieldId;
    }

    public String getFieldId() {
        return _fieldId;
    }

    public String toString() {
        return _fieldId;
    }
}
