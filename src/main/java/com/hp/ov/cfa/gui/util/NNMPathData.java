/*
 * Represents one hop of a path as an NNMObject that also answers IMapCompInfo. Node details (host
 * name, SNMP fields, vendor, symbol, node type) are forwarded to a NodeObject, and interface
 * details (status, IP, mask, type, MAC) are forwarded to an IfObject. Neither object exists until
 * setNode or setInterface is called. Until then each forwarded getter returns a single space and
 * each forwarded setter drops its value, so the create call must come before the setters. The hop
 * also keeps a list of error messages and a flag telling whether it is the ipIn or the ipOut
 * entry.
 */
package com.hp.ov.cfa.gui.util;

import com.hp.ov.cfa.util.IfObject;
import com.hp.ov.cfa.util.NNMObject;
import com.hp.ov.cfa.util.NodeObject;

import java.util.ArrayList;

/**
 * Data of a single hop of a path, built from an NNM node and interface.
 * The deviceType is just a label to show.
 */
public class NNMPathData extends NNMObject implements IMapCompInfo {

  private int indexNum                         = 0;
  private String deviceType                    = new String("UNKNOWN");
  private String status                        = new String("UNKNOWN");
  /**
   * Created in the constructor, so hasErrMsgs and toString can use it without a null check;
   * getErrMsgs returns this same list.
   */
  private ArrayList       errMsgs              = null;
  /**
   * isIpOut is just the negation of this flag, so a hop is always either ipIn or ipOut; the
   * default of false reads as ipOut.
   */
  private boolean         ipInFlag             = false;
  /**
   * Created only by setNode; while it is null, the node getters return " " and the node setters do
   * nothing.
   */
  private NodeObject      node                 = null;
  /**
   * Created only by setInterface; while it is null, the interface getters return " " and the
   * interface setters do nothing.
   */
  private IfObject        ifObj                = null;

  public NNMPathData() {
    super();
    // Label, ID and description start as a single space, the same placeholder the getters below
    // return for missing data.
    setObjectLabel(" ");
    setObjectID(" ");
    errMsgs = new ArrayList();
    ipInFlag = false;
    setDescription(" ");
    setLevel2Device(false);
  }

  // object type 1 is an interface
  public boolean isInterface() {
    return getObjectType() == INTERFACE;
  }

  // object type 2 is a node
  public boolean isNode() {
    return getObjectType() == NODE;
  }

  public boolean isIpIn() {
    return ipInFlag;
  }

  public boolean isIpOut() {
    return ! ipInFlag;
  }

  public boolean hasErrMsgs() {
    return (errMsgs.size() > 0);
  }

  public String getDeviceType() {
    return deviceType;
  }

  public ArrayList getErrMsgs() {
    return errMsgs;
  }

  public void addErrMsg(String newMsg) {
    errMsgs.add(newMsg);
  }

  /**
   * Reads the node's host name through getHostName, so the result is " " until setNode has been
   * called.
   */
  public String getDNSName() {
    return getHostName();
  }

  public String getSnmpSysName() {
    String res;
    if (node == null) {
      res = " ";
    } else {
      res = node.getSnmpSysName();
    }
    return res;
  }

  public String getSnmpObjId() {
    String res;
    if (node == null) {
      res = " ";
    } else {
      res = node.getSnmpObjId();
    }
    return res;
  }

  public String getSnmpAddress() {
    String res;
    if (node == null) {
      res = " ";
    } else {
      res = node.getSnmpAddress();
    }
    return res;
  }

  public String getVendor() {
    String res;
    if (node == null) {
      res = " ";
    } else {
      res = node.getVendor();
    }
    return res;
  }

  public String getSymbol() {
    String res;
    if (node == null) {
      res = " ";
    } else {
      res = node.getSymbol();
    }
    return res;
  }

  public String getNodeType() {
    String res;
    if (node == null) {
      res = " ";
    } else {
      res = node.getNodeType();
    }
    return res;
  }

  /**
   * Status comes from the interface object, not from the node, so it stays " " for a hop that has
   * only a node.
   */
  public String getStatus() {
    String res;
    if (ifObj == null) {
      res = " ";
    } else {
      res = ifObj.getStatus();
    }
    return res;
  }

  public String getLastStatusChange() {
    String res;
    if (ifObj == null) {
      res = " ";
    } else {
      res = ifObj.getLastStatusChange();
    }
    return res;
  }

  public String getIpAddress() {
    String res;
    if (ifObj == null) {
      res = " ";
    } else {
      res = ifObj.getIpAddress();
    }
    return res;
  }

  public String getIpMask() {
    String res;
    if (ifObj == null) {
      res = " ";
    } else {
      res = ifObj.getIpMask();
    }
    return res;
  }

  public String getIfType() {
    String res;
    if (ifObj == null) {
      res = " ";
    } else {
      res = ifObj.getIfType();
    }
    return res;
  }

  public String getMacAddress() {
    String res;
    if (ifObj == null) {
      res = " ";
    } else {
      res = ifObj.getMacAddress();
    }
    return res;
  }

  public int getNumber() {
    return indexNum;
  }

  private String getHostName() {
    String res;
    if (node == null) {
      res = " ";
    } else {
      res = node.getHostName();
    }
    return res;
  }

  public void setDeviceType(String type) {
    deviceType = type;
  }
  public void setNumber(int newNum) {
    indexNum = newNum;
  }
  public void setIpInFlag(boolean newFlag) {
    ipInFlag = newFlag;
  }
  /**
   * Replaces any existing node object with a fresh one, so calling it again discards node values
   * set earlier.
   */
  public void setNode() {
    node = new NodeObject();
  }
  /**
   * Works like setNode for the interface object: a repeat call discards interface values set
   * earlier.
   */
  public void setInterface() {
    ifObj = new IfObject();
  }

  /**
   * Goes through setHostName, so the value is dropped when no node object exists.
   */
  public void setDNSName(String newVal) {
    setHostName(newVal);
  }

  public void setHostName(String newVal) {
    if (node != null) {
      node.setHostName(newVal);
    }
  }
  public void setSnmpSysName(String newVal) {
    if (node != null) {
      node.setSnmpSysName(newVal);
    }
  }
  public void setSnmpObjId(String newVal) {
    if (node != null) {
      node.setSnmpObjId(newVal);
    }
  }
  public void setSnmpAddress(String newVal) {
    if (node != null) {
      node.setSnmpAddress(newVal);
    }
  }
  public void setVendor(String newVal) {
    if (node != null) {
      node.setVendor(newVal);
    }
  }
  public void setSymbol(String newVal) {
    if (node != null) {
      node.setSymbol(newVal);
    }
  }
  public void setNodeType(String newVal) {
    if (node != null) {
      node.setNodeType(newVal);
    }
  }
  /**
   * Writes to the interface object only. The value is dropped if setInterface has not been called.
   */
  public void setStatus(String newVal) {
    if (ifObj != null) {
      ifObj.setStatus(newVal);
    }
  }
  public void setLastStatusChange(String newVal) {
    if (ifObj != null) {
      ifObj.setLastStatusChange(newVal);
    }
  }
  public void setIpAddress(String newVal) {
    if (ifObj != null) {
      ifObj.setIpAddress(newVal);
    }
  }
  public void setIpMask(String newVal) {
    if (ifObj != null) {
      ifObj.setIpMask(newVal);
    }
  }
  public void setIfType(String newVal) {
    if (ifObj != null) {
      ifObj.setIfType(newVal);
    }
  }
  public void setMacAddress(String newVal) {
    if (ifObj != null) {
      ifObj.setMacAddress(newVal);
    }
  }

  /**
   * Appends this hop's own fields after the NNMObject dump. Status and ipAddr come from the
   * interface object and print as " " when there is none, and the error messages appear in
   * ArrayList's bracketed list form.
   */
  public String toString() {
    return (new StringBuffer())
      .append(super.toString()).append("\n")
      .append("number: ").append(indexNum).append("\n")
      .append("\ndevice type: ").append(deviceType).append("\n")
      .append("\nstatus: ").append(getStatus()).append("\n")
      .append("\nipInFlag: ").append(ipInFlag).append("\n")        // true means ipIn of the hop
      .append("\nipAddr: ").append(getIpAddress()).append("\n")    // ip of the hop
      .append(errMsgs.toString()).append("\n")
      .toString();
  }
}
