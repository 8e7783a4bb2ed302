/*
 * Loads a set of settings plus a list of probes and their destinations from an XML document, keeps
 * them in fields, and writes them back as XML. The no-argument constructor works out platform
 * paths and the local host name. It then reads the configuration file under a read lock, parses it
 * with InitConfig in server mode, and rewrites the file if any PD_MY_HOST placeholder was
 * replaced. The StringBuffer constructor only parses the text it is given, in client mode.
 * InitConfig walks element nodes with one NodeIteratorImpl and hands PROBE_LIST subtrees down
 * through parsePROBE_LIST, parsePROBE, parseDESTINATION_LIST and parseDESTINATION, which all
 * advance that shared iterator. The probe and destination editing methods change the shared probes
 * Vector and then call writeFile, which serialises everything through toXML.
 */
package com.hp.ov.cfa.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.NodeIteratorImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeFilter;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A little bag class for encapsulating PD configuration.
 */
public class PDConfig
{
    /**
     * PDProbe entries in document order. InitConfig replaces this with a new Vector on every
     * parse, and addNewProbe creates one if it is still null.
     */
    private Vector probes = null;
    /**
     * Host names taken from the ET_SERVERS text. It stays null when that element is absent, and
     * toXML then writes no ET_SERVERS element at all.
     */
    private Vector etServers = null;
    /**
     * Filled only by the no-argument constructor from InetAddress.getLocalHost. InitConfig
     * substitutes it for PD_MY_HOST, so it must be set before InitConfig runs.
     */
    private String myHostName = "unset";
    private String myIPAddress = "unset";
    /**
     * True only for the no-argument constructor. When set, PD_MY_HOST placeholders are replaced
     * and each destination host must resolve or that destination is dropped.
     */
    private boolean doServerStuff = false;
    /**
     * Set by InitConfig whenever a PD_MY_HOST placeholder is replaced. The no-argument constructor
     * then rewrites the file so the stored names become concrete.
     */
    private boolean needStartupWrite = false;
    /**
     * Decided once in the no-argument constructor from the os.name property. It selects the path
     * separators and the startup script suffix.
     */
    private boolean isWindows = false;
    private boolean useExternalDb = false;      // if true, use external RDBMS
    private boolean useExternalProbe = false;   // if true, use external PROBE(s)
    private boolean debugFlag = false;          // if true, enable debug output
    private boolean stderrFlag = false;         // STDERR setting
    /**
     * Path used for every readFile and writeFile, and also the key passed to RWFileLocks. It stays
     * "unset" for the StringBuffer constructor.
     */
    private String  configFile = "unset";
    private String  startupScript = "unset";
    private String  rootPath = "unset";
    private String  binPath = "unset";
    private String  logFile = "unset";
    private String  exitFile = "unset";
    /**
     * Default 86,400,000 ms, which is 24 hours (24 × 60 × 60 × 1000). It is parsed with
     * Long.parseLong, so values above the int range are accepted.
     */
    private long brownoutInterval = 86400000L;  // brownout interval in milliseconds
    private int numDeviations = PDConstants.DEFAULT_NUM_DEVIATIONS; // brownout number of std deviations
    private int numSamples = PDConstants.DEFAULT_NUM_SAMPLES; // brownout number of samples
    private int badSamples = PDConstants.DEFAULT_BAD_SAMPLES; // brownout number of bad samples
    private int logMax = 48;                    // LOG_MAX setting
    private int bucketSize = 24;                // BUCKET_SIZE setting
    private int httpPort = PDConstants.DEFAULT_SERVER_HTTP; // PD's HTTP port
    private int tcpPort = PDConstants.DEFAULT_SERVER_TCP; // PD's TCP port
    /**
     * Stays null unless PROXY_SERVER holds text other than "null" in any case. toXML prints a null
     * value as the text null, so it reads back as null.
     */
    private String proxyServer = null;          // HTTP proxy server address
    private int proxyPort = 0;                  // HTTP proxy server port
    /**
     * Default 50,000 ms, which is 50 seconds. The value is read from the HTTP_TIMEOUT_MILLISECONDS
     * element.
     */
    private int httpTimeout = 50000;            // HTTP timeout in milliseconds

    /**
     * Node filter handed to the NodeIteratorImpl in InitConfig. It decides which nodes that shared
     * iterator returns.
     */
    class FilterNodes implements NodeFilter
    {
        public FilterNodes()
        {
            // do nothing
        }

        /**
         * Accepts element and text nodes and skips every other type. Because the iterator is built
         * with the SHOW_ELEMENT mask, only elements are ever offered here, so every offered node
         * is accepted.
         */
        public short acceptNode (Node ournode)
        {
            short result = NodeFilter.FILTER_SKIP;

            if ((ournode.getNodeType () == Node.ELEMENT_NODE) ||
                    (ournode.getNodeType () == Node.TEXT_NODE))
                result = NodeFilter.FILTER_ACCEPT;
            return(result);
        }
    } // FilterNodes

    /**
     * Builds one PDDestination from the children of a DESTINATION element, taking the first text
     * child of each known field element. It calls iter.nextNode once per element child so the
     * shared iterator in InitConfig ends up past this subtree. Without that, a nested HOST_NAME or
     * similar field would come back to the top-level loop. It returns null for a null list, or
     * when server mode cannot resolve the host name. Unknown element names are stepped over and
     * ignored.
     */
    private PDDestination parseDESTINATION (NodeIteratorImpl iter,
                                            NodeList node_list)
    {
        if (node_list == null)
            return(null);

        // instantiate the PDDestination structure
        PDDestination dest = new PDDestination ();

        String myname;
        NodeList values;

        // process the element node children
        for (int j = 0; j < node_list.getLength (); j++)
        {
            // Text and other non-element children are skipped without advancing the iterator,
            // because the iterator only ever returns elements.
            if (node_list.item (j).getNodeType () != Node.ELEMENT_NODE)
                continue;
            // what is the name of the element node?
            iter.nextNode ();
            // The iterator has already been moved to this child just above, before its name is
            // examined. That keeps the iterator in step even for unknown or unnamed elements.
            myname = node_list.item (j).getNodeName ();
            if (myname == null)
                continue;


            // need to process values
            if (myname.equals ("HOST_NAME"))
            {
                values = node_list.item (j).getChildNodes ();
                if (values == null)
                    continue;
                // check to see that it is a text element
                for (int k = 0; k < values.getLength (); k++)
                {
                    // Only the first text child is used, and the break stops the scan. A field
                    // with no text child leaves the destination's value untouched.
                    if (values.item (k).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = values.item (k).getNodeValue ();
                        // In server mode an unresolvable destination host drops the whole
                        // destination. The iterator is stepped over the later fields of this
                        // DESTINATION unread, null is returned, and parseDESTINATION_LIST skips it.
                        if (doServerStuff)
                        {
                            // check to see if we can resolve the given host name
                            try
                            {
                                // The lookup result is thrown away. The call only proves that the
                                // name resolves before it is stored.
                                InetAddress.getByName (value);
                            }
                            catch (UnknownHostException e)
                            {
                                System.err.println( "(PDConfig) Invalid destination host name " + value);
                                // Each remaining element sibling costs one nextNode. This keeps
                                // the shared iterator aligned even though the rest of the fields
                                // are never read.
                                for (j++; j < node_list.getLength (); j++)
                                    if (node_list.item (j).getNodeType () == Node.ELEMENT_NODE)
                                        iter.nextNode ();
                                return(null);
                            }
                        }
                        // In client mode the host name is stored without any resolution check.
                        dest.setHostName (value);
                        break;
                    }
                }
            }
            if (myname.equals ("TRACE_OPTIONS"))
            {
                values = node_list.item (j).getChildNodes ();
                if (values == null)
                    continue;
                // check to see that it is a text element
                for (int k = 0; k < values.getLength (); k++)
                {
                    if (values.item (k).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = values.item (k).getNodeValue ();
                        dest.setTraceOptions (value);
                        break;
                    }
                }
            }
            if (myname.equals ("TREAT_TIMEOUTS"))
            {
                values = node_list.item (j).getChildNodes ();
                if (values == null)
                    continue;
                // check to see that it is a text element
                for (int k = 0; k < values.getLength (); k++)
                {
                    if (values.item (k).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = values.item (k).getNodeValue ();
                        // Matching ignores case, so "keep_done" and "KEEP_DONE" both map to
                        // TIMEOUT_KEEP_DONE.
                        if (value.equalsIgnoreCase ("ERROR"))
                        {
                            dest.setTreatTimeouts (PDConstants.TIMEOUT_ERROR);
                        }
                        else if (value.equalsIgnoreCase ("KEEP"))
                        {
                            dest.setTreatTimeouts (PDConstants.TIMEOUT_KEEP);
                        }
                        else if (value.equalsIgnoreCase ("KEEP_DONE"))
                        {
                            dest.setTreatTimeouts (PDConstants.TIMEOUT_KEEP_DONE);
                        }
                        else if (value.equalsIgnoreCase ("IGNORE"))
                        {
                            dest.setTreatTimeouts (PDConstants.TIMEOUT_IGNORE);
                        }
                        else
                        {
                            // An unrecognised value only prints this message. The destination
                            // keeps whatever treat-timeouts value it already had.
                            System.err.println("(PDConfig) : "
                                + "TREAT_TIMEOUTS value not recognized.\n"
                                + " Value must be one of ERROR (timeouts are"
                                + " not expected), IGNORE (ignore timed out"
                                + " hops (excluded from path)), KEEP (show"
                                + " timed out hops in path as TIMED_OUT), KEEP_DONE"
                                + " (keep done samples, not counted to the"
                                + " timeout limit).");
                        }
                        break;
                    }
                }
            }
            if (myname.equals ("DNS"))
            {
                values = node_list.item (j).getChildNodes ();
                if (values == null)
                    continue;
                // check to see that it is a text element
                for (int k = 0; k < values.getLength (); k++)
                {
                    if (values.item (k).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = values.item (k).getNodeValue ();
                        // Only "true" in any case turns the flag on. Any other text, such as "yes"
                        // or "1", sets it to false.
                        if (value.equalsIgnoreCase ("true"))
                        {
                            dest.setDnsFlag (true);
                        }
                        else
                        {
                            dest.setDnsFlag (false);
                         }
                        break;
                    }
                }
            }
            if (myname.equals ("LEVEL_TWO"))
            {
                values = node_list.item (j).getChildNodes ();
                if (values == null)
                    continue;
                // check to see that it is a text element
                for (int k = 0; k < values.getLength (); k++)
                {
                    if (values.item (k).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = values.item (k).getNodeValue ();
                        if (value.equalsIgnoreCase ("true"))
                        {
                            dest.setL2Flag (true);
                        }
                        else
                        {
                            dest.setL2Flag (false);
                        }
                        break;
                    }
                }
            }
            if (myname.equals ("BROWNOUT"))
            {
                values = node_list.item (j).getChildNodes ();
                if (values == null)
                    continue;
                // check to see that it is a text element
                for (int k = 0; k < values.getLength (); k++)
                {
                    if (values.item (k).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = values.item (k).getNodeValue ();
                        // Same rule as DNS: "TRUE" enables brownout, and anything else, including
                        // "on", disables it.
                        if (value.equalsIgnoreCase ("true"))
                        {
                            dest.setBrownoutFlag (true);
                        }
                        else
                        {
                            dest.setBrownoutFlag (false);
                         }
                        break;
                    }
                }
            }
            if (myname.equals ("FREQUENCY"))
            {
                values = node_list.item (j).getChildNodes ();
                if (values == null)
                    continue;
                // check to see that it is a text element
                for (int k = 0; k < values.getLength (); k++)
                {
                    if (values.item (k).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = values.item (k).getNodeValue ();
                        try
                        {
                            // Integer.parseInt accepts only a bare signed integer. "60" becomes
                            // 60, but "60s" or " 60" with a space prints the message and leaves
                            // the frequency unchanged.
                            dest.setFrequency(Integer.parseInt(value));
                        }
                        catch (NumberFormatException e)
                        {
                            System.err.println("(PDConfig) : "
                                + "FREQUENCY value not an integer.");
                        }
                        break;
                    }
                }
            }
            if (myname.equals ("RETRIES"))
            {
                values = node_list.item (j).getChildNodes ();
                if (values == null)
                    continue;
                // check to see that it is a text element
                for (int k = 0; k < values.getLength (); k++)
                {
                    if (values.item (k).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = values.item (k).getNodeValue ();
                        try
                        {
                            // Parsed the same way as FREQUENCY. An invalid value leaves the
                            // retries count as it was.
                            dest.setRetries(Integer.parseInt(value));
                        }
                        catch (NumberFormatException e)
                        {
                            System.err.println("(PDConfig) : "
                                + "RETRIES value not an integer.");
                        }
                        break;
                    }
                }
            }
            if (myname.equals ("TIMEOUT_LIMIT"))
            {
                values = node_list.item (j).getChildNodes ();
                if (values == null)
                    continue;
                // check to see that it is a text element
                for (int k = 0; k < values.getLength (); k++)
                {
                    if (values.item (k).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = values.item (k).getNodeValue ();
                        try
                        {
                            // Parsed the same way as FREQUENCY. An invalid value leaves the
                            // timeout limit as it was.
                            dest.setTimeoutLimit(Integer.parseInt(value));
                        }
                        catch (NumberFormatException e)
                        {
                            System.err.println("(PDConfig) : "
                                + "TIMEOUT_LIMIT value not an integer.");
                        }
                        break;
                    }
                }
            }
        }
        // The destination is returned even if none of its fields were recognised, so it carries
        // PDDestination's own defaults.
        return (dest);
    }

    // GOT DESTINATION_LIST - parse the DESTINATION_LIST
    private Vector parseDESTINATION_LIST (NodeIteratorImpl iter, NodeList nl)
    {
        // Collects the DESTINATION children of a DESTINATION_LIST. Each element child is stepped
        // on the shared iterator before it is handled. Non-DESTINATION elements are stepped over
        // and ignored.
        PDDestination dest;

        if (nl == null)
            return(null);

        // instantiate the Vector
        Vector dl = new Vector();

        String myname;

        // process the element node children
        for (int j = 0; j < nl.getLength (); j++)
        {
            if (nl.item (j).getNodeType () != Node.ELEMENT_NODE)
                continue;

            // what is the name of the element node?
            iter.nextNode ();
            myname = nl.item (j).getNodeName ();
            if (myname == null)
                continue;

            // we should have a DESTINATION
            if (myname.equals ("DESTINATION"))
            {
                // process a DESTINATION
                dest = parseDESTINATION(iter, nl.item (j).getChildNodes ());
                // A null result means the destination was rejected, for example an unresolvable
                // host in server mode, so it is left out of the list.
                if (dest != null)
                    dl.add(dest);
            }
        }
        // An empty list comes back as an empty Vector rather than null, so parsePROBE still calls
        // setDestinations with it.
        return(dl);
    }

    // GOT PROBE
    private PDProbe parsePROBE (NodeIteratorImpl iter, NodeList node_list)
    {
        // Builds one PDProbe from the children of a PROBE element. It advances the shared iterator
        // once per element child and recurses into DESTINATION_LIST, so the whole PROBE subtree is
        // consumed before control returns. TCP_PORT and HTTP_PORT here belong to the probe.
        // Stepping over them keeps InitConfig from mistaking them for its own top-level TCP_PORT
        // and HTTP_PORT branches.
        if (node_list == null)
            return(null);

        // instantiate the PDProbe structure
        PDProbe pi = new PDProbe ();

        String myname;
        NodeList values;

        // process the element node children
        for (int j = 0; j < node_list.getLength (); j++)
        {
            if (node_list.item (j).getNodeType () != Node.ELEMENT_NODE)
                continue;

            // what is the name of the element node?
            iter.nextNode ();
            myname = node_list.item (j).getNodeName ();
            if (myname == null)
                continue;

            // need to process values
            if (myname.equals ("HOST_NAME"))
            {
                values = node_list.item (j).getChildNodes ();
                if (values == null)
                    continue;
                // check to see that it is a text element
                for (int k = 0; k < values.getLength (); k++)
                {
                    if (values.item (k).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = values.item (k).getNodeValue ();

                        // In server mode the literal PD_MY_HOST becomes this machine's name.
                        // needStartupWrite is set so the constructor rewrites the file with that
                        // name in place of the placeholder.
                        if (doServerStuff)
                        {
                            // if the probe host name is the placeholder,
                            // use myHostName
                            if (value.equals ("PD_MY_HOST"))
                            {
                                pi.setHostName (myHostName);
                                needStartupWrite = true;
                            }
                            else
                            {
                                pi.setHostName (value);
                            }
                        }
                        else
                        {
                            pi.setHostName (value);
                         }
                        // The IP address is looked up in both modes, using the host name after any
                        // substitution. If the lookup fails, only a message is printed and the
                        // probe is still kept without an address.
                        try
                        {
                             pi.setIpAddress(InetAddress.getByName
                                 (pi.getHostName()).getHostAddress());
                        }
                        catch (UnknownHostException e)
                        {
                            System.err.println("(PDConfig) Invalid probe"
                                + " host name " + pi.getHostName());
                        }
                        break;
                    }
                }
            }
            if (myname.equals ("TCP_PORT"))
            {
                values = node_list.item (j).getChildNodes ();
                if (values == null)
                    continue;
                // check to see that it is a text element
                for (int k = 0; k < values.getLength (); k++)
                {
                    if (values.item (k).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = values.item (k).getNodeValue ();
                        try
                        {
                            // A non-integer TCP_PORT leaves the probe's TCP port as it was and
                            // only prints the message.
                            pi.setTcpPort(Integer.parseInt(value));
                        }
                        catch (NumberFormatException e)
                        {
                            System.err.println("(PDConfig) : TCP port value"
                                + " not an integer.");
                        }
                        break;
                    }
                }
            }
            if (myname.equals ("HTTP_PORT"))
            {
                values = node_list.item (j).getChildNodes ();
                if (values == null)
                    continue;
                // check to see that it is a text element
                for (int k = 0; k < values.getLength (); k++)
                {
                    if (values.item (k).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = values.item (k).getNodeValue ();
                        try
                        {
                            // A non-integer HTTP_PORT leaves the probe's HTTP port as it was and
                            // only prints the message.
                            pi.setHttpPort(Integer.parseInt(value));
                        }
                        catch (NumberFormatException e)
                        {
                            System.err.println("(PDConfig) : HTTP"
                                + " port value not an integer.");
                        }
                        break;
                    }
                }
            }
            // This element's own nextNode step has already happened. parseDESTINATION_LIST then
            // steps through the DESTINATION elements and their fields.
            if (myname.equals ("DESTINATION_LIST"))
            {
                // need to process a DESTINATION_LIST;
                Vector p = parseDESTINATION_LIST
                    (iter, node_list.item (j).getChildNodes ());
                // parseDESTINATION_LIST returns null only for a null child list, so a present but
                // empty DESTINATION_LIST still installs an empty Vector.
                if (p != null)
                    pi.setDestinations (p);
            }
        }
        // A probe is returned even with no HOST_NAME, so its host name is whatever PDProbe starts
        // with.
        return(pi);
    }

    // GOT PROBE_LIST - parse the PROBE_LIST
    private void parsePROBE_LIST (NodeIteratorImpl iter, NodeList nl)
    {
        // Appends each PROBE child as a PDProbe to the probes field, stepping the shared iterator
        // for every element child. Non-PROBE elements inside PROBE_LIST are stepped over and
        // ignored.
        PDProbe pi;

        if (nl == null)
            return;

        String myname;

        // process the element node children
        for (int j = 0; j < nl.getLength (); j++)
        {
            if (nl.item (j).getNodeType () != Node.ELEMENT_NODE)
                continue;

            // what is the name of the element node?
            iter.nextNode ();
            myname = nl.item (j).getNodeName ();
            if (myname == null)
                continue;

            // PROBE
            if (myname.equals ("PROBE"))
            {
                // process a PROBE
                pi = parsePROBE(iter, nl.item (j).getChildNodes ());
                if (pi != null)
                    probes.add (pi);
            }
        }
        return;
    }

    /**
     * Parses the XML text into the fields. It walks every element with one iterator and dispatches
     * on the element name. Elements not named in a branch, such as the root element itself, fall
     * through unchanged. When write_permission is true (server mode), a parse error ends the
     * process. Otherwise the error is printed and the walk continues over whatever document the
     * parser produced. After the walk, startupScript is rebuilt from the final binPath, so a
     * BIN_PATH element in the document changes it.
     */
    private void InitConfig(StringBuffer config, boolean write_permission)
    {
        // A new Vector is created on every call, so probes from any earlier parse are discarded.
        probes = new Vector();
        // Instantiate the Parser
        DOMParser parser = new DOMParser();
        // If the parser rejects either feature, the SAXException is swallowed and parsing goes
        // ahead with the parser's defaults.
        try
        {
            // keep external entities out of the parsed configuration
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (SAXException e)
        {
            // parser does not support these features
        }
        // The text is copied out of the StringBuffer, so later changes to the caller's buffer do
        // not affect this parse.
        InputSource sourceXML = new InputSource(new StringReader(config.toString()));
        try
        {
            // Parse the XML
            parser.parse(sourceXML);
        }
        catch (SAXException e)
        {
            System.err.println("(PDConfig) SAX exception : " + e.getMessage());
            // Only server mode exits, with status 1. Client mode keeps going after printing the
            // message.
            if (write_permission)
                System.exit(1);
        }
        catch (IOException e)
        {
            System.err.println("(PDConfig) IO exception : " + e.getMessage());
            if (write_permission)
                System.exit(1);
        }
        // Get the Document for getting nodes
        DocumentImpl mydoc = (DocumentImpl) parser.getDocument();
        // Instantiate a NodeIteratorImpl to do the work
        Node ournode = mydoc.getFirstChild();

        // Used together with the SHOW_ELEMENT mask below, so the walk sees element nodes only.
        FilterNodes filterNodesImpl = new FilterNodes();

        // The iterator starts at the document's first child, and its first nextNode returns that
        // node itself. The last argument turns on entity reference expansion. The parse helpers
        // share this instance and advance it themselves.
        NodeIteratorImpl theNodeIteratorImpl =
                new NodeIteratorImpl (mydoc, ournode,
                                NodeFilter.SHOW_ELEMENT,
                                                        filterNodesImpl,
                                true);
        String ournodename = null;

        // because of filtering, we should not have to worry about
        // some of the constraints we normally check
        NodeList nl;
        // Names are matched at any depth. Nested PROBE_LIST content does not reach these branches
        // because the parse helpers have already stepped the iterator past it.
        while ((ournode = theNodeIteratorImpl.nextNode()) != null )
        {
            ournodename = ournode.getNodeName ();
            if (ournodename == null)
                continue;
            // GOT PROBE_LIST - parse the probes
            if (ournodename.equals("PROBE_LIST"))
            {
                // When this returns, the iterator sits on the last element inside PROBE_LIST, so
                // the next nextNode moves on to what follows the list.
                parsePROBE_LIST(theNodeIteratorImpl, ournode.getChildNodes ());
            }
            // GOT BROWNOUT_INTERVAL
            else if (ournodename.equals("BROWNOUT_INTERVAL"))
            {
                nl = ournode.getChildNodes ();
                if (nl == null)
                    continue;
                // There is no break in this loop, so each text child is parsed in turn and the
                // last valid one wins. An invalid one prints a message and leaves the previous
                // value in place.
                for (int j = 0; j < nl.getLength (); j++)
                {
                    // check to see that it is a text element
                    if (nl.item (j).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = nl.item (j).getNodeValue ();
                        try
                        {
                            // Parsed as long to match the field. For example, "3600000" sets a
                            // one-hour interval.
                            brownoutInterval = Long.parseLong(value);
                        }
                        catch (NumberFormatException e)
                        {
                            System.err.println("(PDConfig) invalid value for BROWNOUT_INTERVAL.");
                        }
                    }
                }
            }
            // GOT BROWNOUT NUM_DEVIATIONS
            else if (ournodename.equals("BROWNOUT_NUM_DEVIATIONS"))
            {
                nl = ournode.getChildNodes ();
                if (nl == null)
                    continue;
                for (int j = 0; j < nl.getLength (); j++)
                {
                    // check to see that it is a text element
                    if (nl.item (j).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = nl.item (j).getNodeValue ();
                        try
                        {
                            // A non-integer value prints a message and keeps the default from
                            // PDConstants.
                            numDeviations = Integer.parseInt(value);
                        }
                        catch (NumberFormatException e)
                        {
                            System.err.println("(PDConfig) invalid value for BROWNOUT_NUM_DEVIATIONS.");
                        }
                    }
                }
            }
            // GOT BROWNOUT NUM_SAMPLES
            else if (ournodename.equals("BROWNOUT_NUM_SAMPLES"))
            {
                nl = ournode.getChildNodes ();
                if (nl == null)
                    continue;
                for (int j = 0; j < nl.getLength (); j++)
                {
                    // check to see that it is a text element
                    if (nl.item (j).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = nl.item (j).getNodeValue ();
                        try
                        {
                            numSamples = Integer.parseInt(value);
                        }
                        catch (NumberFormatException e)
                        {
                            System.err.println("(PDConfig) invalid value for BROWNOUT_NUM_SAMPLES.");
                        }
                    }
                }
            }
            // GOT BROWNOUT BAD_SAMPLES
            else if (ournodename.equals("BROWNOUT_BAD_SAMPLES"))
            {
                nl = ournode.getChildNodes ();
                if (nl == null)
                    continue;
                for (int j = 0; j < nl.getLength (); j++)
                {
                    // check to see that it is a text element
                    if (nl.item (j).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = nl.item (j).getNodeValue ();
                        try
                        {
                            badSamples = Integer.parseInt(value);
                        }
                        catch (NumberFormatException e)
                        {
                            System.err.println("(PDConfig) invalid value for BROWNOUT_BAD_SAMPLES.");
                        }
                    }
                }
            }
            // GOT BUCKET SIZE
            else if (ournodename.equals("BUCKET_SIZE"))
            {
                nl = ournode.getChildNodes ();
                if (nl == null)
                    continue;
                for (int j = 0; j < nl.getLength (); j++)
                {
                    // check to see that it is a text element
                    if (nl.item (j).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = nl.item (j).getNodeValue ();
                        try
                        {
                            // A non-integer value keeps the previous value, which is 24 unless an
                            // earlier text child set it.
                            bucketSize = Integer.parseInt(value);
                        }
                        catch (NumberFormatException e)
                        {
                            System.err.println("(PDConfig) invalid value for BUCKET_SIZE.");
                        }
                    }
                }
            }
            // GOT LOG_MAX
            else if (ournodename.equals("LOG_MAX"))
            {
                nl = ournode.getChildNodes ();
                if (nl == null)
                    continue;
                for (int j = 0; j < nl.getLength (); j++)
                {
                    // check to see that it is a text element
                    if (nl.item (j).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = nl.item (j).getNodeValue ();
                        try
                        {
                            logMax = Integer.parseInt(value);
                        }
                        catch (NumberFormatException e)
                        {
                            System.err.println("(PDConfig) invalid value for LOG_MAX.");
                        }
                    }
                }
            }
            // GOT HTTP_PORT
            else if (ournodename.equals("HTTP_PORT"))
            {
                nl = ournode.getChildNodes ();
                if (nl == null)
                    continue;
                for (int j = 0; j < nl.getLength (); j++)
                {
                    // check to see that it is a text element
                    if (nl.item (j).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = nl.item (j).getNodeValue ();
                        try
                        {
                            // Sets this instance's own HTTP port. A probe's HTTP_PORT never
                            // reaches this branch because parsePROBE has already stepped past it.
                            httpPort = Integer.parseInt(value);
                        }
                        catch (NumberFormatException e)
                        {
                            System.err.println("(PDConfig) invalid value for HTTP_PORT.");
                        }
                    }
                }
            }
            // GOT TCP_PORT
            else if (ournodename.equals("TCP_PORT"))
            {
                nl = ournode.getChildNodes ();
                if (nl == null)
                    continue;
                for (int j = 0; j < nl.getLength (); j++)
                {
                    // check to see that it is a text element
                    if (nl.item (j).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = nl.item (j).getNodeValue ();
                        try
                        {
                            // Sets this instance's own TCP port. Probe-level TCP_PORT elements are
                            // consumed inside parsePROBE.
                            tcpPort = Integer.parseInt(value);
                        }
                        catch (NumberFormatException e)
                        {
                            System.err.println("(PDConfig) invalid value for TCP_PORT.");
                        }
                    }
                }
            }
            // GOT PROXY_SERVER
            else if (ournodename.equals("PROXY_SERVER"))
            {
                nl = ournode.getChildNodes ();
                if (nl == null)
                    continue;
                for (int j = 0; j < nl.getLength (); j++)
                {
                    // check to see that it is a text element
                    if (nl.item (j).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = nl.item (j).getNodeValue ();
                        // The text "null" in any case keeps the current value, which is null by
                        // default. This mirrors toXML, which writes a null proxyServer as null.
                        if (value.equalsIgnoreCase("null") == false)
                             proxyServer = new String(value);
                    }
                }
            }
            // GOT PROXY_PORT
            else if (ournodename.equals("PROXY_PORT"))
            {
                nl = ournode.getChildNodes ();
                if (nl == null)
                    continue;
                for (int j = 0; j < nl.getLength (); j++)
                {
                    // check to see that it is a text element
                    if (nl.item (j).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = nl.item (j).getNodeValue ();
                        try
                        {
                            proxyPort = Integer.parseInt(value);
                        }
                        catch (NumberFormatException e)
                        {
                            System.err.println("(PDConfig) invalid value for PROXY_PORT.");
                        }
                    }
                }
            }
            // GOT HTTP_TIMEOUT
            else if (ournodename.equals("HTTP_TIMEOUT_MILLISECONDS"))
            {
                nl = ournode.getChildNodes ();
                if (nl == null)
                    continue;
                for (int j = 0; j < nl.getLength (); j++)
                {
                    // check to see that it is a text element
                    if (nl.item (j).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = nl.item (j).getNodeValue ();
                        try
                        {
                            httpTimeout = Integer.parseInt(value);
                        }
                        catch (NumberFormatException e)
                        {
                            System.err.println("(PDConfig) invalid value for PROXY_PORT.");
                        }
                    }
                }
            }
            // GOT EXTERNAL_DB
            else if (ournodename.equals("EXTERNAL_DB"))
            {
                nl = ournode.getChildNodes ();
                if (nl == null)
                    continue;
                for (int j = 0; j < nl.getLength (); j++)
                {
                    // check to see that it is a text element
                    if (nl.item (j).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = nl.item (j).getNodeValue ();
                        // Anything other than "true" in any case turns the external database flag
                        // off.
                        if (value.equalsIgnoreCase("true"))
                             useExternalDb = true;
                        else
                            useExternalDb = false;
                    }
                }
            }
            // GOT DEBUG
            else if (ournodename.equals("DEBUG"))
            {
                nl = ournode.getChildNodes ();
                if (nl == null)
                    continue;
                for (int j = 0; j < nl.getLength (); j++)
                {
                    // check to see that it is a text element
                    if (nl.item (j).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = nl.item (j).getNodeValue ();
                        if (value.equalsIgnoreCase("true"))
                            debugFlag = true;
                        else
                            debugFlag = false;
                    }
                }
            }
            // GOT EXTERNAL_PROBE
            else if (ournodename.equals("EXTERNAL_PROBE"))
            {
                nl = ournode.getChildNodes ();
                if (nl == null)
                    continue;
                for (int j = 0; j < nl.getLength (); j++)
                {
                    // check to see that it is a text element
                    if (nl.item (j).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = nl.item (j).getNodeValue ();
                        if (value.equalsIgnoreCase("true"))
                             useExternalProbe = true;
                        else
                            useExternalProbe = false;
                    }
                }
            }
            // GOT STDERR
            else if (ournodename.equals("STDERR"))
            {
                nl = ournode.getChildNodes ();
                if (nl == null)
                    continue;
                for (int j = 0; j < nl.getLength (); j++)
                {
                    // check to see that it is a text element
                    if (nl.item (j).getNodeType () == Node.TEXT_NODE)
                    {
                        String value = nl.item (j).getNodeValue ();
                        if (value.equalsIgnoreCase("true"))
                             stderrFlag = true;
                        else
                            stderrFlag = false;
                    }
                }
            }
            // GOT BIN_PATH - parse the bin_path
            else if (ournodename.equals("BIN_PATH"))
            {
                nl = ournode.getChildNodes ();
                if (nl == null)
                    continue;
                // check to see that it is a text element
                for (int k = 0; k < nl.getLength (); k++)
                {
                    if (nl.item (k).getNodeType () == Node.TEXT_NODE)
                    {
                        // get the binPath
                        String path = nl.item (k).getNodeValue ();
                        // The last text child becomes binPath, replacing the platform default set
                        // in the constructor. That change in turn changes startupScript.
                        binPath = new String (path);
                    }
                }
            }
            // GOT ET_SERVERS - parse the ET_SERVERS
            else if (ournodename.equals("ET_SERVERS"))
            {
                nl = ournode.getChildNodes ();
                if (nl == null)
                    continue;
                // check to see that it is a text element
                for (int k = 0; k < nl.getLength (); k++)
                {
                    if (nl.item (k).getNodeType () == Node.TEXT_NODE)
                    {
                        // get the array of ET_SERVERS
                        String est = nl.item (k).getNodeValue ();
                        // A new Vector is made for each text child, so only the tokens of the last
                        // text child survive.
                        etServers = new Vector(1);
                        // Any of '|', space, tab, CR or LF separates names, and runs of separators
                        // yield no empty tokens. For example, "a|b c" gives [a, b, c], which toXML
                        // writes back as "a|b|c".
                        StringTokenizer st =
                            new StringTokenizer (est, "| \t\n\r");
                        String token;
                        while (st.hasMoreTokens())
                        {
                            //Yield
                            Thread.yield();
                            try
                            {
                                // hasMoreTokens was just checked, so this catch only ends the loop
                                // defensively.
                                token = st.nextToken();
                            }
                            catch (NoSuchElementException e)
                            {
                                break;
                            }
                            if (doServerStuff)
                            {
                                // In server mode PD_MY_HOST becomes myHostName and marks the file
                                // for a rewrite. Client mode keeps the token as written.
                                if (token.equals("PD_MY_HOST"))
                                {
                                    etServers.add(myHostName);
                                    needStartupWrite = true;
                                }
                                else
                                {
                                    etServers.add(token);
                                }
                            }
                            else
                            {
                                etServers.add(token);
                             }
                        }
                    }
                }
            }
        }

        // set the startupScript
        if (isWindows)
            startupScript = new String(binPath + "\\pdcentral.bat");
        else
            startupScript = new String(binPath + "/pdcentral.sh");
    }

    /**
     * Server-mode setup. It fixes the platform paths, finds the local host name and address, reads
     * the configuration file, and exits with status 1 if it cannot be read. It then parses with
     * doServerStuff set and writes the file back only when a placeholder was replaced. The steps
     * must run in this order: the host name is needed for substitution, and configFile must be set
     * before readFile uses it.
     */
    public PDConfig()
    {
        // check for Windows and set filenames accordingly
        System.getProperties();
        // A substring test, so any os.name containing "Windows" selects the Windows branch.
        if (System.getProperty("os.name").indexOf("Windows") >= 0)
        {
            isWindows = true;
            // All the Windows paths below are built from the string returned by
            // ZRegistry.getRegValue.
            String InstallDir = ZRegistry.getRegValue(
                "HKEY_LOCAL_MACHINE\\Software\\Hewlett-Packard\\OpenView\\Network Node Manager",
                "PathName", "C:\\Program Files\\HP OpenView");
            configFile = new String(InstallDir
                + "\\pdAE\\config\\pdconfig.xml");
            rootPath = new String(InstallDir + "\\pdAE\\");
            binPath = new String(InstallDir + "\\pdAE\\bin\\");
            logFile = new String(InstallDir + "\\pdAE\\logs\\pd.log");
            // The exit file path is fixed on both platforms and does not depend on the install
            // directory.
            exitFile = new String("C:/temp/pdAE.exit");
        }
        else // assume we're UNIX-like
        {
            configFile = new String("/opt/OV/pdAE/config/pdconfig.xml");
            rootPath = new String("/opt/OV/");
            binPath = new String("/opt/OV/pdAE/bin/");
            logFile = new String("/opt/OV/pdAE/logs/pd.log");
            exitFile = new String("/tmp/pdAE.exit");
         }

        // try to get my host name and my IP address
        InetAddress myip = null;
        try
         {
            // If the local host cannot be determined, both myHostName and myIPAddress stay
            // "unset". That text is then what replaces PD_MY_HOST placeholders.
            myip = InetAddress.getLocalHost();
            myHostName = myip.getHostName();
            myIPAddress = myip.getHostAddress();
        }
        catch (UnknownHostException e)
        {
            System.err.println("(PDConfig) : could not "
                + "determine the local host name");
        }

        // read file
        StringBuffer config_data = readFile();
        // readFile returns null only when the file cannot be opened, so an empty file still goes
        // on to parsing.
        if (config_data == null)
        {
            System.err.println("(PDConfig) : unable to read config file - "
                + configFile);
            System.exit(1);
        }

        // init config
        doServerStuff = true;
        // doServerStuff is set just before this call, so parsing uses server-mode substitution and
        // host checks, and exits on malformed XML.
        InitConfig(config_data, true);

        // any cleanup done, write the file
        if (needStartupWrite)
            writeFile();
    }

    /**
     * Client-mode setup from text the caller already has. No file is read, no local host lookup is
     * made, paths stay "unset", and parse errors do not exit. With isWindows false and binPath
     * "unset", startupScript becomes "unset" followed by the Unix script name.
     */
    public PDConfig(StringBuffer config)
    {
        doServerStuff = false;
        InitConfig(config, false);
    }

    /**
     * Reads the whole configuration file as UTF-8 while holding the read lock for configFile. It
     * returns null only if opening fails. Every line is appended with a "\n", so CRLF files come
     * back with plain LF endings. A read error part way through ends the loop, and the text read
     * so far is returned.
     */
    public synchronized StringBuffer readFile()
    {
        // The lock is released on both exit paths: on open failure and after the stream is closed.
        RWFileLocks.readLockSet(configFile);
        BufferedReader in;
        try
        {
            in = new BufferedReader(new InputStreamReader
                (new FileInputStream(configFile), "UTF8"));
        }
        catch (Exception e0)
        {
            RWFileLocks.readLockRelease(configFile);
            return null;
        }
        // The initial capacity is only a sizing hint, and the buffer grows as needed.
        StringBuffer my_buffer = new StringBuffer(8096);
        while (true)
        {
            Thread.yield();
            String line;
            try
            {
                line = in.readLine();
                if (line == null)
                    break;
            }
            catch (IOException e1)
            {
                break;
            }
            // readLine strips the line terminator, so one "\n" is added back for each line,
            // including the last.
            my_buffer.append(line + "\n");
        }
        try
        {
            in.close();
        }
        catch (Exception e2)
        {
        }
        RWFileLocks.readLockRelease(configFile);
        return my_buffer;
    }

    /**
     * Replaces the configuration file with an XML declaration followed by toXML(), holding the
     * write lock for configFile. It returns false only when the file cannot be opened, and
     * releases the lock on both paths.
     */
    public synchronized boolean writeFile()
    {
        RWFileLocks.writeLockSet(configFile);
        PrintWriter out;
        try
        {
            // FileOutputStream truncates the existing file, so its previous contents are gone once
            // this succeeds.
            out = new PrintWriter(new BufferedWriter(new OutputStreamWriter
                (new FileOutputStream(configFile), "UTF8")));
        }
        catch (IOException e0)
        {
            RWFileLocks.writeLockRelease(configFile);
            return false;
        }
        out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        out.println(toXML());
        out.close();
        RWFileLocks.writeLockRelease(configFile);
        return true;
    }

    /**
     * Builds the text of the configuration file from the current fields. It uses the same element
     * names InitConfig reads, so a written file parses back to the same settings. MY_HOST_NAME and
     * MY_IP_ADDRESS are also written, but InitConfig has no branch for them, so they are ignored
     * when the file is read back.
     */
    public String toXML()
    {
        StringBuffer s = new StringBuffer(2048);
        int i;
        s.append("<PD_CONFIG>\n");
        // Values are inserted exactly as stored, with no character escaping.
        s.append("<MY_HOST_NAME>" + myHostName + "</MY_HOST_NAME>\n");
        s.append("<MY_IP_ADDRESS>" + myIPAddress + "</MY_IP_ADDRESS>\n");
        String debugText = "false";
        if (debugFlag)
            debugText = "true";
        s.append("<DEBUG>" + debugText + "</DEBUG>\n");
        String stderrText = "false";
        if (stderrFlag)
            stderrText = "true";
        s.append("<STDERR>" + stderrText + "</STDERR>\n");
        String externalDbText = "false";
        if (useExternalDb)
            externalDbText = "true";
        s.append("<EXTERNAL_DB>" + externalDbText + "</EXTERNAL_DB>\n");
        String externalProbeText = "false";
        if (useExternalProbe)
            externalProbeText = "true";
        s.append("<EXTERNAL_PROBE>" + externalProbeText + "</EXTERNAL_PROBE>\n");
        s.append("<BROWNOUT_NUM_SAMPLES>" + numSamples +
            "</BROWNOUT_NUM_SAMPLES>\n");
        s.append("<BROWNOUT_BAD_SAMPLES>" + badSamples +
            "</BROWNOUT_BAD_SAMPLES>\n");
        s.append("<BROWNOUT_NUM_DEVIATIONS>" + numDeviations +
            "</BROWNOUT_NUM_DEVIATIONS>\n");
        s.append("<BROWNOUT_INTERVAL>" + brownoutInterval +
            "</BROWNOUT_INTERVAL>\n");
        s.append("<BUCKET_SIZE>" + bucketSize +
            "</BUCKET_SIZE>\n");
        s.append("<LOG_MAX>" + logMax +
            "</LOG_MAX>\n");
        s.append("<HTTP_PORT>" + httpPort +
            "</HTTP_PORT>\n");
        s.append("<TCP_PORT>" + tcpPort +
            "</TCP_PORT>\n");
        // String concatenation turns a null proxyServer into the text null, which InitConfig reads
        // back as null.
        s.append("<PROXY_SERVER>" + proxyServer +
            "</PROXY_SERVER>\n");
        s.append("<PROXY_PORT>" + proxyPort +
            "</PROXY_PORT>\n");
        s.append("<HTTP_TIMEOUT_MILLISECONDS>" + httpTimeout +
            "</HTTP_TIMEOUT_MILLISECONDS>\n");

        // With two servers "x" and "y" this writes <ET_SERVERS>x|y</ET_SERVERS>, joined with '|'
        // and with no trailing separator.
        if (etServers != null)
        {
            s.append("<ET_SERVERS>");
            for (i = 0; i < etServers.size(); i++)
            {
                if (i != 0)
                {
                    s.append("|");
                }
                s.append((String)etServers.elementAt(i));
            }
            s.append("</ET_SERVERS>\n");
        }
        if (probes != null)
        {
            s.append("<PROBE_LIST>\n");
            for (int j = 0; j < probes.size(); j++)
                s.append(((PDProbe)probes.elementAt(j)).toXML());
            s.append("</PROBE_LIST>\n");
        }
        s.append("</PD_CONFIG>\n");
        return (s.toString());
    }

    /**
     * Linear search for the first probe whose host name equals target exactly, case-sensitively.
     * It returns -1 when target is null, probes is null, or nothing matches.
     */
    private int findProbeIndex(String target)
    {
        if (probes != null)
        {
            for (int i = 0; i < probes.size(); i++)
            {
                String n = ((PDProbe)probes.elementAt(i)).getHostName();
                if (target != null && n != null && n.equals (target))
                    return (i);
            }
        }
        else
            return (-1);
        return (-1);
    }

    /**
     * Removes by position, so the index must come from findProbeIndex in the same synchronized
     * call.
     */
    private synchronized void deleteProbe(int i)
    {
        probes.removeElementAt(i);
    }

    /**
     * Same search as findProbeIndex, but it returns the PDProbe itself, or null when absent. The
     * returned object is the stored instance.
     */
    public PDProbe findProbe(String target)
    {
        if (probes != null)
        {
            for (int i = 0; i < probes.size(); i++)
            {
                PDProbe ps = (PDProbe) probes.elementAt(i);
                String n = ps.getHostName();
                if (target != null && n != null && n.equals (target))
                    return (ps);
            }
        }
        else
            return (null);          // no probes registered
        return (null);              // probe not found
    }

    /**
     * Removes the first probe with this host name, along with its destinations, and rewrites the
     * file. An unknown host leaves both the list and the file unchanged.
     */
    public synchronized void deleteProbe(String target)
    {
        int probeIndex = findProbeIndex(target);
        if (probeIndex < 0)
            return;                 // no probe associated with target
        deleteProbe(probeIndex);        // delete the probe
        writeFile();                    // write the config file
    }

    /**
     * Adds a probe, or updates the ports of an existing one with the same host name, then rewrites
     * the file.
     */
    public synchronized void addProbe(PDProbe probe)
    {
        addNewProbe(probe, true);
    }

    /**
     * Matches on host name only. A match copies just the TCP and HTTP ports into the stored probe,
     * and the new probe's destinations are not merged. With no match the passed object itself is
     * appended. The file is rewritten in both cases.
     */
    private synchronized void addNewProbe(PDProbe probe, boolean addprobes)
    {
        int probeIndex = findProbeIndex(probe.getHostName());

        // update a known probe, or add the new one to the Vector
        if (probeIndex != -1)
        {
            // The stored instance is updated in place, so references held elsewhere see the new
            // ports.
            PDProbe tmpProbe = (PDProbe) probes.elementAt(probeIndex);
            // we know the HostName must match
            tmpProbe.setTcpPort(probe.getTcpPort());
            tmpProbe.setHttpPort(probe.getHttpPort());
        }
        else
        {
            if (probes == null)
                probes = new Vector(1);
            probes.add (probe);
        }
        writeFile();
    }

    /**
     * Returns -1 when no probe has probeHost as its host name. It returns 0 when
     * PDProbe.deleteDestination reports 0, and the file is then rewritten. Any other result from
     * PDProbe.deleteDestination becomes -2, and the file is left untouched.
     */
    public synchronized int deleteDestination(String probeHost, String destHost)
    {
        int probeIndex = findProbeIndex(probeHost);
        if (probeIndex == -1)
        {
            return(-1); // probe does not exist
        }

        PDProbe ps = (PDProbe) probes.elementAt(probeIndex);

        if (ps.deleteDestination(destHost) == 0)
        {
            writeFile();
            return(0);  // destination deleted
        }
        else
        {
            return(-2); // destination does not exist
        }
    }

    /**
     * Adds a destination under probeHost, creating a probe with only a host name if none exists.
     * In that case the file is written twice: first by addNewProbe, then here with the destination
     * included.
     */
    public synchronized void addDestination(String probeHost,
                                            PDDestination destination)
    {
        int probeIndex = findProbeIndex(probeHost);
        PDProbe ps;
        if (probeIndex == -1)
        {
            // The new probe gets no IP address or ports here, unlike probes built by parsePROBE.
            ps = new PDProbe();
            ps.setHostName(probeHost);
            addNewProbe(ps, false);
        }
        else
        {
            ps = (PDProbe) probes.elementAt(probeIndex);
        }
        // addNewProbe appended this same object, so adding the destination to ps also changes the
        // probe held in the list.
        ps.addDestination(destination);
        writeFile();
    }

    /**
     * Returns the live internal Vector, so changes made by a caller bypass writeFile and the
     * synchronized edit methods.
     */
    public Vector getProbes()
    {
        return probes;
    }

    /**
     * Null when no ET_SERVERS element was parsed.
     */
    public Vector getETServers()
    {
        return etServers;
    }

    public String getExitFile()
    {
        return exitFile;
    }

    public String getMyHostName()
    {
        return myHostName;
    }

    public String getMyIPAddress()
    {
        return myIPAddress;
    }


    public boolean isWindows()
    {
        return isWindows;
    }

    public boolean getDebugFlag()
    {
        return debugFlag;
    }

    /**
     * Changes the in-memory flag only. The file reflects it after the next writeFile.
     */
    public boolean setDebugFlag(boolean flag)
    {
        debugFlag = flag;
        return debugFlag;
    }

    public boolean getStderrFlag()
    {
        return stderrFlag;
    }

    /**
     * As with setDebugFlag, nothing is written until writeFile runs.
     */
    public boolean setStderrFlag(boolean flag)
    {
        stderrFlag = flag;
        return stderrFlag;
    }

    public boolean useExternalDB()
    {
        return useExternalDb;
    }

    public boolean useExternalPROBE()
    {
        return useExternalProbe;
    }

    public String getConfigFile()
    {
        return configFile;
    }

    /**
     * Derived at the end of InitConfig from binPath and the platform, not read from the document.
     */
    public String getStartupScript()
    {
        return startupScript;
    }

    public String getBinPath()
    {
        return binPath;
    }

    public String getRootPath()
    {
        return rootPath;
    }

    public String getLogFile()
    {
        return logFile;
    }

    /**
     * The value is in milliseconds, as parsed from BROWNOUT_INTERVAL.
     */
    public long getBrownoutInterval()
    {
        return brownoutInterval;
    }

    public int getBucketSize()
    {
        return bucketSize;
    }

    public int getLogMax()
    {
        return logMax;
    }

    public int getHttpPort()
    {
        return httpPort;
    }

    public int getTcpPort()
    {
        return tcpPort;
    }

    public String getProxyServer()
    {
        return proxyServer;
    }

    public int getProxyPort()
    {
        return proxyPort;
    }

    /**
     * The value is in milliseconds; the default is 50,000.
     */
    public int getHttpTimeout()
    {
        return httpTimeout;
    }

    public int getNumDeviations()
    {
        return numDeviations;
    }

    public int getNumSamples()
    {
        return numSamples;
    }

    public int getBadSamples()
    {
        return badSamples;
    }

    /**
     * Builds a human-readable dump for diagnostics, not the file format. For each destination it
     * prints only the host name, treat-timeouts, DNS flag, frequency and trace options.
     */
    public String toString()
    {
        int i;
        int j;
        StringBuffer s = new StringBuffer(4096);

        s.append("myHostName: " + myHostName + "\n");
        s.append("myIPAddress: " + myIPAddress + "\n");
        s.append("isWindows: " + isWindows + "\n");
        s.append("configFile: " + configFile + "\n");
        s.append("logFile: " + logFile + "\n");
        s.append("exitFile: " + exitFile + "\n");
        // A null probes list and an empty one both print a count of 0.
        if (probes != null)
        {
            s.append("number of probes: " + probes.size() + "\n");
            for (i = 0; i < probes.size(); i++)
            {
                PDProbe targ = (PDProbe)probes.elementAt(i);
                s.append("probes[" + i + "]:\n");
                s.append("\thostName: " + targ.getHostName() + "\n");
                s.append("\ttcpPort: " + targ.getTcpPort() + "\n");
                s.append("\thttpPort: " + targ.getHttpPort() + "\n");

                Vector destV = targ.getDestinations();
                // A probe with no destination Vector prints no destination lines.
                if (destV != null)
                {
                    for (j = 0; j < destV.size(); j++)
                    {
                        s.append("\tdestination[" + j + "]:\n");
                        PDDestination destS = (PDDestination) destV.elementAt(j);
                        s.append("\t\thostName: " + destS.getHostName() +
                            "\n");
                        s.append("\t\ttreatTimeouts: " + destS.getTreatTimeouts() + "\n");
                        s.append("\t\tdnsFlag: " + destS.getDnsFlag() + "\n");
                        s.append("\t\tfrequency: " + destS.getFrequency() + "\n");
                        s.append("\t\ttraceOptions: " + destS.getTraceOptions() + "\n");
                    }
                }
            }
        }
        else
            s.append("number of probes: 0\n");
        return (s.toString());
    }
}
