package com.hp.ov.cfa.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * ZRegistry.java  This class provides a convenient means to read 
 * specific registry keys and values.
 * 
 */
public final class ZRegistry {
	
	public  static int    errorCode = 0;
	/**
	 * Shared by every call; close() releases whichever file was opened last. getRegValue is
	 * synchronized, so one call at a time uses them and the export file.
	 */
	private static FileReader reader = null;
	private static BufferedReader file = null;
	    
	private static void close() {
		try {
			if (reader != null) reader.close();
			if (file != null) file.close();
		} catch (IOException _e_close) { }
	}
	
	private static void delete( String tmpFile ) {
		try {
			(new File(tmpFile)).delete();
		} catch ( Exception e ) {}
	}
	
	/**
	 * Reads the value associated with a key and tag passed in.
	 * 
	 * @param <code>String</code> Registry key
	 *  
	 * @param <code>String</code> Key tag 
	 * 
	 * @return <code>String</code> The value of the tag identified in the key.
	 */
	public static synchronized String getRegValue ( String regKey, String regTag ) {

		Runtime runtime;
		Process process = null;
		String tempFile;
	
		// Cleared so that an earlier failure is not reported for this call
		errorCode = 0;
		if ( System.getProperties().getProperty("os.name").indexOf("Windows") < 0 ) {
			// only windows is supported 
			errorCode = -1;
			return null;
		}
		String windowsDir = System.getProperty("windir", "C:\\WINNT");
        
		// Pick a location for the exported registry file
		try {
			// Falls back to D:\temp if C:\temp is missing and cannot be created.
			File tempDir = new File ( "C:\\temp");
			if ( ! tempDir.isDirectory() && ! tempDir.mkdirs() ) 
				throw new IOException ( "cannot create " + tempDir );
			tempFile = new String ( "C:\\temp\\ZRegistry.txt" );
		} catch (Exception whereCantEvenGoToTemp)  { 
			try {
				File tempDir = new File ( "D:\\temp");
				if ( ! tempDir.isDirectory() && ! tempDir.mkdirs() ) 
					throw new IOException ( "cannot create " + tempDir );
				tempFile = new String ( "D:\\temp\\ZRegistry.txt" );
			} catch (Exception mayNeverGoToTemp)  { 
				tempFile = new String ( "C:\\ZRegistry.txt" );
			}
		}
		
		// An argument list, so a key with spaces reaches regedit whole and without quotes
		String[] cmd = { windowsDir + "\\regedit.exe", "/ea", tempFile, regKey };

		// A failed export writes nothing, so no earlier export may be left to be read instead
		delete(tempFile);
		runtime = Runtime.getRuntime();
		
		try {
			process = runtime.exec(cmd);
		} catch (IOException _e) {
			errorCode = -2;
			return null;
		}
		
		try {
			// The export file must be complete before it is read.
			process.waitFor();
		} catch ( InterruptedException _e2 ) {
		    errorCode =  -6;
			return null;	
		}

	    // Exported tags are quoted, so the quotes are added before comparing. Tag Path matches
	    // "Path", ignoring case.
	    String quotedTag = new String ( "\"" + regTag +"\"" );

		try {   
			reader = new FileReader(tempFile);
			file = new BufferedReader(reader);
		} catch (IOException _e3) {
			errorCode = -3;
			return null;
		}
		String s = null;
		while ( true ) {    
			try {
				s = file.readLine();
			} catch (IOException _e5) {
				close();
				errorCode = -4;
				return null;
			}
			if (s == null) { 
				close();
				errorCode = -4;
				return null;
			}
			if (s.length() <=0) continue;
			// The tag is the text up to the first '='; the value is the rest of the line.
			StringTokenizer tokens = new StringTokenizer(s, "=");
			String regTagBeingTested = null;
			try {
				regTagBeingTested = tokens.nextToken();
			} catch ( java.util.NoSuchElementException e ) {
				regTagBeingTested = null;
				continue;
			}
			if ( regTagBeingTested.trim().equalsIgnoreCase ( quotedTag ) ) {
				try {
					// With no delimiters the token is the rest of the line from the '=', so any '='
					// in the value stays
					regTagBeingTested = tokens.nextToken("").substring(1);
				} catch ( java.util.NoSuchElementException e ) {
					regTagBeingTested = null;
					e = null;
					errorCode = -5;
					close();
					return null;
				}
				close();
				// Strip the surrounding quotes from a string value and undo its escapes (\\ and \");
				// dword:, hex: and hex(2): values are exported without quotes and kept as they are
				String value = regTagBeingTested;
				if (value.startsWith("\""))
					value = value.substring(1, value.length()-1).replaceAll("\\\\(.)", "$1");
				return new String(value);
			}
		}
	}
	
	/**
	 * Reads the value associated with a key and tag passed in.  A default is
	 * passed in just in case any problems arise trying to read the registry.
	 * 
	 * @param <code>String</code> Registry key
	 *  
	 * @param <code>String</code> Key tag 
	 * 
	 * @param <code>String</code> Default if hit error trying to read the registry
	 * 
	 * @return <code>String</code> The value of the tag identified in the key.
	 */
	public static String getRegValue ( String regKey, String regTag, String defaultIfAny ) {
	
		String ret = getRegValue ( regKey, regTag ) ;
		// Any failure, including a non-Windows OS, yields the default; errorCode is still set.
		if ( ret == null ) return defaultIfAny;
		return ret;
	}
	
	/**
	 * This main method just exists as a quick way to test the methods provided by this class.
	 */
	public static void main(String args[]) {

		System.out.println ( "Registry value for key \"" + args[0] + "\" and tag \"" + args[1] + "\" is : " + getRegValue( args [0], args[1] ) );
		if ( errorCode < 0 )
			System.out.println ( "Error Code = " + errorCode );
	}

}
