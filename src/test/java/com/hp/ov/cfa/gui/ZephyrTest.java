package com.hp.ov.cfa.gui;

import static com.hp.ov.cfa.gui.GuiHarness.*;
import static org.junit.Assert.*;

import com.hp.ov.cfa.gui.util.AllNetPath;
import com.hp.ov.cfa.gui.util.InfoMessage;
import com.hp.ov.console.console_util.DynamicViewsServerConfig;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ZephyrTest {

    @BeforeClass
    public static void serve() throws Exception {
        startServer();
    }

    @AfterClass
    public static void shutDown() throws Exception {
        stopServer();
    }

    @After
    public void close() throws Exception {
        closeAll();
    }

    static List<Object> items(JComboBox combo) {
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < combo.getItemCount(); i++)
            items.add(combo.getItemAt(i));
        return items;
    }

    @Test
    public void viewIsOfferedOnlyWithExternalTopology() throws Exception {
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
        JComboBox probes = field(zephyr, "sourceCombo");
        JComboBox targets = field(zephyr, "targetCombo");
        JButton go = field(zephyr, "goBtn");
        assertEquals(List.of(" ", "localhost", "127.0.0.1"), onEdt(() -> items(probes)));
        assertFalse(go.isEnabled());

        onEdt(() -> { probes.setSelectedItem("127.0.0.1"); return null; });
        assertEquals(List.of("db-server", "file-server"), onEdt(() -> items(targets)));
        assertTrue(go.isEnabled());

        onEdt(() -> { targets.addItem("Unable to contact this probe."); targets.setSelectedItem("Unable to contact this probe."); return null; });
        assertFalse(go.isEnabled());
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
        onEdt(() -> { go.doClick(); stop.doClick(); return null; });
        waitFor(() -> go.isEnabled());
        Thread.sleep(500);
        assertNull(zephyr.getAllNetPath());
        assertSame(paths, field(zephyr, "pathTable"));
    }
}
