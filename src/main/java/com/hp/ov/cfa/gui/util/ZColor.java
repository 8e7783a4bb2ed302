/*
 * Shared AWT colour constants for the GUI, grouped by role. Several roles use the same value but
 * each has its own constant, so changing one role's colour leaves the others unchanged.
 */
package com.hp.ov.cfa.gui.util;

import java.awt.Color;

public class ZColor {

  public static final Color MAIN_COLOR             = new Color(0x666699);

  public static final Color MAJOR_LABEL_COLOR      = new Color(0x666699);

  public static final Color TAB_COLOR              = new Color(0x666699);

  public static final Color TITLED_BORDER_TEXT_COLOR
	                                           = new Color(0x666699);

  public static final Color HIGHLIGHT_COLOR        = new Color(0x9191da);

  public static final Color TAB_HIGHLIGHT_COLOR    = new Color(0x9191da);

  public static final Color COMBO_BOX_BACKGROUND_COLOR
                                                   = Color.white;

  public static final Color TAB_TEXT_COLOR         = Color.white;

  public static final Color COMPONENT_BACKGROUND_COLOR = Color.lightGray;

  /**
   * Built from RGB components instead of a packed hex value like the others.
   */
  public static final Color MAP_BACKGROUND_COLOR   = new Color(205, 205, 205);

  public static final Color STD_TEXT_COLOR         = Color.black;
}
