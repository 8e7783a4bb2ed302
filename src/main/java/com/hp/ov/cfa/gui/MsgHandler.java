package com.hp.ov.cfa.gui;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <B> MsgHandler </B>
 * <p>
 * Returns messages in the different languages.
 * <p>
 */

public final class MsgHandler
{
	private static ResourceBundle rb = null;
	private static boolean initialized = false;


	/**
	 * Return an appropriate GUI message string for the specified message code.
	 *
	 * This method does not throw any exceptions.
	 *
	 * @param id  a code used to lookup the message
	 * @param msg  the message to return if a message in the
	 *             specified language cannot be found
	 */
	public static String getString(int id, String msg)
	{
		// The default locale at the first call decides the bundle for the rest of the run; later
		// locale changes are ignored.
		if (initialized == false)
		{
			rb = getResourceBundle(null);  // the bundle is looked up only once
			initialized = true;
		}

		if (rb == null)
		{
			return msg;
		}
		else
		{
			try
			{
				// Keys are the code written in decimal, so code 64 looks up key "64".
				return rb.getString(id + "");
			}
			catch (Exception e)
			{
				return msg; // for this message we could not find a value in the resource bundle file
			}
		}
	}

	/**
	 * Return a ResourceBundle for the specified locale.
	 *
	 * This method will not throw any exceptions.
	 *
	 * @param locale  the locale to use in obtaining the ResourceBundle
	 */
	public static ResourceBundle getResourceBundle(Locale locale)
	{
		if (locale == null)
		{
			locale = Locale.getDefault();
		}

		String lang = locale.getLanguage();

		// Default to using the embedded message string
		if (lang.equals("en"))
		{
			// English always returns null, so every English message is the fallback text passed to
			// getString.
			return null;
		}

		try
		{
			return ResourceBundle.getBundle("com.hp.ov.cfa.gui.cfaGuiRes", locale);
		}
		catch (Exception e)
		{
			return null;
		}

	}
}
