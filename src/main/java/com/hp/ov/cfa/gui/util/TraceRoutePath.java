/*
 * Holds one traced route path: its identifier, the ordered RouteObject hops, the ids of matching
 * paths, measurement count, utilization, a baseline error message, a current flag, and first and
 * last measurement timestamps. Callers fill it through the setters and addTo methods. getStatus
 * then either returns a status that was set explicitly or combines the hops' statuses into one,
 * with CRITICAL ranking above DISABLED, then UNKNOWN, then NORMAL. The two toString forms print
 * every field and each hop as multiline text.
 */
package com.hp.ov.cfa.gui.util;

import java.util.ArrayList;

public class TraceRoutePath {

    private String path_id = null;
    private float percentUtilization = 0;
    private String pathBaselineErrorMsg = null;
    private boolean isCurrent = false;
    private int measurementCount=0;
    /**
     * Holds RouteObject entries in hop order; getStatus and toString(String) cast each entry back
     * to that type.
     */
    private ArrayList hops = null;
    /**
     * Holds String path ids; the toString methods cast each entry to String.
     */
    private ArrayList matchPaths = null;

  private String pathStatus =  null;
  private Long firstTimestamp = null;  // timestamp of the first measurement for this path
  private Long lastTimestamp = null;   // timestamp of the last measurement for this path



    public TraceRoutePath () {
      super();
      percentUtilization = 0;
      measurementCount=0;

      hops = new ArrayList();
      matchPaths = new ArrayList();
      // The status starts as an empty string, not null, so getStatus works it out from the hops
      // until setPathStatus supplies a non-empty value.
      pathStatus = new String();
      firstTimestamp = new Long(0);
      lastTimestamp = new Long(0);
    }


    public void setPathID(String id) {
      // Null, empty or whitespace-only ids are stored as "-999"; for example, setPathID("  ")
      // makes getPathID() return "-999". Other ids are kept without trimming.
      if (id!=null && id.trim().length() > 0) {
        path_id = id;

      } else {
        path_id = "-999";
      }
    }

    public String getPathID() {
      return path_id;
    }

    public void setPathStatus(String status) {
        pathStatus = status;
    }

    public void addToMatchPaths(String p, int index)
    {
      // Inserts at index and shifts later entries along; an index above the current size makes
      // ArrayList throw IndexOutOfBoundsException.
      matchPaths.add(index,p);
    }

    public void addToMatchPaths(String p)
    {
      matchPaths.add(p);
    }
    /**
     * Returns the list itself, so changes a caller makes to it also change this path.
     */
    public ArrayList getMatchPaths() {
      return matchPaths;
    }


    public void setCurrentFlag(boolean iscurr)
    {
      isCurrent = iscurr;
    }
    public boolean getCurrentFlag()
    {
      return isCurrent;
    }


    public void setPathBaselineErrorMsg(String errMsg) {
        pathBaselineErrorMsg = errMsg;
    }

    public String getPathBaselineErrorMsg() {
        return pathBaselineErrorMsg;
    }

    public void setMeasurementCount(int count) {
        this.measurementCount = count;
    }

    public int getMeasurementCount() {
        return measurementCount;
    }

    public void setPercentUtilization(float u)  {
      percentUtilization= u;
    }

    public float getPercentUtilization() {
      return percentUtilization;
    }




    public void addToHops(RouteObject o, int index)
    {
      hops.add(index,o);
    }

    public void addToHops(RouteObject o)
    {
      hops.add(o);
    }


    public ArrayList getHops() {
      return hops;
    }

    /**
     * getStatus(). Iterates over all the Hops
     - if status is "NORMAL" for all Hops, returns "NORMAL"
     - if one Hop has a "CRITICAL" status, return "CRITICAL"
     - if one Hop has a "DISABLED" status, return "DISABLED"
     - if one Hop has an "UNKNOWN" status, return "UNKNOWN"
     */
    public String getStatus() {
        // A non-empty stored status always takes priority over the hops; setPathStatus(null) or
        // setPathStatus("") falls back to the calculation below.
        if (pathStatus!=null && !pathStatus.equals("")) {
            return pathStatus;
        }

        int objListSize = hops.size();
        boolean critFound = false;
        boolean disFound = false;
        boolean unknownFound = false;
        // Each hop status is trimmed before comparison, and any value other than the four known
        // ones counts as UNKNOWN.
        for (int j=0;j<objListSize;j++ ) {

            String status = ((RouteObject)hops.get(j)).getObjStatus();

            if (status.trim().equals("CRITICAL")) {
                critFound = true;

            } else if (status.trim().equals("DISABLED")) {
                disFound = true;

            } else if (status.trim().equals("UNKNOWN")) {
                unknownFound = true;

            } else if (!status.trim().equals("NORMAL")) {
                // All others we lump into the UNKNOWN category, except for NORMAL
                unknownFound = true;
            }
        }




        // The checks run in order of rank, so hops NORMAL, UNKNOWN and DISABLED give DISABLED, and
        // an empty hop list gives NORMAL.
        if (critFound) {

            return "CRITICAL";
        }
        if (disFound) {
            return "DISABLED";
        }
        if (unknownFound) {
            return "UNKNOWN";
        }

        return "NORMAL";

    }

    public Long getFirstTimestamp() {
        return firstTimestamp;
    }

    public void setFirstTimestamp(Long firstTimestamp) {
        this.firstTimestamp = firstTimestamp;
    }
    public Long getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(Long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }







  public String toString() {


    StringBuffer ret = new StringBuffer(500);
    ret.append("Path ID:" + this.path_id + "\n");
    // Prints the stored field rather than getStatus(), so a status worked out from the hops shows
    // as empty here.
    ret.append("Status:" + this.pathStatus + "\n");
    if (matchPaths.size()>0) {
        ret.append("Matching Paths: ");
        for (int i=0;i<matchPaths.size();i++) {
            ret.append( (String)matchPaths.get(i) + " ");
        }
        ret.append("\n");
    }
    ret.append("Measurement Count: " + this.measurementCount + "\n");
    ret.append("Percent Utilization: " + this.percentUtilization + "\n");
    ret.append("Path Baseline Error: " + this.pathBaselineErrorMsg + "\n");
    ret.append("Total Hops: "+ hops.size()+"\n");

    for (int i=0;i<hops.size();i++) {

        ret.append(hops.get(i).toString()+"\n");
    }

    return ret.toString();

  }




  public String toString(String prefix) {

    StringBuffer ret = new StringBuffer(500);
    ret.append(prefix + "Path ID:" + this.path_id + "\n");
    ret.append(prefix + "Status:" + this.pathStatus + "\n");

    if (matchPaths.size()>0) {
        ret.append(prefix + "Matching Paths: ");
        for (int i=0;i<matchPaths.size();i++) {
            ret.append( (String)matchPaths.get(i) + " ");
        }
        ret.append("\n");
    }
    ret.append(prefix + "Measurement Count: " + this.measurementCount + "\n");
    ret.append(prefix + "Percent Utilization: " + this.percentUtilization + "\n");
    ret.append(prefix + "Path Baseline Error: " + this.pathBaselineErrorMsg + "\n");
    ret.append(prefix + "Total Hops: "+ hops.size()+"\n");

    for (int i=0;i<hops.size();i++) {

        RouteObject hop = (RouteObject)hops.get(i);

        // Each hop is printed with the prefix doubled; for example, a two-space prefix indents hop
        // lines by four spaces, nesting them under the path's own lines.
        ret.append(hop.toString(prefix+prefix) + "\n");
    }

    return ret.toString();

  }



}

// TraceRoutePath
