/*
 * Holds the data for one hop of a traced route: device type, label and status, inbound and
 * outbound IP and MAC addresses, DNS name, baseline ping statistics, a list of ping times, and
 * timestamped history entries, plus any attached layer-2 nodes. Callers fill it through the
 * setters and the add methods and read it back through the getters or the two toString dumps. The
 * ping list and the history list are separate and are indexed on their own.
 */
package com.hp.ov.cfa.gui.util;

import com.hp.ov.cfa.util.PDL2Node;

import java.util.ArrayList;
import java.util.Vector;

public class RouteObject  {

  /**
   * These are candidate values for objDevType, but setObjDevType accepts any string and nothing
   * here checks it against them.
   */
  public static final String UNKNOWN_TYPE = "UNKNOWN";
  public static final String HOST = "HOST";
  public static final String ROUTER = "ROUTER";
  public static final String SWITCH = "SWITCH";
  public static final String HUB = "HUB";
  public static final String IN_IF = "IFIN";
  public static final String OUT_IF = "IFOUT";
  
  /**
   * These are candidate values for objStatus. UNKNOWN_STATUS has the same text as UNKNOWN_TYPE, so
   * a value alone does not tell which set it came from.
   */
  public static final String UNKNOWN_STATUS = "UNKNOWN";
  public static final String NORMAL = "NORMAL";
  public static final String CRITICAL = "CRITICAL";
  public static final String DISABLED = "DISABLED";
  public static final String UP = "UP";
  public static final String DOWN = "DOWN";

  private String objDevType;
  private String objLabel;
  private String objStatus;

  private String description;
  private int hopNumber;

  private String ipIn;
  private String ipOut;
  private String macIn;
  private String macOut;
  private String dnsName;
  
  private ArrayList pingTime;
  private String historyErrorMsg;
  private ArrayList histories;
  /**
   * Stays null until the first addL2Node call, so getL2Nodes returns null for a hop that never had
   * a node added.
   */
  private Vector l2Nodes = null;

  private String baselineErrorMsg;
  /**
   * The baseline fields start at -100 and keep that value until their setters are called, so
   * toString prints -100 for any that were never set.
   */
  private float mean = -100;
  private int range = -100;
  private int min = -100;
  private int max = -100;
  private float deviation = -100;

  /**
   * Delegates with a null type and label, which still creates both lists. It then sets the
   * baseline fields to the same -100 their initializers already gave them.
   */
  public RouteObject () {
    this(null, null);
	mean = -100;
	range = -100;
	min = -100;
	max = -100;
	deviation = -100;
  }

  /**
   * Both lists are created here and no setter replaces them, so toString and getTimestamp can call
   * size and isEmpty without null checks.
   */
  public RouteObject (String typ, String lbl) {
    this.objDevType = typ;
    this.objLabel = lbl;
    this.histories = new ArrayList();
    this.pingTime = new ArrayList();
  }

  public Vector getL2Nodes () {
	return l2Nodes;
  }

  public void addL2Node (PDL2Node node) {
    if (l2Nodes == null) {
      // The vector is created lazily with capacity 1 and grows as further nodes are added.
      l2Nodes = new Vector(1);
    }
    l2Nodes.add (node);
  }
  
  public String getObjDevType () {
    return objDevType;
  }

  public void setObjDevType (String typ) {
    objDevType = typ;
  }

  public String getObjLabel () {
    return objLabel;
  }

  public void setObjLabel (String lbl) {
    objLabel = lbl;
  }

  public String getObjStatus () {
    return objStatus;
  }

  public void setObjStatus (String status) {
	objStatus = status;
  }

  public String getDescription () {
    return description;
  }

  public void setDescription (String d) {
    description = d;
  }

  public void setHopNumber (int num) {
	hopNumber = num;
  }

  public int getHopNumber () {
	return hopNumber;
  }

  public void setIpIn (String n) {
    ipIn = n;
  }

  public String getIpIn () {
    return ipIn;
  }

  public void setIpOut (String n) {
    ipOut = n;
  }
  
  public String getIpOut () {
    return ipOut;
  }

  public void setMacIn (String n) {
    macIn = n;
  }

  public String getMacIn () {
    return macIn;
  }

  public void setMacOut (String n) {
    macOut = n;
  }
  
  public String getMacOut () {
    return macOut;
  }

  public void setDnsName (String n) {
    dnsName = n;
  }

  public String getDnsName () {
    return dnsName;
  }

  public void setHistoryErrorMsg (String msg) {
    historyErrorMsg = msg;
  }

  public String getHistoryErrorMsg () {
    return historyErrorMsg;
  }

  public void setBaselineErrorMsg (String msg) {
    baselineErrorMsg = msg;
  }

  public String getBaselineErrorMsg () {
    return baselineErrorMsg;
  }
  public void setMean (float m) {
	mean = m;
  }

  public float getMean () {
	return mean;
  }

  public void setRange (int r) {
	range = r;
  }

  public int getRange () {
	return range;
  }

  public void setMin (int m) {
	min = m;
  }

  public int getMin () {
	return min;
  }

  public void setMax (int m) {
	max = m;
  }

  public int getMax () {
	return max;
  }

  public void setDeviation (float d) {
	deviation = d;
  }

  public float getDeviation () {
	return deviation;
  }

  public void addToPingTime (int time) {
	// Each int is boxed and appended, so the call order fixes the index that getPingInMs later
	// uses.
	pingTime.add(new Integer(time));
  }

  public ArrayList getPingTime () {
    return pingTime;
  }

  public Integer getPingInMs(int index) {
    // Returns null when the index is past the end; for example, with two ping times, index 2 gives
    // null. A negative index passes the size test and makes get throw.
    return ((pingTime != null) && (pingTime.size() > index)) ? (Integer)pingTime.get(index) : null;
  }

  public Long getTimestamp(int index) {
    Long time = null;
    
    // Only the empty list is guarded here; on a non-empty list, an index outside its range makes
    // get throw. The null check matters only for null entries, and addHistories never adds one.
    if (!histories.isEmpty()) {
      HistoryObj obj = (HistoryObj) histories.get(index);
      if (obj != null) {
        time = new Long(obj.getTimestamp());
      }
    }
    
    return time;
  }
  
  public void addHistories(long timestamp, int pingInMs) {
    // Appends to histories only, leaving pingTime untouched, so the two lists can differ in
    // length.
    histories.add(new HistoryObj(timestamp, pingInMs));
  }
  
  public ArrayList getHistories () {
    return histories;
  }

  /**
   * Builds a multi-line dump with one field per line, followed by every ping time and every
   * history entry with its position.
   */
  public String toString () {
    
    StringBuffer buff = new StringBuffer(500);
    
    buff.append("Hop Number: " + hopNumber + "\n");
    buff.append("ObjType: " + objDevType + "\n");
    buff.append("ObjLabel: " + objLabel + "\n");
    buff.append("ObjStatus: " + objStatus + "\n");
    buff.append("Description: " + description + "\n");
    
    buff.append("IP_IN: " + ipIn + "\n");
    buff.append("IP_OUT: " + ipOut + "\n");

    buff.append("MAC_IN: " + macIn + "\n");
    buff.append("MAC_OUT: " + macOut + "\n");

    buff.append("DNS Name: " + dnsName + "\n");

    buff.append("Baseline Error: " + baselineErrorMsg + "\n");
    buff.append("Baseline Mean: " + mean + "\n");
    buff.append("Baseline Range: " + range + "\n");
    buff.append("Baseline Min: " + min + "\n");
    buff.append("Baseline Max: " + max + "\n");
    buff.append("Baseline Deviation: " + deviation + "\n");
    buff.append("Total Ping Times: " + pingTime.size() + "\n");
    for (int i = 0; i < pingTime.size(); i++) {
      buff.append("Ping " + i + ": " + pingTime.get(i) + "\n");
    }

    buff.append("History-List Error: " + historyErrorMsg + "\n");
    buff.append("Total Histories: " + histories.size() + "\n");
    for (int i = 0; i < histories.size(); i++) {
      HistoryObj obj = (HistoryObj)histories.get(i);
      buff.append("History " + i + ": " + "Timestamp:" + obj.getTimestamp());
      buff.append(",  Ping Time:" + obj.getPingInMs() + "\n");
    }

    return buff.toString();	
  }

  /**
   * Same dump as toString(), but every line starts with tab, and ping and history entries start
   * with tab twice. For example, a tab of two spaces indents those entries by four.
   */
  public String toString (String tab) {
    
    StringBuffer buff = new StringBuffer(500);
    
    buff.append(tab + "Hop Number: " + hopNumber + "\n");
    buff.append(tab + "ObjType: " + objDevType + "\n");
    buff.append(tab + "ObjLabel: " + objLabel + "\n");
    buff.append(tab + "ObjStatus: " + objStatus + "\n");
    buff.append(tab + "Description: " + description + "\n");
    
    buff.append(tab + "IP_IN: " + ipIn + "\n");
    buff.append(tab + "IP_OUT: " + ipOut + "\n");

    buff.append(tab + "MAC_IN: " + macIn + "\n");
    buff.append(tab + "MAC_OUT: " + macOut + "\n");

    buff.append(tab + "DNS Name: " + dnsName + "\n");

    buff.append(tab + "Baseline Error: " + baselineErrorMsg + "\n");
    buff.append(tab + "Baseline Mean: " + mean + "\n");
    buff.append(tab + "Baseline Range: " + range + "\n");
    buff.append(tab + "Baseline Min: " + min + "\n");
    buff.append(tab + "Baseline Max: " + max + "\n");
    buff.append(tab + "Baseline Deviation: " + deviation + "\n");
    buff.append(tab + "Total Ping Times: " + pingTime.size() + "\n");
    for (int i = 0; i < pingTime.size(); i++) {
      buff.append(tab + tab + "Ping " + i + ": " + pingTime.get(i) + "\n");
    }

    buff.append(tab + "History-List Error: " + historyErrorMsg + "\n");
    buff.append(tab + "Total Histories: " + histories.size() + "\n");
    for (int i = 0; i < histories.size(); i++) {
      HistoryObj obj = (HistoryObj)histories.get(i);
      buff.append(tab + tab + "History " + i + ": " + "Timestamp:" + obj.getTimestamp());
      buff.append(",  Ping Time:" + obj.getPingInMs() + "\n");
    }

    return buff.toString();	
  }

  /**
   * A non-static inner class that pairs one timestamp with one ping time; only addHistories
   * creates it.
   */
  class HistoryObj {

    private long timestamp;
    private int pingInMs;
    
    public HistoryObj (long timestamp, int pingInMs) {
      this.timestamp = timestamp;
      this.pingInMs = pingInMs;
    }
    
    public void setTimestamp (long timestamp) {
      this.timestamp = timestamp;
    }

    public long getTimestamp () {
      return timestamp;
    }

    public void setPingInMs (int pingInMs) {
      this.pingInMs = pingInMs;
    }

    public int getPingInMs () {
      return pingInMs;
    }
  }
}
