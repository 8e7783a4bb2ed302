/*
 * Extends NNMObject with node attributes: host name, SNMP system name, object ID and address,
 * vendor, node type and symbol, all held as strings. The setters store values unchanged and the
 * getters return them. toString appends these fields after the base object's lines.
 */
package com.hp.ov.cfa.util;

/**
 *
 * NodeObject class.
 *
 */

public class NodeObject extends NNMObject {

    /**
     * Node-type names a caller may pass to setNodeType; nothing here checks nodeType against them,
     * so any string is stored.
     */
    public static final String CONNECTOR = "CONNECTOR";
    public static final String HOST      = "HOST";
    public static final String STARHUB   = "STARHUB";
    public static final String GATEWAY   = "GATEWAY";
    public static final String BRIDGE    = "BRIDGE";

    private String hostName;
    private String snmpSysName;
    /**
     * Separate from the inherited objID: toString prints both, the base value as "ID" and this one
     * as "SNMP Object ID".
     */
    private String snmpObjId;
    private String snmpAddress;
    private String vendor;
    private String nodeType;
    private String symbol;

    public void setHostName(String value) {
        hostName = value;
    }
    public String getHostName() {
        return hostName;
    }

    public void setSnmpSysName(String value) {
        snmpSysName = value;
    }
    public String getSnmpSysName() {
        return snmpSysName;
    }

    public void setSnmpObjId(String value) {
        snmpObjId = value;
    }
    public String getSnmpObjId() {
        return snmpObjId;
    }

    public void setSnmpAddress(String value) {
        snmpAddress = value;
    }
    public String getSnmpAddress() {
        return snmpAddress;
    }

    public void setVendor(String value) {
        vendor = value;
    }
    public String getVendor() {
        return vendor;
    }

    public void setSymbol(String value) {
        symbol = value;
    }
    public String getSymbol() {
        return symbol;
    }

    public void setNodeType(String value) {
        nodeType = value;
    }
    public String getNodeType() {
        return nodeType;
    }

    /**
     * Builds on the parent's text, prefixing each field with a newline because the base output has
     * no trailing one. Symbol is printed before Node Type, which differs from the field order.
     * Null fields print as "null".
     */
    public String toString() {
        StringBuffer buf = new StringBuffer(super.toString());
        buf.append("\n");
        buf.append("Hostname: "); buf.append(hostName);
        buf.append("\n");
        buf.append("SNMP Sysname: "); buf.append(snmpSysName);
        buf.append("\n");
        buf.append("SNMP Object ID: "); buf.append(snmpObjId);
        buf.append("\n");
        buf.append("SNMP Address: "); buf.append(snmpAddress);
        buf.append("\n");
        buf.append("Vendor: "); buf.append(vendor);
        buf.append("\n");
        buf.append("Symbol: "); buf.append(symbol);
        buf.append("\n");
        buf.append("Node Type: "); buf.append(nodeType);
        return buf.toString();
    }
}
