/*
 * Builds the localized headers of the target table and a matrix of display rows from a list of
 * destinations. The constructor sizes the matrix with one more row than there are destinations,
 * and fillInData fills rows from the start in the column order TargetTable.addRow uses, so the
 * last row stays empty and rowCount ends equal to the number of destinations.
 */
package com.hp.ov.cfa.gui;

import com.hp.ov.cfa.util.PDDestination;

import java.util.Vector;

/**
 * Prepares data to display on the Target Table.
 */

public class TargetTableData {

    /**
     * Each header is looked up in MsgHandler by message number together with an English text.
     */
    public static final String[] columnNames = {
        MsgHandler.getString(33, "Target"),
        MsgHandler.getString(189, "Interval(min)"),
        MsgHandler.getString(190, "DNS"),
        MsgHandler.getString(191, "L2"),
        MsgHandler.getString(192, "Brownout"),
        MsgHandler.getString(193, "Retries"),
        MsgHandler.getString(194, "Timeout Limit"),
        MsgHandler.getString(195, "Treat Timeouts"),
        MsgHandler.getString(196, "Options"),
        MsgHandler.getString(197, "HTTP")
    };

    Vector destinations;
    Object[][] data;
    int rowCount;

    TargetTableData(Vector tmp_dest) {
        destinations = tmp_dest;
        if (destinations == null) {
            // With no destinations the matrix still has one empty row.
            data = new Object[1][columnNames.length];
        } else {
            data = new Object[destinations.size()+1][columnNames.length];
        }
        rowCount = 0;
        fillInData();
    }

    private void fillInData() {
        if (destinations == null) {
            return;
        }
        for(int i=0;i<destinations.size();i++) {
            PDDestination oneDest = (PDDestination)destinations.
                elementAt(i);
            String tmp_rules = oneDest.getTraceOptions();
            // Null trace options become an empty string, since new String(null) would throw.
            if (tmp_rules==null)
                tmp_rules ="";
            Object oneRow[] = {
                new String(oneDest.getHostName()),
                new Integer(oneDest.getFrequency()),
                new Boolean(oneDest.getDnsFlag()),
                new Boolean(oneDest.getL2Flag()),
                new Boolean(oneDest.getBrownoutFlag()),
                new Integer(oneDest.getRetries()),
                new Integer(oneDest.getTimeoutLimit()),
                new Integer(oneDest.getTreatTimeouts()),
                new String(tmp_rules),
                new Boolean(true)
            };
                data[rowCount] = oneRow;
                rowCount++;
            }
    }

    public Object[][] getData() {
        return data;
    }

    public String[] getColumnNames() {
        return columnNames;
    }

}
