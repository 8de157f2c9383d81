/*
 * Builds the Yard Model screen: a tree of the cached yard, its blocks and each block's sections,
 * next to a table area that shows the blocks, sections or stacks for the selected tree node. The
 * tree is filled by finder queries when the panel is prepared and again after a reload from the
 * actions menu. Selecting a node swaps the matching table into the view and re-queries it for the
 * chosen block or section. Every finder query, for the tree and for all three tables, passes
 * through modifyQuery, so a subclass can adjust all of them in one place.
 */
package com.talbero.xpscache.ulc.server.application.controller.form;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.table.IQueryTableModel;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaTreeSelectionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaTree;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.xpscache.XpscacheBizMetafield;
import com.talbero.xpscache.ulc.server.application.controller.table.YardModelBlocksTableViewController;
import com.talbero.xpscache.ulc.server.application.controller.table.YardModelSectionsTableViewController;
import com.talbero.xpscache.ulc.server.application.controller.table.YardModelStacksTableViewController;
import com.talbero.xpscache.ulc.server.application.view.form.YardModelFormView;
import com.ulcjava.base.application.ULCMenuItem;
import com.ulcjava.base.application.ULCPopupMenu;
import com.ulcjava.base.application.ULCTree;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.TreeSelectionEvent;
import com.ulcjava.base.application.table.ITableModel;
import com.ulcjava.base.application.tree.DefaultMutableTreeNode;
import com.ulcjava.base.application.tree.DefaultTreeModel;
import com.ulcjava.base.application.tree.ITreeNode;
import com.ulcjava.base.application.tree.TreePath;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public class YardModelFormViewController extends AbstractLazyPanelController {

	/**
	 * All five fields stay null until preparePanel runs; a reload replaces the tree's model but
	 * keeps the same tree component.
	 */
	private ULCTree _tree;
	private YardModelFormView _view;
	private YardModelBlocksTableViewController _yardBlocksTable;
	private YardModelSectionsTableViewController _yardSectionsTable;
	private YardModelStacksTableViewController _yardStacksTable;


	public YardModelFormViewController() {
	}

	/**
	 * This hook is called last while each tree query is built, and from each table controller's
	 * createQuery after the base query is made, so a subclass sees the finder name and parameters
	 * already set and may change them in place.
	 */
	protected void modifyQuery(@NotNull FinderQuery inOutQuery) {
		// hook for subclasses; does nothing by default
	}

	/**
	 * Order matters here: the tables exist before the view; the view exists (with its tree, whose
	 * build already runs the finder queries) before the actions button is used; the drop-down menu
	 * is set before createActionsMenuItems adds to it; and _panel is set last.
	 */
	protected void preparePanel() {
		// Each anonymous subclass passes its table's query through modifyQuery, following the same
		// pattern for all three tables.
		_yardBlocksTable = new YardModelBlocksTableViewController("XPSCACHE122") {
			@Override
			protected DataQuery createQuery() {
				FinderQuery query = (FinderQuery) super.createQuery();
				YardModelFormViewController.this.modifyQuery(query);
				return query;
			}
		};
		_yardSectionsTable = new YardModelSectionsTableViewController("XPSCACHE123") {
			@Override
			public DataQuery createQuery() {
				FinderQuery query = (FinderQuery) super.createQuery();
				YardModelFormViewController.this.modifyQuery(query);
				return query;
			}
		};
		_yardStacksTable = new YardModelStacksTableViewController("XPSCACHE124") {
			@Override
			public DataQuery createQuery() {
				FinderQuery query = (FinderQuery) super.createQuery();
				YardModelFormViewController.this.modifyQuery(query);
				return query;
			}
		};
		createView();
		_view.getActionsButton().setDropDownMenu(new ULCPopupMenu());
		createActionsMenuItems();
		_panel = _view;
	}

	private void createView() {
		_tree = createTree();
		_view = new YardModelFormView(_tree);
	}

	/**
	 * A single command instance serves every click of the menu item.
	 */
	private void createActionsMenuItems() {
		final YardReloadCommand command = new YardReloadCommand();
		final ULCMenuItem menuItem = new ULCMenuItem();
		menuItem.setName("Reload Yard");
		menuItem.setText("Reload the yard model");
		menuItem.setIcon(null);
		menuItem.addActionListener(new AbstractCarinaActionListener() {
			public void safeActionPerformed(ActionEvent inEvent) {
				command.execute();
			}
		});
		_view.getActionsButton().getDropDownMenu().add(menuItem);
	}

	private ULCCarinaTree createTree() {
		ULCCarinaTree tree = new ULCCarinaTree();
		final ITreeNode root = createTreeModel();
		tree.setModel(new DefaultTreeModel(root));
		tree.setComponentPopupMenu(new ULCPopupMenu());
		// Each selection change goes to handleNodeSelection, which chooses the table by the class
		// of the selected node.
		tree.addTreeSelectionListener(new AbstractCarinaTreeSelectionListener() {
			public void safeValueChanged(TreeSelectionEvent inEvent) {
				handleNodeSelection();
			}
		});
		return tree;
	}

	private void handleNodeSelection() {
		// Clearing the selection leaves the current table in place.
		if (_tree.getSelectionCount() <= 0) {
			return;
		}
		final TreePath path = _tree.getSelectionPath();
		final boolean nodeIsSelected = path != null && path.getPathCount() > 0;
		final Object node = nodeIsSelected ? path.getLastPathComponent() : null;
		// The cast holds because every node built by createTreeModel is a DefaultMutableTreeNode
		// or a subclass of it.
		DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) node;
		// The "unknown" placeholder root holds a String, not a yard, and has no table to show.
		if (treeNode == null || !(treeNode.getUserObject() instanceof ValueObject)) {
			return;
		}
		ValueObject userVao = (ValueObject) treeNode.getUserObject();
		// A yard node shows the blocks table, a block node shows the sections table and a section
		// node shows the stacks table.
		if (node instanceof YardNode) {
			_yardBlocksTable.refresh(); // the yard may have been reloaded since the table was filled
			_view.showYardTable(_yardBlocksTable.getTable().getVariformId(), _yardBlocksTable.getPanel().getComponent());
		} else if (node instanceof BlockNode) {
			// The selected block's YRDM_BIN_BIN_NAME20 value becomes the parent of the sections
			// table. A fresh query is then built and installed as the model's base query, and only
			// after that are the rows refreshed, so the refresh runs against the new block.
			_yardSectionsTable.setParentBlockHostPosition(userVao.getFieldAsString(XpscacheBizMetafield.YRDM_BIN_BIN_NAME20));
			ITableModel model = _yardSectionsTable.getTableView().getTable().getModel();
			DataQuery query = _yardSectionsTable.createQuery();
			((IQueryTableModel) model).replaceBaseQuery(query);
			_yardSectionsTable.refresh();
			_view.showYardTable(_yardSectionsTable.getTable().getVariformId(), _yardSectionsTable.getPanel().getComponent());
		} else if (node instanceof SectionNode) {
			// A section follows the same steps, keyed by its own YRDM_BIN_BIN_NAME20 value, to
			// fill the stacks table.
			_yardStacksTable.setParentSectionHostPosition(userVao.getFieldAsString(XpscacheBizMetafield.YRDM_BIN_BIN_NAME20));
			ITableModel model = _yardStacksTable.getTableView().getTable().getModel();
			DataQuery query = _yardStacksTable.createQuery();
			((IQueryTableModel) model).replaceBaseQuery(query);
			_yardStacksTable.refresh();
			_view.showYardTable(_yardStacksTable.getTable().getVariformId(), _yardStacksTable.getPanel().getComponent());
		}
	}

	/**
	 * Package-private, and run both at first build and after a reload. It makes one finder call
	 * for the yard, one for the blocks and one more for each block, so a yard with 20 blocks costs
	 * 22 calls.
	 */
	@NotNull
	ITreeNode createTreeModel() {
		UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();

		FinderQuery yardInfoQuery = createYardInfoQuery();
		BizResponse yardBizResponse = CrudDelegate.doFinderQuery(requestContext.getUserContext(), yardInfoQuery);
		QueryResult yardQueryResult = yardBizResponse.getQueryResult();
		// If the yard query gives no result, any messages are shown as warnings and a placeholder
		// root holding only the string "unknown" is returned; handleNodeSelection ignores that
		// root.
		if (yardQueryResult == null) {
			ViewHelper.displayMessagesIfNeeded(yardBizResponse, MessageLevel.WARNING, FrameworkUiPropertyKeys.FAILURE__REQUEST, FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
			return new DefaultMutableTreeNode("unknown");
		}

		// Only the first row of the yard info result becomes the root.
		ValueObject yardVao = (ValueObject) yardQueryResult.getValueHolder(0);
		DefaultMutableTreeNode root = new YardNode(yardVao);

		FinderQuery blocksQuery = createBlocksQuery();
		BizResponse blocksBizResponse = CrudDelegate.doFinderQuery(requestContext.getUserContext(), blocksQuery);
		QueryResult blocksQueryResult = blocksBizResponse.getQueryResult();
		// Without a blocks result, the yard root is shown without children.
		if (blocksQueryResult == null) {
			ViewHelper.displayMessagesIfNeeded(blocksBizResponse, MessageLevel.WARNING, FrameworkUiPropertyKeys.FAILURE__REQUEST, FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
			return root;
		}
		Iterator<ValueObject> blockIter = blocksQueryResult.getIterator();
		while (blockIter.hasNext()) {
			ValueObject blockVao = blockIter.next();
			BlockNode blockNode = new BlockNode(blockVao);
			root.add(blockNode);

			FinderQuery sectionsQuery = createSectionsQuery(blockVao);
			BizResponse sectionsBizResponse = CrudDelegate.doFinderQuery(requestContext.getUserContext(), sectionsQuery);
			QueryResult sectionsQueryResult = sectionsBizResponse.getQueryResult();
			// A missing sections result shows no message; the block simply gets no children.
			int sectionCount = 0;
			if (sectionsQueryResult != null) {
				Iterator<ValueObject> sectionIter = sectionsQueryResult.getIterator();
				while (sectionIter.hasNext()) {
					ValueObject sectionVao = sectionIter.next();
					SectionNode sectionNode = new SectionNode(sectionVao);
					blockNode.add(sectionNode);
					sectionCount++;
				}
			}
			// For example, a block with 3 sections is not a leaf, while one with 0 sections is
			// marked as a leaf.
			blockNode.setLeaf(sectionCount == 0);
		}
		return root;
	}

	private FinderQuery createYardInfoQuery() {
		FinderQuery yardInfoQuery = new FinderQuery();
		yardInfoQuery.setFinderApiName("xpscacheGetYardModelInfo");
		modifyQuery(yardInfoQuery);
		return yardInfoQuery;
	}

	private FinderQuery createBlocksQuery() {
		FinderQuery blocksQuery = new FinderQuery();
		blocksQuery.setFinderApiName("xpscacheGetYardModelBlocks");
		modifyQuery(blocksQuery);
		return blocksQuery;
	}

	private FinderQuery createSectionsQuery(ValueObject inBlockVao) {
		FinderQuery sectionsQuery = new FinderQuery();
		sectionsQuery.setFinderApiName("xpscacheGetYardBlockSections");
		// Sections are filtered by the block's YRDM_BIN_BIN_NAME20 value, keyed by that field's
		// id; handleNodeSelection uses the same field as the parent for the sections table.
		sectionsQuery.setQueryParameter(XpscacheBizMetafield.YRDM_BIN_BIN_NAME20.getFieldId(), inBlockVao.getFieldAsString(XpscacheBizMetafield.YRDM_BIN_BIN_NAME20));
		modifyQuery(sectionsQuery);
		return sectionsQuery;
	}


	/**
	 * Asks the server to reload the yard model, shows any messages that result, then rebuilds the
	 * whole tree and installs it as a new model; the rebuild runs even when the reload reported a
	 * problem.
	 */
	private class YardReloadCommand implements ICommand {

		public YardReloadCommand() {
		}

		public void execute() {
			FinderQuery query = new FinderQuery();
			query.setFinderApiName("xpscacheReloadYardModel");
			UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
			BizResponse response = CrudDelegate.doFinderQuery(requestContext.getUserContext(), query);
			ViewHelper.displayMessagesIfNeeded(response, MessageLevel.WARNING, FrameworkUiPropertyKeys.FAILURE__REQUEST, FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
			ITreeNode root = createTreeModel();
			_tree.setModel(new DefaultTreeModel(root));
		}
	}

	/**
	 * These node classes give the tree its labels through toString and let handleNodeSelection
	 * tell yard, block and section nodes apart by class.
	 */
	private static class YardNode extends DefaultMutableTreeNode {

		private YardNode(ValueObject inVao) {
			super(inVao);
		}

		@Override
		public String toString() {
			ValueObject vao = (ValueObject) getUserObject();
			return vao.getFieldAsString(XpscacheBizMetafield.YRDM_YARD_CODE);
		}
	}

	private static class BlockNode extends DefaultMutableTreeNode {

		private BlockNode(ValueObject inVao) {
			super(inVao);
		}

		@Override
		public String toString() {
			ValueObject vao = (ValueObject) getUserObject();
			return vao.getFieldAsString(XpscacheBizMetafield.YRDM_BLOCK_CODE);
		}
	}

	private static class SectionNode extends DefaultMutableTreeNode {

		private SectionNode(ValueObject inVao) {
			super(inVao);
			// Sections are always leaves, because no level below them is queried for the tree.
			setLeaf(true);
		}

		@Override
		public String toString() {
			ValueObject vao = (ValueObject) getUserObject();
			return vao.getFieldAsString(XpscacheBizMetafield.YRDM_SECTION_NAME20);
		}
	}
}
