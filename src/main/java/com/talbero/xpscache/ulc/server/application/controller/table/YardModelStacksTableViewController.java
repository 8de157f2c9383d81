/*
 * Table controller for the stacks of one yard section. It mirrors the sections controller: the
 * caller stores the parent section's host position through the setter, and createQuery binds it to
 * the YRDM_BIN_BIN_NAME20 parameter of the "xpscacheGetYardSectionStacks" finder.
 */
package com.talbero.xpscache.ulc.server.application.controller.table;

import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.xpscache.XpscacheBizMetafield;

public class YardModelStacksTableViewController extends DefaultVariformTableViewController {

    /**
     * Null until setParentSectionHostPosition is called. Each createQuery call reads it afresh, so
     * the query always uses the latest section that was set.
     */
    private String _parentSectionHostPosition;

    public YardModelStacksTableViewController(String inTableVariformId) {
        super(inTableVariformId);
    }

    public YardModelStacksTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    public DataQuery createQuery() {
        TableQueryFactory tableQueryFactory = new TableQueryFactory();
        FinderQuery query = tableQueryFactory.createFinderQuery(getTable(), "xpscacheGetYardSectionStacks", getTableDefinition()); //NOT LOCALIZED
        // The same field id as in the sections query is used, with the section's position as its
        // value this time.
        query.setQueryParameter(XpscacheBizMetafield.YRDM_BIN_BIN_NAME20.getFieldId(), _parentSectionHostPosition);
        return query;
    }

    public void setParentSectionHostPosition(String inParentSectionHostPosition) {
        _parentSectionHostPosition = inParentSectionHostPosition;
    }

}
