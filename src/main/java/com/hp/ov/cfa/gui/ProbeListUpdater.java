package com.hp.ov.cfa.gui;

/**
 * Calls Zephyr.refreshAction() on a fixed time interval.
 */
public class ProbeListUpdater extends Thread {
	
	/** the number of millseconds between calls to refreshAction() */
	private final int millSeconds = 60000; // every 60 seconds
	/**
	 * Checked only at the top of each pass; setting it during a sleep still lets one more refresh
	 * run.
	 */
	private volatile boolean suspenseFlag = false;

	private Zephyr contextEntity = null;

    /**
     * Initializes with the Zephyr object.     
     */
	public ProbeListUpdater(Zephyr contextEntity){
		
		this.contextEntity = contextEntity;
	}
    
    /**
     * Calls the Zephyr.refreshAction method at a steady interval (at least
     * the specified interval).
     */
	public void run(){
		while (!suspenseFlag) { 
			// An interrupt ends the current sleep early, skips that refresh, and starts a full new
			// wait.
			try {
				// The first refresh happens one interval after start, not at once.
				Thread.sleep(millSeconds);
				contextEntity.refreshAction();	
            }              
		    catch (InterruptedException e) {
				// If it's interrupted, we ignore.
            }	
        }
	}	
    
    /**
     * Setter method. A setting of true will stop the ProbeListUpdater,
     * although the caller application may still consider the updates "active".
     * Use with caution.
     */
	public void setSuspenseFlag(boolean newFlag){
		this.suspenseFlag = newFlag;
    }
}
