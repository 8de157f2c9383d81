// Stand-in for the maker's framework class (not served): com.talbero.framework.portal.FieldChange
package com.talbero.framework.portal;

import com.talbero.framework.metafields.MetafieldId;

import java.io.Serializable;

/**
 * One changed field and its new value.
 */
public class FieldChange implements Serializable {

	public FieldChange(MetafieldId inFieldId, Object inNewValue) {
		_fieldId = inFieldId;
		_newValue = inNewValue;
	}

	public MetafieldId getFieldId() {
		return _fieldId;
	}

	public Object getNewValue() {
		return _newValue;
	}

	@Override
	public String toString() {
		return _fieldId + "=" + _newValue;
	}

	private final MetafieldId _fieldId;
	private final Object _newValue;
}
