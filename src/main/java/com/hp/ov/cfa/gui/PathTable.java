package com.hp.ov.cfa.gui;

import com.hp.ov.cfa.gui.util.AllNetPath;
import com.hp.ov.cfa.gui.util.TableRowSorter;
import com.hp.ov.cfa.gui.util.TraceRoutePath;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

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
 * Builds the path table for one AllNetPath: sortable, with a grouped header, a renderer per column
 * and column widths sized from the longest values. A double click opens the clicked path in a
 * PathFrame.
 */
public class PathTable {
	private AllNetPath anp;
	private Zephyr appContext;
	private PathData pathData;
	private JScrollPane scrollpane;
	JTable table;

	private TableColumnModel columnModel;

	private TableHeaderRendererHandler rendererHandler = null;

	private String title = null;

	private static final int percentUtilColumn = 0;
	private static final int pathColumn = 1;
	private static final int lastUsedColumn = 2;
	private static final int hopsColumn = 3;
	private static final int statusColumn = 4;
	private static final int matchPathColumn = 5;
	/**
	 * Path IDs below 1000 are history paths and IDs from 1000 up are current paths. The route
	 * number in the title is pathId - 1000 + 1, so 1000 shows as route 1 and 1001 as route 2.
	 */
	private static final int START_CURRENT_INDEX = 1000;

	// Array of the alignments of the column headers
	private static final int[] alignments = {
			SwingConstants.LEFT,
			SwingConstants.LEFT,
			SwingConstants.LEFT,
			SwingConstants.RIGHT,
			SwingConstants.CENTER,
            SwingConstants.CENTER
	};

	/**
	 * One sample value per column, filled by getLongValues and used only to size the column
	 * widths.
	 */
	Object[] longValues;
	PathTableModel data;

	private Cursor defaultCursor = null;
    private Cursor waitCursor = null;


	/**
	 * Creates the path table.
	 * 
	 * @param appContext the application context.
	 * @param anp the all net path.
	 */
	public PathTable(Zephyr appContext, AllNetPath anp) {
		this.anp = anp;
		this.appContext = appContext;
		pathData = new PathData(this.anp);
		data = new PathTableModel(this, pathData.getData(), pathData.getColumnNames());
		// The table is built over the sorter, not the model, so the double-click handler reads
		// values through the table in sorted row order.
		TableRowSorter sorter = new TableRowSorter(data,this.appContext.getLocale());

		table = new JTable(sorter) {
			// create an instance of the GroupableTableHeader
			protected JTableHeader createDefaultTableHeader() {
				// columnModel here is JTable's own field, which JTable has already set when its
				// constructor calls this.
				return new GroupableTableHeader(columnModel);
			}
		};

		sorter.addMouseListenerToTableHeader(table);

		columnModel = table.getColumnModel();
		
		// create the ColumnGroup to contain the possible selection
		ColumnGroup pathSelection;
		pathSelection = new ColumnGroup(MsgHandler.getString(160, "Possible"));
        
		// Only the match path column sits under the "Possible" group header.
		pathSelection.add(columnModel.getColumn(matchPathColumn));
		// This cast holds because createDefaultTableHeader is overridden above.
		GroupableTableHeader header = (GroupableTableHeader) table
				.getTableHeader();

		// set the font of the table header categories
		Font newFont = new Font("SansSerif", Font.PLAIN, 10);
		header.setFont(newFont);
		
		header.addColumnGroup(pathSelection);

		scrollpane = new JScrollPane(table);

		// set up the column alignment
		// doing this here before we get the column widths wich will now
		// account for the alignment
		table.setPreferredScrollableViewportSize(new Dimension(500, 70));

		// We need to get the VIewHeaders that get set by the UIManager
		// before we change them.
		rendererHandler = new TableHeaderRendererHandler(table);

		// Adds a space before or after each header value. It must run before
		// initializeColumnWidths so the measured header widths include that space.
		alignHeaders();

		// Must run before initializeColumnWidths, which measures every column with its cell
		// renderer.
		setupRenderers();

		
		initializeColumnWidths();

		table.setShowGrid(false);

		table.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// Acts only on double presses. The path column may hold a String or an Integer;
				// any other type leaves -1, which opens nothing unless a history path has ID -1.
				if (e.getClickCount() == 2) {
					int pathNumber = -1;
                    int currentRow = table.getSelectedRow();

					Object value = table.getValueAt(currentRow,
							pathColumn); 
					if (value instanceof String) {
                        pathNumber = Integer.parseInt(((String) value).trim());
					} else {
                        if (value instanceof Integer) pathNumber = ((Integer) value).intValue();
					}
					displayPath(pathNumber);
				}
			}
		});
		defaultCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
		waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	}

	/**
	 * Getter of the Scroll panel.
	 * 
	 * @return the Scroll panel.
	 */
	public JScrollPane getScrollPane() {
		return scrollpane;
	}

	/**
	 * Getter of the Table.
	 * 
	 * @return the Table.
	 */
	public JTable getTable() {
		return table;
	}

	/**
	 * Display specific path.
	 * 
	 * @param pathId path ID.
	 */
	public void displayPath(int pathId) {

		// display the path visualization
		table.setCursor(waitCursor);
		// getPath also sets title, which the PathFrame calls below read, so it must run first.
		TraceRoutePath trp = getPath(pathId);

		if ( (trp != null) && (appContext != null)) {
			String errMsg = appContext.getCurrentError();
			// The error message is passed only for a current path while a non-empty error is set.
			// A null path or context opens no frame.
			if (trp.getCurrentFlag() && (errMsg != null) && !errMsg.equals("")) {
				// Popup any error prehaps, then go ahead.
				new PathFrame(appContext, trp, anp, title, errMsg);
			} else { 
				new PathFrame(appContext, trp, anp, title);
			}
		}
		table.setCursor(defaultCursor);
	}

	/**
	 * Get specific path.
	 * 
	 * @param pathId the path ID.
	 * @return the Path.
	 */
	private TraceRoutePath getPath(int pathId) {
		TraceRoutePath trp = null;

		int currentPathsSize = anp.getCurrentPaths().size();

		try {
			// title is set before the lookup, so it changes even when no path is found.
			if (pathId < START_CURRENT_INDEX) {
				title = MsgHandler.getString(22, "Path ");
				title = title + pathId;
				trp = findPath(anp.getAllHistoryPaths(), pathId);
			} else {
				title = MsgHandler.getString(97, "Current Path ");
				// With a single current path the title carries no route number.
				if (currentPathsSize > 1) {
					title = title.concat(" "
							+ (pathId - START_CURRENT_INDEX + 1)); //add the route
				}
				trp = findPath(anp.getCurrentPaths(), pathId);
			}
		} catch (Exception e) {
			;
		}

		return trp;
	}

	/**
	 * Find path with specific ID.
	 * 
	 * @param allData list of all paths.
	 * @param pathId the path ID.
	 * @return the Path.
	 */
    
	private TraceRoutePath findPath(ArrayList allData, int pathId) {
		TraceRoutePath trp = null;

		int sz = allData.size();

		// The scan does not stop at a match, so the last entry with the ID wins. Every ID must
		// parse as an int.
		for (int i = 0; i < sz; i++) {
			TraceRoutePath candidate = (TraceRoutePath) allData.get(i);
			int candidateId = Integer.parseInt(candidate.getPathID());

			if (candidateId == pathId) {
				trp = candidate;
			}
		}
		return trp;
	}

	/**
	 * Column header alignment
	 */

	private void alignHeaders() {
		// Header values are changed in place, so a second call would add the space padding again.
		columnModel = table.getColumnModel();
		for(int i = 0; i < columnModel.getColumnCount(); i++) {
			TableColumn tc = columnModel.getColumn(i);
			DefaultTableCellRenderer dr = (DefaultTableCellRenderer)
				rendererHandler.getTableHeaderRenderer(tc);
			if(dr != null){
				// The alignment is set only when the handler does not report JDK 1.3; the space
				// padding below is applied either way.
				if(rendererHandler.isJDK13() == false)
					dr.setHorizontalAlignment(alignments[i]);
			}
			// put in a blank space before or after the header value
			// based on the left, right, and center alignment fo the column
			if(alignments[i] == SwingConstants.RIGHT) {
				Object oldValue = tc.getHeaderValue();
				tc.setHeaderValue(oldValue + " ");
			} else	{
				if(alignments[i] == SwingConstants.LEFT || alignments[i] == SwingConstants.CENTER) {
					Object oldValue = tc.getHeaderValue();
					tc.setHeaderValue(" " + oldValue);
				}
			}
		}
	}	

	/**
	 * set up for custom renderers.
	 */
	public void setupRenderers() {

		columnModel.getColumn(pathColumn).setCellRenderer(
				new PathRenderer(anp.getCurrentPaths().size(), appContext
						.getLocale()));

		columnModel.getColumn(percentUtilColumn).setCellRenderer(
				new FloatRenderer(SwingConstants.LEFT, appContext.getLocale())); 

		columnModel.getColumn(lastUsedColumn).setCellRenderer(
				new DateRenderer(pathData.getFirstTimestamp(), appContext.getLocale()));

		columnModel.getColumn(hopsColumn).setCellRenderer(
				new IntegerRenderer(appContext.getLocale()));

		columnModel.getColumn(statusColumn).setCellRenderer(
				new StatusRenderer(appContext.getLocale()));

		// renderer for the match path column
		columnModel.getColumn(matchPathColumn).setCellRenderer(
				new MatchPathColumnRenderer());
	}

	/**
	 * Gets the longest value for each column in the given table
	 */

	private void getLongValues() {
		longValues = new Object[columnModel.getColumnCount()];
		// the % Utilized column is sized by the row count; the scan starts at column 1
		longValues[percentUtilColumn] = new Integer(data.getRowCount());
		// Keeps the longest String, the largest Integer and, for the last used column, the largest
		// Long. For example, "12", "3" and "456" give "456".
		for (int k = 1; k < data.getColumnCount(); k++) {

			Long longDate = new Long(0);
			String longStr = "";
			Integer longInt = new Integer(0);
			Float longFloat = new Float(0);
			longValues[k] = null;
			Object value;
			for (int j = 0; j < data.getRowCount(); j++) {

				value = data.getValueAt(j, k);

				// Non-null values in this column must be Long. A null resets the sample to null
				// and stops the scan of this column.
				if (k == lastUsedColumn) {
					if (value == null) {
						longValues[k] = value;
						break;
					}
					if ((longDate < (Long) value)) {
						longDate = (Long) value;
						longValues[k] = value;
					}
				}

				if (value == null) {
					continue;
				}
				if (value instanceof String) {
					if (longStr.length() < ((String) value).length()) {
						longStr = (String) value;
						longValues[k] = value;
					}
				} else if (value instanceof Integer) {
					if (longInt.intValue() < ((Integer) value).intValue()) {
						longInt = (Integer) value;
						longValues[k] = value;
					}
				} else if (value instanceof Float) {
					if (longFloat.floatValue() < (((Float) value).floatValue())) {
						longFloat = (Float) value;
						longValues[k] = value;
					}
				}
			}
		}
	}

	/**
	 * Sets the given table's columns widths based on the preferred widths of
	 * the renderers for that column and the table's column headers Note: The
	 * table must have ResizingAllowed = true which is the default
	 */

	private void initializeColumnWidths() {
		Component compHeader = null;
		Component compData = null;
		TableColumn tableColumn = null;
		TableCellRenderer tableHeaderRenderer = null;

		getLongValues();

		// The last column (match path) is skipped and keeps its default width.
		for (int k = 0; k < (columnModel.getColumnCount() - 1); k++) {

			tableColumn = columnModel.getColumn(k);

			tableHeaderRenderer = rendererHandler
					.getTableHeaderRenderer(tableColumn);
			if (tableHeaderRenderer != null) {
			  compHeader = tableHeaderRenderer.getTableCellRendererComponent(
					null, tableColumn.getHeaderValue(), false, false, 0, 0);
			}

			// note this method only works if setupRenderers set a renderer
			compData = tableColumn.getCellRenderer()
			                .getTableCellRendererComponent(table,
					longValues[k], false, false, 0, k);

			// perform comparison
			// use longest string to set the column
			if (compHeader != null) {
				// Width is the larger of the header and sample widths; for example, a 60 px header
				// and an 85 px value give 85.
				tableColumn.setPreferredWidth(Math.max(compHeader
						.getPreferredSize().width, compData
						.getPreferredSize().width));
			} else {
				tableColumn.setPreferredWidth(compData.getPreferredSize().width);
			}
		}

	}

	/**
	 * Handles stuff associated to the trace route path table model.
	 */
	static class PathTableModel extends AbstractTableModel {
		/** Names of columns in the pathData table */
		final String[] columnNames;
		/** Data of each column */
		final Object[][] data;
		/** the path table */
		private final PathTable owner;


		/**
		 * The constructor.
		 * 
		 * @param table The outer class.
		 * @param dataNew the collection of data fields.
		 * @param collTitle the collection of column's titles.
		 */
		PathTableModel(PathTable table, Object[][] dataNew,
				String[] collTitle) {
			owner = table;
			data = dataNew;
			columnNames = collTitle;
		}

		/**
		 * Return the number of rows in the pathData table.
		 * 
		 * @return The number of rows in the pathData table.
		 */
		public int getRowCount() {
			return (data.length);
		}

		/**
		 * Return the number of columns in the pathData table.
		 * 
		 * @return The number of columns in the pathData table.
		 */
		public int getColumnCount() {
			return (columnNames.length);
		}

		/**
		 * Return value of specified cell.
		 * 
		 * @param row specified row.
		 * @param col specified column.
		 * @return The value of specified cell.
		 */
		public Object getValueAt(int row, int col) {
			Object value = null;

			// A null row, or a column past the end of a short row, reads as null instead of
			// throwing.
			if (data[row] != null && col < data[row].length) {
				value = data[row][col];
			}

			return (value);
		}

		/**
		 * Specified the name of the column.
		 * 
		 * @param colIndex the column index.
		 * @return The name of the column.
		 */
		public String getColumnName(int colIndex) {
			return (columnNames[colIndex]);
		}

		/**
		 * Get data type of column. It is used to reformat the data for table
		 * sorter.
		 * 
		 * @param column the specified column.
		 */
		public Class getColumnClass(int column) {
			// Column 0 always reports Float. Other columns take the class of row 0's value, so the
			// table needs at least one row with non-null values there.
			if (column == percentUtilColumn) {
				return Float.class;
			}
			return getValueAt(0, column).getClass();
		}

	}
}
