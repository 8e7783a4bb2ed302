package com.hp.ov.cfa.gui;

import java.awt.Component;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * <B> FloatRenderer </B>
 * <p>
 * Renderer for float objects.
 * <p>
 */

class FloatRenderer extends Renderer
{
	private int alignment = SwingConstants.RIGHT;
	private Locale curLocale = null;

	public FloatRenderer(int alignment)
	{
		this(alignment, null);
	}

	public FloatRenderer(int alignment, Locale locale)
	{
		this.alignment = alignment;
		curLocale = locale;
	}

	/**
	 * Accepts Float or Integer, so an Integer -1 also shows "*".
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		if (value == null)
		{
			setText("-"); //default for no data
		}
		else
		{
			// Other types leave val at 0, which passes the checks and goes to the formatter
			// unchanged.
			float val = 0;
			NumberFormat nf = null;

			if (value instanceof Float)
			{
				val = ((Float)value).floatValue();
			}
			else if (value instanceof Integer)
			{
				val = ((Integer)value).intValue();
			}

			if (val == -1f)
			{
				setText("*"); //standard meaning of "not tested"
			}
			else if (val > 9999999 || val == -100f)
			{
				setText("-"); //treat very large numbers or -100 as unknown
			}
			else
			{
				if (curLocale != null)
				{
					nf = NumberFormat.getInstance(curLocale);
				}
				else
				{
					nf = NumberFormat.getInstance(); // Use current locale with default formatting style
				}

				// Always exactly one fraction digit, so 12 shows as 12.0 and 3.14 as 3.1 in an
				// English locale.
				nf.setMaximumFractionDigits(1);
				nf.setMinimumFractionDigits(1);

				setText(nf.format(value));
			}
		}

		super.setTheFont();
		setHorizontalAlignment(alignment);
		super.setSelection(table, isSelected);

		return this;
	}
}
