/*
 * Checks how the path tables order and draw their cells, using no window. A small six-column model
 * is sorted by each column in turn, and each value renderer is asked for the text it would show
 * for sample values. The sorting cases run in one order against a single sorter, because tied rows
 * keep the order left by the sort before them.
 */
package com.hp.ov.cfa.gui;

import static org.junit.Assert.assertEquals;

import com.hp.ov.cfa.gui.util.DeviceColumnInfo;
import com.hp.ov.cfa.gui.util.TableRowSorter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import org.junit.Test;

/** The rules the path tables rest on: row order per column type, and the "*" and "-" cells. */
public class TableRulesTest {

    /**
     * Every device cell gets the same first constructor argument, so rows differ only in the name.
     */
    static DeviceColumnInfo device(String name) {
        return new DeviceColumnInfo("ROUTER", name);
    }

    /** The first column of each row, in the sorter's order. */
    static List<Object> ids(TableRowSorter sorter, int column, boolean ascending) {
        sorter.sortByColumn(column, ascending);
        List<Object> ids = new ArrayList<Object>();
        for (int i = 0; i < sorter.getRowCount(); i++)
            ids.add(sorter.getValueAt(i, 0));
        return ids;
    }

    @Test
    public void rowsSortByTheColumnsTypeWithNullsFirst() {
        // The model reports these classes through getColumnClass, so each column is sorted by its
        // declared type rather than by the objects it holds.
        final Class<?>[] types = { Integer.class, Integer.class, Date.class, String.class, DeviceColumnInfo.class, Boolean.class };
        Object[][] rows = {
            { 0, 10, new Date(2000), "c", device("GW-c"), true },
            { 1, null, new Date(3000), "B", device("web"), false },
            { 2, 9, new Date(1000), "a", device("gw-b"), true } };
        // The column identifiers are six nulls, which gives the model its column count and nothing
        // more.
        TableRowSorter sorter = new TableRowSorter(new DefaultTableModel(rows, new Object[types.length]) {
            public Class<?> getColumnClass(int c) {
                return types[c];
            }
        }, Locale.ENGLISH);

        assertEquals(List.of(1, 2, 0), ids(sorter, 1, true));   // numbers as numbers: null, 9, 10
        // Descending reverses the order 10, 9, null, so the null row goes last.
        assertEquals(List.of(0, 2, 1), ids(sorter, 1, false));
        // The dates are 2000, 3000 and 1000 ms, so ascending order is row 2, row 0, row 1.
        assertEquals(List.of(2, 0, 1), ids(sorter, 2, true));
        assertEquals(List.of(2, 1, 0), ids(sorter, 3, true));   // collator: a, B, c
        assertEquals(List.of(2, 0, 1), ids(sorter, 4, true));   // names by collator: gw-b, GW-c, web
        // Rows 0 and 2 are both true. They stay in the order left by the device sort just above
        // (2, 0, 1), which gives 1, 2, 0.
        assertEquals(List.of(1, 2, 0), ids(sorter, 5, true));   // false first, ties keep their order
    }

    /**
     * Each value is drawn at row 0, column 0, not selected and without focus, in a fresh table.
     * The cast means every renderer tested must return a JLabel.
     */
    static List<String> texts(TableCellRenderer renderer, Object... values) {
        JTable table = new JTable();
        List<String> texts = new ArrayList<String>();
        for (Object v : values)
            texts.add(((JLabel) renderer.getTableCellRendererComponent(table, v, false, false, 0, 0)).getText());
        return texts;
    }

    @Test
    public void lostPingsShowAStarAndMissingValuesADash() {
        // -1 shows as "*" and other negatives show as "-". 1234 gets the US grouping comma.
        assertEquals(List.of("-", "*", "-", "1,234"),
                texts(new ResponseTimeIntegerRenderer(SwingConstants.RIGHT, Locale.US), null, -1, -100, 1234));
        // Integer values are taken as well as floats, so both -1 and -1f give "*". The value 1e8f
        // gives "-". Values are shown with one decimal place, so 3.14 shows as "3.1" and 12 as
        // "12.0".
        assertEquals(List.of("-", "*", "*", "-", "-", "3.1", "12.0"),
                texts(new FloatRenderer(SwingConstants.RIGHT, Locale.US), null, -1f, -1, -100f, 1e8f, 3.14f, 12));
        assertEquals(List.of("-", "-", "12,345"), texts(new IntegerRenderer(Locale.US), null, -5, 12345));
        assertEquals(List.of("-", "-", "(shared)", "gw-a"),
                texts(new DeviceRenderer(), null, device(null), device("0.0.0.0"), device("gw-a")));
        assertEquals(List.of("-", ""), texts(new StringRenderer(), null, ""));
    }
}
