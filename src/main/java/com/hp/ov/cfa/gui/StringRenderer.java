/*
 * Shows a table cell as its toString text, or "-" for null, with left alignment unless another
 * horizontal alignment is passed to the constructor.
 */
package com.hp.ov.cfa.gui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

// Renders a cell value as text, or "-" when empty.

class StringRenderer extends Renderer {

  {
   // The field has no initializer of its own, so this LEFT value stays the default.
   hAlignmentValue = SwingConstants.LEFT;
  }
  private int hAlignmentValue;
  
  public StringRenderer() {
  }

  public StringRenderer (int hAlignmentValue) {
    this();
    this.hAlignmentValue = hAlignmentValue;
  }

  public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column) {
    setText(obj == null ? "-" : obj.toString());
    setHorizontalAlignment(hAlignmentValue);
    super.setTheFont();
    super.setSelection(table, isSelected);
    return this;
  }
}
