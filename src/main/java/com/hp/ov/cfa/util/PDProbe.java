package com.hp.ov.cfa.util;

import java.util.Vector;

/**
 * This class represents a probe.  It is a 
 * container for its destinations.
 */
public class PDProbe {

  private String hostName = "unset";
  private String ipAddress = "0.0.0.0";
  private int    tcpPort = PDConstants.DEFAULT_PROBE_TCP;
  private int    httpPort = PDConstants.DEFAULT_PROBE_HTTP;
  /**
   * Stays null until setDestinations or addDestination runs. Lookups treat null as an empty list,
   * and toXML then leaves out DESTINATION_LIST.
   */
  private Vector destinations = null;

  /**
   * Sets the fully-qualified host name of this probe. 
   * @param   hostName  the fully-qualified host name 
   *                    of this Probe's host.
   */
  public void setHostName(String hostName) {
    this.hostName = hostName;
  }

  /**
   * This is the host name. 
   * @return  the fully qualified hostName name of this probes
   * host.
   */
  public String getHostName() {
    return hostName;
  }

  /**
   * Sets the IP address of this probe. 
   * @param   ipAddress  the interface that is used to 
   *          originate data sent to destinations.
   */
  public void setIpAddress(String ipAddress) {
    this.ipAddress = ipAddress;
  }

  /** 
   * If the host has more than one network interface, then specify the
   * one that is sending out data on this PERF destination.
   * @return  the interface sending data to the destination.
   */
  public String getIpAddress() {
    return ipAddress;
  }

  /**
   * @param tcpPort the tcpPort to set
   */
  public void setTcpPort(int tcpPort) {
    this.tcpPort = tcpPort;
  }

  /**
   * @return the tcpPort
   */
  public int getTcpPort() {
    return tcpPort;
  }

  /**
   * @param httpPort the httpPort to set
   */
  public void setHttpPort(int httpPort) {
    this.httpPort = httpPort;
  }

  /**
   * @return the httpPort
   */
  public int getHttpPort() {
    return httpPort;
  }

  /** 
   * Removes the destination at the specified position.
   *
   * @param    index    the position of the destination to delete.
   */
  private synchronized void deleteDestination(int index) {
    // The caller must hold this object's lock and pass a valid index. An index out of range throws
    // ArrayIndexOutOfBoundsException.
    destinations.removeElementAt(index);
  }

  /** 
   * Removes the destination with the specified hostName.
   *
   * @param    name    the hostName of the destination to delete.
   * @return   0 if it was removed, -1 if it was not found.
   */
  public synchronized int deleteDestination(String name) {
    int index = findDestinationIndex(name);
    if (index < 0) {
      return -1;
    }
    else {
      deleteDestination(index);
      return 0;
    }
  }

  /**
   * Sets the list of PERF destinations to be used by this probe.
   *
   * @param destinations the PERF destinations to be used by this probe.
   */
  public void setDestinations(Vector destinations) {
    // The caller's Vector is kept by reference, so later changes the caller makes to it show up
    // here too.
    this.destinations = destinations;
  }

  /**
   * Gets the list of PERF destinations to be used by this probe.
   *
   * @return     the PERF bridge destinations being used by this probe.
   */
  public Vector getDestinations() {
    return destinations;
  }

  /**
   * This finds a particular destination.
   * @param  name  the host to find.
   * @return the index of the element.
   */
  private int findDestinationIndex(String name) {
    // Matches the exact, case-sensitive host name and returns the first hit. A null name, or a
    // null host name on an entry, never matches.
    if (destinations == null) {
      return -1;
    }
    for (int i = 0; i < destinations.size(); i++) {
      PDDestination b = (PDDestination) destinations.elementAt(i);
      String h = b.getHostName();
      if ( (name != null) && (h != null) && h.equals(name)) {
        return i;
      }
    }
    return -1;
  }


  /**
   * This finds a particular PERF Destination.
   * @param  name  the name to return.
   * @return null if no destination is found or a PDDestination if one is.
   */
  public PDDestination findDestination(String name) {
    // Uses the same matching rule as findDestinationIndex, but returns the entry itself.
    if (destinations == null) {
      return null;
    }
    for (int i = 0; i < destinations.size(); i++) {
      PDDestination b = (PDDestination) destinations.elementAt(i);
      String h = b.getHostName();
      if ( (name != null) && (h != null) && h.equals(name)) {
        return b;
      }
    }
    return null;
  }


  /**
   * Adds a PERF Destination to the probe, replacing any destination
   * with the same host name.
   * @param dest PERF Destination
   */
  public synchronized void addDestination(PDDestination dest) {
    // See if we already have an association with this 
    // destination device
    int index = findDestinationIndex(dest.getHostName());

    // Removing any entry with the same host name keeps host names unique in the list. The
    // replacement goes to the end, so its position changes.
    if (index != -1) { // if we find the destination
      deleteDestination(index); // delete it from the list.
    }

    if (destinations == null) {
      // The list is created here on first use, so adding works even when no list was ever set.
      destinations = new Vector(1);
    }
    destinations.add(dest);
  }

  /**
   * This method returns the XML that corresponds to this Probe.
   */
  public String toXML() {
    // HOST_NAME and IP_ADDRESS are left out when null. Both ports are always written, and each
    // destination adds its own XML in list order.
    StringBuffer xml = new StringBuffer(1024);

    int i = 0;

    xml.append("<PROBE>\n");
    if (hostName != null) {
      xml.append("<HOST_NAME>" + hostName + "</HOST_NAME>\n");
    }

    if (ipAddress != null) {
      xml.append("<IP_ADDRESS>" + ipAddress + "</IP_ADDRESS>\n");
    }

    xml.append("<TCP_PORT>" + tcpPort + "</TCP_PORT>\n");
    xml.append("<HTTP_PORT>" + httpPort + "</HTTP_PORT>\n");

    if (destinations != null) {
      xml.append("<DESTINATION_LIST>\n");
      for (i = 0; i < destinations.size(); ++i) {
        PDDestination o = (PDDestination) destinations.elementAt(i);
        xml.append(o.toXML());
      }
      xml.append("</DESTINATION_LIST>\n");
    }

    xml.append("</PROBE>\n");
    return xml.toString();
  }
}
