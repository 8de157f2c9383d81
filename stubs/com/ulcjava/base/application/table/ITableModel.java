// Stand-in for ULC (com.ulcjava, not served): the model a ULCTable shows.
package com.ulcjava.base.application.table;

import javax.swing.table.TableModel;

public interface ITableModel extends TableModel {
}
