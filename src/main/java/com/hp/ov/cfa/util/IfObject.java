/*
 * Adds interface attributes to the shared NNMObject fields (label, ID, type code, level-2 flag,
 * description), all held as plain strings. The setters store values unchanged, the getters return
 * them, and toString extends the parent's multi-line text with one line per interface field.
 */
package com.hp.ov.cfa.util;

/**
 *
 * IfObject class.
 *
 */

public class IfObject extends NNMObject {

    /**
     * Status names a caller may pass to setStatus; nothing in this class checks status against
     * them, so any string is accepted.
     */
    public static final String UNKNOWN_STATUS = "Unknown";
    public static final String UNSET_STATUS   = "Unset";
    public static final String NORMAL         = "Normal";
    public static final String CRITICAL       = "Critical";
    public static final String DISABLED       = "Disabled";

    private String status;
    /**
     * Kept as whatever string the caller supplies; no date format is parsed or enforced.
     */
    private String lastStatusChange;
    private String ipAddress;
    private String ipMask;
    private String ifType;
    private String macAddress;

    public void setStatus(String value) {
        status = value;
    }
    public String getStatus() {
        return status;
    }

    public void setLastStatusChange(String value) {
        lastStatusChange = value;
    }
    public String getLastStatusChange() {
        return lastStatusChange;
    }

    public void setIpAddress(String value) {
        ipAddress = value;
    }
    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpMask(String value) {
        ipMask = value;
    }
    public String getIpMask() {
        return ipMask;
    }

    public void setIfType(String value) {
        ifType = value;
    }
    public String getIfType() {
        return ifType;
    }

    public void setMacAddress(String value) {
        macAddress = value;
    }
    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Starts from NNMObject.toString, whose text ends without a newline, so each field here is
     * preceded by one. A null field prints as the text "null", since StringBuffer.append writes
     * null that way. The result has no trailing newline.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer(super.toString());
        buf.append("\n");
        buf.append("Interface Status: "); buf.append(status);
        buf.append("\n");
        buf.append("Last Status Change: "); buf.append(lastStatusChange);
        buf.append("\n");
        buf.append("IP Address: "); buf.append(ipAddress);
        buf.append("\n");
        buf.append("IP Mask: "); buf.append(ipMask);
        buf.append("\n");
        buf.append("Interface Type: "); buf.append(ifType);
        buf.append("\n");
        buf.append("MAC Address: "); buf.append(macAddress);
        return buf.toString();
    }
}
