package com.hp.ov.cfa.gui;

import java.awt.Component;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * <B> DateRenderer </B>
 * <p>
 * Renderer for timestamp cells given in seconds.
 * <p>
 */

class DateRenderer extends Renderer
{
	Long earliestTimestamp;
	Locale curLocale = null;

	public DateRenderer(Long earliestTimestamp)
	{
		this(earliestTimestamp, null);
	}

	public DateRenderer(Long earliestTimestamp, Locale locale)
	{
		this.earliestTimestamp = earliestTimestamp;
		curLocale = locale;
	}

	/**
	 * Value must be a Long of seconds since the epoch, scaled by 1000 for Date, so 86400 is one
	 * day after it.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		DateFormat df;

		if (curLocale == null)
		{
			df = DateFormat.getInstance(); // Use current locale with default formatting style
		}
		else
		{
			// Use designated locale with short formatting style
			df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, curLocale);
		}

		// A null 'Long' indicates that the table was trimmed or its not in the database.
		if (earliestTimestamp != null && (value == null || ((Long)value).intValue() > 0))
		{
			// Reached only when earliestTimestamp is set; a null value then means trimmed data,
			// while a zero or negative value falls to the unavailable text.
			if (value == null)
			{
				setText(MsgHandler.getString(64, "unknown - historical data trimmed "));
			}
			else
			{
				// Convert the long number to a Date format
				setText(df.format(new Date(((Long)value).longValue() * 1000)));
			}
		}
		else
		{
			// Also shown for every cell when earliestTimestamp is null.
			setText(MsgHandler.getString(63, "timestamp unavailable"));
		}

		setHorizontalAlignment(SwingConstants.LEFT);
		setBorder(new EmptyBorder(0, 10, 0, 0));
		super.setTheFont();
		super.setSelection(table, isSelected);

		return this;
	}
}
