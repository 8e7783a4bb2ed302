package com.hp.ov.cfa.gui;

import com.hp.ov.cfa.gui.util.AllNetPath;
import com.hp.ov.cfa.gui.util.TraceRoutePath;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * TrekData encapsulates the pieces of a specific AllNetPath instance
 * that are displayed within the GUI.  It is designed to decouple the GUI
 * components from the GUI independent data, which is stored in the AllNetPath.
 * Primarily, it extracts data from the AllNetPath object and stores it in 
 * private arrays that are exposed for presentation by the Gui
 * classes.
 * <p>
 * The calculateData routine does the work of unwrapping the AllNetPath.
 * It calculates the highest and lowest path utilizations through the
 * History paths list.  It also calculates the last path polled.  Finally,
 * it retrieves all the miscellaneous path and polling data, building the
 * two primary arrays.
 */
class TrekData 
{
    /** GUI presentable labels for general info. */
    static private final Object rowLabelsForGeneral[] = 
                                {  MsgHandler.getString(28, "Source:"),
                                   MsgHandler.getString(29, "Target:"),
                                   MsgHandler.getString(113, "Number of paths:"),
                                   MsgHandler.getString(114, "Highest path utilization:"),
                                   MsgHandler.getString(115, "Lowest path utilization:")
                                };

    /** GUI presentable labels for polling info. */
    static private final Object rowLabelsForPoll[] = 
                                { MsgHandler.getString(116, "Interval:"),
                                  MsgHandler.getString(117, "First successful poll:"),
                                  MsgHandler.getString(118, "Last successful poll:"),
                                  MsgHandler.getString(119, "Last path polled:"),
                                  MsgHandler.getString(122, "Total:")
                                };

    /** GUI presentable general info. */
    private Object generalData[] = new Object[rowLabelsForGeneral.length];

    /** GUI presentable polling info. */
    private Object pollData[] = new Object[rowLabelsForPoll.length];
    
    /** Reference handed to this class. */
    AllNetPath anp;


    /** Type of TraceRoutePath shown. */
    int pathType;


    /** Cached reference to the HISTORY chain. */
    ArrayList historyPaths;
    

    /** Cached reference to the CURRENT chain. */
    ArrayList currentPaths;
    
    
    /** Source DNS. */
    String source = null;
    /** Destination DNS. */
    String destination = null;
    
    /** Time of first completion. */
    String firstPoll = null;
    /** Time of last completion. */
    String lastPoll = null;
    
    /** One-based index of the most recently polled history path. */
    int lastPathPolled;
    String lastPathPolledString = null;
    
    /** Number of TraceRoutePaths in the history chain. */
    int numPaths;
    
    double percentSuccessful;
    double percentFailed;
    
    /** The smallest utilization in the history chain. */
    float lowUtil;
    /** The highest (max) utilization in the history chain. */
    float highUtil;
    
    /** The polling frequency in minutes. */
    int frequency;
    
    /**
     * Constructor does the bulk of the work, filling in the general data and poll data
     * arrays.
     */ 
    TrekData (AllNetPath allnp)
    {
        // The field must be set before calculateData runs, because every step there reads from it.
        anp = allnp;

        // Everything is computed once, here. Nothing recalculates later, so a changed AllNetPath
        // needs a new TrekData.
        calculateData ();
    }
    
    /**
     * Calculate the path utilization across the entire collection of 
     * HISTORY paths.  Saved off as highest and lowest for that range.
     */
     private void getUtilizations ()
     {
        NumberFormat nf;
        
        // Find the lowest percentUtilization.  If found, also do 
        // the highest

        if (!historyPaths.isEmpty ())
        {   
            nf = NumberFormat.getInstance ();
            nf.setMaximumFractionDigits (1);
            nf.setMinimumFractionDigits (1);

            // Seeds for min/max: low starts at the top of the 0..100 range and high at the bottom,
            // so the first valid path replaces both. If every path reports a negative value, the
            // seeds remain (low 100, high 0).
            lowUtil = 100;
            highUtil = 0;
            int sz = historyPaths.size();
            float tmpf;
            
            for (int i = 0; i < sz; i++)
            {
                TraceRoutePath trp = (TraceRoutePath) historyPaths.get (i);
                tmpf = trp.getPercentUtilization ();
                // Negative utilizations are skipped so they never pull the lowest value below
                // zero.
                if (tmpf >= 0)
                {
                      lowUtil = Math.min (lowUtil, tmpf);
                      highUtil = Math.max (highUtil, tmpf);
                }
            }
        }
        else  // the history chain is empty, therefore initialize for display
        {
            // The -1 markers on an empty chain are later shown as 0.0% by
            // TrekDetail.convertToUtilPercent.
            lowUtil = (float) -1.0;   // an invalid condition, but initializes it
            highUtil = (float) -1.0;  // an invalid condition, but initializes it
        }
    }
    
    
    /**
     * Calculates the index of the TraceRoutePath most recently polled,
     * based on the last timestamp of that particular path.  The search
     * is for the largest last timestamp.
     */
    private void getLastPathPolled ()
    {
        Long n = new Long(0);           // default for conditional compare vars
        Long mostRecent = new Long(0);
        int numP = historyPaths.size();

        for (int i = 0; i < numP; i++)
        {
            TraceRoutePath trp = (TraceRoutePath) historyPaths.get (i);

            n = trp.getLastTimestamp();         // seconds since 1970
            if (n!= null) 
            {   
                // Strict less-than keeps the earliest index when timestamps tie. Paths with a null
                // or non-positive timestamp never win.
                if (mostRecent.longValue () < n.longValue ())
                {
                    mostRecent = n;
                    lastPathPolled = i;
                }
            } 
        }
        
        // The index is zero-based until here. Example: the newest timestamp at index 2 is reported
        // as path 3.
        lastPathPolled++;   // for humans, first path is path 1 not zero
    }


    /**
     * Method to parse the AllNetPath and extract data needed for the GUI to show.
     */
    private void calculateData ()
    {
        // This must be assigned first; getUtilizations and getLastPathPolled both read
        // historyPaths.
        historyPaths = anp.getAllHistoryPaths ();
	
        // Slots in generalData follow the order of rowLabelsForGeneral, and TrekDetail reads them
        // by these fixed indices and casts (String, String, Integer, Float, Float).
        generalData[0] = anp.getSourceDns ();
        generalData[1] = anp.getDestination ();
        generalData[2] = new Integer (historyPaths.size ()); 
        // This must run before slots 3 and 4 are filled, since they copy highUtil and lowUtil.
        getUtilizations();
        generalData[3] = new Float (highUtil);
        generalData[4] = new Float (lowUtil);
                
        // Slots in pollData follow rowLabelsForPoll. TrekDetail casts slot 0 to Integer, slots 1
        // and 2 to Long, and slots 3 and 4 to Integer.
        pollData[0] = new Integer (anp.getPollsFrequency ());
        // without history, use the timestamp if any current path is NORMAL
    	if (historyPaths.size () == 0)	
     	{
	   		// A value of 0 means "no first poll"; TrekDetail shows a blank field for 0 or null.
	   		pollData[1] = new Long (0);
	   		ArrayList cPrefPaths = anp.getCurrentPaths();
	    	for (int i = 0; i<cPrefPaths.size(); i++ )
	    	{
	    	    // Only the first NORMAL current path matters, and the whole netpath's timestamp is
	    	    // used rather than that path's own.
	    	    if (((TraceRoutePath)cPrefPaths.get(i)).getStatus().equals("NORMAL"))
	      		{
					pollData[1] = new Long(anp.getTimestamp ());
	      			break;
	           		}
	      	}
	    }
        else {
        pollData[1] = anp.getFirstTimestamp (); 
        }
        pollData[2] = anp.getLastTimestamp ();    
        // This must run before slot 3 is filled, because it sets lastPathPolled.
        getLastPathPolled ();
        pollData[3] = new Integer (lastPathPolled);
        pollData[4] = new Integer (anp.getPollsAttempted ());
        
        percentSuccessful = anp.getPercentSuccessful ();
        percentFailed = anp.getPercentFailed ();
    }
    
    public double getPercentSuccessful ()
    {
        return percentSuccessful;
    }
    
    public double getPercentFailed ()
    {
        return percentFailed;
    }
    
    /**
     * Returns the array itself rather than a copy, so TrekDetail and this object share the same
     * slots.
     */
    public Object[] getGeneralData ()
    {
        return generalData;
    }
    
    public Object[] getPollData ()
    {
        return pollData;
    }
    
    /**
     * The static label array is shared by every instance.
     */
    public Object[] getRowLabelsForGeneral ()
    {
        return rowLabelsForGeneral;
    }

    public Object[] getRowLabelsForPoll ()
    {
        return rowLabelsForPoll;
    }
}
