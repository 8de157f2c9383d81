// Stand-in for the maker's framework class (not served): com.talbero.framework.portal.query.DataQuery
package com.talbero.framework.portal.query;

import java.io.Serializable;

/**
 * Base of the queries a request carries.
 */
public abstract class DataQuery implements Serializable {
}
