// Stand-in for the maker's framework class (not served): com.talbero.framework.business.model.PurgeQuery
package com.talbero.framework.business.model;

import com.talbero.framework.configuration.Config;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.List;

/**
 * The rows a purge deletes, its description and the settings it depends on.
 */
public class PurgeQuery {

    public PurgeQuery(DomainQuery inDomainQuery, PropertyKey inDescription, List<Config> inSettings) {
        _domainQuery = inDomainQuery;
        _description = inDescription;
        _settings = inSettings;
    }

    public DomainQuery getDomainQuery() {
        return _domainQuery;
    }

    public PropertyKey getDescription() {
        return _description;
    }

    public List<Config> getSettings() {
        return _settings;
    }

    private final DomainQuery _domainQuery;
    private final PropertyKey _description;
    private final List<Config> _settings;
}
