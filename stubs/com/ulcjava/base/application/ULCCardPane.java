// Stand-in for ULC (com.ulcjava, not served): named cards of which one is shown.
package com.ulcjava.base.application;

import java.awt.CardLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;

public class ULCCardPane extends ULCComponent {
    private final List<String> _names = new ArrayList<String>();

    public ULCCardPane() {
        super(new JPanel(new CardLayout()));
    }

    public String[] getNames() {
        return _names.toArray(new String[_names.size()]);
    }

    public void addCard(String inName, ULCComponent inComponent) {
        _names.add(inName);
        getSwingComponent().add(inComponent.getSwingComponent(), inName);
    }

    public void setSelectedName(String inName) {
        ((CardLayout) getSwingComponent().getLayout()).show(getSwingComponent(), inName);
        getSwingComponent().revalidate();
        getSwingComponent().repaint();
    }
}
