/*
 * Tests the service-port lookup in two ways: through its main method in a separate JVM, which
 * checks output and exit code, and by calling GetServiceByName directly against a services file
 * written under a temporary windir.
 */
package com.hp.ov.cfa.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GetServByNameTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs the tool's main in a new JVM on this test's class path, with stderr merged into stdout.
     * It returns the exit code, a colon, and the trimmed output.
     */
    static String run(Class<?> tool, String... args) throws Exception {
        String[] cmd = new String[args.length + 4];
        cmd[0] = System.getProperty("java.home") + "/bin/java";
        cmd[1] = "-cp";
        cmd[2] = System.getProperty("java.class.path");
        cmd[3] = tool.getName();
        System.arraycopy(args, 0, cmd, 4, args.length);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        return p.waitFor() + ":" + out.trim();
    }

    @Test
    public void mainPrintsZeroForAnUnknownServiceAndUsageWithoutOne() throws Exception {
        // An unknown service prints 0 and exits with 0. With no argument the tool prints an error
        // and usage and exits with 1.
        assertEquals("0:0", run(GetServByName.class, "no-such-service-here"));
        assertEquals("1:(GetServByName) ERROR: no service name specified.\n"
            + "(GetServByName) Usage: GetServByName service_name", run(GetServByName.class));
    }

    @Test
    public void firstLineNamingTheServiceGivesThePortElseTheDefault() throws Exception {
        String windir = tmp.getRoot() + "/w";
        // The file is placed under windir where the lookup finds it, backslashes included.
        File services = new File(windir + "\\System32\\drivers\\etc\\services");
        services.getParentFile().mkdirs();
        // The commented-out entry and the blank lines are skipped. "Zephyr" matches "ZEPHYR"
        // regardless of case, and its 8069 wins over the later 9999. "12x" does not parse and
        // "noslash" has no slash, so both fall back to the default 5.
        Files.writeString(services.toPath(), "#zephyr 1/tcp\n\n   \nZephyr\t8069/tcp  # server\n"
            + "zephyr 9999/tcp\nbroken 12x/tcp\nnoslash 55\n");
        String old = System.setProperty("windir", windir);
        try {
            assertEquals(8069, GetServByName.GetServiceByName("ZEPHYR", 5, true));
            assertEquals(5, GetServByName.GetServiceByName("broken", 5, true));
            assertEquals(5, GetServByName.GetServiceByName("noslash", 5, true));
            assertEquals(5, GetServByName.GetServiceByName("missing", 5, true));
            // If the file cannot be found, the given default is returned.
            System.setProperty("windir", windir + "/none");
            assertEquals(3, GetServByName.GetServiceByName("zephyr", 3, true));
        } finally {
            if (old == null) System.clearProperty("windir"); else System.setProperty("windir", old);
        }
    }
}
