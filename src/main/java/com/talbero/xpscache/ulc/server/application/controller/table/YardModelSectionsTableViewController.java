/*
 * Table controller for the sections of one yard block. The caller stores the parent block's host
 * position through the setter. createQuery then builds the "xpscacheGetYardBlockSections" finder
 * query and binds that stored value to the YRDM_BIN_BIN_NAME20 parameter.
 */
package com.talbero.xpscache.ulc.server.application.controller.table;

import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.xpscache.XpscacheBizMetafield;

public class YardModelSectionsTableViewController extends DefaultVariformTableViewController {

    /**
     * Null until setParentBlockHostPosition is called. Each createQuery call reads the value
     * current at that moment, so setting it again affects only queries built afterwards.
     */
    private String _parentBlockHostPosition;

    public YardModelSectionsTableViewController(String inTableVariformId) {
        super(inTableVariformId);
    }

    public YardModelSectionsTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    public DataQuery createQuery() {
        TableQueryFactory tableQueryFactory = new TableQueryFactory();
        FinderQuery query = tableQueryFactory.createFinderQuery(getTable(), "xpscacheGetYardBlockSections", getTableDefinition()); //NOT LOCALIZED
        // A null position is passed through unchanged as the parameter value.
        query.setQueryParameter(XpscacheBizMetafield.YRDM_BIN_BIN_NAME20.getFieldId(), _parentBlockHostPosition);
        return query;
    }

    public void setParentBlockHostPosition(String inParentBlockHostPosition) {
        _parentBlockHostPosition = inParentBlockHostPosition;
    }
}
