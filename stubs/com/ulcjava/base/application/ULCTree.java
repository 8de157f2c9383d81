// Stand-in for ULC (com.ulcjava, not served): a tree, backed by a Swing JTree.
package com.ulcjava.base.application;

import com.ulcjava.base.application.event.ITreeSelectionListener;
import com.ulcjava.base.application.event.TreeSelectionEvent;
import com.ulcjava.base.application.tree.ITreeModel;
import com.ulcjava.base.application.tree.TreePath;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionListener;

public class ULCTree extends ULCComponent {

    public ULCTree() {
        super(new JTree((javax.swing.tree.TreeModel) null));
    }

    private JTree getJTree() {
        return (JTree) getSwingComponent();
    }

    public void setModel(ITreeModel inModel) {
        getJTree().setModel(inModel);
    }

    public int getSelectionCount() {
        return getJTree().getSelectionCount();
    }

    public TreePath getSelectionPath() {
        javax.swing.tree.TreePath path = getJTree().getSelectionPath();
        return path == null ? null : new TreePath(path.getPath());
    }

    public void setComponentPopupMenu(ULCPopupMenu inMenu) {
        getJTree().setComponentPopupMenu((javax.swing.JPopupMenu) inMenu.getSwingComponent());
    }

    public void addTreeSelectionListener(final ITreeSelectionListener inListener) {
        getJTree().addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(javax.swing.event.TreeSelectionEvent inEvent) {
                inListener.valueChanged(new TreeSelectionEvent(ULCTree.this));
            }
        });
    }
}
