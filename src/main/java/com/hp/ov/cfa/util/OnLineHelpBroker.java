package com.hp.ov.cfa.util;

import java.awt.Dimension;
import java.net.URL;

import javax.help.BadIDException;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.InvalidHelpSetContextException;
import javax.help.Map;

/**
 *
 * OnLineHelpBroker Class
 *
 */

public class OnLineHelpBroker {

    private HelpSet helpSet = null;
    private HelpBroker helpBroker = null;
    private final boolean debug = true;
    private String helpSetName = null;
    private String helpSetURL = null;

    /**
     * Constructor
     */
    public OnLineHelpBroker(String helpSetName, String helpSetURL) {

        this.helpSetName = helpSetName;
        this.helpSetURL = helpSetURL;

        // HelpSet name
        ClassLoader cl = this.getClass().getClassLoader();
        URL url = null;
        try {
            // If lookup or construction fails, helpSet stays null, no broker is made, and showHelp
            // then returns without doing anything.
            url = HelpSet.findHelpSet(cl, this.helpSetName);
            debug("findHelpSet url=" + url);

            // Construct the help set
            helpSet = new HelpSet(cl, url);
        } catch (Exception e) {
            System.out.println("Trouble in createHelpSet;");
            e.printStackTrace();
        }
        if (helpSet != null) {
            helpBroker = helpSet.createHelpBroker();
        }
    }

    /**
     * postVisualization
     */
    public void postVisualization() {

        // This worker thread initializes the help UI
        final SwingWorker worker = new SwingWorker(2) {
            // An exception from initHelpUI is returned as the worker's result rather than thrown.
            public Object construct()  {
              try {
                initHelpUI();
              } catch (Exception e) {
                return e;
              }
              return null;
            }
        };
    }

    /**
     * Show help for specified ID
     */
    public void showHelp(String id) {

        // If help set or help broker is null, then do nothing
        if (helpSet == null || helpBroker == null) {
            debug("HelpSet or HelpBroker is null.");
            return;
        }

        // Create ID using help set
        Map.ID currentID = null;
        try {
            // A null ID or a BadIDException falls back to the help set's home ID; any other
            // exception leaves currentID null.
            currentID = Map.ID.create(id,helpSet);
            if (currentID == null) currentID = helpSet.getHomeID();
        } catch (BadIDException ble) {
            currentID = helpSet.getHomeID();
        } catch (Exception e) { }

        // Display the help for the ID
        try {
            // Display failures are logged through debug.
            helpBroker.setCurrentID(currentID);
            helpBroker.setDisplayed(true);
        } catch (InvalidHelpSetContextException he) {
            debug(he.toString());
        } catch (Exception e) { debug(e.toString()); }
    }

    /**
     * initHelpUI
     */
    public void initHelpUI() {

        if (helpSet != null) {

            // Initialize presentation
            helpBroker.initPresentation();

            // Final step is to set it's size so
            // it can be viewed easier
            Dimension dim = new Dimension(800,600);
            helpBroker.setSize(dim);
        }
    }

    /**
     * debug
     */
    private void debug(String message) {
        // debug is final and true, so every message goes to standard output.
        if (debug) {
            System.out.println("On Line Help: " + message);
        }
    }
}
