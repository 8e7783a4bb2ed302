package com.hp.ov.cfa.gui;

import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * <B> Renderer </B>
 * <p>
 * Base of the table cell renderers: one fixed cell font and the table's selection colours.
 * <p>
 */

class Renderer extends DefaultTableCellRenderer
{
	private static final Font cellFont = new Font("SansSerif", Font.PLAIN, 12);

	public Renderer()
	{
		super();
	}

	/** Sets the font every cell is drawn with. */
	protected void setTheFont()
	{
		setFont(cellFont);
	}

	/** Takes the table's selection colours for a selected cell, its normal colours otherwise. */
	protected void setSelection(JTable table, boolean isSelected)
	{
		if (isSelected)
		{
			setBackground(table.getSelectionBackground());
			setForeground(table.getSelectionForeground());
		}
		else
		{
			setBackground(table.getBackground());
			setForeground(table.getForeground());
		}
	}
}
