/*
 * Wraps a long dotted name onto lines of at most 22 characters, and undoes that wrapping.
 * splitLongName only inserts newline characters between the name's own characters, so getDNSName,
 * which deletes every newline, gives back the original name for input without newlines. main
 * prints sample runs.
 */
package com.hp.ov.cfa.gui;

import java.util.StringTokenizer;

/**
 * <B> LongDNSNamehandler </B>
 * <p>
 * This is class that split DNS name with very long length to multiple line of shorter length.
 * <p>
 */

public class LongDNSNamehandler
{
	private static final int lineLength = 22;
	private static final String delimiter = ".";

	/**
	 * Names of 22 characters or fewer, and null, are returned unchanged. Example: main's first
	 * sample has a 35-character first label, which is cut after 22 characters. Later tokens then
	 * fill the lines, giving "abcdefghigklmnopqrstuv", "wxyz123456789.xxxxxxxx" and
	 * ".yyyyywy.zzzzz".
	 */
	public static String splitLongName(String dnsName)
	{
		int stringLength = 0;
		if (dnsName != null)
		{
			stringLength = dnsName.length();
		}
		if (stringLength <= lineLength)
		{
			return dnsName;
		}

		String onePieces = "";
		String eachLine = "";

		// Dots come back as tokens of their own, so they stay in the output and may begin a line.
		StringTokenizer st = new StringTokenizer(dnsName, delimiter, true);

		while (st.hasMoreTokens())
		{
			String onetoken = st.nextToken();

			while (onetoken.length() > lineLength) // if onetoken is exceptionally long, cuts in middle
			{
				// The first cut fills what is left of the current line; later cuts take whole
				// 22-character lines.
				int charsAvailable = lineLength - eachLine.length();
				String cutOneIter = onetoken.substring(0, charsAvailable);
				onePieces = onePieces + cutOneIter + "\n";
				onetoken = onetoken.substring(charsAvailable);
				eachLine = "";
			}

			//  check the new token will fit in current line
			if (onetoken.length() + eachLine.trim().length() <= lineLength)
			{
				onePieces = onePieces + onetoken;

				eachLine = eachLine.trim() + onetoken;
			}
			else
			{
				// Skips the line break when nothing is on the current line, so no empty line is
				// produced.
				if (eachLine.trim().length() == 0)
				{
					onePieces = onePieces + onetoken;
				}
				else
				{
					onePieces = onePieces + "\n" + onetoken;
				}
				eachLine = onetoken;
			}
		}
		return onePieces;
	}

	public static String getDNSName(String displayName)
	{
		StringBuffer strBuf = new StringBuffer(displayName);

		displayName = strBuf.toString();

		try
		{
			int currentPos = -1;
			while ((currentPos = displayName.indexOf("\n")) >= 0)
			{
				strBuf = strBuf.deleteCharAt(currentPos);

				// displayName is rebuilt after each deletion so the next index found matches the
				// buffer.
				displayName = strBuf.toString();
			}

			return displayName;
		}
		catch (Exception ex)
		{
			System.out.println(ex);
		}

		return (displayName);
	}

	public static void main(String args [])
	{
		System.out.println("long DNS to multiple line name:  \n" + splitLongName("abcdefghigklmnopqrstuvwxyz123456789.xxxxxxxx.yyyyywy.zzzzz"));

		System.out.println("long DNS to multiple line name: \n" + splitLongName("aaaaa.xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx.yyyyyy.zzzzz"));

		System.out.println("multiple line name to one line DNS name:  \n" + getDNSName("aaaaa.xxxxxxxxxxxxxxxxxxxxxxx\nxxxxxxxxxxxxxxxxxx.\nyyyyyy1111122.zzzzz"));
	}
}
