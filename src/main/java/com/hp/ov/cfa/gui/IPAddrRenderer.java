package com.hp.ov.cfa.gui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * <B> IPAddrRenderer </B>
 * <p>
 * Renderer for IP address cells.
 * <p>
 */

class IPAddrRenderer extends Renderer
{

	public IPAddrRenderer()
	{
	}

	/** Determines which components will be displayed in the cell. */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{

		if (value == null)
		{
			setText("-");
		}
		else
		{
			String ip = value.toString();
			if (ip.trim().equals("0.0.0.0"))
			{
				setText(MsgHandler.getString(3, "(shared)"));
			}
			else
			{
				setText(ip);
			}
		}

		setHorizontalAlignment(SwingConstants.CENTER);
		super.setTheFont();
		super.setSelection(table, isSelected);

		return this;
	}
}
