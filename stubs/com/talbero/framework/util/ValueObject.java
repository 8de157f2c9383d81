// Stand-in for the maker's framework class (not served): com.talbero.framework.util.ValueObject
package com.talbero.framework.util;

import com.talbero.framework.metafields.MetafieldId;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named set of field values, kept in the order they were set.
 */
public class ValueObject implements ValueHolder, Serializable {

    private final String _entityName;
    private final Map<MetafieldId, Object> _fields = new LinkedHashMap<MetafieldId, Object>();

    public ValueObject(String inEntityName) {
        _entityName = inEntityName;
    }

    public void setFieldValue(MetafieldId inFieldId, Object inValue) {
        _fields.put(inFieldId, inValue);
    }

    @Override
    public Object getFieldValue(MetafieldId inFieldId) {
        return _fields.get(inFieldId);
    }

    public String getFieldAsString(MetafieldId inFieldId) {
        Object value = _fields.get(inFieldId);
        return value == null ? null : value.toString();
    }

    @Override
    public String toString() {
        return _entityName + _fields;
    }
}
