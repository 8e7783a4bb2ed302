/*
 * Reads a probe configuration document through SAX1 callbacks into a list of ProbeConfigData, one
 * for each Probe element with a non-empty probe name. Text buffered by characters is flushed at
 * each tag to handleText, which uses currentTag together with the inProbe and inDestination flags
 * to decide where it goes. A HOST_NAME inside a DESTINATION becomes a target, one directly inside
 * a Probe becomes the probe name, and a TCP_PORT inside a Probe becomes the port.
 */
package com.hp.ov.cfa.gui.util;

import com.hp.ov.cfa.util.ProbeConfigData;

import java.util.ArrayList;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ZConfigHandler extends HandlerBase {

  public ZConfigHandler() {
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
    if(s==null || s.length()==0) return;
    s=s.trim();
    switch(currentTag) {
      case HOST_NAME_TAG:
        // inDestination is tested first because it is true at the same time as inProbe; for
        // example, text in Probe, DESTINATION, HOST_NAME adds a target rather than renaming the
        // probe.
        if(inDestination) {
          probeData.addTarget(s);
        } else if(inProbe) {
          probeData.setProbeName(s);
        }
        break;

      case PORTTAG:
       if(inProbe) {
          probeData.setPort(s);
        }
      default: break;
    }
  }

  public void startElement(String name, AttributeList attr) {
    handleText();

    if (name.compareToIgnoreCase(PROBE)==0) {
      probeData = new ProbeConfigData();
      currentTag = PROBETAG;
      inProbe = true;
    } else if (name.compareToIgnoreCase(HOST_NAME)==0) {
      currentTag=HOST_NAME_TAG;
    } else if (name.compareToIgnoreCase(PORT)==0) {
      currentTag=PORTTAG;
    } else if (name.compareToIgnoreCase(DESTINATION)==0) {
      currentTag=DESTINATIONTAG;
      inDestination = true;
    }
  }


  private void addProbeDataToResults(ProbeConfigData pcd) {
    if(results==null) return;
    // A probe whose name stayed empty is dropped, together with its port and targets.
    if(pcd==null || pcd.getProbeName().length()==0) return;
    results.add(pcd);
  }


  public void endElement(String name) {
    handleText();
    if (name.compareToIgnoreCase(PROBE)==0) {
      addProbeDataToResults(probeData);
      inProbe = false;
    }
    if (name.compareToIgnoreCase(DESTINATION)==0) {
      inDestination = false;
    }
    // Clearing the tag after every closing element drops any text that follows a closing tag.
    currentTag = UNDEFTAG;
  }

  /**
   * Recoverable parse errors are ignored and produce no output.
   */
  public void error (SAXParseException exception) throws SAXException {
  }

  private final String OVZEPHYRPROBECONFIG = "OVZephyrProbeConfig";
 private final String PROBELIST = "ProbeList";
 private final String HOST_NAME = "HOST_NAME";
 private final String PORT = "TCP_PORT";
 private final String DESTINATION = "DESTINATION";
 private final String PROBE = "Probe";


 private final int UNDEFTAG = 0;
 private final int OVZEPHYRPROBECONFIGTAG = 1;
 private final int PROBELISTTAG = 2;
 private final int HOST_NAME_TAG = 3;
 private final int PORTTAG = 4;
 private final int DESTINATIONTAG = 5;
 private final int PROBETAG = 6;

  private ArrayList results = null;
  private ProbeConfigData probeData = null;
  private int currentTag = UNDEFTAG;
  private boolean inProbe = false;
  private boolean inDestination = false;
  private StringBuffer text = new StringBuffer();
}
