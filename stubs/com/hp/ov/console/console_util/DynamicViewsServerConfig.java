/*
 * Stand-in for the console host's server configuration (the host program cannot be had).
 * Each value comes from a system property with a plain default:
 * console.extTopoEnabled (true), console.classicServerPort (80), console.styleXmlUri ("").
 */
package com.hp.ov.console.console_util;

public class DynamicViewsServerConfig {

    public boolean getIsExtTopoEnabled() {
        return Boolean.parseBoolean(System.getProperty("console.extTopoEnabled", "true"));
    }

    /** The port of the host's classic web server, with its leading colon. */
    public String getClassicServerPortStr() {
        return ":" + System.getProperty("console.classicServerPort", "80");
    }

    public String getStyleXmlUri() {
        return System.getProperty("console.styleXmlUri", "");
    }

    /** The diagnosis server's document base on the given host. */
    public String getOvDocsUrlBase(String host) {
        return "http://" + host + ":8068/";
    }
}
