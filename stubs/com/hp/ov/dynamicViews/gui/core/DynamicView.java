/*
 * Stand-in for the console host's view (the host program cannot be had). The server host name
 * comes from the system property "console.serverHostName" (default localhost); launchURL prints
 * the URL on standard output, as there is no browser here.
 */
package com.hp.ov.dynamicViews.gui.core;

public class DynamicView {

    public String getServerHostName() {
        return System.getProperty("console.serverHostName", "localhost");
    }

    public void launchURL(String url, boolean newWindow) {
        System.out.println("launchURL: " + url);
    }
}
