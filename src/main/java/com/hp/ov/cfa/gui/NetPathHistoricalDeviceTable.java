package com.hp.ov.cfa.gui;

import com.hp.ov.cfa.gui.util.ActionCommand;
import com.hp.ov.cfa.gui.util.AllNetPath;
import com.hp.ov.cfa.gui.util.DeviceColumnInfo;
import com.hp.ov.cfa.gui.util.TableRowSorter;
import com.hp.ov.cfa.gui.util.TraceRoutePath;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Device Details HistoricalDeviceTable
 */
class NetPathHistoricalDeviceTable {

    /**
     * The scroll pane is used to house the table.
     */
    private JScrollPane scrollpane = null;

    /**
     * The table.
     */
    private JTable table = null;

    /**
     * The device TableModel.
     */
    private DeviceTableModel data = null;

    /**
     * The PathFrame instance.
     */
    private PathFrame actionHandler = null;

    /**
     * ArrayList to hold the actions.
     */
    private ArrayList actionList = null;

    /**
     * Action popup menu.
     */
    private JPopupMenu actionMenu = new JPopupMenu();

    /**
     * The menu listener.
     */
    private PopupActionListener popupActionListener = null;

    /**
     * The table header renderer handler.
     */
    private TableHeaderRendererHandler rendererHandler = null;

    /**
     * Current locale.
     */
    private Locale curLocale = null;

    /**
     * Start of response time span.
     */
    private static final int startSpanResponseColumn = 4;

    /**
     * Stop of response time span.
     */
    private static final int stopSpanResponseColumn = 8;

    /**
     * The Hop column.
     */
    private static final int hopColumn = 0;

    /**
     * The DeviceName column.
     */
    private static final int deviceNameColumn = 1;

    /**
     * The interface name column.
     */
    private static final int interfaceNameColumn = 2;

    /**
     * The Status column.
     */
    private static final int statusColumn = 3;

    /**
     * The last response time column.
     */
    private static final int lastResponseColumn = 4;

    /**
     * The min response time column.
     */
    private static final int minResponseColumn = 5;

    /**
     * The max response time column.
     */
    private static final int maxResponseColumn = 6;

    /**
     * The average response time column.
     */
    private static final int avgResponseColumn = 7;

    /**
     * The last response threshold column.
     */
    private static final int thresholdResponseColumn = 8;

    /**
     * The alignment settings for various columns.
     */
    private static final int[] alignments = {
        SwingConstants.LEFT       // hop
        , SwingConstants.LEFT   // devicename
        , SwingConstants.LEFT    // interface name
        , SwingConstants.CENTER     // status
        , SwingConstants.RIGHT   // last response
        , SwingConstants.RIGHT  // min response
        , SwingConstants.RIGHT   // max response
        , SwingConstants.RIGHT   // average response
        , SwingConstants.RIGHT   // threshold
    };
    
    /**
     * Reference to the columnModel so we don't have to create it
     * repeatedly.
     */
    private TableColumnModel tcm = null;

    /**
     * The (bolded) values with the most-number-of-characters in a column.
     * These are used to initialize the width of the column.  The index
     * is the column index.
     */
    private Object[] longValues = null;

    /**
     * Constructor.
     * @param allPath the AllNetPath data structure
     * @param traceRoutePath the TraceRoutePath data structure
     * @param actionListVal array list to support actions
     * @param ph the PathFrame
     */
    public NetPathHistoricalDeviceTable(AllNetPath allPath, TraceRoutePath traceRoutePath, ArrayList actionListVal,
            PathFrame ph) {
        // The locale is null on this path, and that null is handed on to the sorter and the
        // numeric renderers.
        this(allPath, traceRoutePath, actionListVal, ph, null);
    }

    /**
     * Constructor.
     * @param allPath the AllNetPath data structure
     * @param traceRoutePath the TraceRoutePath data structure
     * @param actionListVal array list to support actions
     * @param ph the PathFrame
     * @param loc the current locale
     */
    public NetPathHistoricalDeviceTable(AllNetPath allPath, TraceRoutePath traceRoutePath, ArrayList actionListVal, PathFrame ph, Locale loc) {

        this.actionList = actionListVal;
        this.actionHandler = ph;
        this.curLocale = loc;

        // build the data
        NetPathHistoricalDeviceData dataObj = new NetPathHistoricalDeviceData(allPath, traceRoutePath);
        data = new DeviceTableModel(this, dataObj.getData(), dataObj.getColumnNames());

        // initialize the sorter with the curLocale instance
        TableRowSorter sorter = new TableRowSorter(data, curLocale);
        // Overriding createDefaultTableHeader makes the table build a GroupableTableHeader. The
        // cast to GroupableTableHeader below depends on that.
        table = new JTable(sorter) {
            protected JTableHeader createDefaultTableHeader() {
                return new GroupableTableHeader(columnModel);
            }
        };
        sorter.addMouseListenerToTableHeader(table);
        
        tcm = table.getColumnModel();
        
        ColumnGroup g;

        // current column span
        g = new ColumnGroup(MsgHandler.getString(10, "Current"));
        g.add(tcm.getColumn(statusColumn));

        GroupableTableHeader header = (GroupableTableHeader)table.getTableHeader();
        Font headerFonts = new Font("SansSerif",Font.PLAIN,10);

        header.setFont(headerFonts);
        header.addColumnGroup(g);

        // response time span
        g = new ColumnGroup(MsgHandler.getString(73, "Historical Response Times (ms)"));
        // The bounds are inclusive, so columns 4 through 8 (last, min, max, average and threshold)
        // all sit under one header group.
        for (int i=startSpanResponseColumn; i <= stopSpanResponseColumn; i++) {
            g.add(tcm.getColumn(i));
        }
        header.addColumnGroup(g);

        // This must be created before alignHeaders and initializeColumnWidths, which both fetch
        // header renderers through it.
        rendererHandler = new TableHeaderRendererHandler(table);

        // set column headers alignment
        alignHeaders();

        // This must run before initializeColumnWidths, which reads each column's cell renderer and
        // dereferences it without a null check.
        setupRenderers();

        // force initialization of column widths
        initializeColumnWidths();

        // add the table to the scroll pane
        scrollpane = new JScrollPane(table);

        Dimension dim = new Dimension(500, 70);

        table.setPreferredScrollableViewportSize(dim);
        table.setShowGrid(false);
        popupActionListener = new PopupActionListener(actionList, ph);

        // Mouse Listener
        MouseListener mouseListener = new PathDetailMouseListener(this);

        table.addMouseListener(mouseListener);

        // With a null or empty action list, no items are added and the popup menu stays empty.
        if (actionList != null && actionList.size() > 0) {
            int cnt = actionList.size();
            JMenuItem mnuItm = null;
            ActionCommand actionCmd = null;

            String popupActionStr = null;

            for (int i = 0; i < cnt; i++) {
                actionCmd = (ActionCommand) actionList.get(i);
                popupActionStr = actionCmd.getCommand();
                mnuItm = new JMenuItem(popupActionStr);
                mnuItm.addActionListener(popupActionListener);
                actionMenu.add(mnuItm);
            }
        }
    }

    /**
     * Get the scrollable pane in which the table is contained.
     * @return JScrollPane the scroll pane
     */
    public JScrollPane getScrollPane() {
        return scrollpane;
    }

    /**
     * Get the table.
     * @return JTable the table
     */
    public JTable getTable() {
        return table;
    }

    // set the alignment of the column headers depending on what we're
    // running
    private void alignHeaders() {
        int cnt = tcm.getColumnCount();

        for (int col = 0; col < cnt; col++) {
            TableColumn column = tcm.getColumn(col);

            // set column header's alignment (JTableHeader)
            DefaultTableCellRenderer renderer = (DefaultTableCellRenderer) rendererHandler.getTableHeaderRenderer(column);
            
            if ((renderer != null) && !rendererHandler.isJDK13()) {
                // alignments is indexed by view column, so it must have an entry for every column.
                // A model with more than nine columns would overflow it here.
                renderer.setHorizontalAlignment(alignments[col]);
            }
            
            if (alignments[col] == SwingConstants.RIGHT) {
                // The padding is added before initializeColumnWidths measures the headers, so the
                // measured widths include the extra space.
                column.setHeaderValue(column.getHeaderValue() + " "); // offset the right-alignment from the cell
            } else if ((alignments[col] == SwingConstants.LEFT) ||
                       (alignments[col] == SwingConstants.CENTER)) {
                column.setHeaderValue(" " + column.getHeaderValue()); // offset the left/center-alignment from the cell
            }

            // Only columns up to and including status are bottom-aligned. The response columns
            // under the "Historical Response Times" group keep the renderer's default.
            if ((col <= statusColumn) && (renderer != null)) {
                renderer.setVerticalAlignment(SwingConstants.BOTTOM);
            }
        }
    }

    /**
     * Set the renderers.
     */
    private void setupRenderers() {
        // Hop column
        tcm.getColumn(hopColumn).setCellRenderer(new HopRenderer());

        // Devices column
        tcm.getColumn(deviceNameColumn).setCellRenderer(new DeviceRenderer());

        // Interface name column
        tcm.getColumn(interfaceNameColumn).setCellRenderer(new StringRenderer());

        // Status column
        tcm.getColumn(statusColumn).setCellRenderer(new StatusRenderer());

        // Response times
        for (int i=startSpanResponseColumn; i <= maxResponseColumn; i++) {
            tcm.getColumn(i).setCellRenderer(new ResponseTimeIntegerRenderer(SwingConstants.RIGHT, curLocale));
        }

        tcm.getColumn(avgResponseColumn).setCellRenderer(new FloatRenderer(SwingConstants.RIGHT, curLocale));
        tcm.getColumn(thresholdResponseColumn).setCellRenderer(new FloatRenderer(SwingConstants.RIGHT, curLocale));
    }

    /**
     * Finds column values with the longest value for that column and
     * stores them in longValues, indexed by column.
     */
    private void getLongValues() {
        int cnt = tcm.getColumnCount();

        this.longValues = new Object[cnt];

        // treat the hop column specially
        longValues[hopColumn] = Integer.valueOf(0);
        
        // The bound is the model's column count, while longValues is sized from the column model.
        // The two must agree, or this loop writes past the array or leaves entries unset.
        for (int col = 1; col < data.getColumnCount(); col++) {
            String longest = "";
            Integer longestInt = Integer.valueOf(0);
            Float longestFloat = Float.valueOf((float) 0.0);

            longValues[col] = null;

            // find the longest value in this column
            for (int row=0; row < data.getRowCount(); row++) {
                Object obj = data.getValueAt(row, col);

                if (obj == null) {
                    continue;
                } else if (obj instanceof DeviceColumnInfo) {
                    String val = ((DeviceColumnInfo) obj).getName();

                    // is this string the longest seen so far
                    if ((val != null) && (longest.length() < val.length())) {
                        longest = val;
                        longValues[col] = obj;
                    }
                } else if (obj instanceof String) {
                    String val = (String) obj;

                    // is this string the longest seen so far
                    if (longest.length() < val.length()) {
                        longest = val;
                        longValues[col] = obj;
                    }
                } else if (obj instanceof Integer) {
                    Integer val = (Integer) obj;

                    // Numeric columns keep the numerically largest value as a proxy for the widest
                    // text. Because the start is 0, a column holding only zeros or negative
                    // numbers leaves its entry null.
                    if (longestInt.intValue() < val.intValue()) {
                        longestInt = val;
                        longValues[col] = obj;
                    }
                } else if (obj instanceof Float) {
                    Float val = (Float) obj;

                    if (longestFloat.floatValue() < val.floatValue()) {
                        longestFloat = val;
                        longValues[col] = obj;
                    }
                }

            } // end for each row
        } // end for each column
    } // end getLongValues

    /**
     * Force the code to go through the entire table and calculate the preferred
     * size of all columns.
     */
    private void initializeColumnWidths() {
        int cnt = tcm.getColumnCount();
        Component comp = null;
        TableCellRenderer renderer = null;
        Component renderComp = null;

        // sets longValues
        getLongValues();
        
        for (int col = 0; col < cnt; col++) {
            TableColumn column = tcm.getColumn(col);

            // get column header renderer (JTableHeader)
            renderer = rendererHandler.getTableHeaderRenderer(column);
            
            // using the header renderer, get the component in which
            // the header will be rendered
            comp = renderer.getTableCellRendererComponent(null, column.getHeaderValue(),
                    false, false, 0, 0);

            // using the specific renderer, get the component in which
            // the data will be rendered
            renderer = column.getCellRenderer();
            // Row 0 and column col are passed only so the renderer has a cell position. The value
            // may be null when the column held no qualifying value, and the renderer must accept
            // that. The cell renderer is never null here only because setupRenderers ran first.
            renderComp = renderer.getTableCellRendererComponent(table, longValues[col], false, false, 0, col);

            if (comp != null) {
                // The column takes the wider of the header and the widest cell. If the header
                // renderer gives no component, only the cell width is used.
                int width = Math.max(comp.getPreferredSize().width, renderComp.getPreferredSize().width);
                
                // set the width based on the comparison
                column.setPreferredWidth(width);
            } else {
                // set the width based on only the cell renderer
                column.setPreferredWidth(renderComp.getPreferredSize().width);
            }
        }
    } // end initializeColumnWidths

    /**
     * The TableModel used by the JTable.
     */
    static class DeviceTableModel extends AbstractTableModel
    {
        private final NetPathHistoricalDeviceTable owner;

        /**
         * The column names.
         */
        final String[] columnNames;
        
        /**
         * The data.
         */
        final Object[][] data;

        /**
         * Constructor.
         * @param ownerVal the owning table
         * @param curData the data
         * @param curNames the column names
         */
        DeviceTableModel(NetPathHistoricalDeviceTable ownerVal, Object[][] curData, String[] curNames)
        {
	        this.owner = ownerVal;
            this.data = curData;
            this.columnNames = curNames;
        }

        /**
         * Get the row count.
         * @return int the number of rows
         */
        public int getRowCount()
        {
            return data.length;
        }

        /**
         * Get the column count.
         * @return int the number of columns
         */
        public int getColumnCount()
        {
            return columnNames.length;
        }

        /**
         * Get the value at the specified row/column.
         * @param row the row
         * @param column the column
         * @return Object the data
         */
        public Object getValueAt(int row, int column)
        {
            Object o = null;

            // A null row or a row shorter than the column count yields null instead of throwing.
            // Callers such as getLongValues skip null.
            if ((data[row] != null) && (column < data[row].length)) {
                o = data[row][column];
            }

            return o;
        }

        /**
         * Get the column name.
         * @param column the column number
         * @return String the column name
         */
        public String getColumnName(int column)
        {
            return columnNames[column];
        }


        /**
         * Get the Class of the column.
         * @param col the column index
         * @return Class the column's class
         */
        public Class getColumnClass(int col)
        {
            Class result;
            
            switch (col) {
                case statusColumn:
                    result = String.class;
                    break;
                    
                case deviceNameColumn:
                    result = DeviceColumnInfo.class;
                    break;
                    
                case interfaceNameColumn:
                    result = String.class;
                    break;
                    
                case avgResponseColumn:  // float
                case thresholdResponseColumn:  // float
                    result = Float.class;
                    break;
                    
                case hopColumn:  // int
                case lastResponseColumn:  // int
                case minResponseColumn:  // int
                case maxResponseColumn:  // int
                // Any column index not listed, including one beyond the known columns, is reported
                // as Integer.
                default:
                    result = Integer.class;
                    break;
            }
            
            return result;
        }
    
    } // end class DeviceTableModel

    /**
     * Mouse Listener to show the action popup menu on a right click
     * on a device name or interface.
     */
    static class PathDetailMouseListener extends MouseAdapter {
        private final NetPathHistoricalDeviceTable owner;

        PathDetailMouseListener(NetPathHistoricalDeviceTable ownerVal) {
	        this.owner = ownerVal;
        }

        public void mousePressed(MouseEvent e) {
            // The modifiers must equal BUTTON3_MASK exactly, so a right click made while a
            // modifier key is held does not open the menu.
            if ((e.getSource() == owner.table) && (e.getModifiers() == InputEvent.BUTTON3_MASK)) {
                Object obj = null;
                // The cell under the pointer is used, so the menu applies to the device clicked.
                int rowIdx = owner.table.rowAtPoint(e.getPoint());
                int colIdx = owner.table.columnAtPoint(e.getPoint());
                String nodeName = null;

                if (rowIdx >= 0 && rowIdx < owner.table.getRowCount()) {
                    // colIdx is a view index compared with model column constants. This holds only
                    // while the columns stay in model order.
                    if ((colIdx == deviceNameColumn) || (colIdx == interfaceNameColumn)) {
                        obj = owner.table.getValueAt(rowIdx, colIdx);

                        if (obj instanceof DeviceColumnInfo) {
                            nodeName = ((DeviceColumnInfo) obj).getName();
                        } else if (obj instanceof String) {
                            nodeName = (String) obj;
                        }
                    } // end if colIdx is device name or interface
                } // end if rowIdx in bounds

                // Blank names and the "TIMED_OUT" marker get no menu. The listener receives the
                // node name before the menu is shown, so a chosen item acts on this node.
                if ((nodeName != null) && (nodeName.trim().length() > 0) && !nodeName.equals("TIMED_OUT")) {
                    owner.popupActionListener.setNodeObject(nodeName);
                    owner.actionMenu.show(owner.table, e.getX(), e.getY());
                } // end if node name is valid
            } // end if right mouse button
        } // end mousePress
    }

}
