// Stand-in for the maker's framework interface (not served): com.talbero.framework.query.common.api.QueryResult
package com.talbero.framework.query.common.api;

import com.talbero.framework.util.ValueHolder;

import java.util.Iterator;

/**
 * Rows of a query, each a value holder.
 */
public interface QueryResult {

    ValueHolder getValueHolder(int inIndex);

    Iterator getIterator();
}
