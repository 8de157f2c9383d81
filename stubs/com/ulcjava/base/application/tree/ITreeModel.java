// Stand-in for ULC (com.ulcjava, not served): the model a ULCTree shows.
package com.ulcjava.base.application.tree;

import javax.swing.tree.TreeModel;

public interface ITreeModel extends TreeModel {
}
