package com.hp.ov.cfa.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZFileLockTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readersShareAndAWriterFollowsThem() {
        String f = new File(tmp.getRoot(), "data").getPath();
        int first = ZFileLock.readLockSet(f);
        int second = ZFileLock.readLockSet(f);
        assertEquals("1 2", first + " " + second);
        assertTrue(ZFileLock.readLockTest(f));
        assertFalse(ZFileLock.writeLockTest(f));
        ZFileLock.readLockRelease(f, first);
        ZFileLock.readLockRelease(f, second);
        assertFalse(ZFileLock.readLockTest(f));
        assertTrue(ZFileLock.writeLockSet(f));
        assertTrue(ZFileLock.writeLockTest(f));
        ZFileLock.writeLockRelease(f);
        assertFalse(ZFileLock.writeLockTest(f));
    }

    @Test
    public void staleLocksAreClearedAfterTheTimeout() {
        String f = new File(tmp.getRoot(), "data").getPath();
        assertTrue(ZFileLock.writeLockSet(f));
        long start = System.currentTimeMillis();
        assertEquals(1, ZFileLock.readLockSet(f, 250));
        assertTrue(System.currentTimeMillis() - start >= 250);
        assertFalse(ZFileLock.writeLockTest(f));
        assertTrue(ZFileLock.writeLockSet(f, 250));
        assertFalse(ZFileLock.readLockTest(f));
        assertTrue(ZFileLock.writeLockTest(f));
    }

    @Test
    public void onlyLockFilesOfTheWholeNameCount() throws Exception {
        String f = new File(tmp.getRoot(), "data").getPath();
        new File(tmp.getRoot(), "mydata.rlock7").createNewFile();
        assertFalse(ZFileLock.readLockTest(f));
        new File(tmp.getRoot(), "data.rlock12").createNewFile();
        assertEquals(13, ZFileLock.readLockSet(f));
    }
}
