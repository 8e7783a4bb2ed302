package com.hp.ov.cfa.gui;

import java.awt.Component;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Custom table cell renderer.
 * 
 */
class PathIndexRenderer extends Renderer
{
    private Locale curLocale;
    
    /*
     * Constructor
     */
    public PathIndexRenderer(Locale locale)
    {
        this.curLocale = locale;
    }

    /*
     * Modify table cell's specifics
     * 
     * (non-Javadoc)
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    public Component getTableCellRendererComponent(
        JTable aTable, Object value, boolean isSelected, boolean hasFocus,
        int row, int col)
    {
        // A null cell shows empty, in the cell's own colours.
        if (value == null) {
            setText("");
            super.setSelection(aTable, isSelected);
            return this;
        }
        // The value must be an Integer, otherwise the cast throws. Index 1 shows the localized
        // word "first". Other values use toString, with no locale formatting.
        if (((Integer)value).intValue() == 1) {
            setText(MsgHandler.getString(159, "first"));
        } else {
            setText(value.toString());
        }
        setHorizontalAlignment(SwingConstants.LEFT);
        super.setTheFont();
        super.setSelection(aTable, isSelected);
        return this;
    }
}
