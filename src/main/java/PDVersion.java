/*
 * Holds version details for a jar and formats them as text. The jar description, jar version,
 * patch text and patch level come from the constructor, while the product name and version numbers
 * are fixed field values. EverythingFormatted builds a multi-line report that includes the dotted
 * version from ProductVersionFormatted.
 */
import java.text.NumberFormat;

/**
 * A simple class used to formate Product version, description, patch level and patch id.
 * <p>
 */
public class PDVersion
{
	private String jarDescription = null;
	private String jarVersion = null;
	private String patchString = null;
	private int patchLevel = 0;

	private String productName = "Network Node Manager Advanced Edition";
	private String versionLetter = "X";
	private int versionMajor = 7;
	private int versionMinor = 0;
	private int versionSubMinor = 0;

	public PDVersion(String jarDescription, String jarVersion, String patchString, int patchLevel)
	{
		this.jarDescription = jarDescription;
		this.jarVersion = jarVersion;
		this.patchString = patchString;
		this.patchLevel = patchLevel;
	}

	public String ProductVersionFormatted()
	{
		NumberFormat nf = NumberFormat.getNumberInstance();

		nf.setMinimumFractionDigits(0);
		nf.setMaximumFractionDigits(0);
		// Pads each number to at least two digits, so the fixed field values give "X.07.00.00".
		nf.setMinimumIntegerDigits(2);
		nf.setParseIntegerOnly(true);

		return versionLetter + "." + nf.format(versionMajor) + "." + nf.format(versionMinor) + "." +
			nf.format(versionSubMinor);
	}

	public String EverythingFormatted()
	{
		NumberFormat nf = NumberFormat.getNumberInstance();

		nf.setMinimumFractionDigits(0);
		nf.setMaximumFractionDigits(0);
		nf.setMinimumIntegerDigits(2);
		nf.setParseIntegerOnly(true);

		// Each entry ends in a newline. A null string field prints as "null", and patch level 0
		// prints as "00".
		return "Product Name: " + productName + "\n" +
			"Product Version: " + ProductVersionFormatted() + "\n" +
			"Description: " + jarDescription + "\n" +
			"JAR Version: " + jarVersion + "\n" +
			"Patch: " + patchString + "\n" +
			"Patch Level: " + nf.format(patchLevel) + "\n";
	}
}
