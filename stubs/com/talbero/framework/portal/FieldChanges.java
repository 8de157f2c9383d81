// Stand-in for the maker's framework class (not served): com.talbero.framework.portal.FieldChanges
package com.talbero.framework.portal;

import com.talbero.framework.metafields.MetafieldId;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The changed fields of an entity, by field id, in the order set.
 */
public class FieldChanges implements Serializable {

	public void setFieldChange(MetafieldId inFieldId, Object inNewValue) {
		_changes.put(inFieldId, new FieldChange(inFieldId, inNewValue));
	}

	public boolean hasFieldChange(MetafieldId inFieldId) {
		return _changes.containsKey(inFieldId);
	}

	public FieldChange getFieldChange(MetafieldId inFieldId) {
		return _changes.get(inFieldId);
	}

	public Collection<FieldChange> getFieldChanges() {
		return _changes.values();
	}

	@Override
	public String toString() {
		return _changes.values().toString();
	}

	private final Map<MetafieldId, FieldChange> _changes = new LinkedHashMap<MetafieldId, FieldChange>();
}
