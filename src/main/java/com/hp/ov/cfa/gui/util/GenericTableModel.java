package com.hp.ov.cfa.gui.util;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A table model that wraps another model, passes every call on to it and
 * passes its change events on to its own listeners. Subclasses change how
 * the rows of the wrapped model are seen.
 */
public class GenericTableModel extends AbstractTableModel implements TableModelListener {

  private TableModel model;

  public TableModel getModel() {
    return model;
  }

  public void setModel(TableModel model) {
    this.model = model;
    model.addTableModelListener(this);
  }

  public void tableChanged(TableModelEvent e) {
    fireTableChanged(e);
  }

  public int getRowCount() {
    return (model == null) ? 0 : model.getRowCount();
  }

  public int getColumnCount() {
    return (model == null) ? 0 : model.getColumnCount();
  }

  public String getColumnName(int column) {
    return model.getColumnName(column);
  }

  public Class getColumnClass(int column) {
    return model.getColumnClass(column);
  }

  public boolean isCellEditable(int row, int column) {
    return model.isCellEditable(row, column);
  }

  public Object getValueAt(int row, int column) {
    return model.getValueAt(row, column);
  }

  public void setValueAt(Object aValue, int row, int column) {
    model.setValueAt(aValue, row, column);
  }
}
