package com.hp.ov.cfa.gui.util;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Class providing localized messages from the resource bundle
 * com.hp.ov.cfa.gui.util.cfaGuiUtilRes_<language>_<country>
 */
public final class MsgHandler {

  /**
   * The bundle is looked up only once, on the first call. If that yields null, every later call
   * returns the default text.
   */
  private static ResourceBundle rb = null;
  private static boolean initialized = false;

  /**
   * Returns the localized message for the specified id.
   * @param id Message id
   * @param defaultText Default message text to be returned if the localized message not available
   */
  public static String getString(final int id, final String defaultText) {
    if (!initialized) {
      rb = getResourceBundle(null);
      initialized = true;
    }

    if (rb == null) {
      // Localized message not available, use the default message
      return defaultText;
    }

    try {
      // Keys are the decimal form of the id, e.g. 9 looks up "9". A missing key throws and falls
      // back to the default text.
      return rb.getString(id+"");
    } catch (Exception e) {
      // Localized message not available, use the default message
      return defaultText;
    }
  }

  /**
   * Returns the localized resource bundle
   * @param locale Locale
   * @return ResourceBundle
   */
  public static ResourceBundle getResourceBundle(Locale locale) {
    String bundleName = "com.hp.ov.cfa.gui.util.cfaGuiUtilRes";
    if (locale == null) {
      locale = Locale.getDefault();
    }
    // For any English locale, whatever the country, no bundle is loaded and callers use their
    // built-in default text.
    if (locale.getLanguage().equals("en")) {
      // Return null if default locale (English) requested
      return null;
    }
    try {
      return ResourceBundle.getBundle(bundleName, locale);
    } catch (Exception e) {
      return null;
    }
  }
}
