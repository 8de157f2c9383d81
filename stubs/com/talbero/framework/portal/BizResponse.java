// Stand-in for the maker's framework class (not served): com.talbero.framework.portal.BizResponse
package com.talbero.framework.portal;

import com.talbero.framework.query.common.api.QueryResult;

import java.util.ArrayList;
import java.util.List;

/**
 * What a business facade answers: a query result and messages.
 */
public class BizResponse {

    private QueryResult _queryResult;
    private final List<String> _messages = new ArrayList<String>();

    /** Nothing here reads a single result, so it is not kept. */
    public void setResult(Object inResult) {
    }

    public QueryResult getQueryResult() {
        return _queryResult;
    }

    public void setQueryResult(QueryResult inQueryResult) {
        _queryResult = inQueryResult;
    }

    public void addMessage(String inMessage) {
        _messages.add(inMessage);
    }

    public List<String> getMessages() {
        return _messages;
    }
}
