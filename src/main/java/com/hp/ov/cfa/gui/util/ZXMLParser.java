/*
 * Wraps one SAX 1 parser, created by driver class name, and turns XML held in a StringBuffer into
 * result objects. Each parseX method rejects empty input, creates the matching handler, runs it
 * through parseXMLBuffer, and returns that handler's results, or null on empty input or failure.
 * The same parser object is reused across calls, with the handler swapped in each time.
 */
package com.hp.ov.cfa.gui.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Hashtable;

import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.ParserFactory;

public class ZXMLParser {
    private Parser parser = null;

    private String errMsgs = null;
    
    public ZXMLParser() {
        // Uses the default SAX driver class name when the caller gives none.
        init("com.microstar.xml.SAXDriver");
    }
    
    public ZXMLParser(String parserName) {
        init(parserName);
    }
    /**
     * If the driver class cannot be loaded or created, the exception is printed and parser stays
     * null.
     */
    private void init(String parserName) {
        errMsgs = null;;
                
        try {
            parser = ParserFactory.makeParser(parserName);
        } catch(ClassNotFoundException e) {
            System.out.println("ClassNotFoundException:  "+e.getMessage());
        } catch(IllegalAccessException e) {
            System.out.println("IllegalAccessException:  "+e.getMessage());
        } catch(InstantiationException e) {
            System.out.println("InstantiationException:  "+e.getMessage());
        }
    }

    public boolean hasErrMsgs() {
        if (errMsgs == null) {
            return false;
        }
        
        return true;
    }

    public String getErrMsgs() {
        return errMsgs;
    }
       
    /**
     * Returns null both for empty input and for a failed parse, so callers cannot tell the two
     * apart.
     */
    public ArrayList parseActionCommand(StringBuffer action) {
        if (action == null || action.length() == 0) {
            return null;
        }
        
        ZActionHandler handler = new ZActionHandler();
        boolean rc = parseXMLBuffer(action, handler);
        if (!rc) {
            handler = null;
            return null;
        }
        
        ArrayList results = handler.getResults();
        handler = null;
        
        return results;
    }
    
    public ArrayList parseConfigData(StringBuffer config) {
        if (config == null || config.length() == 0) {
            return null;
        }
        
        ZConfigHandler handler = new ZConfigHandler();
        boolean rc = parseXMLBuffer(config, handler);
        if (!rc) {
            handler = null;
            return null;
        }
        
        ArrayList results = handler.getResults();
        handler = null;
        
        return results;
    }

    public Hashtable parseServiceConfigData(StringBuffer config) {
        if (config == null || config.length() == 0) {
            return null;
        }
        
        ZServiceConfigHandler handler = new ZServiceConfigHandler();
        boolean rc = parseXMLBuffer(config, handler);
        if (!rc) {
            handler = null;
            return null;
        }
        
        Hashtable results = handler.getResults();
        handler = null;
        
        return results;
    }
    
    /**
     * Returns the AllNetPath built by ZTraceRouteHandler; its contents may be partial, since that
     * handler logs bad fields and goes on.
     */
    public AllNetPath parseTraceroute(StringBuffer tracerouteData) {
		if (tracerouteData == null || tracerouteData.length() == 0) {
	        return null;
        }
        
        ZTraceRouteHandler handler = new ZTraceRouteHandler();
        boolean rc = parseXMLBuffer(tracerouteData, handler);
        if (!rc) {
            handler = null;
            return null;
        }
        
        AllNetPath results = handler.getResults();
        handler = null;
        
        return results;
    }
        
    /**
     * Returns true only when parse finishes without a SAXException or IOException; such exceptions
     * are printed and yield false.
     */
    public boolean parseXMLBuffer(StringBuffer data, HandlerBase handler) {
        if (data == null || data.length() == 0) {
            return false;
        }
        
        // Input without an "<?xml" or "<?XML" declaration anywhere in the buffer is rejected
        // before parsing.
        if (data.toString().indexOf("<?xml") < 0 && data.toString().indexOf("<?XML") < 0) {
            return false;
        }

        try {
            // The handler is installed as both error and document handler, so its own error()
            // override sees recoverable errors.
            parser.setErrorHandler(handler);
            parser.setDocumentHandler(handler);

            BufferedReader br = new BufferedReader(new StringReader(data.toString()));
            InputSource source = new InputSource(br);
            
            parser.parse(source);
        } catch(SAXException e) {
            System.out.println("SAXException:  "+e.getMessage());
            return false;
        } catch(IOException e) {
            System.out.println("IOException:  "+e.getMessage());
            return false;
        } 
        
        return true;
    }
    
}
