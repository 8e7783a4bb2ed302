import java.io.IOException;

/**
 * <B> Class problemDiagnosis_version </B>
 * <p>
 * PROJECT:  NNM Advanced Edition Version 7.0 <br>
 * MODULE:&nbsp; The base Common Functional Area Gui Jar file <br>
 * <p>
 * This class contains some version information (product name, jar description) and
 * provides a "main" to display the information.
 * <p>
 */

class problemDiagnosis_version extends PDVersion
{
	/**
	 * Fixes the jar description, jar version "7.0.0", patch string "None" and patch level 0.
	 */
	public problemDiagnosis_version()
	{
		super("problemDiagnosis.jar contains cfaGui.jar, cfaUtil.jar, guiUtil.jar, Xerces and Microstar jars.  All of which provide the Problem Diagnosis Applet functionality.",
			"7.0.0",
			"None",
			0);
	}

	/**
	 * Prints the report for this jar; its last line reads "Patch Level: 00".
	 */
	public static void main(String [] args) throws IOException
	{
		problemDiagnosis_version pdv = new problemDiagnosis_version();
		System.out.println(pdv.EverythingFormatted());
	}
}
