/*
 * Checks that a Timer thread ends on its own once its time is up, and ends early when interrupted.
 */
package com.hp.ov.cfa.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimerTest {

    @Test
    public void endsWhenTheTimeIsUpOrWhenInterrupted() throws Exception {
        Timer timer = new Timer(200);
        long start = System.currentTimeMillis();
        timer.start();
        timer.join(5000);
        assertFalse(timer.isAlive());
        // At least 190 of the 200 ms must pass, leaving room for clock granularity.
        assertTrue(System.currentTimeMillis() - start >= 190);
        Timer stopped = new Timer(60000);
        stopped.start();
        // A 60 s timer must end within the 5 s join only because of this interrupt.
        stopped.interrupt();
        stopped.join(5000);
        assertFalse(stopped.isAlive());
    }
}
