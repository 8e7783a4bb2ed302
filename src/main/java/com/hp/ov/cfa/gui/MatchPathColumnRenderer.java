package com.hp.ov.cfa.gui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * <B> MatchPathColumnRenderer </B>
 * <p>
 * Renderer for the column that indicates that a entity is on the current path form probe to target.
 * <p>
 */

class MatchPathColumnRenderer extends Renderer
{
	public MatchPathColumnRenderer()
	{
		super();
	}

	/**
	 * Value must be a Boolean: true shows "M", false or null shows nothing; any other type is
	 * printed and the text keeps its previous value.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		try
		{
			if (value == null || ((Boolean)value).booleanValue() == false)
			{
				setText("");
			}
			else if (value != null && ((Boolean)value).booleanValue() == true)
			{
				setText("M");
			}
			else
			{
				System.out.println(" invalid  value : " + value);
			}
		}
		catch (Exception e)
		{
			System.out.println(e);
		}

		// Sets the background directly instead of calling setSelection.
		if(isSelected)
		{
			setBackground(table.getSelectionBackground());
		}
		else
		{
			setBackground(table.getBackground());
		}

		setHorizontalAlignment(SwingConstants.CENTER);

		super.setTheFont();
		return this;
	}

}
