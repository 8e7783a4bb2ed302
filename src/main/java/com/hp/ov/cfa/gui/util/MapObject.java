/*
 * Simple holder for a map object's device type, label, status and extra data, set through the
 * constructor or the setters without any checks.
 */
package com.hp.ov.cfa.gui.util;

/**
 * This class contains map object information.<br>
 */
public class MapObject {
  private String objDevType = null;

  // This is not necessarily a hostname.
  private String objLabel = null;

  private String objStatus = null;

  private String extData = null;

  public MapObject() {
    this.objDevType = "";
    this.objLabel = "";
    this.objStatus = "";
    this.extData = "";
  }

  /**
   * Stores the values as given, so any of them may be null, unlike the no-argument constructor,
   * which uses empty strings.
   */
  public MapObject(String objDevType, String objLabel, String objStatus,
                   String extData) {
    this.objDevType = objDevType;
    this.objLabel = objLabel;
    this.objStatus = objStatus;
    this.extData = extData;
  }

  public String getObjDevType() {
    return objDevType;
  }

  public void setObjDevType(String value) {
    this.objDevType = value;
  }

  public String getObjLabel() {
    return objLabel;
  }

  public void setObjLabel(String value) {
    this.objLabel = value;
  }

  public String getObjStatus() {
    return objStatus;
  }

  public void setObjStatus(String value) {
    this.objStatus = value;
  }

  public String getExtData() {
    return extData;
  }

  public void setExtData(String value) {
    this.extData = value;
  }

  /**
   * extData is left out of the dump, and a null field prints as "null" because StringBuffer.append
   * writes that text.
   */
  public String toString() {
    StringBuffer res = new StringBuffer();
    res.append("MapObject device type: ");
    res.append(objDevType);
    res.append("\nMapObject text label: ");
    res.append(objLabel);
    res.append("\nMapObject status: ");
    res.append(objStatus);
    res.append("\n");
    return res.toString();
  }
}
