/*
 * Draws a table header with a second row of captions: each ColumnGroup registered with
 * addColumnGroup gets its caption painted above its columns, and the columns' own headers are
 * painted below it. The header installs its own GroupableTableHeaderUI, which reads the header's
 * column model and the shared columnGroups list both when painting and when sizing. Painting walks
 * the columns left to right and accumulates x from their widths. A caption is drawn once, starting
 * at its first column and as wide as all the group's columns together, so it lies over its columns
 * only when they are adjacent.
 */
package com.hp.ov.cfa.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * <B> GroupableTableHeader </B>
 * <p>
 * A table header that shows the caption of each ColumnGroup above its columns. Columns
 * cannot be reordered, so the view order stays the model order.
 * <p>
 */

class GroupableTableHeader extends JTableHeader
{
	private Vector columnGroups = new Vector();

	public GroupableTableHeader(TableColumnModel model)
	{
		super(model);
		setReorderingAllowed(false);
	}

	public void updateUI()
	{
		// JTableHeader's constructor calls updateUI before columnGroups is assigned, so creating
		// the UI here must not touch columnGroups; only paint and getPreferredSize read it.
		setUI(new GroupableTableHeaderUI());
	}

	public void addColumnGroup(ColumnGroup group)
	{
		columnGroups.addElement(group);
	}

	/** The group the column belongs to, or null. */
	ColumnGroup getColumnGroup(TableColumn column)
	{
		for (int i = 0; i < columnGroups.size(); i++)
		{
			ColumnGroup group = (ColumnGroup) columnGroups.elementAt(i);
			if (group.contains(column))
			{
				return group;
			}
		}
		return null;
	}

	/** Paints the group captions in a row of their own above the column headers. */
	private class GroupableTableHeaderUI extends BasicTableHeaderUI
	{
		public void paint(Graphics g, JComponent c)
		{
			TableColumnModel model = header.getColumnModel();
			int height = header.getHeight();
			// With groups present, the header is split into two equal rows: a 40-pixel header
			// gives a 20-pixel caption row and 20-pixel column headers below it. Ungrouped columns
			// keep top 0 and fill the full height.
			int rowHeight = columnGroups.isEmpty() ? height : height / 2;
			// Holds the groups whose caption has already been drawn, so a group of three columns
			// gets one caption, at the x of the first of its columns that is met.
			Vector painted = new Vector();
			int x = 0;
			for (int i = 0; i < model.getColumnCount(); i++)
			{
				TableColumn column = model.getColumn(i);
				ColumnGroup group = getColumnGroup(column);
				int top = 0;
				if (group != null)
				{
					top = rowHeight;
					if (!painted.contains(group))
					{
						painted.addElement(group);
						// The caption spans group.getWidth(): for member columns 80 and 60 wide,
						// it is 140 wide, drawn at y 0 and rowHeight tall.
						paintCell(g, group.getCaption(), column, i, x, 0, group.getWidth(), rowHeight);
					}
				}
				paintCell(g, column.getHeaderValue(), column, i, x, top, column.getWidth(), height - top);
				x += column.getWidth();
			}
		}

		private void paintCell(Graphics g, Object value, TableColumn column, int index, int x, int y, int w, int h)
		{
			// Header cells are rendered the way JTable renders headers: row -1, not selected and
			// without focus, with the column's view index.
			Component comp = getRenderer(column).getTableCellRendererComponent(header.getTable(), value, false, false, -1, index);
			rendererPane.paintComponent(g, comp, header, x, y, w, h, true);
		}

		private TableCellRenderer getRenderer(TableColumn column)
		{
			TableCellRenderer renderer = column.getHeaderRenderer();
			// A column without its own header renderer uses the header's default renderer.
			return (renderer != null) ? renderer : header.getDefaultRenderer();
		}

		public Dimension getPreferredSize(JComponent c)
		{
			TableColumnModel model = header.getColumnModel();
			int height = 0;
			for (int i = 0; i < model.getColumnCount(); i++)
			{
				TableColumn column = model.getColumn(i);
				Component comp = getRenderer(column).getTableCellRendererComponent(header.getTable(), column.getHeaderValue(), false, false, -1, i);
				height = Math.max(height, comp.getPreferredSize().height);
			}
			if (!columnGroups.isEmpty())
			{
				// Doubling the tallest column header leaves room for the caption row, matching the
				// halving of the height in paint.
				height *= 2;
			}
			return new Dimension(model.getTotalColumnWidth(), height);
		}
	}
}
