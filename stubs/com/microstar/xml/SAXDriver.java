/*
 * Stand-in for the SAX1 driver that ZXMLParser loads by name (that parser is served by no
 * registry): Xerces' SAX parser under the expected name. Like the driver it stands in for, it
 * hands the character data between two pieces of markup to the document handler in one
 * characters() call, just before the next startElement, endElement, processingInstruction or
 * endDocument; everything else goes through to the handler unchanged.
 */
package com.microstar.xml;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class SAXDriver extends org.apache.xerces.parsers.SAXParser {

    public void setDocumentHandler(DocumentHandler handler) {
        super.setDocumentHandler(handler == null ? null : new WholeText(handler));
    }

    private static class WholeText implements DocumentHandler {
        private final DocumentHandler handler;
        private final StringBuilder text = new StringBuilder();

        WholeText(DocumentHandler handler) {
            this.handler = handler;
        }

        private void handOnText() throws SAXException {
            if (text.length() > 0) {
                char[] chars = text.toString().toCharArray();
                text.setLength(0);
                handler.characters(chars, 0, chars.length);
            }
        }

        public void characters(char[] ch, int start, int length) {
            text.append(ch, start, length);
        }

        public void startElement(String name, AttributeList atts) throws SAXException {
            handOnText();
            handler.startElement(name, atts);
        }

        public void endElement(String name) throws SAXException {
            handOnText();
            handler.endElement(name);
        }

        public void processingInstruction(String target, String data) throws SAXException {
            handOnText();
            handler.processingInstruction(target, data);
        }

        public void endDocument() throws SAXException {
            handOnText();
            handler.endDocument();
        }

        public void setDocumentLocator(Locator locator) {
            handler.setDocumentLocator(locator);
        }

        public void startDocument() throws SAXException {
            handler.startDocument();
        }

        public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
            handler.ignorableWhitespace(ch, start, length);
        }
    }
}
