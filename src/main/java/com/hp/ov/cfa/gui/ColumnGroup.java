package com.hp.ov.cfa.gui;

import java.util.Vector;

import javax.swing.table.TableColumn;

/**
 * <B> ColumnGroup </B>
 * <p>
 * A caption that a GroupableTableHeader shows above the columns added to it.
 * <p>
 */

class ColumnGroup
{
	private String caption;
	private Vector columns = new Vector();

	public ColumnGroup(String caption)
	{
		this.caption = caption;
	}

	public void add(TableColumn column)
	{
		columns.addElement(column);
	}

	String getCaption()
	{
		return caption;
	}

	boolean contains(TableColumn column)
	{
		return columns.contains(column);
	}

	/** The width of the group's columns together. */
	int getWidth()
	{
		int width = 0;
		for (int i = 0; i < columns.size(); i++)
		{
			width += ((TableColumn) columns.elementAt(i)).getWidth();
		}
		return width;
	}
}
