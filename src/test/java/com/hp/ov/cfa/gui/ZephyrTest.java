/*
 * Drives the main path-analysis window end to end against a local HTTP server from the shared
 * harness. Each test opens the window, picks a probe and target, and checks the combos, buttons,
 * dialogs and child windows that follow. Some tests replace the server on port 8068 with a socket
 * that gives a fixed reply, then restore it in a finally block. Swing state is read through onEdt,
 * and asynchronous results are awaited with waitFor or short sleeps. The server lives for the
 * whole class, and every window is closed after each test.
 */
package com.hp.ov.cfa.gui;

import static com.hp.ov.cfa.gui.GuiHarness.*;
import static org.junit.Assert.*;

import com.hp.ov.cfa.gui.util.AllNetPath;
import com.hp.ov.cfa.gui.util.InfoMessage;
import com.hp.ov.cfa.util.PDConfig;
import com.hp.ov.cfa.util.PDProbe;
import com.hp.ov.console.console_util.DynamicViewsServerConfig;
import com.hp.ov.dynamicViews.gui.core.DynamicView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Locale;
import java.awt.Window;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ZephyrTest {

    /**
     * One server serves every test in the class.
     */
    @BeforeClass
    public static void serve() throws Exception {
        startServer();
    }

    @AfterClass
    public static void shutDown() throws Exception {
        stopServer();
    }

    /**
     * Closing every window after each test matters because two tests assert that no window at all
     * is showing.
     */
    @After
    public void close() throws Exception {
        closeAll();
    }

    /**
     * Reads the combo's model; callers run it on the event thread.
     */
    static List<Object> items(JComboBox combo) {
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < combo.getItemCount(); i++)
            items.add(combo.getItemAt(i));
        return items;
    }

    @Test
    public void viewIsOfferedOnlyWithExternalTopology() throws Exception {
        // The property is set only around the isViewEnabled check and cleared in finally, so the
        // main window below and later tests see the default.
        System.setProperty("console.extTopoEnabled", "false");
        try {
            assertFalse(new ProbDiagViewGui().isViewEnabled(new DynamicViewsServerConfig()));
        } finally {
            System.clearProperty("console.extTopoEnabled");
        }
        Zephyr zephyr = openMainWindow();
        assertTrue(zephyr.getMainFrame().isShowing());
    }

    @Test
    public void probesListTheirTargetsAndGoNeedsAUsableTarget() throws Exception {
        Zephyr zephyr = openMainWindow();
        // The strings must match Zephyr's private field names.
        JComboBox probes = field(zephyr, "sourceCombo");
        JComboBox targets = field(zephyr, "targetCombo");
        JButton go = field(zephyr, "goBtn");
        // The leading " " is the empty choice, and with it selected Go stays disabled.
        assertEquals(List.of(" ", "localhost", "127.0.0.1"), onEdt(() -> items(probes)));
        assertFalse(go.isEnabled());

        // a probe name written with blanks around it is listed trimmed and still finds its targets
        ((PDProbe) ((PDConfig) field(zephyr, "configData")).getProbes().get(1)).setHostName(" 127.0.0.1 ");
        onEdt(() -> { probes.setSelectedItem("127.0.0.1"); return null; });
        assertEquals(List.of("db-server", "file-server"), onEdt(() -> items(targets)));
        assertTrue(go.isEnabled());

        // Selecting this message as the target disables Go, just as having no target does.
        onEdt(() -> { targets.addItem("Unable to contact this probe."); targets.setSelectedItem("Unable to contact this probe."); return null; });
        assertFalse(go.isEnabled());
        // Going back to the empty probe clears the target list.
        onEdt(() -> { probes.setSelectedItem(" "); return null; });
        assertEquals(0, targets.getItemCount());
        assertFalse(go.isEnabled());
    }

    @Test
    public void goFillsThePathListCurrentPathFirstAndStopDropsTheResult() throws Exception {
        Zephyr zephyr = openMainWindow();
        go(zephyr, "localhost", "web-server");
        PathTable paths = waitFor(() -> field(zephyr, "pathTable"));
        JTable table = paths.getTable();
        assertEquals(3, table.getRowCount());
        assertEquals("localhost", zephyr.getAllNetPath().getSourceDns());

        JButton go = field(zephyr, "goBtn");
        JButton stop = field(zephyr, "cancelButton");
        // Go and Stop run in the same event-thread turn, so the search is stopped before any
        // result can come back.
        onEdt(() -> { go.doClick(); stop.doClick(); return null; });
        waitFor(() -> go.isEnabled());
        // The pause gives a late result time to arrive. The checks then show it was dropped and
        // the old path table was kept.
        Thread.sleep(500);
        assertNull(zephyr.getAllNetPath());
        assertSame(paths, field(zephyr, "pathTable"));
    }

    /** Answers every request on 8068 with the status line given, in place of the stand-in. */
    static ServerSocket answerWith(String statusLine, String body) throws Exception {
        server.close();
        ServerSocket socket = bindWhenFree(() -> new ServerSocket(8068, 50, InetAddress.getLoopbackAddress()));
        Thread thread = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket s = socket.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    while (!in.readLine().isEmpty()) { }
                    // Content-Length counts UTF-8 bytes, not characters.
                    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                    s.getOutputStream().write((statusLine + "\r\nContent-Length: " + bytes.length
                            + "\r\nConnection: close\r\n\r\n" + body).getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    // closed
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return socket;
    }

    /**
     * The reply socket is closed first so serveData can bind the port again.
     */
    static void serveAgain(ServerSocket socket) throws Exception {
        socket.close();
        serveData();
    }

    @Test
    public void goReportsEachKindOfFailure() throws Exception {
        Zephyr zephyr = openMainWindow();
        // With the empty probe selected, the request carries an InfoMessage instead of a query.
        onEdt(() -> { ((JComboBox) field(zephyr, "sourceCombo")).setSelectedItem(" "); return null; });
        InfoMessage blank = (InfoMessage) zephyr.requestData().get("InfoMessageIndexKey");
        assertEquals("Invalid endpoint name.", field(blank, "message"));

        go(zephyr, "localhost", "mail-server");
        // mail-server gets no answer, so a "Server Connection Error" dialog appears.
        assertTrue(answer("Server Connection Error").startsWith("Unable to connect"));

        // Each row gives the status line, the body, and the dialog title expected. A 404 is
        // reported as an installation error, a 403 as an expired licence, and a 200 with an
        // unclosed element as a data format error.
        String[][] replies = {
            {"HTTP/1.0 404 Servlet Not Installed", "", "Server Installation Error"},
            {"HTTP/1.0 403 License has expired", "", "License Expired"},
            {"HTTP/1.0 200 OK", "<NETPATH><unclosed>", "NetPath Data Format Error"}};
        for (String[] reply : replies) {
            ServerSocket socket = answerWith(reply[0], reply[1]);
            try {
                JButton go = field(zephyr, "goBtn");
                // Go is enabled again only after the previous failure has been handled, so the
                // click waits for it.
                waitFor(() -> go.isEnabled());
                click(go);
                answer(reply[2]);
            } finally {
                // The normal server comes back even when an assertion fails, so the next reply and
                // later tests have it.
                serveAgain(socket);
            }
        }
        assertNull(zephyr.getAllNetPath());
    }

    @Test
    public void anExpiredLicenceKeepsTheMainWindowClosed() throws Exception {
        ServerSocket socket = answerWith("HTTP/1.0 403 License has expired", "");
        try {
            ProbDiagViewGui plugin = new ProbDiagViewGui();
            plugin.isViewEnabled(new DynamicViewsServerConfig());
            later(() -> plugin.getMenuAction(new DynamicView()).actionPerformed(null));
            assertTrue(answer("License Expired").contains("license has expired"));
            Thread.sleep(300);
            for (Window w : Window.getWindows())
                assertFalse(w.isShowing());
        } finally {
            serveAgain(socket);
        }
    }

    @Test
    public void errorLogButtonShowsTheTreksLog() throws Exception {
        Zephyr zephyr = openMainWindow();
        JButton log = field(zephyr, "errorLogButton");
        go(zephyr, "127.0.0.1", "db-server");
        waitFor(() -> zephyr.getAllNetPath());
        assertFalse(log.isEnabled());

        go(zephyr, "localhost", "web-server");
        waitFor(() -> log.isEnabled());
        click(log);
        JFrame window = waitFor(() -> zephyr.getErrorWindows().isEmpty() ? null
                : ((TextDisplay) zephyr.getErrorWindows().get(0)).getMainFrame());
        String text = onEdt(() -> find(window, JTextArea.class).get(0).getText());
        assertTrue(text, text.contains(zephyr.getAllNetPath().getErrorLog().trim()));
    }

    @Test
    public void helpItemsAndButtonLaunchTheTopicsUrl() throws Exception {
        Zephyr zephyr = openMainWindow();
        JMenu help = zephyr.getMainFrame().getJMenuBar().getMenu(1);
        onEdt(() -> { help.getItem(1).doClick(); help.getItem(7).doClick(); return null; });
        go(zephyr, "localhost", "web-server");
        click(waitFor(() -> field(zephyr, "pathHelpButton")));
        waitFor(() -> launched.size() == 3);
        String base = "http://localhost:80/OvCgi/OvWebHelp.exe?Context=cxtref&Content=pdgref&Scope=scpref&Topic=";
        assertEquals(List.of(base + "probe_and_target", base + "trek_detail", base + "netpath_path_list"), launched);
    }

    @Test
    public void probeListRefreshPicksUpTheServersChanges() throws Exception {
        Zephyr zephyr = openMainWindow();
        JComboBox probes = field(zephyr, "sourceCombo");
        PDConfig changed = new PDConfig(new StringBuffer(new String(
                Files.readAllBytes(new File(data, "pdconfig.xml").toPath()), StandardCharsets.UTF_8)));
        PDProbe probe = new PDProbe();
        probe.setHostName("127.0.0.2");
        changed.getProbes().add(probe);
        Files.write(new File(data, "pdconfig.xml").toPath(), changed.toXML().getBytes(StandardCharsets.UTF_8));
        server.close();
        serveData();

        long end = System.currentTimeMillis() + 75000;
        while (onEdt(() -> items(probes)).size() < 4 && System.currentTimeMillis() < end)
            Thread.sleep(500);
        assertEquals(List.of(" ", "localhost", "127.0.0.1", "127.0.0.2"), onEdt(() -> items(probes)));
    }

    @Test
    public void closeAsksFirstWhenPathWindowsAreOpen() throws Exception {
        Zephyr zephyr = openMainWindow();
        go(zephyr, "127.0.0.1", "db-server");
        PathTable paths = waitFor(() -> field(zephyr, "pathTable"));
        onEdt(() -> { paths.displayPath(1000); return null; });
        JMenuItem close = zephyr.getMainFrame().getJMenuBar().getMenu(0).getItem(3);

        click(close);
        answer(dialog("Confirm Close"), JOptionPane.NO_OPTION);
        assertTrue(zephyr.getMainFrame().isShowing());

        click(close);
        answer(dialog("Confirm Close"), JOptionPane.YES_OPTION);
        waitFor(() -> !zephyr.getMainFrame().isShowing());
        for (Window w : Window.getWindows())
            assertFalse(w.isShowing());
        assertNull(field(zephyr, "probeInfoGatherer"));
    }

    @Test
    public void messagesComeFromTheJapaneseBundlesUnderAJapaneseLocale() throws Exception {
        Locale english = Locale.getDefault();
        Locale.setDefault(Locale.JAPAN);
        resetMessages();
        try {
            Zephyr zephyr = openMainWindow();
            String endpoints = new cfaGuiRes_ja().getString("43");
            assertTrue(onEdt(() -> find(zephyr.getMainFrame().getContentPane(), JLabel.class).stream()
                    .anyMatch(label -> endpoints.equals(label.getText()))));
            go(zephyr, "localhost", "mail-server");
            JDialog failure = dialog(new cfaGuiRes_ja().getString("142"));
            assertEquals(new cfaGuiRes_ja().getString("55"), answer(failure, JOptionPane.OK_OPTION));
        } finally {
            Locale.setDefault(english);
            resetMessages();
        }
    }

    /**
     * Sets the private static initialized flag of both MsgHandler classes back to false by
     * reflection. The Japanese test calls this after each locale change so the texts it checks
     * follow the new default locale.
     */
    static void resetMessages() throws Exception {
        for (Class<?> c : new Class<?>[] {MsgHandler.class, com.hp.ov.cfa.gui.util.MsgHandler.class}) {
            Field f = c.getDeclaredField("initialized");
            f.setAccessible(true);
            f.set(null, false);
        }
    }
}
