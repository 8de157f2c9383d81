// Stand-in for the maker's framework class (not served): com.talbero.framework.portal.BizRequest
package com.talbero.framework.portal;

import com.talbero.framework.portal.query.DataQuery;

/**
 * A request to a business facade, carrying its query.
 */
public class BizRequest {

    private final DataQuery _dataQuery;

    public BizRequest(DataQuery inDataQuery) {
        _dataQuery = inDataQuery;
    }

    public DataQuery getDataQuery() {
        return _dataQuery;
    }
}
