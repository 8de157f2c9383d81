// Stand-in for the maker's framework class (not served): com.talbero.framework.portal.query.DomainQuery
package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.MetafieldId;

import java.util.ArrayList;
import java.util.List;

/**
 * A query on one entity: the predicates its rows must all meet and the fields it selects.
 * HibernateApi runs it as HQL.
 */
public class DomainQuery extends DataQuery {

    public DomainQuery(String inEntityName) {
        _entityName = inEntityName;
    }

    public String getEntityName() {
        return _entityName;
    }

    public DomainQuery addDqPredicate(PredicateIntf inPredicate) {
        _predicates.add(inPredicate);
        return this;
    }

    public DomainQuery addDqField(MetafieldId inFieldId) {
        _fields.add(inFieldId);
        return this;
    }

    public List<PredicateIntf> getDqPredicates() {
        return _predicates;
    }

    public List<MetafieldId> getDqFields() {
        return _fields;
    }

    /** HibernateApi applies no scope to a query, so there is nothing to switch. */
    public void setScopingEnabled(boolean inScopingEnabled) {
    }

    @Override
    public String toString() {
        return _entityName + _fields + " where " + _predicates;
    }

    private final String _entityName;
    private final List<PredicateIntf> _predicates = new ArrayList<PredicateIntf>();
    private final List<MetafieldId> _fields = new ArrayList<MetafieldId>();
}
