// Stand-in for the maker's framework class (not served): com.talbero.framework.query.common.impl.QueryResultImpl
package com.talbero.framework.query.common.impl;

import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Query result over a list of value holders.
 */
public class QueryResultImpl implements QueryResult {

    private final List _rows;

    public QueryResultImpl(List inRows) {
        _rows = new ArrayList(inRows);
    }

    @Override
    public ValueHolder getValueHolder(int inIndex) {
        return (ValueHolder) _rows.get(inIndex);
    }

    @Override
    public Iterator getIterator() {
        return _rows.iterator();
    }
}
