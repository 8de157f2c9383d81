// Stand-in for the maker's framework class (not served): com.talbero.framework.ulc.server.extension.ULCDropDownButton
package com.talbero.framework.ulc.server.extension;

import com.ulcjava.base.application.ULCPopupMenu;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

/**
 * A button that opens its drop-down menu below itself when pressed.
 */
public class ULCDropDownButton extends ULCCarinaButton {
    private ULCPopupMenu _dropDownMenu;

    public ULCDropDownButton() {
        final JButton button = (JButton) getSwingComponent();
        button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent inEvent) {
                if (button.getComponentPopupMenu() != null) {
                    button.getComponentPopupMenu().show(button, 0, button.getHeight());
                }
            }
        });
    }

    public void setDropDownMenu(ULCPopupMenu inMenu) {
        _dropDownMenu = inMenu;
        ((JButton) getSwingComponent()).setComponentPopupMenu((JPopupMenu) inMenu.getSwingComponent());
    }

    public ULCPopupMenu getDropDownMenu() {
        return _dropDownMenu;
    }
}
