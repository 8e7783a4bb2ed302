/*
 * Shows the destinations of the current probe as an editable, sortable Swing table and keeps those
 * destinations in step with edits. Rows enter through addRow, which fills the TargetTableModel.
 * Once setFinishLoading(true) is called, the model's own tableChanged listener copies each edited
 * cell into the matching PDDestination, marks the configuration changed, enables the apply button
 * and records the row in changedRows. Deletion runs through deleteRows, which removes destinations
 * from the probe and rows from the model, and passes each row's name to the listener through the
 * shared deleteRowName field so that it lands in deletedRows. A row selection handler keeps the
 * selected view indices in selection, which getSeletedRowsName and deleteRows read.
 */
package com.hp.ov.cfa.gui;

import com.hp.ov.cfa.gui.util.TableRowSorter;
import com.hp.ov.cfa.util.PDConfig;
import com.hp.ov.cfa.util.PDConstants;
import com.hp.ov.cfa.util.PDDestination;
import com.hp.ov.cfa.util.PDProbe;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TargetTable {
    private TargetTableModel 		model;
    private TableColumnModel 		columnModel;
    private TargetTableData 		tableData;
    private JScrollPane  			scrollpane;
    private JTable       			table;
    private PDConfiguration			pdConf;
    private JButton                 deleteBn;
    private JButton                 applyBn;
    /**
     * View row indices of the current selection, set by RowSelectHandler; it stays null until the
     * first selection event, so getSeletedRowsName and deleteRows need a selection to have
     * happened first.
     */
    private int[]                   selection;
    /**
     * Name of the row being deleted; deleteRows sets it before model.removeRow so that the DELETE
     * event handled in tableChanged knows which target to add to deletedRows.
     */
    private String                  deleteRowName;
    private ArrayList               selectedRowsName;
    /**
     * Model row indices edited since the last load, each recorded once; updateChangedRow shifts
     * them when a row is removed.
     */
    private ArrayList				changedRows;
    /**
     * Target names removed since the last load, compared without regard to case so that each name
     * is listed once.
     */
    private ArrayList				deletedRows;
    /**
     * While false, tableChanged ignores every model event, so the rows added during loading are
     * not counted as user changes.
     */
    private boolean                 finishLoading; 
    private Font                    headerFont;
    /**
     * Suffix for generated target names; it only grows, so the first two generated names are
     * PDConfiguration.TARGETNAME followed by 0 and then by 1.
     */
    private int                     targetCounter = 0;
    private Locale                  curLocale;
    /**
     * Locale-aware number format that setValueAt uses to turn Integer values into text.
     */
    private NumberFormat            nfmt;
    
    public TargetTable(Vector destinations, PDConfiguration pdConf) {
    	
        this.pdConf = pdConf;
        this.curLocale = this.pdConf.getLocale();
        this.nfmt    = NumberFormat.getNumberInstance(curLocale);

        finishLoading    = false;
        changedRows      = new ArrayList();
        deletedRows      = new ArrayList();
        selectedRowsName = new ArrayList();
        deleteBn         = this.pdConf.getDeleteBn();
        applyBn          = this.pdConf.getApplyBn();
        tableData        = new TargetTableData(destinations);
        model            = new TargetTableModel(this, tableData.getColumnNames());
        // The model listens to its own events, so every cell edit and row removal reaches
        // tableChanged.
        model.addTableModelListener(model);
        TableRowSorter  sorter = new TableRowSorter(model, curLocale);  // sorting for the table
        // The table shows the model through the sorter, so view row indices can differ from model
        // indices once a column is sorted; deleteRows therefore finds model rows by name.
        table            = new JTable(sorter);

        sorter.addMouseListenerToTableHeader(table); // use the sorter
        columnModel      = table.getColumnModel();
        table.setRowSelectionAllowed(true);
        ListSelectionModel listSelMod = table.getSelectionModel();
        // Keeps selection up to date and enables the delete button whenever a selection settles.
        listSelMod.addListSelectionListener(new RowSelectHandler(listSelMod));

        JTableHeader tableheader = table.getTableHeader();
        headerFont = new Font("SansSerif", Font.PLAIN, 10);
        tableheader.setFont(headerFont);

        // Reads columnModel and headerFont, so it must run after both are set.
        initializeColumnWidthsAndRenders();
        
        scrollpane = new JScrollPane(table);
        scrollpane.setColumnHeaderView(table.getTableHeader());
        table.setPreferredScrollableViewportSize(new Dimension(300,100));
        table.setShowGrid(false);
    }//End of TargetTable constructor

    public void setFinishLoading(boolean finishLoad) {
        finishLoading = finishLoad;
    }

    public JScrollPane getScrollPane() {
        return scrollpane;
    }

    public JTable getTable() {
        return table;
    }

    public String[] getColumnNames() {
        return tableData.getColumnNames();
    }

    public ArrayList getChangedRows() {
        return changedRows;
    }

    public ArrayList getDeletedRows() {
        return deletedRows;
    }

    /**
     * Returns the names of the selected rows in reverse selection order, read through the view so
     * the sort order is respected, with model column 0 mapped to its view position in case columns
     * were moved. The returned list is the shared selectedRowsName field, cleared and refilled on
     * each call.
     */
    public ArrayList getSeletedRowsName() {
        selectedRowsName.clear();
        String selRowName = null;
        for (int i=selection.length-1; i>=0; i--) {
            selRowName = (String) table.getValueAt(selection[i], table.convertColumnIndexToView(0));
            selectedRowsName.add(selRowName);
        }
        return selectedRowsName;
    }

    public int[] getSelection() {
        return selection;
    }

    public TargetTableModel getTargetTableModel() {
        return model;
    }

    /**
     * Reloads the table by emptying the model and the tracking lists, then adding one row per
     * destination. A null vector leaves the table empty; an exception while adding is printed and
     * the remaining destinations are skipped.
     */
    public void setTableData(Vector destinations) {
        model.cleanup();
        selectedRowsName.clear();
        deletedRows.clear();
        changedRows.clear();
        if (destinations == null) {
            return;
        }

        try {
            for(int i=0;i<destinations.size();i++) {
                this.addRow((PDDestination)destinations.get(i));
            }
        } catch(Exception ex) {
            System.out.println("Set Table Exception: " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    public void printTableData() {
        Vector dataVector = model.getDataVector();
        for (int i=0; i<dataVector.size(); i++) {
            Vector oneRow = (Vector) dataVector.get(i);
            System.out.println(oneRow.toString());
        }
    } 

    /**
     * Looks up the probe selected in the configuration by its index into the probes vector; the
     * table's rows are that probe's destinations.
     */
    private PDProbe CurrentProbe() {
        PDConfig        pdConfig     = pdConf.getConfigData();
        int             curProbeIdx  = pdConf.getCurrentProbe();
        PDProbe         curProbe     = (PDProbe) pdConfig.getProbes().elementAt(curProbeIdx);
        return          curProbe;
    }

    /**
     * Appends a row, then selects and scrolls to it through setFocus. With null, a default target
     * with a generated name goes into both the model and the current probe; otherwise the row is
     * built from the given destination, which is not added to the probe here.
     */
    public void addRow(PDDestination destination) {
        if (destination == null) {
            String name = PDConfiguration.TARGETNAME + targetCounter;
            targetCounter++;
            // Add a new Target automatically, add the "name" for target duplication.
            Object[] newTarget = { new String(name), new Integer(5), new Boolean(true), 
                new Boolean(false), new Boolean(true), new Integer(3), 
                new Integer(PDConstants.DEFAULT_TIMEOUT_LIMIT), new Integer(PDConstants.TIMEOUT_ERROR),
                new String(), new Boolean(true)};
            // Values follow the column order of TargetTableData: name, interval 5, DNS on, L2 off,
            // brownout on, 3 retries, the default timeout limit, TIMEOUT_ERROR, no options, HTTP on.
            model.addRow(newTarget);
            // The probe gets a new destination carrying only the generated host name; the row's
            // other default values are not copied into it here.
            PDDestination newDest = new PDDestination();
            newDest.setHostName(name);
            this.CurrentProbe().addDestination(newDest);
        } else {
            // A missing trace option is shown as an empty string, since new String(null) would
            // throw.
            String tmp_rules = destination.getTraceOptions();
            if (tmp_rules==null) {
                tmp_rules ="";
            }
            // Same column order as TargetTableData, with the last column, HTTP, set to true for
            // every loaded row.
            Object data1[] = {new String(destination.getHostName()), 
                new Integer(destination.getFrequency()),new Boolean(destination.getDnsFlag()), 
                new Boolean(destination.getL2Flag()), new Boolean(destination.getBrownoutFlag()), 
                new Integer(destination.getRetries()),new Integer(destination.getTimeoutLimit()), 
                new Integer(destination.getTreatTimeouts()),new String(tmp_rules), new Boolean(true)};
            model.addRow(data1);
        }
        setFocus(true, -1);
    }

    /**
     * Selects a row after an add or a delete. With bAdd false, a row inside the table is selected,
     * and any other value of row (deleteRows passes -1) selects the last row; an empty table gets
     * no selection. With bAdd true the last row is selected and, past six rows, the viewport is
     * asked to show a rectangle shifted down by rows times row height, e.g. 10 rows of 16 pixels
     * gives 160 pixels. Exceptions are discarded.
     */
    public void setFocus(boolean bAdd, int row) {

        try {
            int nRowPos=table.getRowCount();
            int nRowHeight=table.getRowHeight();
            if(bAdd==false) {
                if(row >=0 && row < nRowPos ) {
                    if(row-1 >= nRowPos) {
                        nRowPos=nRowPos-1;
                        table.getSelectionModel().setSelectionInterval(nRowPos,nRowPos);
                    } else {
                        table.getSelectionModel().setSelectionInterval(row,row);
                    }
                } else {
                    if(nRowPos >= 1) {
                        nRowPos=nRowPos-1;
                        table.getSelectionModel().setSelectionInterval(nRowPos,nRowPos);
                    }
                }
                return;
            } else {
                if(nRowPos >= 1) {
                    table.getSelectionModel().setSelectionInterval(nRowPos-1,nRowPos-1);
                }
            }
            if(bAdd==true) {
                Rectangle cellVisRect=table.getVisibleRect();
                if(nRowPos > 6) {
                    Rectangle cellRect=new Rectangle(cellVisRect.x, cellVisRect.y+nRowPos*nRowHeight, cellVisRect.width, cellVisRect.height);
                    scrollpane.getViewport().scrollRectToVisible(cellRect);
                }
            }
        } catch (Exception ex) {
        }
    }
	
    public class RowSelectHandler implements ListSelectionListener
    {
        ListSelectionModel model;
        public  RowSelectHandler(ListSelectionModel lsm) {
            model = lsm;
        }
	
        public void valueChanged(ListSelectionEvent lse) {
            // Skips the intermediate events fired while the user is still dragging a selection.
            if(!lse.getValueIsAdjusting()) {
                selection = getSelectedIndices(model.getMinSelectionIndex(), model.getMaxSelectionIndex());
                deleteBn.setEnabled(true);
            }
        }

        // Collects the selected indices between min and max
        protected int[] getSelectedIndices(int min, int max) {
            // With no selection, min and max are -1 and the result is an empty array.
            if((min==-1) || (max==-1)) {
                return new int[0];
            }
            // Scans only the span from the lowest to the highest selected index, e.g. min 2 and
            // max 5 with rows 2 and 4 selected gives a buffer of 4 and the result {2, 4}.
            int[] tmp = new int[max-min+1];
            int n=0;
            for (int i = min; i <= max; i++) {
                if (model.isSelectedIndex(i)) {
                    tmp[n++] = i; 
                }
            }
            int[] selectedIndices = new int[n];
            System.arraycopy(tmp, 0, selectedIndices, 0, n);
            return selectedIndices;
        }
    }

    /**
     * Deletes every selected row from both the current probe and the model, then selects the last
     * remaining row. Returns false if anything throws, including when nothing has been selected
     * yet; rows handled before the failure stay deleted.
     */
    public boolean deleteRows() {
        try {
            // All names are read before anything is removed, because each removal shifts the view
            // indices held in selection.
            String deleteRows[] = new String[selection.length];
            for (int i=selection.length-1; i>=0; i--)
                deleteRows[i] = (String) table.getValueAt(selection[i], table.convertColumnIndexToView(0));
            PDProbe curProbe     = this.CurrentProbe();

            for (int i=selection.length-1; i>=0; i--) {
                deleteRowName = deleteRows[i];
                // The probe deletes by host name; the model row is then found by the same name in
                // model order, which can differ from view order.
                curProbe.deleteDestination(deleteRowName);
                // Delete rows in table
                for (int k=0; k<model.getRowCount(); k++) {
                    if(((String)model.getValueAt(k,0)).equals((deleteRowName))) {
                        // Drops or shifts the recorded edited rows to match the coming removal;
                        // removeRow then fires the DELETE event that adds deleteRowName to
                        // deletedRows.
                        this.updateChangedRow(deleteRowName, k);
                        model.removeRow(k);
                        break;
                    }
                }
                // Also drops the deleted name from the list last returned by getSeletedRowsName.
                for (int j=0; j<selectedRowsName.size(); j++) {
                    if (deleteRowName==null) {
                        if (selectedRowsName.get(j)==null) {
                            selectedRowsName.remove(j);
                        }
                    } else {
                        if (deleteRowName.equals(selectedRowsName.get(j))) {
                            selectedRowsName.remove(j);
                        }
                    }
                }
            } // for
            setFocus(false, -1);
            return true;
        } catch (Exception ex) {
            System.err.println("Exception occurred when deleting rows."+ex.toString());
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Keeps changedRows consistent with the model after row seqnum is removed: entries equal to
     * seqnum are dropped and larger ones decrease by one, e.g. {2, 5, 7} with seqnum 5 becomes {2,
     * 6}.
     */
    public void updateChangedRow(String deleteRowName, int seqnum) {
        int num=0;
        for (int i=0; i<changedRows.size(); i++) {
            num = ((Integer)changedRows.get(i)).intValue();
            if (num==seqnum) {  // remove the row from changedRows which has the same seqnum
                changedRows.remove(i);
            }
        }
        for (int i=0; i<changedRows.size(); i++) {
            num = ((Integer)changedRows.get(i)).intValue();
            //at same time, subtract 1 in the position rows which are larger than seqnum
            if (num>seqnum) {
                changedRows.set(i,new Integer(num-1));
            }
        }
    }	

    //-----------------------------------------------------------------
    public void initializeColumnWidthsAndRenders() {

        TableColumn column      = null;
        int         width       = columnModel.getColumn(0).getWidth(); // width of the first column
        FontMetrics headerFontMetrics = table.getFontMetrics(headerFont);
        int     miniWidth = width, nPreferedWidth;

        //Go through a loop to setup column rendering
        for (int k = 0; k < columnModel.getColumnCount(); k++) {
            column = columnModel.getColumn(k);
            // Pixel width the header label needs in headerFont.
            nPreferedWidth=headerFontMetrics.stringWidth(table.getColumnName(k));
            switch(k) {
                case 0: //The first column is larger than other columns
                    miniWidth = width*2;
                    break;
                //the following columns should be long enough to display column-header.
                case 1: 
                    miniWidth = width + 26;
                    column.setCellRenderer(new IntegerRenderer(curLocale));
                    break;
                case 2: 
                    miniWidth = width - 5;
                    break;

                case 3: 
                    miniWidth = width - 5;
                    break;
                case 4: 
                    miniWidth = width - 5;
                    break;
                case 5:
                    miniWidth = width + 26;
                    column.setCellRenderer(new IntegerRenderer(curLocale));
                    break;
                case 6:
                    miniWidth = width + 26;
                    column.setCellRenderer(new IntegerRenderer(curLocale));
                    break;
                case 7:
                    miniWidth = width + 26;
                    column.setCellRenderer(new IntegerRenderer(curLocale));
                    break;
                case 8:// The options column is larger than other columns
                    miniWidth = width*2;
                    break;
                case 9: 
                    miniWidth = width - 5;
                    break;
            }

            if (miniWidth > nPreferedWidth) {
                column.setPreferredWidth(miniWidth);
            } else {
                column.setPreferredWidth(nPreferedWidth+4);
            }

        }

    } // End of initializeColumnWidthsAndRenders
    
//------------------------------------------------------------------------------------------
    public static class TargetTableModel extends DefaultTableModel  implements TableModelListener
    {
        final String[] columnNames;
        int[]  selected;
        private final TargetTable targetTable;
        
        TargetTableModel(TargetTable tt, String[] colNames) {
            // Starts with no rows and one column per name.
            super(0, colNames.length);
            targetTable = tt;
            columnNames = colNames;
        }
        
        public String getColumnName(int col) {
            return columnNames[col];
        }	
	
        /**
         * Removes every row from last to first so the remaining indices stay valid; the count
         * comes from the table, which shows the same rows as the model.
         */
        public void cleanup() {
            for (int i=targetTable.table.getRowCount()-1; i>=0; --i) {
                removeRow(i);
            }
        }		
        
        public boolean isCellEditable(int row, int col) {
            return true;
        }

        /**
         * Column types match the values addRow stores: 0 and 8 hold text, 1 and 5 to 7 numbers,
         * and 2 to 4 and 9 flags. JTable picks its default editors from these, e.g. check boxes
         * for the flags.
         */
        public Class getColumnClass(int c) {
			if (c < 1 || c == 8) {
                return String.class;
            } else if (c == 1 || c == 5 || c == 6 || c == 7) {
                return Integer.class;
            } else {
                return Boolean.class;
            }
        }

        /**
         * Stores the value in the form the column's class requires. A text column keeps a String
         * as is, writes an Integer through nfmt (1234 becomes "1,234" in an English locale) and a
         * Boolean as "true" or "false". A number or flag column stores the value only when it
         * already has that type and gets null otherwise. Errors are printed.
         */
        public void setValueAt(Object value, int row, int column) {
            String validateStr = "";
            Integer validateInt = null;
            Boolean validateBoo = null;

            try {
                if (value instanceof String) {
                    validateStr = (String)value;
                } else if (value instanceof Integer) {
                    validateInt = (Integer)value;
                    validateStr = new String(targetTable.nfmt.format(((Integer)value).intValue()));
                } else if (value instanceof Boolean) {
                    validateBoo = (Boolean)value;
                    validateStr = new String(((Boolean)value).toString());
                }

                if (column < 1 || column == 8) {
                    super.setValueAt(validateStr, row, column);
                } else if (column == 1 || column == 5 || column == 6 || column == 7) {
                    super.setValueAt(validateInt, row, column);
                } else {
                    super.setValueAt(validateBoo, row, column);
                }
            } catch (IllegalArgumentException ex) {
                System.out.println("Convert Exception:" + ex.getMessage());
            } catch (Exception ex) {   /* catch all odd exceptions */
                System.err.println("Exception in setValueAt for table");
                ex.printStackTrace();
            }
        }

        /**
         * Applies model events to the configuration once loading is finished. A DELETE records
         * deleteRowName in deletedRows unless already listed, ignoring case. A single-cell UPDATE
         * copies that cell into the destination at the same index in the current probe, so model
         * row k must describe destination k. A new delete or any such update marks the
         * configuration changed and enables apply; inserts and whole-row updates, whose column is
         * -1, are ignored.
         */
        public void tableChanged(TableModelEvent tme) {
            int tableColumn   = tme.getColumn();
            int tableFirstRow = tme.getFirstRow();
            int tableType     = tme.getType();
            int i=0;
            if (targetTable.finishLoading == false) {
                return;
            }
            if (tableType == TableModelEvent.DELETE && tableFirstRow >= 0) {
                // begin to delete rows: record which rows are deleted, add flag later
                // do not do clean work here because of multi deletion.
                i = 0;
                for (int j=0; j<targetTable.deletedRows.size(); j++) {
                    if ((targetTable.deleteRowName != null) &&
                        ((targetTable.deleteRowName).equalsIgnoreCase((String)targetTable.deletedRows.get(j)))) {
                        i=1;
                    }
                }
                if (i == 0) {
                    targetTable.deletedRows.add(targetTable.deleteRowName);
                    targetTable.pdConf.setChangeTable(true);
                    targetTable.applyBn.setEnabled(true);
                }	
            } else if (tableType == TableModelEvent.UPDATE && tableFirstRow >= 0 && tableColumn >= 0) {
                // begin to write data into configuration
                PDProbe      curProbe     = targetTable.CurrentProbe();
                Vector destinations = curProbe.getDestinations();
                if(destinations != null) {
                    // The model index is used directly, not the view index, because the event
                    // comes from the model.
                    PDDestination target = (PDDestination)destinations.elementAt(tableFirstRow);
                    switch(tableColumn) {
                        case 0:
                            target.setHostName((String)
                                getValueAt(tableFirstRow, 0));
                            break;
                        case 1:
                            target.setFrequency(((Integer)
                                getValueAt(tableFirstRow, 1)).intValue());
                            break;
                        case 2:
                            target.setDnsFlag(((Boolean)
                                getValueAt(tableFirstRow, 2)).booleanValue());
                            break;
                        case 3:
                            target.setL2Flag(((Boolean)
                                getValueAt(tableFirstRow, 3)).booleanValue());
                            break;
                        case 4:
                            target.setBrownoutFlag(((Boolean)
                                getValueAt(tableFirstRow, 4)).booleanValue());
                            break;
                        case 5:
                            target.setRetries(((Integer)
                                getValueAt(tableFirstRow, 5)).intValue());
                            break;
                        case 6:
                            target.setTimeoutLimit(((Integer)
                                getValueAt(tableFirstRow, 6)).intValue());
                            break;
                        case 7:
                            target.setTreatTimeouts(((Integer)
                                getValueAt(tableFirstRow, 7)).intValue());
                            break;
                        case 8:
                            target.setTraceOptions((String)
                                getValueAt(tableFirstRow, 8));
                            break;
                        // Column 9 has no destination field, but the edit still counts as a change
                        // below.
                        default:
                    }
                }
                targetTable.pdConf.setChangeTable(true);
                targetTable.applyBn.setEnabled(true);
                // begin to check repeated changedRows(update)
                i=0;
                // Records each edited row once, however many of its cells change.
                for (int j=0; j<targetTable.changedRows.size(); j++) {
                    if(((Integer)targetTable.changedRows.get(j)).intValue()==tableFirstRow) {
                        i=1;
                    }
                }
                if (i==0) {
                    targetTable.changedRows.add(new Integer(tableFirstRow));
                }
            } 
        }
        
    }

}//End of TargetTable
