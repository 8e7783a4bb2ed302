package com.hp.ov.cfa.gui.util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.Collator;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A sorter for TableModels. The sorter wraps a model and itself acts as a
 * TableModel. It does not copy the data of the wrapped model; instead it keeps
 * an array of row indexes the same size as the number of rows in the model.
 * When the model changes the index array is reallocated, and sorting reorders
 * the index array. Rows of the sorter are mapped to rows of the model by looking
 * them up in this array.
 *
 * To use the sorter, create the model and the sorter:
 *
 * TableRowSorter sorter = new TableRowSorter(model); JTable
 * tableView = new JTable(sorter);
 *
 * If the model changes without the sorter being told, checkModel() reports it
 * on the error stream.
 */
public class TableRowSorter extends GenericTableModel {

  boolean ascendingSort = true;
  private int[] rowIndexes;
  private int numOfCompares;
  private Vector tableColumns = new Vector();

  private Locale curLocale = null;
  private Collator collator = null;

/**
 * Constructor here
 */
  public  TableRowSorter() {
    // An empty index array leaves the view with no rows until a model is set.
    rowIndexes = new int[0];  // for consistency
    collator = Collator.getInstance();
  }

  public  TableRowSorter(TableModel model) {
    setModel(model);
    collator = Collator.getInstance();
  }

  public  TableRowSorter(TableModel model, Locale locale) {
    setModel(model);
    curLocale = locale;
    // A null locale falls back to the collator of the default locale.
    if (curLocale != null)
      collator = Collator.getInstance(curLocale);
    else
      collator = Collator.getInstance();
  }

/**
 * sets the tablemodel here
 */
  public void setModel(TableModel model) {

    super.setModel(model);
    reallocateIndexes();
  }

//
// Helper functions
//
  public int compareRowsByColumn(int row1, int row2, int column) {

    TableModel data = getModel();
    Class type = data.getColumnClass(column);
    Object o1 = data.getValueAt(row1, column);
    Object o2 = data.getValueAt(row2, column);

    // If both values are null, call them equal
    if (o1 == null && o2 == null)
      return 0;

    // Define null less than everything, except null
    if (o1 == null)
      return -1;

    // Nulls sort before every non-null value, and two nulls are equal. Direction is applied later
    // in compare.
    if (o2 == null)
			return 1;

/*
 * Do type specific sorting
 */
    if (type.getSuperclass() == Number.class) {
      Number n1 = (Number) data.getValueAt(row1, column);
      Number n2 = (Number) data.getValueAt(row2, column);
      double d1 = n1.doubleValue();
      double d2 = n2.doubleValue();
      if (d1 < d2)
        return -1;
      else if (d1 > d2)
        return 1;
      return 0;
    } else if (type == Date.class) {
      Date d1 = (Date) data.getValueAt(row1, column);
      long n1 = d1.getTime();
      Date d2 = (Date) data.getValueAt(row2, column);
			long n2 = d2.getTime();
      if (n1 < n2)
        return -1;
      else if (n1 > n2)
        return 1;
      return 0;
    } else if (type == String.class || type == DeviceColumnInfo.class) {
/*
 * just in case we've sorted some strings, and some deviceColumnInfo classes
 * the sort must be consistent. we can insure this by mandating string comparisons
 */
      String s1, s2;
      // Both kinds compare as strings through the same collator, so a column holding Strings and
      // DeviceColumnInfo names orders them consistently.
      if (type == String.class) {
        s1 = (String) data.getValueAt(row1, column);
        s2 = (String) data.getValueAt(row2, column);
      } else {
        s1 = ( (DeviceColumnInfo) data.getValueAt(row1, column)).getName();
        s2 = ( (DeviceColumnInfo) data.getValueAt(row2, column)).getName();
      }
      int result = collator.compare(s1, s2);

      if (result < 0)
        return -1;
      else if (result > 0)
        return 1;
      return 0;
    } else if (type == Boolean.class) {
      Boolean bool1 = (Boolean) data.getValueAt(row1, column);
      boolean b1 = bool1.booleanValue();
      Boolean bool2 = (Boolean) data.getValueAt(row2, column);
      boolean b2 = bool2.booleanValue();
      // false sorts before true.
      if (b1 == b2)
        return 0;
      else if (b1) // Define false < true
        return 1;
      else
        return -1;
    } else {
      // Any other type compares by the collated text of toString().
      String s1 = data.getValueAt(row1, column).toString();
      String s2 = data.getValueAt(row2, column).toString();
      int result = collator.compare(s1, s2);

      if (result < 0)
        return -1;
      else if (result > 0)
        return 1;
      return 0;
    }
  }

  public int compare(int row1, int row2) {

    // Each sort column is tried in turn, and the first non-zero result decides. The direction
    // flips that result, so ties stay 0. The stable merge then keeps tied rows in their prior
    // order.
    for (int level = 0; level < tableColumns.size(); level++) {
      int column = ( (Integer) tableColumns.elementAt(level)).intValue();
      int result = compareRowsByColumn(row1, row2, column);
      if (result != 0)
        return ascendingSort ? result : -result;
    }
    return 0;
  }

/**
 * The mapping only knows how many rows, not what they are called, so this is generic
 */
  public void reallocateIndexes() {

		// Resets the view to model order, so any previous sort is lost.
		int rowCount = getModel().getRowCount();
    rowIndexes = new int[rowCount];
    for (int row = 0; row < rowCount; row++) {
      rowIndexes[row] = row;
  	}
  }

  public void tableChanged(TableModelEvent e) {

    // The indexes must be rebuilt before listeners are told. Otherwise they could read rows
    // through an array of the old length.
    reallocateIndexes();
    super.tableChanged(e);
  }

/**
 * Reports when the model's row count no longer matches the index array
 */
  public void checkModel() {
    if (rowIndexes.length != getModel().getRowCount()) {
      System.err.println("Sorter not informed of a change in model.");
    }
  }

  public void sort(Object sorter) {
    checkModel();
    // The clone is the source and rowIndexes the target. shuttlesort leaves its result in the
    // target array.
    shuttlesort(rowIndexes.clone(), rowIndexes, 0, rowIndexes.length);
  }

  public void n2sort() {
    for (int i = 0; i < getRowCount(); i++) {
      for (int j = i + 1; j < getRowCount(); j++) {
        if (compare(rowIndexes[i], rowIndexes[j]) == -1) {
          swap(i, j);
        }
      }
    }
  }

/**
 * A merge sort that shuttles the values between the two arrays. It requires
 * twice the space of an in-place algorithm, and unlike qsort it is stable.
 */
  public void shuttlesort(int from[], int to[], int low, int high) {
    // from and to swap roles at each level of recursion, so each half ends up sorted in from
    // before it is merged into to. With low 0 and high 5, the halves are 0 to 2 and 2 to 5.
    int middle;
    int p, q;
    int t1 = 0, t2 = 0, t3 = 0;

    if (high - low < 2) {
      return;
    }
    middle = (low + high) / 2;

    shuttlesort(to, from, low, middle);

    shuttlesort(to, from, middle, high);

/*
 * This is an optional short-cut; at each recursion, the subarrays are sorted - if the last
 * element of the first array is before the first element of the second array then just
 * copy the array without editing
 */
    p = low;
    q = middle;
    // If the last entry of the left half is not after the first entry of the right half, the
    // halves are already in order and are copied straight across. This only applies to ranges of
    // four or more.
    if (high - low >= 4 && compare(from[middle - 1], from[middle]) <= 0) {
      for (int i = low; i < high; i++) {
        to[i] = from[i];
      }
    } else { // normal merge from array to array

      for (int i = low; i < high; i++) {
        // Taking from the left half on ties (<= 0) keeps equal rows in their prior order.
        if (q >= high || (p < middle && compare(from[p], from[q]) <= 0)) {
          to[i] = from[p++];
        } else {
          to[i] = from[q++];
        }
      }
    }
  }

  public void swap(int i, int j) {

    int tmp = rowIndexes[i];
    rowIndexes[i] = rowIndexes[j];
    rowIndexes[j] = tmp;
  }

//
// The TableModel interface methods
//
  public Object getValueAt(int indexRow, int indexColumn) {

    checkModel();
    // indexRow is a view row. It maps to the model row through rowIndexes.
    return getModel().getValueAt(rowIndexes[indexRow], indexColumn);
  }

  public void setValueAt(Object aValue, int indexRow, int indexColumn) {

		checkModel();
		getModel().setValueAt(aValue, rowIndexes[indexRow], indexColumn);
	}

  public void sortByColumn(int column, boolean ascending) {

    ascendingSort = ascending;
    // The column list is cleared first, so only the clicked column decides the order.
    tableColumns.removeAllElements();

/*
 * we support sorting only on one column
 */
		tableColumns.addElement(new Integer(column));
		sort(this);
    // The event is passed up directly, not to the tableChanged above, so the sorted indexes are
    // not rebuilt.
    super.tableChanged(new TableModelEvent(this));
  }

  public void addMouseListenerToTableHeader(final javax.swing.JTable table) {

    table.setColumnSelectionAllowed(false);
    final MouseAdapter listMouseListener =
        new MouseAdapter() {
          public void mouseClicked(MouseEvent e) {

            TableColumnModel columnModel = table.getColumnModel();
            int viewColumn = columnModel.getColumnIndexAtX(e.getX());
            int column = table.convertColumnIndexToModel(viewColumn);

            // A single click sorts with the current direction and then flips it. The first click
            // sorts ascending, the next one descending, and so on, whichever column is clicked.
            if (e.getClickCount() == 1 && column != -1) {
              sortByColumn(column, ascendingSort);
/*
 * get ready for next sort
 */
              ascendingSort = !ascendingSort;
            }
          }

        };
    JTableHeader th = table.getTableHeader();
    th.addMouseListener(listMouseListener);
  }
}
