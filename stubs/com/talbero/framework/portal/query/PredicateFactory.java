// Stand-in for the maker's framework class (not served): com.talbero.framework.portal.query.PredicateFactory
package com.talbero.framework.portal.query;

import com.talbero.framework.metafields.MetafieldId;

/**
 * Makes the predicates of a DomainQuery.
 */
public class PredicateFactory {

    public static PredicateIntf eq(MetafieldId inFieldId, Object inValue) {
        return new Predicate(inFieldId, "=", inValue);
    }

    /** The value is an array or a collection. */
    public static PredicateIntf in(MetafieldId inFieldId, Object inValues) {
        return new Predicate(inFieldId, "in", inValues);
    }

    public static PredicateIntf lt(MetafieldId inFieldId, Object inValue) {
        return new Predicate(inFieldId, "<", inValue);
    }

    private static class Predicate implements PredicateIntf {

        Predicate(MetafieldId inFieldId, String inOperator, Object inValue) {
            _fieldId = inFieldId;
            _operator = inOperator;
            _value = inValue;
        }

        public MetafieldId getFieldId() {
            return _fieldId;
        }

        public String getOperator() {
            return _operator;
        }

        public Object getValue() {
            return _value;
        }

        @Override
        public String toString() {
            return _fieldId + " " + _operator + " " + _value;
        }

        private final MetafieldId _fieldId;
        private final String _operator;
        private final Object _value;
    }

    private PredicateFactory() {
    }
}
