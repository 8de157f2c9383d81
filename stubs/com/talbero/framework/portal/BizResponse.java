// Stand-in for the maker's framework class (not served): com.talbero.framework.portal.BizResponse
package com.talbero.framework.portal;

import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.message.MessageCollector;

/**
 * What a business facade answers: a query result and the messages, each with its level, that it collects.
 */
public class BizResponse extends MessageCollector {

    private QueryResult _queryResult;

    /** Nothing here reads a single result, so it is not kept. */
    public void setResult(Object inResult) {
    }

    public QueryResult getQueryResult() {
        return _queryResult;
    }

    public void setQueryResult(QueryResult inQueryResult) {
        _queryResult = inQueryResult;
    }
}
