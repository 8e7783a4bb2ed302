package com.hp.ov.cfa.gui.util;

/**
 * Specifies the info about NNM objects
 *
 */
public interface IMapCompInfo {

  /**
   * Returns the device type
   *
   * @return <code>String</code> device type
   */
  public String getDeviceType();

  /**
   * Returns the status in the map
   *
   * @return <code>String</code> status
   */
  public String getStatus();

  /**
   * Returns the IP address of the host
   *
   * @return <code>String</code> ip address
   */
  public String getIpAddress();
  /**
   * Returns the DNS name of the host
   *
   * @return <code>String</code> dns name
   */
  public String getDNSName();
}
