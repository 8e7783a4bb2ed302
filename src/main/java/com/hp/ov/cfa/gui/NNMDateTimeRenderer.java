package com.hp.ov.cfa.gui;

import java.awt.Component;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * <B> NNMDateTimeRenderer </B>
 * <p>
 * Renderer for Date and Time objects.
 * <p>
 */

class NNMDateTimeRenderer extends Renderer
{
	private Locale curLocale;

	public NNMDateTimeRenderer(Locale locale)
	{
		curLocale = locale;
	}

	/**
	 * Value must be a Date; the epoch, new Date(0), shows the unset label instead of a 1970 time.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		DateFormat df;

		if (curLocale == null)
		{
			df = DateFormat.getDateTimeInstance(); // Use current locale and formatting style
		}
		else
		{
			// Use designated locale with short date and medium time formatting style
			df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM, curLocale);
		}

		if (value == null)
		{
			setText("-"); //default for no data
		}
		else if (((Date)value).equals(new Date(0)))
		{
			setText(MsgHandler.getString(5, "unset"));
		}
		else
		{
			setText(df.format((Date)value));
		}

		setHorizontalAlignment(SwingConstants.LEFT);
		super.setTheFont();
		super.setSelection(table, isSelected);

		return this;
	}
}
