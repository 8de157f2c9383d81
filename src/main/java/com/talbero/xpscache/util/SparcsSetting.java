/*
 * Wraps one row of setting values and returns the value at an attribute's column index, or null
 * when that index lies past the end of the row.
 */
package com.talbero.xpscache.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SparcsSetting {

    @NotNull
    private final String[] _values;

    public SparcsSetting(@NotNull final String[] inValues) {
        _values = inValues;
    }

    @Nullable
    public String getValue(@NotNull SparcsSettingAttribute inAttribute) {
        String value = null;
        final int colIndex = inAttribute.getColumnIndex();
        if(colIndex < _values.length) {
            value = _values[inAttribute.getColumnIndex()];
        }
        return value;
    }
}
