// Stand-in for the maker's framework interface (not served): com.talbero.framework.portal.query.PredicateIntf
package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.MetafieldId;

import java.io.Serializable;

/**
 * One condition of a DomainQuery: a field, an HQL operator (=, in, <) and the value.
 */
public interface PredicateIntf extends Serializable {

    MetafieldId getFieldId();

    String getOperator();

    Object getValue();
}
