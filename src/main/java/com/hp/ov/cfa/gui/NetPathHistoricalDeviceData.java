/*
 * Builds the row array for the historical-snapshot device table. Row 0 is the source from
 * AllNetPath, and each later row is one hop from TraceRoutePath with its last sample, min, max,
 * mean and a deviation value. The constructor sizes the array from the hop list and fills the
 * source row before the hops, with both fills advancing rowCount. Results are read through getData
 * and getColumnNames.
 */
package com.hp.ov.cfa.gui;

import com.hp.ov.cfa.gui.util.AllNetPath;
import com.hp.ov.cfa.gui.util.DeviceColumnInfo;
import com.hp.ov.cfa.gui.util.RouteObject;
import com.hp.ov.cfa.gui.util.TraceRoutePath;

import java.util.ArrayList;

//----------------------------------------------------------------------------------------------

/**
 * Constructs a table model for displaying the devices along the trace route
 * for the historical snapshot
 */

class NetPathHistoricalDeviceData
{

    /**
     * Nine header labels in cell order; the Threshold column is filled from getDeviation, not from
     * a separate threshold value.
     */
    private static final String columnNames[] = { MsgHandler.getString( 8, "Hop" ),
                                                  MsgHandler.getString( 65, "Device Name" ),
                                                  MsgHandler.getString( 66, "Interface" ),
                                                  MsgHandler.getString( 71, "Element Status" ),
                                                  MsgHandler.getString( 155, "Last " ),
                                                  MsgHandler.getString( 68, "Min" ),
                                                  MsgHandler.getString( 69, "Max" ),
                                                  MsgHandler.getString( 70, "Avg" ),
                                                  MsgHandler.getString( 72, "Threshold" ) };

    private Object data[][];
    private AllNetPath anp;
    private TraceRoutePath trp;
    private int rowCount;

    NetPathHistoricalDeviceData( AllNetPath anp, TraceRoutePath trp )
    {
        this.anp = anp;
        this.trp = trp;
        // Needs at least one hop entry, because row 0 is always written; that source row is only
        // four cells long, so its later columns are absent.
        data = new Object[ trp.getHops().size() ][ columnNames.length ];
        rowCount = 0;
        fillInData();
    }

    //----------------------------------------------------------------------------------------------

    private void fillInData()
    {
        fillInSourceData();
        fillInHopData();
    }

    //----------------------------------------------------------------------------------------------

    private void fillInSourceData()
    {
        Object sourceData[] = { new Integer( rowCount ),
                                new DeviceColumnInfo( anp.getSourceType(), anp.getSourceDns() ),
                                anp.getSourceIpOut(),
                                anp.getSourceStatus() };
        data[ rowCount ] = sourceData;
        rowCount ++;
    }

    //----------------------------------------------------------------------------------------------

    private void fillInHopData()
    {
        ArrayList hops = trp.getHops();

        //---- The first RouteObject is for the source ---
        for ( int i = 1; i < hops.size(); i++ )
        {
            RouteObject ro = ( RouteObject )hops.get( i );
            String ipIn = ro.getIpIn();
            if(ipIn==null || ipIn.trim().equals("0.0.0.0"))
              ipIn = " ";
            // The Last cell holds getPingInMs(0) as returned, while min, max, mean and deviation
            // are wrapped here as Integer or Float.
            Object hopData[] = { new Integer( ro.getHopNumber() ),
                                 new DeviceColumnInfo( ro.getObjDevType(), ro.getDnsName() ),
                                 ipIn,
                                 ro.getObjStatus(),
                                 ro.getPingInMs(0),
                                 new Integer( ro.getMin() ),
                                 new Integer( ro.getMax() ),
                                 new Float( ro.getMean() ),
                                 new Float( ro.getDeviation() ) };
            data[ rowCount ] = hopData;
            rowCount ++;
        }
    }

    //----------------------------------------------------------------------------------------------

    public Object[][] getData()
    {
        return data;
    }

    //----------------------------------------------------------------------------------------------

    public String[] getColumnNames()
    {
        return columnNames;
    }
}
