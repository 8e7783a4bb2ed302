/*
 * Feeds small XML documents to each parse method of the XML parser and checks the objects it
 * builds: action commands, probe configurations, service status maps and traceroute results. Two
 * tests aim at how text reaches the parser: values placed across the parser's read boundary, and
 * text a SAX parser delivers in several pieces around entity references. A last test checks that
 * broken input gives null.
 */
package com.hp.ov.cfa.gui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hp.ov.cfa.util.ProbeConfigData;

import java.util.ArrayList;
import java.util.Hashtable;

import org.junit.Test;

public class ZXMLParserTest {

    /**
     * The XML declaration is put in front of most documents.
     */
    private static final String XML = "<?xml version=\"1.0\"?>\n";

    @Test
    public void parseActionCommandKeepsTheFirstActionPerCommand() {
        ArrayList actions = new ZXMLParser().parseActionCommand(new StringBuffer(XML
            + "<OVZephyrActionConfig><ActionList>"
            + "<Action><Command>ping</Command><Arguments>-c 3</Arguments><Path>/bin</Path>"
            + "<PostArguments>-q</PostArguments><Timeout>30</Timeout></Action>"
            + "<Action><Command>ping</Command><Arguments>-c 9</Arguments></Action>"
            + "<Action><Command>traceroute</Command></Action>"
            + "</ActionList></OVZephyrActionConfig>"));
        assertEquals(2, actions.size());
        ActionCommand ping = (ActionCommand) actions.get(0);
        assertEquals("ping|-c 3|/bin|-q|30", ping.getCommand() + "|" + ping.getArguments() + "|"
            + ping.getPath() + "|" + ping.getPostArguments() + "|" + ping.getTimeout());
        assertEquals("traceroute", ((ActionCommand) actions.get(1)).getCommand());
    }

    @Test
    public void parseConfigDataReadsProbesAndTheirTargets() {
        ArrayList probes = new ZXMLParser().parseConfigData(new StringBuffer(XML
            + "<OVZephyrProbeConfig><ProbeList>"
            + "<Probe><HOST_NAME>probe1</HOST_NAME><TCP_PORT>8069</TCP_PORT>"
            + "<DESTINATION><HOST_NAME>10.0.0.1</HOST_NAME><HOST_NAME>10.0.0.2</HOST_NAME>"
            + "<HOST_NAME>10.0.0.1</HOST_NAME></DESTINATION></Probe>"
            + "<Probe><TCP_PORT>1</TCP_PORT></Probe>"
            + "</ProbeList></OVZephyrProbeConfig>"));
        assertEquals(1, probes.size());
        ProbeConfigData probe = (ProbeConfigData) probes.get(0);
        assertEquals("probe1:8069", probe.getProbeName() + ":" + probe.getPort());
        assertEquals("[10.0.0.1, 10.0.0.2]", probe.getTargets().toString());
    }

    @Test
    public void parseServiceConfigDataMapsNamesToStatus() {
        Hashtable services = new ZXMLParser().parseServiceConfigData(new StringBuffer(XML
            + "<ServiceConfig><ServiceList>"
            + "<Service><Name>netpath</Name><Status>on</Status></Service>"
            + "<Service><Name>ping</Name><Status>off</Status></Service>"
            + "<Service><Name>dns</Name></Service>"
            + "</ServiceList></ServiceConfig>"));
        assertEquals("on", services.get("netpath"));
        assertEquals("off", services.get("ping"));
        assertEquals(2, services.size());
    }

    @Test
    public void parseTracerouteBuildsPathsWithHopsAndErrors() {
        AllNetPath all = new ZXMLParser().parseTraceroute(new StringBuffer(XML
            + "<NETPATH domain_id=\"7\" version=\"2\">"
            + "<PROBE><DNS>probe.example</DNS><IP_OUT>10.0.0.9</IP_OUT></PROBE>"
            + "<DESTINATION name=\"target.example\"/>"
            + "<CURRENT><PATH id=\"4\" status=\"NORMAL\">"
            + "<HOP number=\"1\" device_type=\"ROUTER\" status=\"UP\"><IP_IN>10.0.0.1</IP_IN>"
            + "<DNS>gw.example</DNS><PING>3.9</PING><PING>*</PING><MEAN>2.5</MEAN>"
            + "<HISTORY_LIST><HISTORY timestamp=\"1000\" ping=\"7.2\"/><HISTORY timestamp=\"2000\" ping=\"*\"/>"
            + "</HISTORY_LIST></HOP>"
            + "</PATH><ERROR>WARNING:link down</ERROR></CURRENT>"
            + "<ALL_HISTORY><PATH id=\"5\"/></ALL_HISTORY>"
            + "<POLLS_ATTEMPTED>10</POLLS_ATTEMPTED><PERCENT_FAILED>12.5</PERCENT_FAILED>"
            + "</NETPATH>"));
        assertEquals("7/2/target.example/probe.example/10.0.0.9", all.getDomainID() + "/"
            + all.getVersion() + "/" + all.getDestination() + "/" + all.getSourceDns() + "/"
            + all.getSourceIpOut());
        assertEquals(10, all.getPollsAttempted());
        assertEquals(12.5f, all.getPercentFailed(), 0f);
        TraceRoutePath path = (TraceRoutePath) all.getCurrentPaths().get(0);
        assertEquals("4 NORMAL", path.getPathID() + " " + path.getStatus());
        RouteObject hop = (RouteObject) path.getHops().get(0);
        // The PING "3.9" becomes the integer 3, and "*" becomes -1.
        assertEquals("1 ROUTER 10.0.0.1 gw.example [3, -1] 2.5", hop.getHopNumber() + " "
            + hop.getObjDevType() + " " + hop.getIpIn() + " " + hop.getDnsName() + " "
            + hop.getPingTime() + " " + hop.getMean());
        assertEquals(Long.valueOf(1000), hop.getTimestamp(0));
        assertEquals(Long.valueOf(2000), hop.getTimestamp(1));
        assertEquals("5", ((TraceRoutePath) all.getAllHistoryPaths().get(0)).getPathID());
        // The error text is prefixed with the section it came from and ends with a newline.
        assertEquals("Current Path:WARNING:link down\n", all.getAllErrors());
    }

    @Test
    public void valuesThatCrossTheReadBufferAreReadWhole() {
        ZXMLParser parser = new ZXMLParser();
        // Each extra padding character moves the value one position further along. For any read
        // size under about 2200 characters, some run therefore splits "25.0" across two reads.
        for (int pad = 0; pad < 2200; pad++) {
            AllNetPath all = parser.parseTraceroute(new StringBuffer(XML + "<NETPATH><!--"
                + "x".repeat(pad) + "--><ALL_HISTORY><PATH id=\"5\">"
                + "<PERCENT_UTILIZATION>25.0</PERCENT_UTILIZATION></PATH></ALL_HISTORY></NETPATH>"));
            TraceRoutePath path = (TraceRoutePath) all.getAllHistoryPaths().get(0);
            assertEquals("padding " + pad, 25.0f, path.getPercentUtilization(), 0f);
        }
    }

    @Test
    public void textThatAParserHandsOverInPiecesIsReadWhole() {
        // Xerces hands over the text on each side of an entity reference in a call of its own
        ZXMLParser parser = new ZXMLParser("org.apache.xerces.parsers.SAXParser");
        // The name and the status are each rejoined around their &amp;.
        assertEquals("{mail & news=on & off}", parser.parseServiceConfigData(new StringBuffer(XML
            + "<ServiceConfig><Service><Name>mail &amp; news</Name><Status>on &amp; off</Status></Service>"
            + "</ServiceConfig>")).toString());
        // The host name and the poll count are each given with an entity or character reference in
        // the middle. The count comes out as 10 only if both pieces are joined before parsing.
        AllNetPath all = parser.parseTraceroute(new StringBuffer(XML + "<NETPATH><PROBE><DNS>at&amp;t.example</DNS>"
            + "</PROBE><POLLS_ATTEMPTED>1&#48;</POLLS_ATTEMPTED></NETPATH>"));
        assertEquals("at&t.example 10", all.getSourceDns() + " " + all.getPollsAttempted());
        // Action and Probe are parsed here as root elements without their usual list wrappers.
        ActionCommand grep = (ActionCommand) parser.parseActionCommand(new StringBuffer(XML
            + "<Action><Command>grep</Command><Arguments>-e a&amp;b</Arguments></Action>")).get(0);
        assertEquals("-e a&b", grep.getArguments());
        ProbeConfigData probe = (ProbeConfigData) parser.parseConfigData(new StringBuffer(XML
            + "<Probe><HOST_NAME>probe&#49;</HOST_NAME></Probe>")).get(0);
        assertEquals("probe1", probe.getProbeName());
    }

    @Test
    public void textThatIsNotWellFormedXmlGivesNull() {
        ZXMLParser parser = new ZXMLParser();
        assertNull(parser.parseServiceConfigData(new StringBuffer("<ServiceConfig/>")));
        // An unclosed document gives null, not a partial list.
        assertNull(parser.parseActionCommand(new StringBuffer(XML + "<Action><Command>")));
    }
}
