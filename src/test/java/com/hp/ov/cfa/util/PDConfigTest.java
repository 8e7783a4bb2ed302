/*
 * Checks that PDConfig reads settings, probes and destinations from XML text, edits them, and
 * writes XML that reads back the same. The first test runs one config through reading, adding,
 * replacing, deleting and writing, then reads the written text back. The next two check which
 * defaults survive unreadable values and that the KEEP_DONE mode survives a round trip. The last
 * reaches private members by reflection to run the parse the file-backed constructor uses.
 */
package com.hp.ov.cfa.util;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class PDConfigTest {

    /**
     * Every top-level setting and every field of one probe and one destination gets a value, so
     * each getter below has something to check; ET_SERVERS holds two names split by '|'.
     */
    static final String TEXT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PD_CONFIG>\n"
            + "<DEBUG>true</DEBUG><BROWNOUT_INTERVAL>3600000</BROWNOUT_INTERVAL><LOG_MAX>12</LOG_MAX>\n"
            + "<PROXY_SERVER>proxy</PROXY_SERVER><PROXY_PORT>3128</PROXY_PORT>\n"
            + "<HTTP_TIMEOUT_MILLISECONDS>1234</HTTP_TIMEOUT_MILLISECONDS><ET_SERVERS>et1|et2</ET_SERVERS>\n"
            + "<PROBE_LIST><PROBE><HOST_NAME>localhost</HOST_NAME><TCP_PORT>9066</TCP_PORT><HTTP_PORT>9067</HTTP_PORT>\n"
            + "<DESTINATION_LIST><DESTINATION><HOST_NAME>db</HOST_NAME><FREQUENCY>7</FREQUENCY><DNS>false</DNS>"
            + "<LEVEL_TWO>true</LEVEL_TWO><BROWNOUT>false</BROWNOUT><RETRIES>2</RETRIES><TIMEOUT_LIMIT>9</TIMEOUT_LIMIT>"
            + "<TREAT_TIMEOUTS>KEEP</TREAT_TIMEOUTS><TRACE_OPTIONS>-q 5</TRACE_OPTIONS></DESTINATION>\n"
            + "</DESTINATION_LIST></PROBE></PROBE_LIST></PD_CONFIG>\n";

    // the in-memory form writes its changes to a file named "unset" in the working directory
    @After
    public void removeWrittenFile() {
        new File("unset").delete();
    }

    @Test
    public void readsAddsRemovesAndWritesTextThatReadsBackTheSame() {
        // The StringBuffer constructor parses the text directly, with no file to read.
        PDConfig config = new PDConfig(new StringBuffer(TEXT));
        assertTrue(config.getDebugFlag());
        assertEquals(3600000L, config.getBrownoutInterval());
        // Joining several values into one string lets one assertion report all of them when any
        // differs.
        assertEquals("proxy:3128 1234 12", config.getProxyServer() + ":" + config.getProxyPort() + " "
                + config.getHttpTimeout() + " " + config.getLogMax());
        assertEquals(List.of("et1", "et2"), config.getETServers());
        PDProbe probe = config.findProbe("localhost");
        assertEquals("127.0.0.1 9066 9067", probe.getIpAddress() + " " + probe.getTcpPort() + " " + probe.getHttpPort());
        PDDestination db = probe.findDestination("db");
        // The text KEEP reads back as the value 3 that the assertion expects from
        // getTreatTimeouts.
        assertEquals("7 false true false 2 9 3 -q 5", db.getFrequency() + " " + db.getDnsFlag() + " " + db.getL2Flag()
                + " " + db.getBrownoutFlag() + " " + db.getRetries() + " " + db.getTimeoutLimit() + " "
                + db.getTreatTimeouts() + " " + db.getTraceOptions());

        PDProbe loop = new PDProbe();
        loop.setHostName("127.0.0.1");
        loop.setIpAddress("127.0.0.1");
        // addDestination below finds this probe by the host name it was given here.
        config.addProbe(loop);
        PDDestination web = new PDDestination();
        web.setHostName("web");
        web.setTreatTimeouts(PDConstants.TIMEOUT_IGNORE);
        config.addDestination("127.0.0.1", web);
        PDDestination db2 = new PDDestination();
        db2.setHostName("db");
        config.addDestination("localhost", db2);   // replaces the destination of that name
        // Still one destination, because db2 took the place of the db read from the text.
        assertEquals(1, probe.getDestinations().size());
        assertSame(db2, probe.findDestination("db"));
        PDProbe again = new PDProbe();
        again.setHostName("localhost");
        again.setHttpPort(1);
        config.addProbe(again);                    // a known probe takes only the ports
        assertEquals(1, probe.getHttpPort());
        assertSame(probe, config.findProbe("localhost"));
        assertEquals(-1, config.deleteDestination("nohost", "db"));
        assertEquals(-2, config.deleteDestination("localhost", "web"));
        assertEquals(0, config.deleteDestination("localhost", "db"));
        assertNull(probe.findDestination("db"));

        // Writing, reading that text and writing again must give identical text, so nothing toXML
        // writes is lost when it is read back.
        String xml = config.toXML();
        PDConfig read = new PDConfig(new StringBuffer(xml));
        assertEquals(xml, read.toXML());
        assertEquals(1234, read.getHttpTimeout());
        assertEquals(List.of("et1", "et2"), read.getETServers());
        assertEquals(PDConstants.TIMEOUT_IGNORE, read.findProbe("127.0.0.1").findDestination("web").getTreatTimeouts());
        read.deleteProbe("127.0.0.1");
        assertNull(read.findProbe("127.0.0.1"));
        // Only the localhost probe is left.
        assertEquals(1, read.getProbes().size());
    }

    @Test
    public void unreadableValuesKeepTheirDefaults() {
        // Each value here is one the parser cannot use: a non-numeric timeout and frequency, an
        // unknown timeout mode, "yes" for a flag, and the word null as a proxy.
        PDConfig config = new PDConfig(new StringBuffer("<PD_CONFIG><HTTP_TIMEOUT_MILLISECONDS>x</HTTP_TIMEOUT_MILLISECONDS>"
                + "<PROXY_SERVER>null</PROXY_SERVER><PROBE_LIST><PROBE><HOST_NAME>localhost</HOST_NAME><DESTINATION_LIST>"
                + "<DESTINATION><HOST_NAME>d</HOST_NAME><FREQUENCY>often</FREQUENCY><TREAT_TIMEOUTS>SOMETIMES</TREAT_TIMEOUTS>"
                + "<DNS>yes</DNS></DESTINATION></DESTINATION_LIST></PROBE></PROBE_LIST></PD_CONFIG>"));
        // The unreadable timeout "x" leaves the default 50000, and the text null reads as no proxy
        // at all.
        assertEquals(50000, config.getHttpTimeout());
        assertNull(config.getProxyServer());
        PDDestination d = config.findProbe("localhost").findDestination("d");
        // "often", "SOMETIMES" and "yes" leave the defaults 5, 1 and false.
        assertEquals("5 1 false", d.getFrequency() + " " + d.getTreatTimeouts() + " " + d.getDnsFlag());
        // A null proxy is written out as the text null, the same form it was read from.
        assertTrue(config.toXML().contains("<PROXY_SERVER>null</PROXY_SERVER>"));
    }

    @Test
    public void keepDoneTimeoutModeIsWrittenAndReadBack() {
        PDDestination d = new PDDestination();
        d.setHostName("d");
        d.setTreatTimeouts(PDConstants.TIMEOUT_KEEP_DONE);
        // The destination's own toXML is placed inside a minimal config, so the mode passes
        // through both writing and reading.
        PDConfig read = new PDConfig(new StringBuffer("<PD_CONFIG><PROBE_LIST><PROBE><HOST_NAME>localhost</HOST_NAME>"
                + "<DESTINATION_LIST>" + d.toXML() + "</DESTINATION_LIST></PROBE></PROBE_LIST></PD_CONFIG>"));
        assertEquals(PDConstants.TIMEOUT_KEEP_DONE, read.findProbe("localhost").findDestination("d").getTreatTimeouts());
    }

    // server mode, as the file-backed constructor parses; "db:80" fails to resolve without a lookup
    @Test
    public void serverModeDropsAnUnresolvableDestinationAndNotItsProbeFields() throws Exception {
        PDConfig config = new PDConfig(new StringBuffer("<PD_CONFIG/>"));
        // The private doServerStuff flag is set before the private InitConfig is run with false,
        // putting the parse in server mode.
        Field server = PDConfig.class.getDeclaredField("doServerStuff");
        server.setAccessible(true);
        server.set(config, true);
        Method init = PDConfig.class.getDeclaredMethod("InitConfig", StringBuffer.class, boolean.class);
        init.setAccessible(true);
        init.invoke(config, new StringBuffer("<PD_CONFIG><PROBE_LIST><PROBE><HOST_NAME>localhost</HOST_NAME><DESTINATION_LIST>"
                + "<DESTINATION><HOST_NAME>db:80</HOST_NAME><FREQUENCY>7</FREQUENCY></DESTINATION></DESTINATION_LIST>"
                + "<TCP_PORT>9066</TCP_PORT></PROBE></PROBE_LIST></PD_CONFIG>"), false);
        // The config's own TCP port stays 8069, while the probe's TCP_PORT, placed after its
        // destination list, is still read as 9066.
        assertEquals(8069, config.getTcpPort());
        assertEquals(9066, config.findProbe("localhost").getTcpPort());
        // The unresolvable destination db:80 is dropped from the probe.
        assertNull(config.findProbe("localhost").findDestination("db:80"));
    }
}
