// Stand-in for the maker's framework navigation registry (not served): the nodes of the navigation tree and the controllers they open.
package com.talbero.framework.ulc.server.application.navigation;

import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NavigationManager {
    private static final Map<NavigationId, Node> NODES = new LinkedHashMap<NavigationId, Node>();

    private NavigationManager() {
    }

    /**
     * Adds a node under inParentId (null: a top node). A node without a controller class only groups
     * others. Adding an id again replaces its label and controller.
     */
    public static synchronized void addNode(NavigationId inParentId, NavigationId inId, String inLabel,
                                            Class<? extends AbstractLazyPanelController> inControllerClass) {
        NODES.put(inId, new Node(inParentId, inId, inLabel, inControllerClass));
    }

    public static synchronized List<Node> getChildren(NavigationId inParentId) {
        List<Node> children = new ArrayList<Node>();
        for (Node node : NODES.values()) {
            if (inParentId == null ? node._parentId == null : inParentId.equals(node._parentId)) {
                children.add(node);
            }
        }
        return children;
    }

    public static final class Node {
        private final NavigationId _parentId;
        private final NavigationId _id;
        private final String _label;
        private final Class<? extends AbstractLazyPanelController> _controllerClass;

        private Node(NavigationId inParentId, NavigationId inId, String inLabel,
                     Class<? extends AbstractLazyPanelController> inControllerClass) {
            _parentId = inParentId;
            _id = inId;
            _label = inLabel;
            _controllerClass = inControllerClass;
        }

        public NavigationId getId() {
            return _id;
        }

        /** A new controller for this node, or null for a node that only groups others. */
        public AbstractLazyPanelController createController() {
            if (_controllerClass == null) {
                return null;
            }
            try {
                return _controllerClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create the controller of navigation node " + _id, e);
            }
        }

        @Override
        public String toString() {
            return _label;
        }
    }
}
