package com.hp.ov.cfa.gui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * <B> HopRenderer </B>
 * <p>
 * Renderer for hop cells.
 * <p>
 */

class HopRenderer extends Renderer
{
	public HopRenderer()
	{
	}

	/**
	 * Value must be an Integer; hop 0 shows the probe label.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		if (value == null)
		{
			// A null value shows an empty cell.
			setText("");
		}
		else if (((Integer)value).intValue() == 0)
		{
			setText(MsgHandler.getString(4, "Probe"));
		}
		else
		{
			setText(value.toString());
		}

		setHorizontalAlignment(SwingConstants.LEFT);
		super.setTheFont();
		super.setSelection(table, isSelected);

		return this;
	}
}
