/*
 * Holds the settings for one Path Diagnostics destination: host name, poll frequency, retries,
 * timeout limit and timeout policy, DNS, level-two and brownout flags, and trace options. toXML
 * renders these as a DESTINATION element. Only setTreatTimeouts validates its input, against the
 * four PDConstants timeout codes; every other setter stores what it is given. The brownout state
 * and its timestamp have synchronized accessors, so one thread can set them while another reads
 * them; the other fields have no locking. toXML writes configuration only, leaving out the
 * brownout state, its timestamp and frequencyCounter.
 */
package com.hp.ov.cfa.util;

/**
 *
 * PDDestination class. Encapsulates all the parameters defining a 
 * node to check for reachibility using Path Diagnostics.
 *
 */

public class PDDestination {

    // ---------------------------------------------------------------------
    // Instance data
    // ---------------------------------------------------------------------
	private String hostName = "unset";
    /**
     * Starts at DEFAULT_TIMEOUT_LIMIT (5); setTimeoutLimit accepts any int, zero and negatives
     * included.
     */
    private int timeoutLimit = PDConstants.DEFAULT_TIMEOUT_LIMIT;
    /**
     * Starts at TIMEOUT_ERROR (1); only setTreatTimeouts changes it, and that method admits only
     * codes 1 to 4.
     */
    private int treatTimeouts = PDConstants.TIMEOUT_ERROR;
    private boolean dnsFlag = true;
    private boolean l2Flag = false;
	/**
	 * brownoutFlag is the setting written to XML as BROWNOUT; brownout below is the current state,
	 * read and written under this object's lock and not serialized.
	 */
	private boolean brownoutFlag = true;
	private boolean brownout = false;
    /**
     * Zero until setBrownoutTimestamp is called; its unit is whatever the caller passes.
     */
    private long    boTimestamp = 0;
    /**
     * Defaults written by toXML when not set: FREQUENCY 5 and RETRIES 3.
     */
    private int frequency = 5;
    private int retries = 3;
    /**
     * Starts at -1 and is only stored and returned here; toXML does not include it.
     */
    private int frequencyCounter = -1;

    /**
     * Null means toXML writes no TRACE_OPTIONS element.
     */
    private String traceOptions = null;
   
    
    // ----------------------------------------------------------------------
    // setHostName of this destination
    // ----------------------------------------------------------------------
    public void setHostName(String hostName) {
		// The default is the string "unset", not null; passing null here makes toXML return null.
		this.hostName = hostName;
    }

    //-----------------------------------------------------------------------
    //  getHostName of this destination
    //-----------------------------------------------------------------------
    public String getHostName() {
		return this.hostName;
    }

    //-----------------------------------------------------------------------
    //  setTreatTimeouts
    //-----------------------------------------------------------------------
    public int setTreatTimeouts(int timeouts) {
        // Rejects any code outside the four timeout constants by returning -1 and leaving the
        // current setting unchanged; on success it returns the new value. Example:
        // setTreatTimeouts(3) stores 3 and returns 3, while setTreatTimeouts(0) returns -1 and
        // keeps the previous value.
        if (timeouts != PDConstants.TIMEOUT_ERROR    && // Log only
            timeouts != PDConstants.TIMEOUT_IGNORE   && // Ignore it
            timeouts != PDConstants.TIMEOUT_KEEP     && // Keep it++
            timeouts != PDConstants.TIMEOUT_KEEP_DONE ) // Keep & Done
            return -1;
        else
            this.treatTimeouts = timeouts;
        return this.treatTimeouts;
    }

    //-----------------------------------------------------------------------
    //  getTreatTimeouts
    //-----------------------------------------------------------------------
    public int getTreatTimeouts() {
        return this.treatTimeouts;
    }

    //-----------------------------------------------------------------------
    // setTimeoutLimit
    //-----------------------------------------------------------------------
    public int setTimeoutLimit(int limit) {
        // No range check: the argument is stored and echoed back, so the return value is the
        // argument itself.
        this.timeoutLimit = limit; 
        return this.timeoutLimit;
    }
	
    //-----------------------------------------------------------------------
    //  getTimeoutLimit
    //-----------------------------------------------------------------------
    public int getTimeoutLimit(){
		return this.timeoutLimit;
    }
	
    //-----------------------------------------------------------------------
    //  setDnsFlag
    //-----------------------------------------------------------------------
    public void setDnsFlag(boolean flag) {
		this.dnsFlag = flag;
    }
	
    //-----------------------------------------------------------------------
    // getDnsFlag
    //-----------------------------------------------------------------------
    public boolean getDnsFlag() {
		return this.dnsFlag;
    }

    //-----------------------------------------------------------------------
    //  setL2Flag
    //-----------------------------------------------------------------------
    public void setL2Flag(boolean flag) {
		this.l2Flag = flag;
    }
	
    //-----------------------------------------------------------------------
    //  getL2Flag
    //-----------------------------------------------------------------------
    public boolean getL2Flag() {
		return this.l2Flag;
    }
	
    //-----------------------------------------------------------------------
    //  setFrequency
    //-----------------------------------------------------------------------
    public void setFrequency(int freq) {
        this.frequency = freq;
    }
	
    //-----------------------------------------------------------------------
    //  getFrequency
    //-----------------------------------------------------------------------
    public int getFrequency() {
		return this.frequency;
    }

    //-----------------------------------------------------------------------
    //  setRetries
    //-----------------------------------------------------------------------
    public void setRetries(int retries) {
        this.retries = retries;
    }
	
    //-----------------------------------------------------------------------
    //  getRetries
    //-----------------------------------------------------------------------
    public int getRetries() {
		return this.retries;
    }

    //-----------------------------------------------------------------------
    //  setFrequencyCounter
    //-----------------------------------------------------------------------
    public void setFrequencyCounter(int counter) {
		this.frequencyCounter = counter;
    }
	
    //-----------------------------------------------------------------------
    //  getFrequencyCounter
    //-----------------------------------------------------------------------
    public int getFrequencyCounter() {
		return this.frequencyCounter;
    }

    //-----------------------------------------------------------------------
    //  setBrownoutFlag
    //-----------------------------------------------------------------------
    public void setBrownoutFlag(boolean flag) {
		// Changes only the BROWNOUT setting written by toXML; it does not touch the brownout
		// state.
		this.brownoutFlag = flag;
    }
	
    //-----------------------------------------------------------------------
    //  getBrownoutFlag
    //-----------------------------------------------------------------------
	public boolean getBrownoutFlag() {
		return this.brownoutFlag;
    }
	
    //  -----------------------------------------------------------------------
    //  setBrownout
    //  -----------------------------------------------------------------------	
    public synchronized void  setBrownout(boolean flag) {
		// Written under this object's monitor, matching getBrownout, so a reader on another thread
		// sees the latest state.
		this.brownout = flag;
	}
	
    //  -----------------------------------------------------------------------
    //  getBrownout
    //  -----------------------------------------------------------------------	
	public synchronized boolean getBrownout() {
		return this.brownout;
    }

    //  -----------------------------------------------------------------------
    //  setBrownoutTimestamp
    //  -----------------------------------------------------------------------  
    public synchronized void  setBrownoutTimestamp(long date) {
        // Synchronized with the getter; without a lock or volatile, Java may read a long in two
        // halves, so the lock keeps each read whole.
        this.boTimestamp = date;
    }

    //  -----------------------------------------------------------------------
    //  getBrownoutTimestamp
    //  -----------------------------------------------------------------------  
    public synchronized long getBrownoutTimestamp() {
        return this.boTimestamp;
    }

    //---------------------------------------------------------------------
    // setTraceOptions
    //---------------------------------------------------------------------
    public void setTraceOptions(String options) {
       	traceOptions = options;
    }

    //---------------------------------------------------------------------
    // getTraceOptions
    //---------------------------------------------------------------------
    public String getTraceOptions() {
       	return traceOptions;
    }

    //-----------------------------------------------------------------------
    //  toXML
    //-----------------------------------------------------------------------	
    public String toXML() {
		// 512 is only the initial capacity; StringBuffer grows as needed for longer host names or
		// options.
		StringBuffer buffer = new StringBuffer(512);
		String value = null;
		
		// Fail immediately if no hostname set
		if (this.hostName==null) return null;
		
		// One child element per setting in a fixed order, each on its own line; values are
		// appended as the stored strings and numbers.
		buffer.append("<DESTINATION>\n");
		buffer.append("<HOST_NAME>"+this.hostName+"</HOST_NAME>\n");
        buffer.append("<FREQUENCY>"+this.frequency+"</FREQUENCY>\n");
        // Booleans are spelled out as the literals true or false.
        if (this.dnsFlag) value="true"; else value="false";
		buffer.append("<DNS>"+value+"</DNS>\n");
        if (this.l2Flag) value="true"; else value="false";
		buffer.append("<LEVEL_TWO>"+value+"</LEVEL_TWO>\n");
        if (this.brownoutFlag) value="true"; else value="false";
		buffer.append("<BROWNOUT>"+value+"</BROWNOUT>\n");
        buffer.append("<RETRIES>"+this.retries+"</RETRIES>\n");
        buffer.append("<TIMEOUT_LIMIT>"+this.timeoutLimit+"</TIMEOUT_LIMIT>\n");
        // Each of the four codes has its name here; any other value is written as ERROR.
        value="ERROR";
        if (this.treatTimeouts == PDConstants.TIMEOUT_ERROR) value="ERROR";
        if (this.treatTimeouts == PDConstants.TIMEOUT_IGNORE) value="IGNORE";
        if (this.treatTimeouts == PDConstants.TIMEOUT_KEEP) value="KEEP";
        if (this.treatTimeouts == PDConstants.TIMEOUT_KEEP_DONE) value="KEEP_DONE";
        // Example: with the default treatTimeouts of 1, this writes
        // <TREAT_TIMEOUTS>ERROR</TREAT_TIMEOUTS>.
        buffer.append("<TREAT_TIMEOUTS>"+value+"</TREAT_TIMEOUTS>\n");

        // Could be null
        if (this.traceOptions != null)
            buffer.append("<TRACE_OPTIONS>"+traceOptions+"</TRACE_OPTIONS>\n");

		// Example: a fresh object after setHostName("h") yields HOST_NAME h, FREQUENCY 5, DNS
		// true, LEVEL_TWO false, BROWNOUT true, RETRIES 3, TIMEOUT_LIMIT 5 and TREAT_TIMEOUTS
		// ERROR, with no TRACE_OPTIONS line.
		buffer.append("</DESTINATION>\n");
		
		return buffer.toString();
	}

}
