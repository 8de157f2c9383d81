package com.talbero.xpscache.ulc.server.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.talbero.xpscache.Originator;
import com.talbero.xpscache.XpsObject;
import com.talbero.xpscache.business.model.XpsYardModelQueryFacade;
import com.talbero.xpscache.ulc.server.application.controller.form.YardModelFormViewController;
import com.talbero.xpscache.util.MiscCacheHelper;
import com.talbero.xpscache.yardmodel.impl.SampleYardTestSupport;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

/**
 * The yard model screen on the sample yard, as the signed-in user sees it.
 */
public class YardModelFormViewControllerTest {

    static {
        System.setProperty("java.awt.headless", "true"); // no window, no modal dialog waiting for a click
    }

    @Test
    public void treeSelectionShowsTablesAndReloadRebuildsTree() throws Exception {
        Map<String, XpsObject> cache = new HashMap<String, XpsObject>();
        MiscCacheHelper.putYardFile(SampleYardTestSupport.resource("sample.yard"), Originator.TEST, "test", cache);
        MiscCacheHelper.putSparcsSettings(SampleYardTestSupport.resource("sample_settings.txt"), Originator.TEST, "test", cache);
        new XpsYardModelQueryFacade(cache).registerFinders();
        System.setProperty("xpscache.ulc.users", "admin:secret");
        XpscacheApplication application = new XpscacheApplication();
        application.prepareForLoginView();
        application.login("admin", "secret");

        Container view = (Container) new YardModelFormViewController().getPanel().getComponent().getSwingComponent();
        JTree tree = find(view, JTree.class);
        TreeNode yard = (TreeNode) tree.getModel().getRoot();
        assertEquals("SMPL", yard.toString());
        assertEquals(11, yard.getChildCount());

        select(tree, yard);
        assertEquals(11, find(view, JTable.class).getRowCount());
        TreeNode block = findChild(yard, "R2");
        select(tree, block);
        assertEquals(block.getChildCount(), find(view, JTable.class).getRowCount());
        select(tree, findChild(block, "SMPL-R2-01"));
        assertEquals(2, find(view, JTable.class).getRowCount());

        JButton actions = (JButton) find(view, JButton.class);
        ((JMenuItem) actions.getComponentPopupMenu().getComponent(0)).doClick();
        assertNotSame(yard, tree.getModel().getRoot());
        assertEquals(11, ((TreeNode) tree.getModel().getRoot()).getChildCount());
    }

    private static void select(JTree inTree, TreeNode inNode) {
        inTree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) inNode).getPath()));
    }

    private static TreeNode findChild(TreeNode inNode, String inLabel) {
        for (int i = 0; i < inNode.getChildCount(); i++) {
            if (inLabel.equals(inNode.getChildAt(i).toString())) {
                return inNode.getChildAt(i);
            }
        }
        throw new AssertionError(inLabel + " not under " + inNode);
    }

    /** The first shown component of the type: cards not selected are hidden. */
    private static <T> T find(Container inRoot, Class<T> inType) {
        for (Component child : inRoot.getComponents()) {
            if (child.isVisible()) {
                if (inType.isInstance(child)) {
                    return inType.cast(child);
                }
                T found = child instanceof Container ? find((Container) child, inType) : null;
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
