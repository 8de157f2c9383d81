// Stand-in for ULC (com.ulcjava, not served): the nodes from the root to one node.
package com.ulcjava.base.application.tree;

public class TreePath {
    private final Object[] _path;

    public TreePath(Object[] inPath) {
        _path = inPath.clone();
    }

    public int getPathCount() {
        return _path.length;
    }

    public Object getLastPathComponent() {
        return _path[_path.length - 1];
    }
}
