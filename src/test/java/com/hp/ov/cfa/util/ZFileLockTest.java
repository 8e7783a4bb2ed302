/*
 * Checks ZFileLock's lock files next to a data file: numbered shared read locks, one write lock,
 * clearing of stale locks after a timeout, and waiting between threads.
 */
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
        // Read locks are numbered from 1, and each one is released with the number it was given.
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
        // The write lock is never released, so the read waits out its 250 ms, clears the stale
        // write lock and takes number 1.
        assertEquals(1, ZFileLock.readLockSet(f, 250));
        assertTrue(System.currentTimeMillis() - start >= 250);
        assertFalse(ZFileLock.writeLockTest(f));
        // Likewise the write lock clears the reader's stale lock once its 250 ms have passed.
        assertTrue(ZFileLock.writeLockSet(f, 250));
        assertFalse(ZFileLock.readLockTest(f));
        assertTrue(ZFileLock.writeLockTest(f));
    }

    @Test
    public void onlyLockFilesOfTheWholeNameCount() throws Exception {
        String f = new File(tmp.getRoot(), "data").getPath();
        // A lock file whose name only ends in "data" must not count as a lock on data.
        new File(tmp.getRoot(), "mydata.rlock7").createNewFile();
        assertFalse(ZFileLock.readLockTest(f));
        new File(tmp.getRoot(), "data.rlock12").createNewFile();
        // The next read lock is one past the highest number already present, 12 + 1 = 13.
        assertEquals(13, ZFileLock.readLockSet(f));
    }

    @Test
    public void aWriterInAnotherThreadWaitsForTheReaderToRelease() throws Exception {
        final String f = new File(tmp.getRoot(), "data").getPath();
        int reader = ZFileLock.readLockSet(f);
        Thread writer = new Thread(() -> ZFileLock.writeLockSet(f, 1000));
        writer.start();
        // The writer creates its .wlock file before it waits for the reader, so this loop returns
        // once that thread is waiting.
        while (!new File(f + ".wlock").exists())
            Thread.sleep(10);
        assertTrue(ZFileLock.readLockTest(f));
        ZFileLock.readLockRelease(f, reader);
        writer.join(5000);
        assertTrue(ZFileLock.writeLockTest(f));
    }

    @Test
    public void aReaderInAnotherThreadWaitsForTheWriterToRelease() throws Exception {
        final String f = new File(tmp.getRoot(), "data").getPath();
        assertTrue(ZFileLock.writeLockSet(f));
        Thread reader = new Thread(() -> ZFileLock.readLockSet(f, 1000));
        reader.start();
        // A reader creates its numbered lock file before waiting for the writer; 1 is the first
        // number.
        while (!new File(f + ".rlock1").exists())
            Thread.sleep(10);
        assertTrue(ZFileLock.writeLockTest(f));
        ZFileLock.writeLockRelease(f);
        reader.join(5000);
        assertTrue(ZFileLock.readLockTest(f));
    }

    @Test
    public void aWriterInAnotherThreadWaitsForTheWriterToRelease() throws Exception {
        final String f = new File(tmp.getRoot(), "data").getPath();
        assertTrue(ZFileLock.writeLockSet(f));
        Thread second = new Thread(() -> ZFileLock.writeLockSet(f, 1000));
        second.start();
        // The second writer has no file to watch for, so the loop waits until its thread is in a
        // timed wait.
        while (second.getState() != Thread.State.TIMED_WAITING)
            Thread.sleep(10);
        ZFileLock.writeLockRelease(f);
        second.join(5000);
        assertTrue(ZFileLock.writeLockTest(f));
    }
}
