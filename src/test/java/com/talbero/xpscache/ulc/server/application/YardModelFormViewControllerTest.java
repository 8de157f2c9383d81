/*
 * Drives the yard model screen headlessly. setUp writes the sample yard's compiled file, starts
 * the cache on it and signs in as admin. It then builds the screen, reloads it and routes
 * ViewHelper's log into a StringWriter, so a test can read what the user was shown. Tests walk the
 * screen's Swing components with find, select tree nodes to change the table on show, and reload
 * through the first item of the Actions button's popup menu. The temp file is shared by all tests
 * and rewritten in every setUp, so a test that overwrites it leaves the next one unaffected.
 */
package com.talbero.xpscache.ulc.server.application;

import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.xpscache.XpscacheStartup;
import com.talbero.xpscache.ulc.server.application.controller.form.YardModelFormViewController;
import com.talbero.xpscache.yardmodel.SampleYardWriter;
import com.talbero.xpscache.yardmodel.impl.SampleYardTestSupport;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import junit.framework.TestCase;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;

/**
 * The yard model screen as the signed-in user sees it, on a yard whose compiled file the test
 * writes, served by the cache's start. Each test begins with the sample yard, reloaded.
 */
public class YardModelFormViewControllerTest extends TestCase {

    static {
        // Set at class load, ahead of every setUp, so the screen's Swing components are built in
        // headless mode.
        System.setProperty("java.awt.headless", "true"); // no window, no modal dialog waiting for a click
    }

    /**
     * Static, so one temp file per JVM serves every test; it is deleted when the JVM exits.
     */
    private static File _yardFile;
    /**
     * Root Swing container of the screen, built anew in each setUp.
     */
    private Container _view;
    /** What ViewHelper shows the user (headless, it logs it). */
    private final StringWriter _shownMessages = new StringWriter();

    /**
     * The yard file and properties are set before XpscacheStartup.start, and the sign-in comes
     * before the screen is built, since the screen shows the signed-in user's yard.
     */
    @Override
    protected void setUp() throws Exception {
        if (_yardFile == null) {
            _yardFile = File.createTempFile("yard", ".yard");
            _yardFile.deleteOnExit();
        }
        // Rewritten on every setUp, so the sample yard is back even after a test wrote another
        // yard or zero bytes into the file.
        FileUtils.writeByteArrayToFile(_yardFile, SampleYardTestSupport.resource("sample.yard"));
        System.setProperty("xpscache.yard.compiled", _yardFile.getPath());
        System.setProperty("xpscache.ulc.users", "admin:secret");
        XpscacheStartup.start();
        XpscacheApplication application = new XpscacheApplication();
        application.prepareForLoginView();
        application.login("admin", "secret");
        _view = (Container) new YardModelFormViewController().getPanel().getComponent().getSwingComponent();
        // Reloads so the screen shows the sample yard just written, not a yard that an earlier
        // test left loaded.
        reload();
        // The appender is swapped in after the setUp reload, so _shownMessages holds only what the
        // test itself triggers. Removing the old appenders keeps one appender per test instead of
        // a growing pile.
        Logger.getLogger(ViewHelper.class).removeAllAppenders();
        Logger.getLogger(ViewHelper.class).addAppender(new WriterAppender(new SimpleLayout(), _shownMessages));
    }

    /**
     * The yard root SMPL has 11 children. Selecting the yard shows 11 rows, one per block, and
     * selecting R2 shows one row per child. Selecting bin SMPL-R2-01 shows 2 rows.
     */
    public void testTreeSelectionShowsTablesAndReloadRebuildsTree() {
        JTree tree = find(_view, JTree.class);
        TreeNode yard = (TreeNode) tree.getModel().getRoot();
        assertEquals("SMPL", yard.toString());
        assertEquals(11, yard.getChildCount());

        select(tree, yard);
        assertEquals(11, find(_view, JTable.class).getRowCount());
        TreeNode block = findChild(yard, "R2");
        select(tree, block);
        assertEquals(block.getChildCount(), find(_view, JTable.class).getRowCount());
        select(tree, findChild(block, "SMPL-R2-01"));
        assertEquals(2, find(_view, JTable.class).getRowCount());

        reload();
        // A different root object proves the reload rebuilt the tree instead of keeping the old
        // nodes.
        assertNotSame(yard, tree.getModel().getRoot());
        assertEquals(11, ((TreeNode) tree.getModel().getRoot()).getChildCount());
    }

    /**
     * The root is selected before the other yard is written, so the reload runs with a yard
     * selection in place. Column 0 of the table lists the block codes.
     */
    public void testYardReloadedFromAnotherYardsFileShowsItsBlocks() throws Exception {
        JTree tree = find(_view, JTree.class);
        select(tree, (TreeNode) tree.getModel().getRoot());
        FileUtils.writeByteArrayToFile(_yardFile, SampleYardWriter.writeOtherYard());
        reload();
        TreeNode yard = (TreeNode) tree.getModel().getRoot();
        assertEquals("OTHR", yard.toString());
        select(tree, yard);
        List<String> blocks = new ArrayList<String>();
        JTable table = find(_view, JTable.class);
        for (int row = 0; row < table.getRowCount(); row++) {
            blocks.add(String.valueOf(table.getValueAt(row, 0)));
        }
        // In the other yard, A1 is renamed C1, so C1 must appear and A1 must not. The list is
        // printed if the check fails.
        assertTrue(blocks.toString(), blocks.contains("C1") && !blocks.contains("A1"));
    }

    /**
     * A good reload logs nothing at the captured level. Zero bytes make the reload fail with a
     * message naming YARD_FILE_VERSION, and the tree still shows SMPL, so a failed reload keeps
     * the loaded yard.
     */
    public void testFailedReloadShowsItsMessagesAndKeepsTheYard() throws Exception {
        reload();
        assertEquals("", _shownMessages.toString()); // the reload's information is below the WARNING the screen asks for
        FileUtils.writeByteArrayToFile(_yardFile, new byte[1024]); // no yard: its version reads as 0
        reload();
        assertTrue(_shownMessages.toString(), _shownMessages.toString().contains("YARD_FILE_VERSION"));
        assertEquals("SMPL", find(_view, JTree.class).getModel().getRoot().toString());
    }

    /** Actions > "Reload the yard model". */
    private void reload() {
        // The first visible JButton is taken as the Actions button, and item 0 of its popup menu
        // as the reload action. doClick runs the item's listeners on the calling thread, so the
        // reload is done on return.
        JButton actions = find(_view, JButton.class);
        ((JMenuItem) actions.getComponentPopupMenu().getComponent(0)).doClick();
    }

    /**
     * Builds the path from the root through DefaultMutableTreeNode.getPath, so it only accepts
     * nodes of that class. Setting the selection fires the listeners that switch the shown table.
     */
    private static void select(JTree inTree, TreeNode inNode) {
        inTree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) inNode).getPath()));
    }

    /**
     * Returns the first child whose label matches. If none matches, it throws AssertionError, so
     * the test fails naming the label and the parent.
     */
    private static TreeNode findChild(TreeNode inNode, String inLabel) {
        for (int i = 0; i < inNode.getChildCount(); i++) {
            if (inLabel.equals(inNode.getChildAt(i).toString())) {
                return inNode.getChildAt(i);
            }
        }
        throw new AssertionError(inLabel + " not under " + inNode);
    }

    /** The first shown component of the type: cards not selected are hidden. */
    static <T> T find(Container inRoot, Class<T> inType) {
        // Depth first in component order. A hidden component is skipped together with everything
        // under it, so only the visible card of a card layout is searched. Returns null when
        // nothing matches.
        for (Component child : inRoot.getComponents()) {
            if (child.isVisible()) {
                if (inType.isInstance(child)) {
                    return inType.cast(child);
                }
                // Leaf components that are not containers are not searched further.
                T found = child instanceof Container ? find((Container) child, inType) : null;
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
