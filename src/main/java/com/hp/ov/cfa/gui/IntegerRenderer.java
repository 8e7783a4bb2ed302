package com.hp.ov.cfa.gui;

import java.awt.Component;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * <B> IntegerRenderer </B>
 * <p>
 * Renderer for integer objects.
 * <p>
 */

class IntegerRenderer extends Renderer
{
	private Locale curLocale = null;

	public IntegerRenderer()
	{
		this(null);
	}

	public IntegerRenderer(Locale locale)
	{
		curLocale = locale;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// Grouping follows the locale, so 12345 shows as 12,345 in an English locale.
		NumberFormat nf = null;

		if (curLocale != null)
		{
			nf = NumberFormat.getNumberInstance(curLocale);
		}
		else
		{
			nf = NumberFormat.getNumberInstance(); // Use current locale
		}

		// Negative values count as no data; a value of any type other than Integer throws
		// ClassCastException.
		if (value == null || ((Integer)value).intValue() < 0)
		{
			setText("-"); //default for no data
		}
		else
		{
			// Format the integer to the current locale
			setText(nf.format(((Integer)value).intValue()));
		}

		setHorizontalAlignment(SwingConstants.RIGHT);
		super.setTheFont();
		super.setSelection(table, isSelected);

		return this;
	}

}
