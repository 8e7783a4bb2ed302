/*
 * Gives each file name its own writer-preference read/write lock, held in one static map and
 * created on first use. Callers pair readLockSet with readLockRelease, or writeLockSet with
 * writeLockRelease, using the same name string. The blocking setters retry up to three times when
 * interrupted; the timed setters return whether the lock was obtained within the timeout.
 */
package com.hp.ov.cfa.util;

import EDU.oswego.cs.dl.util.concurrent.WriterPreferenceReadWriteLock;

import java.util.HashMap;

public final class RWFileLocks
{
  private  static int          m_sleepTime    = 250;
  /**
   * Keys are compared as plain strings, so two spellings of one path get separate locks.
   */
  private  static HashMap      fileTable      = new HashMap(200);

  /**
   * Synchronized so that two threads asking for a new name at once share one lock instead of each
   * creating its own.
   */
  private synchronized static WriterPreferenceReadWriteLock createLock(String filename) {
    WriterPreferenceReadWriteLock lock = (WriterPreferenceReadWriteLock)fileTable.get(filename);
    if (lock == null) {
      lock = new WriterPreferenceReadWriteLock();
      fileTable.put(filename,lock);
    }
    return lock;
  }

  public static boolean readLockSet(String filename) {
    WriterPreferenceReadWriteLock lock = createLock(filename);
    int count = 0;
    // The loop exits early on the first acquire that is not interrupted, so count stays below 3.
    // Only three interrupts in a row push count to 3, which yields false.
    for (count = 0; count < 3; count++) {
      InterruptedException exception = null;
      try {
        lock.readLock().acquire();
      }
      catch (InterruptedException e) { 
        exception = e;
      }
      if (exception == null) break;
    }
    if (count < 3) {
      return true;
    }
    else { 
      return false;
    }
  }

  public static boolean readLockSet(String filename, long timeout) {
    WriterPreferenceReadWriteLock lock = createLock(filename);
    int count = 0;
    boolean retVal = false;
    for (count = 0; count < 3; count++) {
      InterruptedException exception = null;
      try {
        // retVal holds the last attempt's result, so it is false on timeout and also when all
        // three tries were interrupted.
        retVal = (lock.readLock().attempt(timeout));
      }
      catch (InterruptedException e) { 
        exception = e;
      }
      if (exception == null) break;
    }
    return retVal;
  }

  public static boolean readLockRelease(String filename) {
    WriterPreferenceReadWriteLock lock = createLock(filename);
    // Release must follow a successful readLockSet for the same name, because it releases the lock
    // that createLock returns for that name.
    lock.readLock().release();
    return true;
  }

  public static boolean writeLockSet(String filename) {
    WriterPreferenceReadWriteLock lock = createLock(filename);
    int count = 0;
    for (count = 0; count < 3; count++) {
      InterruptedException exception = null;
      try {
        lock.writeLock().acquire();
      }
      catch (InterruptedException e) { 
        exception = e;
      }
      if (exception == null) break;
    }
    if (count < 3) {
      return true;
    }
    else { 
      return false;
    }
  }

  public static boolean writeLockSet(String filename, long timeout) {
    WriterPreferenceReadWriteLock lock = createLock(filename);
    int count = 0;
    boolean retVal = false;
    for (count = 0; count < 3; count++) {
      InterruptedException exception = null;
      try {
        retVal = (lock.writeLock().attempt(timeout));
      }
      catch (InterruptedException e) { 
        exception = e;
      }
      if (exception == null) break;
    }
    return retVal;
  }

  public static boolean writeLockRelease(String filename) {
    WriterPreferenceReadWriteLock lock = createLock(filename);
    lock.writeLock().release();
    return true;
  }

}
