/*
 * Checks ZLogging's output: lines appended by its main, the debug and stderr switches, and what
 * happens when the log file cannot be opened.
 */
package com.hp.ov.cfa.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZLoggingTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void mainAppendsOneLinePerLevel() throws Exception {
        File log = new File(tmp.getRoot(), "z.log");
        ZLogging.main(new String[] {log.getPath(), "first"});
        // A second run appends to the same file, so its four lines follow the first four.
        ZLogging.main(new String[] {log.getPath(), "second"});
        List<String> lines = Files.readAllLines(log.toPath());
        assertEquals(8, lines.size());
        String[] levels = {"ERROR", "WARNING", "DEBUG", "INFO"};
        for (int i = 0; i < 8; i++) {
            // Each run writes the levels in the order ERROR, WARNING, DEBUG, INFO, so i % 4 picks
            // the level and i < 4 tells which run's text to expect.
            assertTrue(lines.get(i), lines.get(i).endsWith(" : (ZLoggingTest) : " + levels[i % 4]
                + " : " + (i < 4 ? "first" : "second")));
        }
    }

    @Test
    public void debugAndStderrSwitchesAndAnUnwritablePath() throws Exception {
        File log = new File(tmp.getRoot(), "s.log");
        // Both switches start off, as the turnOn calls below show.
        ZLogging z = new ZLogging(log.getPath(), "me", false, false);
        PrintStream err = System.err;
        PrintStream out = System.out;
        ByteArrayOutputStream echo = new ByteArrayOutputStream();
        ByteArrayOutputStream said = new ByteArrayOutputStream();
        try {
            System.setErr(new PrintStream(echo, true));
            System.setOut(new PrintStream(said, true));
            // With debug off, debug returns false and writes nothing.
            assertFalse(z.debug("hidden"));
            z.turnOnDebug();
            assertTrue(z.debug("shown"));
            z.turnOnStdErr();
            // With stderr on, the line is written to the file and also echoed to System.err.
            assertTrue(z.info("copy"));
            // The path lies under s.log, which is a file by now, so the log cannot be opened;
            // error returns false and a message goes to System.out.
            ZLogging bad = new ZLogging(new File(log, "no/such.log").getPath(), "me", true, true);
            assertFalse(bad.error("lost"));
        } finally {
            System.setErr(err);
            System.setOut(out);
        }
        List<String> lines = Files.readAllLines(log.toPath());
        // Only the two lines written after the switches were turned on reach the file.
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).endsWith("(me) : DEBUG : shown"));
        assertTrue(lines.get(1).endsWith("(me) : INFO : copy"));
        assertTrue(echo.toString().trim().endsWith("(me) : INFO : copy"));
        assertTrue(said.toString().startsWith("(ZLogging) ERROR : could not open log file"));
    }
}
