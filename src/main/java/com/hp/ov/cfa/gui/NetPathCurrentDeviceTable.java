/*
 * Builds the Swing table that lists the source and each hop of the current trace route, with a
 * grouped header over the response-time columns and a right-click menu of actions for a device.
 * The constructor takes rows from NetPathCurrentDeviceData and wraps them in DeviceTableModel
 * behind a TableRowSorter. It then aligns the headers, sets the cell renderers and sizes the
 * columns, in that order, because sizing measures the padded header labels and the renderers just
 * installed. PathDetailMouseListener reads the clicked cell and hands its node name to the shared
 * PopupActionListener before showing the menu built from actionList. Callers place the table
 * through getScrollPane.
 */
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

//--------------------------------------------------------------------------------------------

/**
 * Table Object which encapsulates the table used to display the devices along the trace route
 * for the current snapshot
 */

class NetPathCurrentDeviceTable
{
    //--------------- These are expected to be in the same order in which they appear in the table ---------------

    private static final int hopColumn = 0;
    private static final int deviceNameColumn = 1;
    private static final int interfaceNameColumn = 2;
    private static final int statusColumn = 3;
    private static final int firstResponseColumn = 4;
    private static final int secondResponseColumn = 5;
    private static final int thirdResponseColumn = 6;
    private static final int fourthResponseColumn = 7;
    private static final int fifthResponseColumn = 8;
    private static final int minResponseColumn = 9;
    private static final int maxResponseColumn = 10;
    private static final int avgResponseColumn = 11;

    /**
     * The response-time header group spans columns 4 to 11: the five samples plus min, max and
     * avg.
     */
    private static final int startSpanResponseColumn = firstResponseColumn;
    private static final int stopSpanResponseColumn = avgResponseColumn;

    //----- column justification ---------------
    private static final int alignments[] = { SwingConstants.LEFT,
                                              SwingConstants.LEFT,
                                              SwingConstants.LEFT,
                                              SwingConstants.CENTER,
                                              SwingConstants.RIGHT,
                                              SwingConstants.RIGHT,
                                              SwingConstants.RIGHT,
                                              SwingConstants.RIGHT,
                                              SwingConstants.RIGHT,
                                              SwingConstants.RIGHT,
                                              SwingConstants.RIGHT,
                                              SwingConstants.RIGHT };


    //------------ Variables and objects referenced by this class ------------------
    private TableColumnModel        tcm;
    private JTable                  table;
    private JScrollPane             scrollpane;
    /**
     * Widest sample value per column, filled by getLongValues and used only when sizing columns.
     */
    private Object                  longValues[];
    private DeviceTableModel        data;

    //------------ Objects and variables used to perform operations on the table ---------------
    private TableHeaderRendererHandler rendererHandler = null;
    private PathFrame                    actionHandler = null;
    private ArrayList                 actionList = null;
    /**
     * Holds one item per ActionCommand in actionList; it has no items when actionList is null or
     * empty.
     */
    private JPopupMenu                actionMenu = new JPopupMenu();
    private PopupActionListener       popupActionListener = null;

    /**
     * Null when the four-argument constructor is used; it is passed to the sorter and to the
     * response-time renderers.
     */
    private Locale                    curLocale = null;


    //----------------------------------------------------------------------------------------------

    NetPathCurrentDeviceTable( AllNetPath anp, TraceRoutePath trp, ArrayList actionList, PathFrame actionHandler )
    {
      this( anp, trp, actionList, actionHandler, null );
    }

    NetPathCurrentDeviceTable( AllNetPath anp, TraceRoutePath trp,
                                 ArrayList actionList, PathFrame actionHandler, Locale locale )
    {
        curLocale = locale;
        this.actionList = actionList;
        this.actionHandler = actionHandler;

        NetPathCurrentDeviceData ncdd = new NetPathCurrentDeviceData( anp, trp );
        data = new DeviceTableModel( this, ncdd.getData(), ncdd.getColumnNames() );

        TableRowSorter sorter = new TableRowSorter( data, this.curLocale );
        // createDefaultTableHeader is overridden so that the header is a GroupableTableHeader,
        // which the cast below relies on.
        table = new JTable( sorter )
        {
          protected JTableHeader createDefaultTableHeader()
          {
            return new GroupableTableHeader( columnModel );
          }
        };

        sorter.addMouseListenerToTableHeader( table );
        tcm = table.getColumnModel();

        ColumnGroup g_time = new ColumnGroup( MsgHandler.getString(
                                              9, "Current Response Times (ms)" ) );
        // Columns are fetched by index from the freshly built column model, so these indexes still
        // match the constants.
        for ( int i = startSpanResponseColumn; i <= stopSpanResponseColumn; i++)
            g_time.add( tcm.getColumn( i ) );

        GroupableTableHeader header = ( GroupableTableHeader )table.getTableHeader();
        header.setFont( new Font( "SansSerif", Font.PLAIN, 10 ) );
        header.addColumnGroup( g_time );

        // Must exist before alignHeaders and initializeColumnWidths, which both ask it for header
        // renderers.
        rendererHandler = new TableHeaderRendererHandler( table );
        alignHeaders();
        setupRenderers();
        initializeColumnWidths();

        scrollpane = new JScrollPane( table );
        table.setPreferredScrollableViewportSize( new Dimension( 500, 70 ) );
        table.setShowGrid( false );

	// One listener is shared by all menu items; the mouse listener sets its node before each time
	// the menu is shown.
	popupActionListener = new PopupActionListener(this.actionList, actionHandler);

	PathDetailMouseListener mouseListener = new PathDetailMouseListener(this);
	table.addMouseListener(mouseListener);

	if(this.actionList != null && this.actionList.size() > 0){
	  int count = this.actionList.size();
	  for(int i = 0; i < count; i++){
	    // Each menu item is labelled with the text of its command.
	    String cmd = ((ActionCommand)this.actionList.get(i)).getCommand();
	    JMenuItem jmi = new JMenuItem(cmd);
            jmi.addActionListener(popupActionListener);
	    actionMenu.add(jmi);
	  }
	}
    }

    public JScrollPane getScrollPane()
    {
        return scrollpane;
    }

    public JTable getTable()
    {
        return table;
    }

    private void alignHeaders()
    {
      // Each label gets a space on its aligned side, for example Hop becomes " Hop" and Min
      // becomes "Min ". The alignments array is indexed by column position, so it needs one entry
      // per column.
      for ( int i = 0; i < tcm.getColumnCount(); i++ )
      {
        TableColumn tc = tcm.getColumn( i );
        DefaultTableCellRenderer renderer =
            ( DefaultTableCellRenderer )rendererHandler.getTableHeaderRenderer( tc );

        // Alignment is set only when a DefaultTableCellRenderer is returned and isJDK13 is false;
        // the padding below runs in every case.
        if(renderer != null && !rendererHandler.isJDK13())
          renderer.setHorizontalAlignment( alignments[i] );

        if( alignments[i] == SwingConstants.RIGHT )
        {
            String headerValue = tc.getHeaderValue() + " ";
            tc.setHeaderValue( headerValue );
        }
        else if ( alignments[i] == SwingConstants.LEFT || alignments[i] == SwingConstants.CENTER )
        {
            String headerValue = " " + tc.getHeaderValue();
            tc.setHeaderValue( headerValue );
        }
        // Only columns 0 to 3, which lie outside the response-time group, get bottom vertical
        // alignment.
        if(i <= statusColumn && renderer != null)
          renderer.setVerticalAlignment(SwingConstants.BOTTOM);
      }
    }

    private void setupRenderers()
    {
        tcm.getColumn( hopColumn ).setCellRenderer( new HopRenderer() );
        tcm.getColumn( deviceNameColumn ).setCellRenderer( new DeviceRenderer() );
        tcm.getColumn( interfaceNameColumn ).setCellRenderer( new StringRenderer() );
        tcm.getColumn( statusColumn ).setCellRenderer( new StatusRenderer() );

        // Min and max share the integer renderer with the five samples; only avg at column 11 uses
        // the float renderer, matching the Float the data class stores there.
        for ( int i = firstResponseColumn; i <= maxResponseColumn ; i++ )
        {
            tcm.getColumn( i ).setCellRenderer( new ResponseTimeIntegerRenderer( SwingConstants.RIGHT, curLocale ) );
        }
        tcm.getColumn( avgResponseColumn ).setCellRenderer( new FloatRenderer( SwingConstants.RIGHT, curLocale ) );
    }

    //----------------------------------------------------------------------------------------------

    private void getLongValues()
    {
        // Finds for each column the longest name or string, or the largest Integer or Float.
        // Column 0 is fixed at 0 rather than scanned.
        longValues = new Object[ tcm.getColumnCount() ];
        longValues[hopColumn] = new Integer( 0 );

        for ( int column = 1; column < data.getColumnCount(); column++ )
        {
            String longestName = "";
            Integer int_value =  new Integer( 0 );
            Float float_value =  new Float( 0 );
            // Stays null when no cell beats the starting point. Integers and floats start from 0,
            // so a column of nulls, or of values not above 0, keeps null. For example, values 12,
            // null, 40 give 40.
            longValues[column] = null;
            for ( int row = 0; row < data.getRowCount(); row++ )
            {
                Object o = data.getValueAt( row, column );
                if ( o != null )
                {
                  if ( o instanceof DeviceColumnInfo )
                  {
                      String name = ( ( DeviceColumnInfo )o ).getName();
                      // DeviceColumnInfo names and plain strings share longestName, so whichever
                      // is longer wins.
                      if (name != null && longestName.length() < name.length() )
                      {
                          longestName = name;
                          longValues[ column ] = o;
                      }
                   } else if( o instanceof String )
                   {
                     if ( longestName.length() < ( ( String )o ).length() )
                     {
                       longestName = ( String )o;
                       longValues[ column ] = o;
                     }
                   } else if( o instanceof Integer ){
                     if(int_value.intValue() < ((Integer)o).intValue()){
                       int_value = (Integer)o;
                       longValues[column] = o;
                     }
                   } else if( o instanceof Float ){
                     if(float_value.floatValue() < ((Float)o).floatValue()){
                       float_value = (Float)o;
                       longValues[column] = o;
                     }
                   }
                }
            }
        }
    }

    //----------------------------------------------------------------------------------------------

    private void initializeColumnWidths()
    {
        TableColumn tc;
        Component comp = null, headerComp = null;
        TableCellRenderer renderer = null;
        int headerWidth, cellWidth;

        // Must run before the loop, which reads longValues by column index.
        getLongValues();

        for ( int i = 0; i < tcm.getColumnCount(); i++ )
        {
            tc = tcm.getColumn( i );
            renderer = rendererHandler.getTableHeaderRenderer( tc );
            // The header renderer is called with a null table and the padded header value.
            headerComp = renderer.getTableCellRendererComponent( null,
                            tc.getHeaderValue(), false, false, 0, 0 );
            // A null entry in longValues is passed as-is to the column's cell renderer.
            comp = tc.getCellRenderer().getTableCellRendererComponent( table, longValues[i], false, false, 0, i );

            if(headerComp != null){
              headerWidth = headerComp.getPreferredSize().width;
              cellWidth = comp.getPreferredSize().width;
              // The width is the larger of the two; for example, a header 40 wide over a widest
              // value 25 wide gives 40.
              tc.setPreferredWidth( Math.max( headerWidth, cellWidth ) );
            }else{
              cellWidth = comp.getPreferredSize().width;
              tc.setPreferredWidth(cellWidth);
            }
        }
    }

//
//----------------------------------------------------------------------------
//

    //  table model that holds the device data shown in the table
    static class DeviceTableModel extends AbstractTableModel
    {
        final String columnNames[];
        /**
         * The row array from NetPathCurrentDeviceData, held by reference, not copied.
         */
        final Object data[][];

        private final NetPathCurrentDeviceTable owner;

        DeviceTableModel( NetPathCurrentDeviceTable owner, final Object[][] data, String[] columnNames )
        {
            this.owner = owner;
        	this.data = data;
        	this.columnNames = columnNames;
	    }

    	public int getRowCount()
    	{
            return data.length;
	    }

    	public int getColumnCount()
	    {
            return columnNames.length;
    	}

        public Object getValueAt( int row, int col )
        {
            Object obj = null;

            // Guards the source row, which holds only four cells, so asking for a ping or
            // statistic column there returns null instead of throwing.
            if ( data[row] != null && col < data[row].length )
                obj = data[row][col];

            return obj;
        }

        public String getColumnName( int column )
        {
            return columnNames[ column ];
        }

        public Class getColumnClass( int columnIndex )
        {
        	// Column types follow what the data class stores: hop, samples, min and max are
        	// Integer, and avg is Float.
        	if ( columnIndex == statusColumn || columnIndex == interfaceNameColumn )
        	{
                return String.class;
        	}
            else if ( columnIndex == deviceNameColumn )
            {
                return DeviceColumnInfo.class;
            }
            else if ( columnIndex == avgResponseColumn )
            {
                return Float.class;
            }
            else
            {
                return Integer.class;
            }
        }
    }

//
//----------------- MouseListener/Event Methods ---------------------------------
//
  static class PathDetailMouseListener extends MouseAdapter
  {
    private final NetPathCurrentDeviceTable owner;

    PathDetailMouseListener( NetPathCurrentDeviceTable owner )
    {
        super();
        this.owner = owner;
    }
    
    public void mousePressed(MouseEvent e)
    {
      // getModifiers is compared for equality, so a right-button press combined with any other
      // modifier is ignored.
      if(e.getSource() == owner.table && 
        (e.getModifiers() == InputEvent.BUTTON3_MASK))
      {
	  // Uses the cell under the mouse, so the menu is for the device clicked.
	  int row = owner.table.rowAtPoint(e.getPoint());
	  int column = owner.table.columnAtPoint(e.getPoint());

	  // rowAtPoint gives -1 outside any row, which this check rejects; only the device name and
	  // interface columns open the menu.
	  if( row >= 0 && row < owner.table.getRowCount() &&
	     ( column == deviceNameColumn || column == interfaceNameColumn) )
	  {
	    // Reads through the JTable, whose model is the sorter, so the value belongs to the row as
	    // displayed.
	    Object obj = owner.table.getValueAt(row, column);
	    String nodeName = null;
	    if(obj instanceof DeviceColumnInfo)
	      nodeName = ((DeviceColumnInfo)obj).getName();
	    else if(obj instanceof String)
	      nodeName = (String)obj;
	    // Blank names, such as the single space stored for an unknown interface, and the TIMED_OUT
	    // marker get no menu.
	    if(nodeName != null && nodeName.trim().length() > 0 && !nodeName.equals("TIMED_OUT"))
	    {

		// The node is set before show, so the chosen action applies to the device that was
		// clicked.
		owner.popupActionListener.setNodeObject(nodeName);
                owner.actionMenu.show(owner.table, e.getX(), e.getY());
	    }
	  }
      }
    }
  }
}
