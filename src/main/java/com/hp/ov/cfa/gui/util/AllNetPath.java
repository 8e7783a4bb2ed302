/*
 * Holds one source-to-destination path record: details of the source, the destination, the
 * traceroute paths seen now, the most utilized one and the full history, plus poll statistics and
 * accumulated error text. Callers fill it through the setters and the add methods. The object
 * itself derives only two things: the earliest and latest timestamps, found by scanning the
 * history paths, and the multi-line dump built in toString. The poll counts and percentages are
 * stored as given and are not computed from each other here.
 */
package com.hp.ov.cfa.gui.util;

import java.util.ArrayList;

public class AllNetPath {

    private String version;

    private String domainID;

    private String destination;

    private String sourceDns;

    private String sourceIpOut;

    private String sourceType;

    private String sourceStatus;

    private String errorLog;

    private long timestamp;

    /**
     * List of TraceRoutePath, created in the constructor and never replaced; getCurrentPaths hands
     * out this same list, so changes a caller makes to it show up here and in toString.
     */
    private ArrayList currentPaths;

    /**
     * Starts as an empty TraceRoutePath so toString can print it before any setter runs; toString
     * calls it without a null check, so setMostUtilizedPath(null) makes toString throw
     * NullPointerException.
     */
    private TraceRoutePath mostUtilizedPath;

    /**
     * List of TraceRoutePath scanned by getFirstTimestamp and getLastTimestamp; like currentPaths
     * it is created once and returned by reference.
     */
    private ArrayList allHistoryPaths;

    private boolean errorInData;

    /**
     * Built by appendAllErrors with no separator, so callers must supply their own line breaks.
     */
    private String allErrorStr;

    // Information related to the polls
    private int pollsAttempted = 0;  // Total number of attempted polls for this path

    private int pollsFailed = 0;     // Total number of failed polls for this path

    private int pollsSuccessful = 0; // Total number of successfull polls for this path

    /**
     * Stored as given: setPercentFailed and setPercentSuccessful do not derive these values from
     * the poll counts.
     */
    private float percentFailed = 0;    // % of failed polls for this path

    private float percentSuccessful = 0; // % of successfull polls for this path

    private int pollsFrequency;          // Frequency value of the poll for this path, in minutes

    private int pollsSamples = 0;        // Number of samples stored for this path

    // Constructor
    public AllNetPath() {
        // Defaults used until a caller sets real values: version "1.0", domain "0", status
        // "NORMAL" and empty error texts.
        version = "1.0";
        domainID = "0";
        this.sourceStatus = "NORMAL";
        this.errorLog = new String("");
        currentPaths = new ArrayList();
        allHistoryPaths = new ArrayList();
        mostUtilizedPath = new TraceRoutePath();
        errorInData = false;
        allErrorStr = "";
    }

    public void setSourceStatus(String sourceStatus) {
        this.sourceStatus = sourceStatus;
    }

    public String getSourceStatus() {
        return sourceStatus;
    }

    public void setErrorLog(String errorLog) {
        this.errorLog = errorLog;
    }

    public void appendErrorLog(String errLogMsg) {
        // Plain concatenation with no separator added; if setErrorLog was given null, the result
        // starts with the text "null".
        this.errorLog = this.errorLog + errLogMsg;
    }

    public String getErrorLog() {
        return errorLog;
    }

    public void setDomainID(String domainID) {
        this.domainID = domainID;
    }

    public String getDomainID() {
        return domainID;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDestination() {
        return destination;
    }

    public void setSourceDns(String dns) {
        sourceDns = dns;
    }

    public String getSourceDns() {
        return sourceDns;
    }

    public void setSourceIpOut(String ipout) {
        sourceIpOut = ipout;
    }

    public String getSourceIpOut() {
        return sourceIpOut;
    }

    public void setSourceType(String type) {
        sourceType = type;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setTimestamp(long time) {
        timestamp = time;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void addCurrentPaths(TraceRoutePath path) {
        currentPaths.add(path);
    }

    public ArrayList getCurrentPaths() {
        return currentPaths;
    }

    public void setMostUtilizedPath(TraceRoutePath path) {
        mostUtilizedPath = path;
    }

    public TraceRoutePath getMostUtilizedPath() {
        return mostUtilizedPath;
    }

    public void addAllHistoryPaths(TraceRoutePath path) {
        allHistoryPaths.add(path);
    }

    public ArrayList getAllHistoryPaths() {
        return allHistoryPaths;
    }

    public void setErrorInData(boolean errorInData) {
        this.errorInData = errorInData;
    }

    public boolean getErrorInData() {
        return errorInData;
    }

    public void appendAllErrors(String errmsg) {
        this.allErrorStr = this.allErrorStr + errmsg;
    }

    public String getAllErrors() {
        return allErrorStr;
    }

    public int getPollsAttempted() {
        return pollsAttempted;
    }

    public void setPollsAttempted(int pollsAttempted) {
        this.pollsAttempted = pollsAttempted;
    }

    public int getPollsFailed() {
        return pollsFailed;
    }

    public void setPollsFailed(int pollsFailed) {
        this.pollsFailed = pollsFailed;
    }

    public int getPollsSuccessful() {
        return pollsSuccessful;
    }

    public void setPollsSuccessful(int pollsSuccessful) {
        this.pollsSuccessful = pollsSuccessful;
    }

    public float getPercentFailed() {
        return percentFailed;
    }

    public void setPercentFailed(float percentFailed) {
        this.percentFailed = percentFailed;
    }

    public float getPercentSuccessful() {
        return percentSuccessful;
    }

    public void setPercentSuccessful(float percentSuccessful) {
        this.percentSuccessful = percentSuccessful;
    }

    public int getPollsFrequency() {
        return pollsFrequency;
    }

    public void setPollsFrequency(int pollsFrequency) {
        this.pollsFrequency = pollsFrequency;
    }

    public int getPollsSamples() {
        return pollsSamples;
    }

    public void setPollsSamples(int pollsSamples) {
        this.pollsSamples = pollsSamples;
    }

    /**
     * Earliest first timestamp over all history paths, skipping paths that report null. With no
     * history it falls back to this object's own timestamp; if every path reports null it returns
     * null. Example: first timestamps 500, null, 300 give 300.
     */
    public Long getFirstTimestamp() {
        Long minTime = null;

        if (allHistoryPaths == null || allHistoryPaths.size() == 0) {
            return new Long(timestamp);
        }

        for (int i=0; i<allHistoryPaths.size(); i++) {
            Long ptime = ((TraceRoutePath) allHistoryPaths.get(i)).getFirstTimestamp();

            if (ptime == null) {
                continue;        // ptime null
            }
            if (minTime == null) {
                minTime = ptime;
            } else if (minTime.longValue() > ptime.longValue()) {
                minTime = ptime;
            }
        }

        return minTime;
    }

    /**
     * Latest last timestamp over the history paths, skipping paths that report null. The running
     * maximum starts at 0, so the result is 0 when the history is empty or every path reports
     * null. Example: last timestamps 200, null, 900 give 900.
     */
    public Long getLastTimestamp() {
        Long maxTime = new Long(0);

        // No null check is needed on the list, because allHistoryPaths is set in the constructor
        // and never reassigned.
        for (int i=0; i<allHistoryPaths.size(); i++) {
            Long ptime = ((TraceRoutePath) allHistoryPaths.get(i)).getLastTimestamp();

            if (ptime == null) {
                continue;        // ptime null
            }
            if (maxTime == null) {
                maxTime = ptime;
            } else if (maxTime.longValue() < ptime.longValue()) {
                maxTime = ptime;
            }
        }

        return maxTime;
    }

    /**
     * Builds a multi-line dump: the header fields, then each current path numbered from 1, the
     * most utilized path, each history path numbered from 1 again, and the error log last. Every
     * path is printed through TraceRoutePath.toString with the "---" prefix.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer(500);
        TraceRoutePath path;
        String prefix = "---";

        buf.append("Domain ID: " + domainID + "\n");
        buf.append("Version: " + version + "\n");
        buf.append("Source DNS: " + sourceDns + "\n");
        buf.append("Source IpOut: " + sourceIpOut + "\n");
        buf.append("Source Type: " + sourceType + "\n");
        buf.append("Source Status: " + sourceStatus + "\n");
        buf.append("Destination: " + destination + "\n");
        buf.append("Timestamp: " + timestamp + "\n");
        buf.append("Polls Frequency(minutes): " + pollsFrequency + "\n");
        buf.append("Polls Samples: " + pollsSamples + "\n");
        buf.append("Polls Attempted: " + pollsAttempted + "\n");
        buf.append("Polls Failed: " + pollsFailed + "\n");
        buf.append("Polls Successful: " + pollsSuccessful + "\n");
        buf.append("Percent Failed: " + percentFailed + "\n");
        buf.append("Percent Successful: " + percentSuccessful + "\n");
        buf.append("Total Current Paths: " + currentPaths.size() + "\n");
        for (int i=0; i<currentPaths.size(); i++) {
            buf.append("Path " + (i+1) + ":" + "\n");
            path = (TraceRoutePath) currentPaths.get(i);
            buf.append(path.toString(prefix) + "\n");
        }
        buf.append("\nMost Utilized Path:\n");
        buf.append(mostUtilizedPath.toString(prefix) + "\n");
        buf.append("\nAll History Paths:\n");
        for (int i=0; i<allHistoryPaths.size(); i++) {
            buf.append("Path " + (i+1) + ":" + "\n");
            path = (TraceRoutePath) allHistoryPaths.get(i);
            buf.append(path.toString(prefix) + "\n");
        }
        // Only errorLog is printed here; the text gathered by appendAllErrors is not included in
        // the dump.
        buf.append ("\nError Logs:\n" + errorLog);

        return buf.toString();
    }
}
