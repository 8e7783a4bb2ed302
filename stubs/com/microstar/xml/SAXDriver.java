/*
 * Stand-in for the SAX1 driver that ZXMLParser loads by name (that parser is served by no
 * registry): Xerces' SAX parser under the expected name.
 */
package com.microstar.xml;

public class SAXDriver extends org.apache.xerces.parsers.SAXParser {
}
