/*
 * Collects the Action elements of an action configuration document into a list of ActionCommand
 * objects, using the SAX1 HandlerBase callbacks. characters buffers text, and each startElement or
 * endElement first passes that buffered text to handleText, which stores it in the field of the
 * current ActionCommand chosen by currentTag. Closing an Action element adds its command to the
 * results unless the command is empty or already present, so getResults should be read after
 * parsing ends.
 */
package com.hp.ov.cfa.gui.util;

import java.util.ArrayList;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ZActionHandler extends HandlerBase {

  public ZActionHandler() {
    results = new ArrayList();
  }
  public ArrayList getResults() {
    return results;
  }

  /**
   * SAX may deliver one text in several chunks: they are gathered here and handled whole at the
   * next tag.
   */
  public void characters (char ch[], int start, int length) {
    text.append(ch, start, length);
  }

  private void handleText() {
    String s = text.toString();
    text.setLength(0);
    // Empty text is ignored and the rest is trimmed.
    if(s==null || (s!=null&&s.length()==0)) return;
    s=s.trim();
    // Text that follows a closing tag arrives while currentTag is UNDEFTAG and is dropped;
    // whitespace-only text inside a known element is stored as an empty string.
    if(currentTag==COMMANDTAG) {
      actionCommand.setCommand(s);
    } else if(currentTag==ARGUMENTSTAG) {
      actionCommand.setArguments(s);
    } else if(currentTag==PATHTAG) {
      actionCommand.setPath(s);
    } else if(currentTag==POSTARGUMENTSTAG) {
      actionCommand.setPostArguments(s);
    } else if(currentTag==TIMEOUTTAG) {
      actionCommand.setTimeout(s);
    }
  }


  public void startElement(String name, AttributeList attr) {
    handleText();
    // Element names match regardless of case; each Action start creates a fresh ActionCommand,
    // which the child elements that follow fill in.
    if (name.compareToIgnoreCase(ACTION)==0) {
      actionCommand = new ActionCommand();
      currentTag = ACTIONTAG;
    } else if (name.compareToIgnoreCase(ARGUMENTS)==0) {
      currentTag=ARGUMENTSTAG;
    } else if (name.compareToIgnoreCase(POSTARGUMENTS)==0) {
      currentTag=POSTARGUMENTSTAG;
    } else if (name.compareToIgnoreCase(COMMAND)==0) {
      currentTag=COMMANDTAG;
    } else if (name.compareToIgnoreCase(PATH)==0) {
      currentTag=PATHTAG;
    } else if (name.compareToIgnoreCase(TIMEOUT)==0) {
      currentTag=TIMEOUTTAG;
    }
  }


  private void addCommandToResults(ActionCommand ac) {
    if(results==null) return;
    if(ac==null || ac.getCommand().length()==0) return;
    // The first command is added at once; the loop below then finds it and skips the second add. A
    // later command is kept only if no earlier entry has an equal command string, so the first
    // Action with a given command wins.
    if(results.size()==0) results.add(ac);
    String cmd = ac.getCommand();
    boolean bAdd=true;
    ActionCommand temp=null;
    for(int i=0;i<results.size();i++) {
      temp=(ActionCommand)results.get(i);
      if(temp.getCommand().equals(cmd)) {
        bAdd=false;
        break;
      }
    }
    if(bAdd) results.add(ac);
  }


  public void endElement(String name) {
    handleText();
    if (name.compareToIgnoreCase(ACTION)==0) {
      addCommandToResults(actionCommand);
    }
    currentTag = UNDEFTAG;
  }

  public void error (SAXParseException exception) throws SAXException {
    System.out.println("Error:  " + exception.getMessage());
  }

  private final String OVZEPHYRACTIONCONFIG = "OVZephyrActionConfig";
 private final String ACTIONLIST = "ActionList";
 private final String ACTION = "Action";
 private final String COMMAND = "Command";
 private final String ARGUMENTS = "Arguments";
 private final String POSTARGUMENTS = "PostArguments";
 private final String PATH = "Path";
 private final String TIMEOUT = "Timeout";


 private final int UNDEFTAG = 0;
 private final int OVZEPHYRACTIONCONFIGTAG = 1;
 private final int ACTIONLISTTAG = 2;
 private final int ACTIONTAG = 3;
 private final int COMMANDTAG = 4;
 private final int ARGUMENTSTAG = 5;
 private final int PATHTAG = 6;
 private final int POSTARGUMENTSTAG = 7;
 private final int TIMEOUTTAG = 8;

  private ArrayList results = null;
  private ActionCommand actionCommand = null;
  private int currentTag = UNDEFTAG;
  private StringBuffer text = new StringBuffer();
}
