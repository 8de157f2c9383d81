/*
 * Builds a lazily created panel with three regions: an actions drop-down and a help button along
 * the top, a scroll pane holding the caller's tree on the left, and a card pane in the center that
 * shows one yard table at a time. prepareComponent stores the layout in _component. The public
 * methods call initIfNeeded before they use _yardTablesCardPane or _actionsButton, because
 * layoutComponents creates those fields. showYardTable adds each named panel only once and then
 * brings it to the front.
 */
package com.talbero.xpscache.ulc.server.application.view.form;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCDropDownButton;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.ulcjava.base.application.ULCBorderLayoutPane;
import com.ulcjava.base.application.ULCBoxPane;
import com.ulcjava.base.application.ULCCardPane;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCFiller;
import com.ulcjava.base.application.ULCScrollPane;
import com.ulcjava.base.application.ULCTree;
import com.ulcjava.base.application.util.Dimension;
import com.ulcjava.base.application.util.Insets;
import com.ulcjava.base.shared.IDefaults;

public final class YardModelFormView extends AbstractLazyPanel {
    private ULCCardPane _yardTablesCardPane;
    private ULCDropDownButton _actionsButton;
    private ULCTree _tree;
    private String _formId;

    public YardModelFormView(ULCTree inTree) {
        _tree = inTree;
        // A fixed help topic id, used by both help buttons made in layoutComponents.
        _formId = "XPSCACHE120";
    }

    @Override
    protected void prepareComponent() {
        _component = layoutComponents();
    }

    private ULCComponent layoutComponents() {
        // No component is ever added to this pane, so it is an empty area above the button row.
        ULCBoxPane upperPane = new ULCBoxPane(3, 1);

        ULCCarinaButton helpButton = ViewHelper.createHelpButton();

        _actionsButton = ViewHelper.createDropDownButton();
        _actionsButton.setName(FrameworkUiPropertyKeys.MENU__ACTIONS.getKey());
        _actionsButton.setText(ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__ACTIONS));
        _actionsButton.setIcon(FrameworkIcons.ACTIONS_16x16_NORMAL.getIcon());
        _actionsButton.setMargin(new Insets(2, 2, 2, 2));
        ULCHelp ulcHelp = HelpManager.getHelp();
        ulcHelp.enableHelpOnButton(helpButton, _formId);

        ULCBoxPane buttonPane = new ULCBoxPane(6, 1);
        buttonPane.add(IDefaults.BOX_LEFT_CENTER, _actionsButton);
        buttonPane.add(IDefaults.BOX_LEFT_CENTER, helpButton);
        // The vertical strut of 10 keeps the button row at least that tall.
        buttonPane.add(IDefaults.BOX_EXPAND_TOP, ULCFiller.createVerticalStrut(10));

        ULCBorderLayoutPane upperAndButtonsPane = new ULCBorderLayoutPane();
        upperAndButtonsPane.add(upperPane, ULCBorderLayoutPane.NORTH);
        upperAndButtonsPane.add(buttonPane, ULCBorderLayoutPane.SOUTH);

        helpButton = ViewHelper.createHelpButton();
        HelpManager.getHelp().enableHelpOnButton(helpButton, _formId);

        ULCScrollPane treeScrollPane = new ULCScrollPane(_tree);
        // 220 by 300 sets the starting width and height of the tree's column in the west region.
        treeScrollPane.setPreferredSize(new Dimension(220,300));

        _yardTablesCardPane = new ULCCardPane();

        ULCBorderLayoutPane enclosingPane = new ULCBorderLayoutPane();

        enclosingPane.add(upperAndButtonsPane, ULCBorderLayoutPane.NORTH);
        enclosingPane.add(treeScrollPane, ULCBorderLayoutPane.WEST);
        // The card pane takes the center region, so it gets whatever space the tree and the top
        // area leave.
        enclosingPane.add(_yardTablesCardPane, ULCBorderLayoutPane.CENTER);
        return enclosingPane;
    }

    /**
     * If a card with this name already exists, the component passed in is ignored and the existing
     * card is selected. For example, two calls with "blocks" and different components keep the
     * first one. inPanelName must not be null, because equals is called on it.
     */
    public void showYardTable(String inPanelName, ULCComponent inComponent) {
        initIfNeeded();
        boolean havePanel = false;
        // Looks for the name by a linear search over the card names.
        for (String name : _yardTablesCardPane.getNames()) {
            if (inPanelName.equals(name)) {
                havePanel = true;
                break;
            }
        }
        if (!havePanel) {
            _yardTablesCardPane.addCard(inPanelName, inComponent);
        }
        _yardTablesCardPane.setSelectedName(inPanelName);
    }


    /**
     * Initializes first so the returned button has been created rather than still null.
     */
    public ULCDropDownButton getActionsButton() {
        initIfNeeded();
        return _actionsButton;
    }
}
