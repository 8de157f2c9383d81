// Stand-in for ULC (com.ulcjava, not served): a table, backed by a Swing JTable.
package com.ulcjava.base.application;

import com.ulcjava.base.application.table.ITableModel;

import javax.swing.JTable;

public class ULCTable extends ULCComponent {

    public ULCTable(ITableModel inModel) {
        super(new JTable(inModel));
    }

    public ITableModel getModel() {
        return (ITableModel) ((JTable) getSwingComponent()).getModel();
    }
}
