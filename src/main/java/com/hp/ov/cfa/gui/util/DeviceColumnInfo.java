package com.hp.ov.cfa.gui.util;

/**
 * The value of a device cell: the device's name and its type.
 */
public class DeviceColumnInfo {

  private String deviceType;
  private String name;

  public DeviceColumnInfo(String deviceType, String name) {
    this.deviceType = deviceType;
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public String toString() {
    return name;
  }
}
