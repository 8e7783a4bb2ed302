/*
 * Renders integer path indexes in a table cell. Values from 1000 up are shown as current paths
 * (the same threshold PathFrame uses to treat a path as current), and smaller values are shown as
 * numbers formatted for the locale. The path count given to the constructor decides whether
 * current paths get a running number, while the Renderer base class applies the font and the
 * selection colours.
 */
package com.hp.ov.cfa.gui;

import java.awt.Component;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Custom table cell renderer.
 * 
 */
class PathRenderer extends Renderer
{
    private static final String current = MsgHandler.getString(96, "Current ");
    private static final int START_CURRENT_INDEX = 1000;
    /**
     * When this is exactly 1, a current path is labelled without a number.
     */
    private int numCurrentPaths;
    private Locale curLocale = null;

    public PathRenderer(int numPaths) {
        this(numPaths, null);
    }

    /*
     * Constructor
     */
    public PathRenderer(int numPaths, Locale locale)
    {
        super();
        numCurrentPaths = numPaths;
        curLocale = locale;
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
        // A value that isn't an Integer fails the cast; the exception is swallowed and the
        // component comes back with the text, alignment and colours left from its previous render.
        try{
            int intValue = ((Integer)value).intValue();

            NumberFormat nf = null;
            // Without a locale, the default locale's number format is used.
            if (curLocale != null) {
                nf = NumberFormat.getNumberInstance(curLocale);
            }
            else {
                nf = NumberFormat.getNumberInstance();
            }

            // indexes from START_CURRENT_INDEX on mark current paths
            if (intValue >= START_CURRENT_INDEX) {
                // Turns 1000 into current path 1 and 1002 into current path 3.
                int currentIndex = intValue - START_CURRENT_INDEX + 1;
                if (numCurrentPaths == 1) {
                    setText(current);
                }
                else {
                    // The label already ends with a space, so with the default text index 3 reads
                    // "Current  3".
                    setText(current + " " + currentIndex);
                }
            } else {
                setText(nf.format(intValue));
            }
            setHorizontalAlignment(SwingConstants.LEFT);
            super.setTheFont();
            super.setSelection(aTable, isSelected);

        }catch(Exception f){}

        return this;
    }
}
