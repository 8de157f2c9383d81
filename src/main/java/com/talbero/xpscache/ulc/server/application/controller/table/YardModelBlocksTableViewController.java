/*
 * Table controller for yard model blocks that builds its data query from the finder named
 * "xpscacheGetYardModelBlocks", using the table and table definition that the parent controller
 * holds. It sets no query parameters.
 */
package com.talbero.xpscache.ulc.server.application.controller.table;

import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;

public class YardModelBlocksTableViewController extends DefaultVariformTableViewController {


    public YardModelBlocksTableViewController(String inTableVariformId) {
        super(inTableVariformId);
    }

    public YardModelBlocksTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    protected DataQuery createQuery() {
        TableQueryFactory tableQueryFactory = new TableQueryFactory();
        // The finder name is a fixed key, so it is kept out of localization.
        FinderQuery query = tableQueryFactory.createFinderQuery(getTable(), "xpscacheGetYardModelBlocks", getTableDefinition()); //NOT LOCALIZED
        return query;
   }
}
