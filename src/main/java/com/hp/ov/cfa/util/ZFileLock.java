package com.hp.ov.cfa.util;

import java.io.File;
import java.io.IOException;

/**
 * ZFileLock.java  This class provides methods for locking files and avoiding simultaneously reads/writes.
 * A read lock may be set, which will prevent further write lock attempts until all read locks
 * are released.  A write lock may be set and when set will prevent read lock attempts until
 * the write lock is released.
 * 
 */

public final class ZFileLock {
	
	// Time in milliseconds to sleep in between lock attempts (.25 seconds).
	private static int sleepTime = 250 ;
	
	private synchronized static void Debug ( String msg ) { }
 
 	/**
 	 * Adds read lock filename.rlockN, where N is one above the highest suffix now present, then
 	 * waits for any write lock. Returns N, or -1 if creating the lock file throws or finds it
 	 * already made by another process.
 	 */
 	private synchronized static int setReadLock(String filename, int times) {
 		int lockNum = 0;
 		int i = 0;
 		
 		Debug("DEBUG : (ZFileLock) : creating read lock on file " + filename);
 		
 		// Determine the name of the lock file we are to read lock
 		File curFile = new File(filename);
 		String cName = curFile.getName();
 		
		// Determine the name of the lock file we are to write lock, make sure
		// parent directory actually exists
		File wlock = new File(filename + ".wlock");
        File parentDir = wlock.getParentFile();
        
        if ( parentDir == null )
            // No parent directory in the path, so the lock files live in the working dir
            parentDir = new File ( System.getProperty("user.dir") );

        // Get array of lock files
		ZWildCardFilter wild = new ZWildCardFilter(cName + ".rlock*");
		String[] lockNames = null;
		lockNames = parentDir.list(wild);
				
		// Note if the array is zero length, then there are no read locks currently set.
		// If any are returned (non-zero length) then there is >= one read lock currently
		// set.  A null array (directory missing or unreadable) counts as no read locks.
		if (lockNames != null && lockNames.length != 0) {
			int nameLength = 0;
			int suffixNum = 0;
			int numdig = 1;
			for (int k=0; k<lockNames.length; k++) {
				// Parse file suffix to get number of attempted lock
				numdig = 1;
				suffixNum = 0;
				nameLength = lockNames[k].length();

				if (nameLength > 0) {
					// Counts trailing digits from the end. numdig ends one past the count: for
					// "data.rlock12" (length 12) it stops at 3, and substring(10) gives "12".
					while (Character.isDigit(lockNames[k].charAt(nameLength-numdig)))
						numdig++;
					
					// Names with no numeric suffix are skipped and do not raise lockNum.
					if (numdig > 1) {
						suffixNum = Integer.parseInt(lockNames[k].substring(nameLength - (numdig -1)));
						if (suffixNum > lockNum)
							lockNum = suffixNum;
					}
				}
			}
			
			// Free memory of object not used anymore
			lockNames = null;
			
			// The new number is above every existing one, so gaps left by released locks are not
			// reused. Numbering restarts at 1 only once no read locks remain.
			lockNum++;
			
			// Place new lock on file with the number above the most current file
			File newlock = new File(filename + ".rlock" + lockNum );
			try {
				// false: another process took this number first, so the lock is not ours
				if (newlock.createNewFile() == false)
					return -1;
				newlock = null;
			} catch (IOException e) {
			    newlock = null;
				return -1;
			}
				
		} else {
			lockNum = 1;
			File newlock = new File(filename + ".rlock" + lockNum );

			try {
				// false: another process took this number first, so the lock is not ours
				if (newlock.createNewFile() == false)
					return -1;
				newlock = null;
			} catch (IOException e) {
				newlock = null;
				return -1;
			}
		}
		
		// Check to see if write lock is currently set.  If so, wait until it is released.
		while (wlock.exists()) {
			try {
				// wait() lets go of the class lock, so the writer's thread can release meanwhile
				ZFileLock.class.wait(sleepTime);
			} catch (InterruptedException e) {
			}
			i++;
			// After more than `times` sleeps the write lock is treated as stale and deleted. The
			// read lock is kept, so the reader proceeds.
			if (i > times) {
				if (wlock.exists()) {
					if (wlock.delete() == false) {
						Debug("(ZFileLock) WARNING : readLockSet() Unable to delete lock file " + wlock.getName());
					}
				}
				break;
			}
		}
		wlock = null;
		
		// Callers must hand this exact number to readLockRelease; no other record of it is kept.
		return lockNum;
		
	}
    
	/**
	 * Sets a lock on the file passed in for reading.  This method will block
	 * until all write locks are released (or time out period expires)
	 * 
	 * @param <code>String</code> Absolute path to the file being read locked
	 *  
	 * @return <code>int</code> failure = -1 , otherwise an integer >= 1 if the read lock
	 * is set
	 */
	synchronized public static int readLockSet(String filename) { 
		// 5000/250 = 20 sleeps, about 5 seconds before a write lock is forced away.
		return setReadLock(filename, 5000/sleepTime);
	}
    
	/**
	 * Sets a lock on the file passed in for reading.  This method will block
	 * until all write locks are released (or time out period expires)
	 * 
	 * @param <code>String</code> Absolute path to the file being read locked
	 *  
	 * @param <code>int</code> Time out period in milliseconds.
	 *   
	 * @return <code>int</code> failure = -1 , otherwise an integer >= 1 if the read lock
	 * is set and if this value is passed back to readLockRelease it will release this
	 * read lock
	 */
	synchronized public static int readLockSet(String filename, int timeout) { 
	    // Integer division: 1000 ms gives 4 sleeps. Anything under 250 gives 0, so a single 250 ms
	    // sleep happens before the write lock is deleted.
	    return setReadLock(filename, timeout/sleepTime);
	}
    
	/**
	 * Releases a lock on the file passed in for reading.  
	 * 
	 * @param <code>String</code> Absolute path to the file where read locking is being
	 * released
	 *  
	 * @param <code>int</code> The value returned from the readLockSet method
	 *   
	 * @return <code>boolean</code> Always true
	 */
	synchronized public static boolean readLockRelease(String filename, int lockNum) {	  
	    Debug("DEBUG : (ZFileLock) : readLockRelease() releasing lock on file " + filename );
	    // Only the lock with this number is removed; other readers' locks stay.
	    File rlock = new File(filename + ".rlock" + lockNum );
	
	    if (rlock.exists()) {
	        if (rlock.delete() == false) {
	            Debug("(ZFileLock) WARNING : readLockRelease() Unable to delete lock file " + rlock.getName());
	        }
	    }
	    // Free obtained system resources 
	    rlock = null;
	  
	    // True even when no such file existed or the delete failed.
	    return true;
	}
	/**
	 * Checks if there is a read lock set on the file passed in.  
	 * 
	 * @param <code>String</code> Absolute path to the file where the read locking is
	 * being checked
	 *   
	 * @return <code>boolean</code> True if there is a read lock set (>= 1) 
	 */
	synchronized public static boolean readLockTest(String filename) {
		
		// Determine the name of the file whose read locks are checked
		File curFile = new File(filename);
		String cName = curFile.getName();
		
		// clear resources for object that is no longer needed
		curFile = null;
    	
		// Determine the directory holding the read lock files
        File parentDir = ( new File(filename + ".rlock") ).getParentFile();
        if ( parentDir == null )
            parentDir = new File ( System.getProperty("user.dir") );

		// Any file named cName.rlock followed by anything counts, numbered or not.
		ZWildCardFilter wild = new ZWildCardFilter(cName + ".rlock*");
		String[] lockNames = null;
		lockNames = parentDir.list(wild);
		
		// Free obtained system resources 
		parentDir = null;
		wild = null;
		
		// Note if the array is zero length, then there are no read locks currently set.
		// If any are returned (non-zero length) then there is >= one read lock currently
		// set.  A null array (directory missing or unreadable) counts as no read locks.
		if (lockNames != null && lockNames.length != 0)
			return true;
		else
			return false;
	}

	/**
	 * Waits for any write lock, creates filename.wlock, then waits for readers to drain. Readers
	 * whose lock is still present at timeout have their lock files deleted. Returns false only
	 * when there is no parent directory, creating the lock throws, or another process made it first.
	 */
	private synchronized static boolean setWriteLock(String filename, int times) {
		int i = 0;
		
		Debug("DEBUG : (ZFileLock) : creating write lock on file " + filename );
		
		// Determine the name of the lock file we are to write lock
		File curFile = new File(filename);
		if (curFile == null) return false;

		String cName = curFile.getName();
		
		// Create a write lock file on the file in quesetion (filename.wlock)
		File wlock = new File(filename + ".wlock");
		if (wlock == null) {
            // Free resources of objects not needed anymore
		    cName = null;
		    curFile = null;
		    curFile = null;
		    return false;
		}

		File parentDir = wlock.getParentFile();
		// A bare filename with no directory part returns false here. setReadLock and readLockTest
		// fall back to the working directory instead.
		if (parentDir == null) {
            // Free resources of objects not needed anymore
            cName = null;
            curFile = null;
            wlock = null;
            return false;
        }
		
		// Check to see if write lock is currently set.  If so, wait until it is released.
		// If it is still set when the time out period expires, the old write lock file is
		// deleted.  The attempt only fails if creating the lock file raises an I/O error or
		// finds it already made by another process.
		while (wlock.exists()) {
			try {
				// wait() lets go of the class lock, so the other writer's thread can release meanwhile
				ZFileLock.class.wait(sleepTime);
			} catch (InterruptedException e) {
			}
			i++;
			if (i > times) {
				if (wlock.exists()) {
					if (wlock.delete() == false) {
						Debug("(ZFileLock) WARNING : writeLockSet() Unable to delete old write lock file " + wlock.getName());
					}
				}
				break;
			}
		}

		// The write lock is created before waiting on readers, so new readers block in setReadLock
		// while existing ones finish.
		try {
		    // false: another process created the write lock since the wait above, so it is not ours
		    if (wlock.createNewFile() == false)
		        return false;
		} catch (IOException e) {
            // Free resources of objects not needed anymore
			cName = null;
			curFile = null;
			parentDir = null;
			wlock = null;

			// Unable to get write lock, so just return
			return false;
		}
		
		// Next I get all the lock files on the file by specifying a wild card filter.
		ZWildCardFilter wild = new ZWildCardFilter(cName + ".rlock*");
		String[] lockNames = null;
		lockNames = parentDir.list(wild);
		
		// Cycle the set of read locks on the file until there are none active (or my time out
		// period kicks in)
		while (lockNames.length != 0)  {
			try {
				// wait() lets go of the class lock, so the readers' threads can release meanwhile
				ZFileLock.class.wait(sleepTime);
			} catch (InterruptedException e) {
			}

			// i carries over from the first wait, so both waits together share one budget of
			// `times` sleeps.
			i++;
			if (i > times) {
			    // The timeout period has expired, so delete all pending read locks on the file
			    
				for (int k=0; k<lockNames.length; k++) { 
					// These owners are not told. Their later readLockRelease finds no file and
					// still returns true.
					File oldlock = new File( parentDir, lockNames[k]);
					if (oldlock.exists()) {
					    if (oldlock.delete() == false) {
					        Debug("(ZFileLock) WARNING : writeLockSet() Unable to delete old lock file " + oldlock.getName());
					    }
					}
					oldlock = null;
				}
				break;
			}

			// Re-listed every pass so locks released meanwhile drop out of the wait.
			lockNames = parentDir.list(wild);
		}
		
        // Free resources of objects not needed anymore
		cName = null;
		curFile = null;
		parentDir = null;
		wlock = null;
		
		// True also when a stale write lock or read locks were forcibly deleted.
		return true;
	}
    
	/**
	 * Toggles a lock on the file passed in for writing.  This method will block
	 * until all read/write locks are released (or time out period expires)
	 * 
	 * @param <code>String</code> Absolute path to the file where write locking is
	 * being toggled
	 *  
	 * @return <code>boolean</code> failure = false, otherwise true if the write lock is set
	 */
	synchronized public static boolean writeLockSet(String filename) {
		// 20 sleeps of 250 ms, shared between waiting for a writer and waiting for readers.
		return setWriteLock(filename, 5000/sleepTime);
	}
    
	/**
	 * Toggles a lock on the file passed in for writing.  This method will block
	 * until all read/write locks are released (or time out period expires)
	 * 
	 * @param <code>String</code> Absolute path to the file where write locking is
	 * being toggled
	 *  
	 * @param <code>int</code> Time out period in milliseconds.
	 *  
	 * @return <code>boolean</code> failure = false, otherwise true if the write lock is set
	 */
	synchronized public static boolean writeLockSet(  String filename, int timeout ) {
		return setWriteLock(filename, timeout/sleepTime);
	}

	/**
	 * Release a lock on the file passed in for writing.  
	 * 
	 * @param <code>String</code> Absolute path to the file where write locking is
	 * being released
	 *  
	 * @return <code>boolean</code> Always true
	 */
	synchronized public static boolean writeLockRelease(String filename) {
		Debug("DEBUG : (ZFileLock) : writeLockRelease() releasing lock on file " + filename );
		
		File wlock = new File(filename + ".wlock");
		
        // Delete it         
		if (wlock.exists()) {
		    if (wlock.delete() == false) {
		        Debug("(ZFileLock) WARNING : writeLockRelease() Unable to delete lock file " + wlock.getName());
            }
		}
		
        // Free object resources
		wlock = null;
		// True even if the lock file was missing or could not be deleted.
		return true;
	}
    
	/**
	 * Checks if there is a write lock set on the file passed in.  
	 * 
	 * @param <code>String</code> Absolute path to the file where the write locking is
	 * being checked
	 *   
	 * @return <code>boolean</code> True if there is a write lock set
	 */
	synchronized public static boolean writeLockTest(String filename) {
		
		File wlock = new File(filename + ".wlock");

		// Free obtained system resources 
		if (wlock.exists()) {
			wlock = null;
			return true;
		} else {
			wlock = null;
			return false;
		}
	}

  /**
   * This main method just exists as a quick way to test the methods provided by this class.
   */
  public static void main(String args[]) {
    // Fixed Windows test path; the directory must already exist for the lock files to be created.
    String targetDir = "C:/temp/";
    String lockFile = "Ztestlock";
    int readLockNumber1, readLockNumber2 = 0;
  
     readLockNumber1 = readLockSet(targetDir + lockFile);
     System.out.println("first read lock rl1 = " + readLockNumber1);

     readLockNumber2 = readLockSet(targetDir + lockFile);
     System.out.println("second read lock rl2 = " + readLockNumber2);

     System.out.println("check if read lock files exist for " + targetDir + lockFile);
     try {

        Thread.sleep(5000);
    } catch (InterruptedException e) {
    }
 
     readLockRelease(targetDir + lockFile, readLockNumber2);
    System.out.println("check if read lock  released " + targetDir + lockFile + readLockNumber2);
  
     try {

        Thread.sleep(5000);
    } catch (InterruptedException e) {
    }
 
    System.out.println("creating write lock");
    writeLockSet(targetDir + lockFile);
    System.out.println("write lock created.");
  
  }
  
}
