package com.hp.ov.cfa.util;

/**
 * Class implements a very simple timer needed to abort a long operation.
 */
  
public class Timer extends Thread
{
    /**
     * A value of 0 makes run return at once. Otherwise the thread only sleeps, and its end marks
     * expiry or interruption.
     */
    private long      timeout = 5000;
    boolean debug = false;
   

    /**
     * Sets up a Timer with no timeout. 
     */
    public Timer()
    {
        this.timeout = 0;
    }


    /**
     * Sets up a Timer with a specified timeout .
     * @param timeout  the time in milliseconds to wait
     */   
    public Timer(long timeout)
    {
        this.timeout = timeout;
    }

    /**
     * Sets up a Timer with a specified timeout .
     * @param timeout  the time in milliseconds to wait
     */
    public void setTimer(long timeout)
    {
        // Has an effect only if called before run reaches sleep, because run reads timeout just
        // once before sleeping.
        this.timeout = timeout;
    }

    public void run()
    {
        
        if (timeout == 0)
        {
           if (debug) System.out.println("No timeout specified.\n");
           return;
        }

        try
        {
            sleep(timeout);

            if (debug) System.out.println("Time has run out.\n");
        }
        catch (InterruptedException x)
        {
            // An interrupt ends the thread early in the same way as expiry, with nothing done
            // differently.
            if (debug) System.out.println("Timer is interrupted.\n");
        }
    }
}
