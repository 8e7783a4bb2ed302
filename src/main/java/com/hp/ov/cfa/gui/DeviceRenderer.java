package com.hp.ov.cfa.gui;

import com.hp.ov.cfa.gui.util.DeviceColumnInfo;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * <B> DeviceRenderer </B>
 * <p>
 * Renderer for device cells.
 * <p>
 */

class DeviceRenderer extends Renderer
{
	public DeviceRenderer()
	{
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		if (value == null)
		{
			setText("-");
		}
		else
		{
			// DeviceColumnInfo.name can be null when there is no name
			String name = ((DeviceColumnInfo) value).getName();
			if (name == null)
			{
				setText("-");
			}
			else if (name.trim().equals("0.0.0.0"))
			{
				setText(MsgHandler.getString(3, "(shared)"));
			}
			else
			{
				setText(name);
			}
		}

		setHorizontalAlignment(SwingConstants.LEFT);

		super.setTheFont();
		super.setSelection(table, isSelected);

		return this;
	}
}
