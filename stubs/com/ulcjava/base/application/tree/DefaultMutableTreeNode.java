// Stand-in for ULC (com.ulcjava, not served): a tree node holding a user object; whether it is a leaf can be set.
package com.ulcjava.base.application.tree;

public class DefaultMutableTreeNode extends javax.swing.tree.DefaultMutableTreeNode implements ITreeNode {
    private Boolean _leaf;

    public DefaultMutableTreeNode(Object inUserObject) {
        super(inUserObject);
    }

    public void setLeaf(boolean inLeaf) {
        _leaf = inLeaf;
    }

    @Override
    public boolean isLeaf() {
        return _leaf != null ? _leaf : super.isLeaf();
    }
}
