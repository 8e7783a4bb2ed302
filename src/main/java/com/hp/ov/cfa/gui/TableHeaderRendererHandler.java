/*
 * Gets the renderer used for a table column's header. It looks up getDefaultRenderer on the
 * table's header by reflection; if the method exists, it is invoked on the header, otherwise the
 * column's own header renderer is returned. The flag records whether the method was found on the
 * most recent call.
 */
package com.hp.ov.cfa.gui;

import java.lang.reflect.Method;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class TableHeaderRendererHandler {

    private JTable jtable = null;

    private boolean isJDK13  = false;

    public TableHeaderRendererHandler (JTable aJTable) {
        jtable = aJTable;
    }

    public TableCellRenderer getTableHeaderRenderer(TableColumn tableColumn) {
        TableCellRenderer result = null;
        JTableHeader jtableHeader = jtable.getTableHeader();
        Method r = null;
        // Use the header's default renderer if the runtime provides one.
        try {
            // Looked up again on every call, and each lookup updates the flag.
            r = jtableHeader.getClass().getMethod("getDefaultRenderer");
            isJDK13 = true;
        } catch (Exception ex) {
            isJDK13 = false;
        }
        if (isJDK13) {
            try {
                result = (TableCellRenderer) r.invoke (jtableHeader, new Class[0]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            result = tableColumn.getHeaderRenderer();
        }
        if ((result == null) && (isJDK13)) {
        }
        return result;
    }

    /**
     * False until getTableHeaderRenderer has been called, then reflects its last lookup.
     */
    public boolean isJDK13 () {
        return isJDK13;
    }

}
