// Stand-in for ULC (com.ulcjava, not served): a tree model over ITreeNode nodes.
package com.ulcjava.base.application.tree;

public class DefaultTreeModel extends javax.swing.tree.DefaultTreeModel implements ITreeModel {

    public DefaultTreeModel(ITreeNode inRoot) {
        super(inRoot);
    }
}
