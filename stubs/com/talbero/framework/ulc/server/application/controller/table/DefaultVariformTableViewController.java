// Stand-in for the maker's framework class (not served): com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController
package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.presentation.table.QueryTableModel;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.api.VariformManager;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.ulcjava.base.application.ULCScrollPane;
import com.ulcjava.base.application.ULCTable;

/**
 * Shows a table defined by a registered table variform, filled by the query createQuery makes.
 */
public abstract class DefaultVariformTableViewController extends AbstractLazyPanelController {
    private final String _tableVariformId;
    private TableView _tableView;

    protected DefaultVariformTableViewController(String inTableVariformId) {
        this(inTableVariformId, null);
    }

    /** inFormVariformId names the form that edits a row; the tables here edit nothing. */
    protected DefaultVariformTableViewController(String inTableVariformId, String inFormVariformId) {
        _tableVariformId = inTableVariformId;
    }

    protected abstract DataQuery createQuery();

    public TableVariform getTable() {
        return VariformManager.getTableVariform(_tableVariformId);
    }

    /** The columns the table shows. */
    public MetafieldIdList getTableDefinition() {
        UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
        return getTable().getVisibleFields(context);
    }

    public TableView getTableView() {
        getPanel();
        return _tableView;
    }

    public void refresh() {
        ((IQueryTableModel) getTableView().getTable().getModel()).refresh();
    }

    protected void preparePanel() {
        UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
        QueryTableModel model = new QueryTableModel(context.getUserContext(), getTableDefinition(), createQuery());
        model.refresh();
        final ULCTable table = new ULCTable(model);
        table.setName(_tableVariformId);
        _tableView = new TableView(table);
        _panel = new AbstractLazyPanel() {
            protected void prepareComponent() {
                _component = new ULCScrollPane(table);
            }
        };
    }

    /** The view of the table. */
    public static final class TableView {
        private final ULCTable _table;

        private TableView(ULCTable inTable) {
            _table = inTable;
        }

        public ULCTable getTable() {
            return _table;
        }
    }
}
