// Stand-in for the maker's framework interface (not served): com.talbero.framework.presentation.variforms.api.TableVariform
package com.talbero.framework.presentation.variforms.api;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.context.RequestContext;

/**
 * The definition of a table: its id and its columns.
 */
public interface TableVariform {

    String getVariformId();

    MetafieldIdList getVisibleFields(RequestContext inContext);
}
