// Stand-in for the maker's framework class (not served): com.talbero.framework.portal.query.FinderQuery
package com.talbero.framework.portal.query;

import java.util.HashMap;
import java.util.Map;

/**
 * A query answered by the finder registered under its API name, with named parameters.
 */
public class FinderQuery extends DataQuery {

    private String _finderApiName;
    private final Map<String, Object> _parameters = new HashMap<String, Object>();

    public String getFinderApiName() {
        return _finderApiName;
    }

    public void setFinderApiName(String inFinderApiName) {
        _finderApiName = inFinderApiName;
    }

    public void setQueryParameter(String inName, Object inValue) {
        _parameters.put(inName, inValue);
    }

    public Object getQueryParameter(String inName) {
        return _parameters.get(inName);
    }
}
