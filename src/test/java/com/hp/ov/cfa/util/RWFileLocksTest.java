/*
 * Checks that RWFileLocks lets read locks share a file name, that each read lock needs its own
 * release, and that read and write locks shut each other out.
 */
package com.hp.ov.cfa.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RWFileLocksTest {

    @Test
    public void readersShareAndExcludeAWriterAndTheOtherWayRound() {
        String f = "RWFileLocksTest.file";
        assertTrue(RWFileLocks.readLockSet(f));
        assertTrue(RWFileLocks.readLockSet(f, 100));
        // The 100 ms wait ends with false while either reader still holds the name.
        assertFalse(RWFileLocks.writeLockSet(f, 100));
        RWFileLocks.readLockRelease(f);
        RWFileLocks.readLockRelease(f);
        assertTrue(RWFileLocks.writeLockSet(f, 100));
        assertFalse(RWFileLocks.readLockSet(f, 100));
        RWFileLocks.writeLockRelease(f);
        assertTrue(RWFileLocks.readLockSet(f, 100));
        RWFileLocks.readLockRelease(f);
    }
}
