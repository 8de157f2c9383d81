// Stand-in for the maker's framework class (not served): com.talbero.framework.presentation.table.TableQueryFactory
package com.talbero.framework.presentation.table;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.variforms.api.TableVariform;

/**
 * Makes the queries that fill tables.
 */
public class TableQueryFactory {

    /**
     * A query on the named finder for the table; the finder answers whole rows, of which the table
     * shows inColumns.
     */
    public FinderQuery createFinderQuery(TableVariform inTable, String inFinderApiName, MetafieldIdList inColumns) {
        FinderQuery query = new FinderQuery();
        query.setFinderApiName(inFinderApiName);
        return query;
    }
}
