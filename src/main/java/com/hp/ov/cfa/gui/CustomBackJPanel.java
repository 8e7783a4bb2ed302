/*
 * Panel with fixed insets that paints an optional background image, grayed when requested,
 * stretched over its whole area beneath its normal content.
 */
package com.hp.ov.cfa.gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.GrayFilter;
import javax.swing.JPanel;

/**
 * <B> CustomBackJPanel </B>
 * <p>
 * Panel that draws an image, optionally grayed out, as its background.
 * <P>
  * <P>
 */

public class CustomBackJPanel extends JPanel
{
	private Image image = null;
	private Insets insets = null;

	public CustomBackJPanel(Insets insets, String backImageName, boolean disable)
	{
		this.insets = insets;
		setBackground(Color.white);
		// Not opaque, so the superclass paint does not fill the background over the image.
		setOpaque(false);

		if (backImageName != null)
		{
			image = Zephyr.getIcon(getClass(), null, backImageName, null).getImage();
			if (disable)
			{
				image = GrayFilter.createDisabledImage(image);
			}
		}
	}

	public CustomBackJPanel()
	{
		this(new Insets(0, 0, 0, 0), null, false);
	}

	public Insets getInsets()
	{
		return insets;
	}

	public void paintComponent(Graphics g)
	{
		int h = getHeight();
		int w = getWidth();
		// Drawn before super.paintComponent so the panel's own painting lands on top of the image.
		g.drawImage(image, 0, 0,  w, h, this);

		super.paintComponent(g);
	}
}
