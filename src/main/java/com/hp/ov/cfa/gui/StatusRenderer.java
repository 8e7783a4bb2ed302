/*
 * Shows a table cell's status string as one of four colored icons with no text, or as "-" with no
 * icon when the cell is null. The icons are loaded once into a static array the first time a
 * renderer is built, and all instances share that array. Status names are matched with a Collator
 * for the given locale, or the default locale when none is given.
 */
package com.hp.ov.cfa.gui;

import java.awt.Component;
import java.text.Collator;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;

// Renders a status string as a colored status icon.

class StatusRenderer extends Renderer {
    /**
     * Index 0 is the fallback for unrecognised status, 1 is up or normal, 2 is critical or down, 3
     * is disabled.
     */
    private static ImageIcon statusIcons[] = null;

    private Locale m_curLocale = null;

    public StatusRenderer() {
        this(null);
    }

    public StatusRenderer(Locale curLocale) {
        m_curLocale = curLocale;
        if (statusIcons == null) {
            // Loading only when the array is still null means later instances reuse the first set
            // of icons.
            getIcons();
        }
    }

    // Must determine the String name of object before comparison.
    public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        if (obj == null) {
            setText("-");
            setIcon(null);
            if (isSelected) {
                setForeground(table.getSelectionForeground());
            } else {
                setForeground(table.getForeground());
            }
        } else {
            setText("");

            // A non-null value must be a String, or the cast throws ClassCastException.
            String sObj = ((String) obj).trim();
            Collator compare = null;

            if (m_curLocale == null) {
                compare = Collator.getInstance();
            } else {
                compare = Collator.getInstance(m_curLocale);
            }

            // The Collator's default strength counts case differences, which is why both
            // upper-case and capitalised spellings are listed; "up" in lower case falls through to
            // icon 0.
            if ((compare.compare(sObj,"UP") == 0) ||
                (compare.compare(sObj,"NORMAL") == 0) ||
                (compare.compare(sObj,"Normal") == 0)) {
                setIcon(statusIcons[1]);
            } else if ((compare.compare(sObj,"CRITICAL") == 0) ||
                (compare.compare(sObj,"DOWN") == 0) ||
                (compare.compare(sObj,"Critical") == 0)) {
                setIcon(statusIcons[2]);
            } else if ((compare.compare(sObj,"DISABLED") == 0) ||
                (compare.compare(sObj,"Disabled") == 0)) {
                setIcon(statusIcons[3]);
            } else {
                setIcon(statusIcons[0]);
            }
        }
        if (isSelected) {
            setBackground(table.getSelectionBackground());
        } else {
            setBackground(table.getBackground());
        }

        setHorizontalAlignment(SwingConstants.CENTER);
        super.setTheFont();

        return this;
    }

    private void getIcons() {
        String iconFile[] = new String[]{"blue_circle.gif", "green_circle.gif",
                "red_circle.gif", "brown_circle.gif"};
        statusIcons = new ImageIcon[iconFile.length];
        Class aClass = getClass();
        for (int i = 0; i < iconFile.length; i++) {
            statusIcons[i] = (Zephyr.getIcon(aClass, null, iconFile[i], null));
        }
    }
}
