package com.hp.ov.cfa.gui.util;

/**
 * Action Command class holds the settings of an action command.
 * The variables are described below
 */
public class ActionCommand {

  /*
   * Represents a program to execute
   */
  private String command;

  /*
   * Arguments to the command
   */
  private String arguments;

  /*
   * Where the command can be found
   */
  private String path;

  /*
   * Arguments placed after the other arguments of the command
   */
  private String postArguments;

  /*
   * Represents a string representation of an integer number of seconds
   * for which to wait for the return of the program
   */
  private String timeout;

  /**
   * Each field starts as a single space rather than null, so toString and callers get a non-null
   * value for anything never set.
   */
  public ActionCommand() {
    command = new String(" ");
    arguments = new String(" ");
    path = new String(" ");
    postArguments = new String(" ");
    timeout = new String(" ");
  }

  /**
   * Only command is set here; the other fields stay null, unlike the no-argument constructor. A
   * null or empty argument leaves command null too.
   */
  public ActionCommand(String com) {
    if (com != null && com.length() > 0) {
      this.command = com.trim();
    }
  }

  public String getCommand() {
    return command;
  }

  public String getArguments() {
    return arguments;
  }

  public String getPostArguments() {
    return postArguments;
  }

  public String getPath() {
    return path;
  }

  public String getTimeout() {
    return timeout;
  }

  public String toString() {
    StringBuffer buf = new StringBuffer(688);

    buf.append("Command: " + command + "\n");
    buf.append("Arguments: " + arguments + "\n");
    buf.append("Path: " + path + "\n");
    buf.append("PostArguments: " + postArguments + "\n");
    buf.append("Timout: " + timeout + "\n");

    return buf.toString();
  }

  /**
   * Null or empty input is ignored, so a setter can never clear a field. Whitespace-only input is
   * trimmed to an empty string.
   */
  public void setCommand(String com) {
    if (com != null && com.length() > 0) {
      this.command = com.trim();
    }
  }

  public void setArguments(String arguments) {
    if (arguments != null && arguments.length() > 0) {
      this.arguments = arguments.trim();
    }
  }

  public void setPostArguments(String postArguments) {
    if (postArguments != null && postArguments.length() > 0) {
      this.postArguments = postArguments.trim();
    }
  }

  public void setPath(String path) {
    if (path != null && path.length() > 0) {
      this.path = path.trim();
    }
  }

  /**
   * Stored as text and not parsed here, so a non-numeric value is kept as given.
   */
  public void setTimeout(String timeout) {
    if (timeout != null && timeout.length() > 0) {
      this.timeout = timeout.trim();
    }
  }
}
