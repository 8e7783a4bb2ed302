/*
 * Base record for map objects, extended by IfObject and NodeObject, holding a label, an ID, a
 * numeric type code, a level-2 flag and a description with plain setters and getters. Its
 * multi-line toString is the prefix that each subclass extends.
 */
package com.hp.ov.cfa.util;

/**
 *
 * NNMObject class.
 *
 */

public class NNMObject {

    /**
     * Type codes for setObjectType; toString names only these two, and any other short, including
     * the default 0, prints as "Not a Known Type".
     */
    public static final short INTERFACE = 1;
    public static final short NODE      = 2;

    private String objectLabel;
    /**
     * The ID starts as the string "0" rather than null, so an object whose ID was never set prints
     * "ID: 0".
     */
    private String objID = "0";
    private short  objType;
    private boolean level2Device;
    private String description;

    public void setObjectLabel(String value) {
        objectLabel = value;
    }
    public String getObjectLabel() {
        return objectLabel;
    }

    public void setObjectID(String value) {
        objID = value;
    }
    public String getObjectID() {
        return objID;
    }

    public void setObjectType(short value) {
        objType = value;
    }
    public short getObjectType() {
        return objType;
    }

    public void setLevel2Device(boolean value) {
        level2Device = value;
    }
    public boolean getLevel2Device() {
        return level2Device;
    }

    public void setDescription(String value) {
        description = value;
    }
    public String getDescription() {
        return description;
    }

    /**
     * Maps objType to a name first, then writes five lines joined by newlines with no trailing
     * newline, which lets subclasses append "\n" and carry on.
     */
    public String toString() {
		String type = "";
		if (objType==NODE) { type = "NODE";
			} else if (objType==INTERFACE) { type = "INTERFACE";
			} else { type = "Not a Known Type"; }
        StringBuffer buf = new StringBuffer();
        buf.append("Object Label: "); buf.append(objectLabel);
        buf.append("\n");
        buf.append("ID: "); buf.append(objID);
        buf.append("\n");
        buf.append("Type: "); buf.append(type);
        buf.append("\n");
        buf.append("Level2: "); buf.append(level2Device);
        buf.append("\n");
        buf.append("Description: "); buf.append(description);
        return buf.toString();
    }
}
