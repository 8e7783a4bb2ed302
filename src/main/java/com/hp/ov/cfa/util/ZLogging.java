package com.hp.ov.cfa.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;

/**
 * Appends timestamped lines to one log file. Each line is written between a write lock set and
 * released on the log file name.
 */
public class ZLogging {

  private FileWriter writer = null;
  private PrintWriter out = null;
  private boolean debugFlag = false;
  private boolean stderrFlag = false;
  private String logFile = null;
  private String programName = "";

  /**
   * Opens its own writer on the same file in append mode. origLog and its logFile must be
   * non-null, because new String(null) throws NullPointerException.
   */
  public ZLogging ( ZLogging origLog ) {

    logFile = new String(origLog.logFile);
    programName = new String(origLog.programName);
    debugFlag = origLog.debugFlag;
    stderrFlag = origLog.stderrFlag;

    try {
      /* The second parameter is a boolean "append existing file?"
         A value of "true" causes new information to be APPENDED to the file.
         A value of "false" causes a new file to be SPLAT and old info is lost
       */

      writer = new FileWriter(logFile, true);
      // Autoflush makes each println reach the file before the lock is released.
      out = new PrintWriter(writer, true);

    } catch ( IOException e ) {
      // When the file cannot be opened, out stays null and every later write returns false without
      // echoing to stderr.
      System.out.println("(ZLogging) ERROR : could not open log file \"" + logFile + "\"");
      out = null;
      return;
    }

  }

  public ZLogging ( String logName, String myName, boolean dbgFlg, boolean stderrFlg ) {
    logFile = logName;
    programName = myName;
    debugFlag = dbgFlg;
    stderrFlag = stderrFlg;

    try {
      /* The second parameter is a boolean "append existing file?"
         A value of "true" causes new information to be APPENDED to the file.
         A value of "false" causes a new file to be SPLAT and old info is lost
       */

      writer = new FileWriter(logFile, true);
      out = new PrintWriter(writer, true);

    } catch ( IOException e ) {
      System.out.println("(ZLogging) ERROR : could not open log file \"" + logFile + "\"");
      out = null;
    }
  }

  // Turn on printing of debugging messages
  synchronized public void turnOnDebug ( ) {
    debugFlag = true;
  }

  // Turn off printing of debugging messages (this is default)
  synchronized public void turnOffDebug ( ) {
    debugFlag = false;
  }

  // Turn on echoing of messages to stderr
  synchronized public void turnOnStdErr ( ) {
    stderrFlag = true;
  }

  // Turn off echoing of messages to stderr (this is default)
  synchronized public void turnOffStdErr ( ) {
    stderrFlag = false;
  }

  /**
   * Returns false when the log is not open, for a debug message while debugging is off, or when
   * writing to the file has failed; otherwise true.
   */
  private boolean write ( String msg, String level, boolean dbgFlg, boolean exitFlg) {
    Date now = null;
    DateFormat longdtf = null;
    String dateString = "";
    String msgString = "";

    // out is null if the log file could not be opened

    if (out == null) return false;
    if (logFile == null) return false;

    // Debug messages are dropped silently unless debugging is on, including the stderr echo.
    if (dbgFlg == true && debugFlag == false) return false;

    now = new Date();

    longdtf = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
    dateString = longdtf.format(now);
    msgString = dateString + " : (" + programName + ") : " + level + " : " + msg;

    // The stderr echo is done before, and outside, the file lock.
    if ( stderrFlag ) { 
      System.err.println ( msgString );
      System.err.flush();
    }

    RWFileLocks.writeLockSet(logFile);

    try {
      out.println(msgString);
      out.flush();
    } finally {
      // finally releases the lock even if writing throws.
      RWFileLocks.writeLockRelease(logFile);
    }
    
    // Exits with status 1 only after the line is written and the lock released.
    if ( exitFlg ) {
      System.exit(1);
    } 

    dateString = null;
	msgString = null;

    return !out.checkError();
  }

  /**
   * Writes the error message passed in to the log file
   * 
   * @param <code>String</code> Error message written to the log file
   *  
   * @return <code>boolean</code> false if there was an error writing it to a file.
   * Else returns true.
   */
  public boolean error ( String msg ) {
    return ( write ( msg, "ERROR", false, false));
  }

  /**
   * Writes the error message passed in to the log file and terminates
   * the program safely (if instructed)
   * 
   * @param <code>String</code> Error message written to the log file
   *  
   * @param <code>boolean</code> if this is true the program will terminate safely.
   *       
   * @return <code>boolean</code> false if there was an error writing it to a file.
   * Else returns true.
   */
  public boolean error ( String msg, boolean exitFlg ) {
    return ( write ( msg, "ERROR", false, exitFlg ));
  }

  /**
   * Writes the debug message passed in to the log file
   * 
   * @param <code>String</code> Debug message written to the log file
   *  
   * @return <code>boolean</code> false if there was an error writing it to a file.
   * Else returns true.
   */
  public boolean debug ( String msg ) {
    return ( write ( msg, "DEBUG", true, false));
  }

  /**
   * Writes the warning message passed in to the log file
   * 
   * @param <code>String</code> Warning message written to the log file
   *  
   * @return <code>boolean</code> false if there was an error writing it to a file.
   * Else returns true.
   */
  public boolean warning ( String msg ) {
    return ( write ( msg, "WARNING", false, false));
  }

  /**
   * Writes the stack trace of the exception passed in to the log file
   * if debugging is turned on
   * 
   * @param <code>Exception</code> Exception object whose stack trace is written to the log file
   */
  public void stackTrace ( Exception e ) {
    
    // Stack traces are written without timestamp or file lock.
    if (debugFlag == false) return;
    if (out == null) return;
    
    e.printStackTrace ( out );
  
  }

  /**
   * Writes the stack trace of the exception passed in to the log file
   * 
   * @param <code>Exception</code> Exception object whose stack trace is written to the log file
   */
  public void stackTraceAlways ( Exception e ) {
    
    if (out == null) return;

    e.printStackTrace ( out );
  
  }

  /**
   * Writes the info message passed in to the log file
   * 
   * @param <code>String</code> INFO message written to the log file
   *  
   * @return <code>boolean</code> false if there was an error writing it to a file.
   * Else returns true.
   */
  public boolean info ( String msg ) {
    return ( write ( msg, "INFO", false, false));
  }

    /**
     * This main method provides a nice way to test this class passing
     * in the name of the log file and the info to place in the log file.
     */
  public static void main(String args[]) {
     ZLogging log = null;

     // args[0] is the log path, args[1] the message. Debug and stderr echo are on, so all four
     // levels are written.
     log = new ZLogging ( args[0], "ZLoggingTest", true, true );
          
     log.error ( args[1] );
     log.warning (args[1]); 
     log.debug (args[1]); 
     log.info (args[1]); 

 }
}
