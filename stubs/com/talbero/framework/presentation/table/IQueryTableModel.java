// Stand-in for the maker's framework interface (not served): com.talbero.framework.presentation.table.IQueryTableModel
package com.talbero.framework.presentation.table;

import com.talbero.framework.portal.query.DataQuery;
import com.ulcjava.base.application.table.ITableModel;

/**
 * A table model whose rows are the answer to a query.
 */
public interface IQueryTableModel extends ITableModel {

    /** Sets the query the rows come from; refresh loads them. */
    void replaceBaseQuery(DataQuery inQuery);

    /** Runs the query again and shows its rows. */
    void refresh();
}
