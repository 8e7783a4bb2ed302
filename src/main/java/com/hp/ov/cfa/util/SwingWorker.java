package com.hp.ov.cfa.util;

/**
 * Runs construct() on a worker thread of its own, started by the constructor.
 */
public abstract class SwingWorker
{
    /**
     * Work to be done on the worker thread.
     */
    public abstract Object construct();

    /**
     * Starts the worker thread at the given priority.
     */
    public SwingWorker(int priority)
    {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                construct();
            }
        });
        thread.setPriority(priority);
        thread.start();
    }
}
