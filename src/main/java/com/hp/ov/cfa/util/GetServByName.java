package com.hp.ov.cfa.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 *
 * GetServByName Class
 *
 */

public final class GetServByName {

    /**
     * Returns the port for svcName from the services file, or defPort if the file cannot be
     * opened, a read fails, the name is absent, or its port field does not parse.
     */
    private static int FindPort(String svcName, int defPort, boolean winFlag) {

        FileReader fr = null;
        BufferedReader br = null;
        StringTokenizer tokens = null;
        String line = null;
        String serviceName = "";
        String portProtocol = "";
        int port = defPort;

        // Construct the file path
        String file = "/etc/services";
        if (winFlag) {
            String winDir = System.getProperty("windir", "C:\\WINNT" );
            file = winDir + "\\System32\\drivers\\etc\\services";
        }

	// Try to open the file for reading
	try {
	    fr = new FileReader(file);
            br = new BufferedReader(fr);
	} catch (Exception e) {
	    // Problem opening the file.
	    // return default port
	    return port;
	}

	// Stops at the first line whose name matches, even if that line's port field turns out to be
	// bad.
	while (true) {
	    try {
                line = br.readLine();
            }
            catch (IOException ioe) {
                // Read error, stop here
                break;
            }

            // EOF reached
            if (line == null) break;

            // Check if this is a line we want to process
            if (line.length() <= 0) continue;  // ignore zero-length

            // Comment lines start with # in first column
            if ('#' == line.charAt(0)) continue;

            // Not a comment line
            // So, process it
            tokens = new StringTokenizer(line);
            try {
                // Lines holding only whitespace yield no token and are skipped here.
                serviceName = tokens.nextToken();
            } catch (NoSuchElementException nse) {
                // No 'service name'?? Moving on...
                continue;
            }

            // Compare this service name with one passed in (case insensitive)
            if (!serviceName.equalsIgnoreCase(svcName)) continue;

            // Found it. Next token should be the 'port/protocol'
            try {
                // Expects "port/protocol", e.g. "8069/tcp" gives 8069; without a '/' the substring
                // call throws and port keeps its default.
                portProtocol = tokens.nextToken();
                // Extract port portion
                port = Integer.parseInt(portProtocol.substring(0,portProtocol.indexOf('/')));
            } catch (Exception e) { }

            // Okay, check is done. So stop
            break;
        }

        // Close file
        try {
            fr.close();
            br.close();
        } catch (Exception e) { }

        // Return whatever we got (default or not)
        return port;
    }

    public static int GetServiceByName(String svcName, int defPort) {

        boolean windowsFlag = false;
        System.getProperties();
        // The match is case-sensitive on "Windows" anywhere in os.name.
        if (System.getProperty("os.name").indexOf("Windows") >= 0) {
            windowsFlag = true;
        }
        return FindPort(svcName,defPort,windowsFlag);
    }

    public static int GetServiceByName(String svcName, int defPort, boolean winFlag) {
        return FindPort(svcName,defPort,winFlag);
    }

    /**
     * Prints 0 when the name is not found, because 0 is passed as the default port.
     */
    public static void main(String[] args) {

        if (args.length < 1) {
            System.out.println("(GetServByName) ERROR: no service name specified.");
            System.out.println("(GetServByName) Usage: GetServByName service_name");
            System.exit(1);
        }

        // Simple main method to use the GetServiceByName method
        System.out.println(GetServiceByName(args[0],0));
        System.exit(0);
    }

} // End of Class
