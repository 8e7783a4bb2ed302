package com.hp.ov.cfa.gui;

import java.awt.event.KeyListener;

import javax.swing.event.CaretListener;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * <B> TextComboBoxEditor </B>
 * <p>
 * The editor of the probe and target combo boxes: its editor component is its text field,
 * whose caret and key events reach the listeners added here.
 * <p>
 */

class TextComboBoxEditor extends BasicComboBoxEditor
{
	public int getCaretPosition()
	{
		return editor.getCaretPosition();
	}

	public void addKeyListener(KeyListener listener)
	{
		editor.addKeyListener(listener);
	}

	public void removeKeyListener(KeyListener listener)
	{
		editor.removeKeyListener(listener);
	}

	public void addCaretListener(CaretListener listener)
	{
		editor.addCaretListener(listener);
	}

	public void removeCaretListener(CaretListener listener)
	{
		editor.removeCaretListener(listener);
	}
}
