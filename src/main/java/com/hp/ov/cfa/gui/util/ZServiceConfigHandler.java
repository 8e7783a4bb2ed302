/*
 * Builds a Hashtable mapping each service name to its status from Service elements, each with Name
 * and Status children, read through SAX1 callbacks. Buffered text is flushed at every tag to
 * handleText, which stores it as the pending name or status according to currentTag. Closing a
 * Service puts the pending pair into the table. Tag names match regardless of case.
 */
package com.hp.ov.cfa.gui.util;

import java.util.Hashtable;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ZServiceConfigHandler extends HandlerBase {


  public ZServiceConfigHandler() {
    results = new Hashtable();
  }

  public Hashtable getResults() {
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
    if(s==null || (s!=null&&s.length()==0)) return;
    s=s.trim();
    // Whitespace-only text is stored as an empty string after trimming, and addServiceToResults
    // later treats it like a missing value.
    if(currentTag==SERVICE_NAME_TAG) {
      serviceName= s;
    } else if(currentTag==SERVICE_STATUS_TAG) {
      serviceStatus=s;
    }
  }


  public void startElement(String name, AttributeList attr) {
    handleText();
    // The name and status are cleared at the start of a Service, so none carries over from the
    // previous Service.
    if (name.compareToIgnoreCase(SERVICE)==0) {
      currentTag = SERVICE_TAG;
      serviceName = null;
      serviceStatus = null;
    } else if (name.compareToIgnoreCase(SERVICE_NAME)==0) {
      currentTag=SERVICE_NAME_TAG;
    } else if (name.compareToIgnoreCase(SERVICE_STATUS)==0) {
      currentTag=SERVICE_STATUS_TAG;
    }
   }



  private void addServiceToResults(String serviceName, String serviceStatus) {
    // A Service with either value missing or empty is skipped; for example, Name "web" with a
    // Status of only spaces adds nothing.
    if(serviceName==null || serviceName.length()==0)
      return;
    else if(serviceStatus==null || serviceStatus.length()==0)
      return;
      // A repeated service name replaces the earlier status, so the last Service with that name
      // wins.
      results.put(serviceName,serviceStatus);
  }


  public void endElement(String name) {
    handleText();
    if (name.compareToIgnoreCase(SERVICE)==0) {
      addServiceToResults(serviceName, serviceStatus);
    }
    currentTag = UNDEF_TAG;
  }

  /**
   * Recoverable parse errors are printed to standard output and are not rethrown.
   */
  public void error (SAXParseException exception) throws SAXException {
    System.out.println("Error:  " + exception.getMessage());
  }

  private final String SERVICE_CONFIG = "ServiceConfig";
  private final String SERVICE_LIST = "ServiceList";
  private final String SERVICE = "Service";
  private final String SERVICE_NAME = "Name";
  private final String SERVICE_STATUS = "Status";

  private final int UNDEF_TAG = -1;
  private final int SERVICE_CONFIG_TAG = 0;
  private final int SERVICE_LIST_TAG = 1;
  private final int SERVICE_TAG = 2;
  private final int SERVICE_NAME_TAG = 3;
  private final int SERVICE_STATUS_TAG=4;

  private Hashtable results = null;
  private int currentTag = UNDEF_TAG;
  private String serviceName=null;
  private String serviceStatus=null;
  private StringBuffer text = new StringBuffer();
}
