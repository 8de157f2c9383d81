// Stand-in for ULC (com.ulcjava, not served): a node of a tree model.
package com.ulcjava.base.application.tree;

import javax.swing.tree.TreeNode;

public interface ITreeNode extends TreeNode {
}
