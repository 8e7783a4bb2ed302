/*
 * Builds table rows from an AllNetPath: one row per current path, then one per history path.
 * Current paths keep their list order, and history paths follow sorted by utilization from highest
 * to lowest. Each row holds utilization, path ID, last timestamp, hop count, status and a match
 * flag. The match flag depends on build order. Paths with ID 1000 or above record their match
 * lists in a shared hashtable, and a lower ID is flagged only if a list recorded earlier contains
 * it.
 */
package com.hp.ov.cfa.gui;

import com.hp.ov.cfa.gui.util.AllNetPath;
import com.hp.ov.cfa.gui.util.TraceRoutePath;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/*
 * This class represents tabular data to display in a table.
 * The data represents the set of current and all/some history paths.
 * Path Match, Path ID, % Utilized, Last Timestamp, Hops, Status, are represented in the columns.
 */
class PathData {

    AllNetPath anp;


    ArrayList curPaths;  // ArrayList<TraceRoutePath>
    ArrayList histPaths; // ArrayList<TraceRoutePath>
    Object[][] data;
    int numCurPaths;
    int numHistPaths;
    int rowCount;
    /**
     * Maps the ID string of each path with ID 1000 or above that has a non-empty match list to
     * that list. getPathData fills it and isMatch reads it.
     */
    private Hashtable matchPathHash = new Hashtable();
    /**
     * Column order must match the element order of the row arrays built in getPathData.
     */
    private static final String[] columnNames = {MsgHandler.getString(11, "% Utilized"),
                                                 MsgHandler.getString(74, "Path ID"), MsgHandler.getString(75, "  Last Used"), MsgHandler.getString(76, "Hops"),
                                                 MsgHandler.getString(77, "Current Status"), MsgHandler.getString(78, "Path Matches")};


    PathData(AllNetPath in) {
        anp = in;
        rowCount = 0;
        curPaths = anp.getCurrentPaths();
        numCurPaths = curPaths.size();
        histPaths = anp.getAllHistoryPaths();

        numHistPaths = histPaths.size();
        // One row per current and history path. rowCount tracks the next row to fill.
        data = new Object[numCurPaths + numHistPaths][columnNames.length];
        allPathsData();
    }


    /**
     * Builds one row. For example, path "1005" with matches ["3","7"] stores its list and is
     * flagged true. A later path "7" is flagged true because the stored list contains "7". A parse
     * error is printed and leaves the flag false.
     */
    private Object[] getPathData(TraceRoutePath p, boolean isCurrent) {
        boolean isMatchTable = false;
        try {
            if (Integer.parseInt(p.getPathID()) >= 1000) {
                ArrayList arrList = p.getMatchPaths();
                if (arrList != null && arrList.size() > 0) {
                    matchPathHash.put(p.getPathID(), arrList);
                    isMatchTable = true;
                }
            } else
                isMatchTable = isMatch(p.getPathID());

        } catch (Exception e) {
            System.out.println("exception in getPathData: " + e);
        }
        System.out.println("getPathData timestamp " + p.getLastTimestamp());

        // Element order follows columnNames: utilization, ID, timestamp, hop count, status, match
        // flag.
        return new Object[]{new Float(p.getPercentUtilization()),
                            new Integer(p.getPathID()),
                            p.getLastTimestamp(),
                            new Integer(p.getHops().size()),
                            new String(p.getStatus()),
                            new Boolean(isMatchTable)};
    }


    // allPathsData()
    // Gathers the row data of all paths.
    // Put the current paths first, then sort the history paths by % use and
    // place them after the current paths.
    private void allPathsData() {
        // Current rows go first, so history rows fill from index numCurPaths.
        TraceRoutePath p;

        for (int i = 0; i < numCurPaths; i++) {
            p = (TraceRoutePath) curPaths.get(i);
            data[rowCount] = getPathData(p, true);
            rowCount++;
        }

        // The history rows are built inside the sort. They are created after the current rows, so
        // they can match against lists the current paths recorded.
        Object[][] sortedHistPathData = sortHistDataOnUse();

        for (int i = 0; i < numHistPaths; i++) {
            data[rowCount] = sortedHistPathData[i];
            rowCount++;
        }
    }


    public Object[][] getData() {
        return data;
    }


    public String[] getColumnNames() {
        return columnNames;
    }


    public Long getFirstTimestamp() {
        return (anp.getFirstTimestamp());
    }


    // sortHistDataOnUse()
    // Sort the tabular data by % usage, highest to lowest.
    private Object[][] sortHistDataOnUse() {
        // put all history paths data into objects, then sort
        Object[][] sortedHistData = new Object[numHistPaths][columnNames.length];

        for (int i = 0; i < numHistPaths; i++) {
            TraceRoutePath p = (TraceRoutePath) histPaths.get(i);
            sortedHistData[i] = getPathData(p, false);
        }

        // sort %Use from highest to lowest
        float highestUse;
        float use;
        int highPos;
        Object[] temp;

        // Selection sort on column 0. Each pass finds the highest value at or after i and swaps it
        // into i; among equal values the first found is picked. For example, 10,30,20 becomes
        // 30,10,20 and then 30,20,10.
        for (int i = 0; i < numHistPaths; i++) {
            highestUse = ((Float) sortedHistData[i][0]).floatValue();
            highPos = i;
            for (int j = i + 1; j < numHistPaths; j++) {
                use = ((Float) sortedHistData[j][0]).floatValue();
                if (use > highestUse) {
                    highestUse = use;
                    highPos = j;
                }
            }
            if (highPos > i) {
                temp = sortedHistData[highPos];
                sortedHistData[highPos] = sortedHistData[i];
                sortedHistData[i] = temp;
            }
        }
        return sortedHistData;
    }


    /**
     * Scans every stored match list. contains compares with equals, so only entries equal to the
     * ID string count.
     */
    private boolean isMatch(String pathID) {
        boolean isMatch = false;
        Enumeration matchEnum = matchPathHash.elements();
        while (matchEnum != null && matchEnum.hasMoreElements()) {
            ArrayList arrList = (ArrayList) matchEnum.nextElement();
            if (arrList != null) {
                if (arrList.contains(pathID)) {
                    isMatch = true;
                    break;
                }
            }
        }
        return isMatch;
    }
}
