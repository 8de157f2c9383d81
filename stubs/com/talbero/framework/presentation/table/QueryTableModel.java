// Stand-in for the maker's framework table model (not served): the rows a finder query answers, one column per field.
package com.talbero.framework.presentation.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.swing.table.AbstractTableModel;

public class QueryTableModel extends AbstractTableModel implements IQueryTableModel {
    private final UserContext _userContext;
    private final MetafieldIdList _columns;
    private DataQuery _query;
    private final List<ValueHolder> _rows = new ArrayList<ValueHolder>();

    public QueryTableModel(UserContext inUserContext, MetafieldIdList inColumns, DataQuery inQuery) {
        _userContext = inUserContext;
        _columns = inColumns;
        _query = inQuery;
    }

    public void replaceBaseQuery(DataQuery inQuery) {
        _query = inQuery;
    }

    public void refresh() {
        _rows.clear();
        BizResponse response = CrudDelegate.doFinderQuery(_userContext, _query);
        QueryResult result = response.getQueryResult();
        if (result != null) {
            for (Iterator it = result.getIterator(); it.hasNext(); ) {
                _rows.add((ValueHolder) it.next());
            }
        }
        fireTableDataChanged();
    }

    public int getRowCount() {
        return _rows.size();
    }

    public int getColumnCount() {
        return _columns.size();
    }

    @Override
    public String getColumnName(int inColumn) {
        return _columns.get(inColumn).getFieldId();
    }

    public Object getValueAt(int inRow, int inColumn) {
        MetafieldId field = _columns.get(inColumn);
        return _rows.get(inRow).getFieldValue(field);
    }
}
