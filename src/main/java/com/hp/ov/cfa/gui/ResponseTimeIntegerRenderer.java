/*
 * Renders an Integer response time as a locale-formatted number in a table cell. A null value and
 * -100 both show "-", and -1 shows "*". Font and selection colours come from the Renderer base
 * class.
 */
package com.hp.ov.cfa.gui;

import java.awt.Component;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JTable;

class ResponseTimeIntegerRenderer extends Renderer {
	private int alignment = RIGHT;
	private Locale curLocale = null;

	// constructors
	public ResponseTimeIntegerRenderer(int alignment) { this(alignment,null); }

	public ResponseTimeIntegerRenderer(int alignment, Locale l) {
		this.alignment = alignment;
		curLocale = l;
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		//Configure existing component.
		NumberFormat format = null;
		// A new NumberFormat is created on every call, using the given locale or the default
		// locale when none is given.
		if(curLocale != null)
		{
			format = NumberFormat.getNumberInstance(curLocale);
		}
		else
		{
			format = NumberFormat.getNumberInstance();
		}

		if(value == null)
		{
			super.setText("-");
		}
		else
		{
			// Any non-null value has to be an Integer, or this cast throws.
			int responseTime = ((Integer) value).intValue();
			if(responseTime == -1)
			{
				super.setText("*");
			}
			else if (responseTime == -100)
			{
				super.setText("-");
			}
			else
			{
				// For example, 12345 shows as "12,345" in an English locale.
				super.setText(format.format(responseTime));
			}
		}
		super.setTheFont();

		setHorizontalAlignment(alignment);
		super.setSelection(table, isSelected);
		return this;
	}
}
