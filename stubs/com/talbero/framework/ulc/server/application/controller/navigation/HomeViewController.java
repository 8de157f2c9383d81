// Stand-in for the maker's framework class (not served): the main window with the navigation tree, the open panel and the status bar.
package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.ulc.server.application.controller.IStatusBarController;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.navigation.NavigationManager;
import com.talbero.framework.ulc.server.application.view.ViewHelper;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.util.HashMap;
import java.util.Map;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class HomeViewController implements IHomeViewController, IStatusBarController {
    private final JPanel _content = new JPanel(new BorderLayout());
    private final JLabel _serverInfo = new JLabel(" ");
    private final JLabel _userInfo = new JLabel(" ");
    private final Map<NavigationId, AbstractLazyPanelController> _controllers = new HashMap<NavigationId, AbstractLazyPanelController>();

    public void showUi(double inWidthFraction, double inHeightFraction) {
        if (GraphicsEnvironment.isHeadless()) {
            return; // no screen to show the window on
        }
        JFrame frame = new JFrame("XPS Cache");
        JTree navigation = new JTree(new DefaultTreeModel(createNavigationTree()));
        navigation.setRootVisible(false);
        navigation.setShowsRootHandles(true);
        for (int row = 0; row < navigation.getRowCount(); row++) {
            navigation.expandRow(row);
        }
        navigation.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent inEvent) {
                TreePath path = inEvent.getNewLeadSelectionPath();
                if (path != null) {
                    Object node = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
                    if (node instanceof NavigationManager.Node) {
                        open((NavigationManager.Node) node);
                    }
                }
            }
        });
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(navigation), _content);
        split.setDividerLocation(180);
        JPanel statusBar = new JPanel(new BorderLayout());
        statusBar.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
        statusBar.add(_serverInfo, BorderLayout.WEST);
        statusBar.add(_userInfo, BorderLayout.EAST);
        frame.getContentPane().add(split, BorderLayout.CENTER);
        frame.getContentPane().add(statusBar, BorderLayout.SOUTH);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        java.awt.Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        frame.setSize((int) (screen.width * inWidthFraction), (int) (screen.height * inHeightFraction));
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    private DefaultMutableTreeNode createNavigationTree() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Navigation");
        addChildren(root, null);
        return root;
    }

    private void addChildren(DefaultMutableTreeNode inTreeNode, NavigationId inId) {
        for (NavigationManager.Node node : NavigationManager.getChildren(inId)) {
            DefaultMutableTreeNode child = new DefaultMutableTreeNode(node);
            inTreeNode.add(child);
            addChildren(child, node.getId());
        }
    }

    /** Shows the panel of the node's controller; a node is given one controller, made when first opened. */
    void open(NavigationManager.Node inNode) {
        try {
            AbstractLazyPanelController controller = _controllers.get(inNode.getId());
            if (controller == null) {
                controller = inNode.createController();
                if (controller == null) {
                    return;
                }
                _controllers.put(inNode.getId(), controller);
            }
            _content.removeAll();
            _content.add(controller.getPanel().getComponent().getSwingComponent(), BorderLayout.CENTER);
            _content.revalidate();
            _content.repaint();
        } catch (RuntimeException e) {
            ViewHelper.displayException(e);
        }
    }

    public void setServerInfo(String inServerInfo) {
        _serverInfo.setText(inServerInfo);
    }

    public void setUserInfo(String inUserInfo) {
        _userInfo.setText(inUserInfo);
    }

    public String getUserInfo() {
        return _userInfo.getText();
    }
}
