/*
 * Builds the row array for the current-snapshot device table from a trace route: row 0 describes
 * the source taken from AllNetPath, and each later row describes one hop taken from the matching
 * RouteObject in TraceRoutePath. The constructor sizes the array from the hop list and then runs
 * the source fill before the hop fill. Both fills advance the shared rowCount cursor, so the
 * source lands in row 0. Callers read the finished rows and the header labels through getData and
 * getColumnNames.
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
 * for the current snapshot
 */

class NetPathCurrentDeviceData
{
    /**
     * Header labels in cell order; the column index constants in NetPathCurrentDeviceTable depend
     * on this order, and the five numbered columns hold one ping sample each.
     */
    private static final String columnNames[] = { MsgHandler.getString( 8, "Hop" ),
                                                        MsgHandler.getString( 65, "Device Name" ),
                                                        MsgHandler.getString( 66, "Interface" ),
                                                        MsgHandler.getString( 67, "Status" ),
                                                        "#1",
                                                        "#2",
                                                        "#3",
                                                        "#4",
                                                        "#5",
                                                        MsgHandler.getString( 68, "Min" ),
                                                        MsgHandler.getString( 69, "Max" ),
                                                        MsgHandler.getString( 70, "Avg" ) };
    /**
     * One row per entry in trp.getHops(); the source row is a shorter four-element array, so it
     * has no ping or statistic cells at all.
     */
    private Object data[][];
    private AllNetPath anp;
    private TraceRoutePath trp;
    private int rowCount;

    /**
     * The hop row literal lists exactly five ping slots, so changing this value alone does not add
     * or remove columns.
     */
    static final int SAMPLE_NUM=5;

    NetPathCurrentDeviceData( AllNetPath anp, TraceRoutePath trp )
    {
        this.anp = anp;
        this.trp = trp;
        // The hop list must hold at least one entry, because fillInSourceData always writes row 0.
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
        // The hop cell shows 0 here because rowCount is still 0 when the source is written first.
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
            // Index 0 is skipped, so a list of n route objects yields rows 1 to n-1 after the
            // source row.
            RouteObject ro = ( RouteObject )hops.get( i );
            ArrayList    pingTime = ro.getPingTime();
            int pingTimeList[] = new int[pingTime.size()];
            for ( int j = 0; j < pingTime.size(); j++ )
            {
                pingTimeList[j] = ((Integer)pingTime.get(j)).intValue();
            }
            String ipIn = ro.getIpIn();
            if(ipIn==null || ipIn.trim().equals("0.0.0.0"))
              ipIn = " ";
            //--- only the first SAMPLE_NUM samples are displayed; missing ones stay empty
            Object ping[] = new Object[ SAMPLE_NUM ];
            // For example pingTime 12, 15, 11 becomes 12, 15, 11, null, null, while seven samples
            // keep only the first five.
            int pingCount = pingTime.size();
            for(int j=0; j<SAMPLE_NUM; j++){
              if(j < pingCount)
                ping[j] = new Integer( pingTimeList[j] );
              else
                ping[j] = null;
            }

            // Cell order must match columnNames: the mean goes in as a Float for the Avg column,
            // while min and max stay Integer.
            Object hopData[] = { new Integer( ro.getHopNumber() ),
                                 new DeviceColumnInfo( ro.getObjDevType(), ro.getDnsName() ),
                                 ipIn,
                                 ro.getObjStatus(),
                                 ping[0],
                                 ping[1],
                                 ping[2],
                                 ping[3],
                                 ping[4],
                                 new Integer( ro.getMin() ),
                                 new Integer( ro.getMax() ),
                                 new Float( ro.getMean() )};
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
