// Stand-in for the maker's framework class (not served): com.talbero.framework.portal.QueryUtils
package com.talbero.framework.portal;

import com.talbero.framework.portal.query.DomainQuery;

/**
 * Makes queries.
 */
public class QueryUtils {

    public static DomainQuery createDomainQuery(String inEntityName) {
        return new DomainQuery(inEntityName);
    }

    private QueryUtils() {
    }
}
