// Stand-in for the maker's framework class (not served): com.talbero.framework.business.model.PurgeQuery
package com.talbero.framework.business.model;

import com.talbero.framework.configuration.Config;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.List;

/**
 * The rows a purge deletes. The description and the settings it depends on are taken but not kept:
 * nothing here shows them.
 */
public class PurgeQuery {

    public PurgeQuery(DomainQuery inDomainQuery, PropertyKey inDescription, List<Config> inSettings) {
        _domainQuery = inDomainQuery;
    }

    public DomainQuery getDomainQuery() {
        return _domainQuery;
    }

    private final DomainQuery _domainQuery;
}
