/*
 * Tests the configuration window opened by the main window's CONFIGURE button. Each test gets a
 * fresh copy of the data folder, served before it and stopped after it. Cells are edited the way a
 * user edits them. The checks look at the window's table rows, at the in-memory configuration held
 * by the PDConfiguration that listens to the OK button, and at pdconfig.xml as the server saved
 * it.
 */
package com.hp.ov.cfa.gui;

import static com.hp.ov.cfa.gui.GuiHarness.*;
import static org.junit.Assert.*;

import com.hp.ov.cfa.util.PDConfig;
import com.hp.ov.cfa.util.PDDestination;
import com.hp.ov.cfa.util.PDProbe;
import com.hp.ov.cfa.util.ZURLToHTTP;

import java.awt.Component;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PDConfigurationTest {

    @Before
    public void serve() throws Exception {
        startServer();
    }

    @After
    public void shutDown() throws Exception {
        stopServer();
    }

    /** Clicks CONFIGURE and returns the configuration window. */
    static JFrame configure(Zephyr zephyr) throws Exception {
        // The window opened by CONFIGURE is appended to childWindowList. The size is taken before
        // the click, so the wait below recognises the new window as the last element.
        Vector<?> children = field(zephyr, "childWindowList");
        int before = children.size();
        click(field(zephyr, "confButton"));
        return waitFor(() -> children.size() > before ? (JFrame) children.lastElement() : null);
    }

    static JTable table(JFrame f) {
        return find(f, JTable.class).get(0);
    }

    static void choose(JFrame f, String probe) throws Exception {
        // The window's first combo box selects the probe whose targets fill the table.
        onEdt(() -> { find(f, JComboBox.class).get(0).setSelectedItem(probe); return null; });
    }

    static List<List<Object>> rows(JTable t) throws Exception {
        return onEdt(() -> {
            List<List<Object>> rows = new ArrayList<List<Object>>();
            for (int r = 0; r < t.getRowCount(); r++) {
                List<Object> row = new ArrayList<Object>();
                for (int c = 0; c < t.getColumnCount(); c++)
                    row.add(t.getValueAt(r, c));
                rows.add(row);
            }
            return rows;
        });
    }

    /** Edits the cell as a user does: types the text, or clicks a check box. */
    static void edit(JTable t, int row, int column, String text) throws Exception {
        onEdt(() -> {
            t.editCellAt(row, column);
            Component editor = t.getEditorComponent();
            // A check box commits as soon as it is clicked, and the text argument is ignored. A
            // text editor only writes into the model when stopCellEditing is called.
            if (editor instanceof JCheckBox) {
                ((JCheckBox) editor).doClick();
            } else {
                ((JTextField) editor).setText(text);
                t.getCellEditor().stopCellEditing();
            }
            return null;
        });
    }

    /** Chooses 127.0.0.1 and deletes its first target, db-server; returns the table. */
    static JTable deleteDbServer(JFrame f) throws Exception {
        JTable t = table(f);
        choose(f, "127.0.0.1");
        onEdt(() -> { t.setRowSelectionInterval(0, 0); return null; });
        click(button(f, "Delete"));
        waitFor(() -> t.getRowCount() == 1);
        return t;
    }

    static PDConfig saved() throws Exception {
        // Reads the file the server wrote into the copied data folder, so the assertions see what
        // was really saved.
        return new PDConfig(new StringBuffer(Files.readString(data.toPath().resolve("pdconfig.xml"))));
    }

    @Test
    public void choosingAProbeListsItsTargetsAndCellsAreEditedInPlace() throws Exception {
        JFrame f = configure(openMainWindow());
        JTable t = table(f);
        // Columns as used below: 0 name, 1 frequency, 3 the L2 flag, 5 retries, 8 trace options.
        assertEquals(List.of("web-server", 5, true, false, true, 3, 5, 1, "", true), rows(t).get(0));
        choose(f, "127.0.0.1");
        assertEquals(List.of(List.of("db-server", 5, true, true, true, 3, 5, 2, "-q 5", true),
                List.of("file-server", 15, false, false, true, 3, 5, 1, "", true)), rows(t));

        edit(t, 1, 1, "20");
        // Clicking db-server's L2 cell flips it from true to false. Together with the next edit,
        // this gives "false -q 3" below.
        edit(t, 0, 3, null);
        edit(t, 0, 8, "-q 3");
        // The configuration data shows the edits before anything is saved.
        PDConfiguration conf = (PDConfiguration) button(f, "OK").getActionListeners()[0];
        PDProbe probe = conf.getConfigData().findProbe("127.0.0.1");
        assertEquals(20, probe.findDestination("file-server").getFrequency());
        PDDestination db = probe.findDestination("db-server");
        assertEquals("false -q 3", db.getL2Flag() + " " + db.getTraceOptions());

        // with the name column dragged to second place, an edit still goes to its own field
        onEdt(() -> { t.moveColumn(0, 1); return null; });
        // After the drag, view column 1 holds the names, so this renames file-server to files, and
        // its frequency of 20 stays with it.
        edit(t, 1, 1, "files");
        assertEquals(20, probe.findDestination("files").getFrequency());
    }

    @Test
    public void addInsertsADefaultTargetThatDeleteConfirmsAndSaveRefuses() throws Exception {
        JFrame f = configure(openMainWindow());
        JTable t = table(f);
        click(button(f, "Add"));
        click(button(f, "Add"));
        // Two queued clicks add two rows to the two already there, named new target0 and new
        // target1 in order.
        waitFor(() -> t.getRowCount() == 4);
        assertEquals(List.of("new target0", 5, true, false, true, 3, 5, 1, "", true), rows(t).get(2));
        assertEquals("new target1", rows(t).get(3).get(0));

        // Saving while the default names remain is refused with a message. The window stays open
        // and the file keeps none of the new targets.
        click(button(f, "OK"));
        assertEquals("Invalid destination name", answer("Configuration Utility"));
        assertTrue(f.isShowing());
        assertFalse(Files.readString(data.toPath().resolve("pdconfig.xml")).contains("new target"));

        onEdt(() -> { t.setRowSelectionInterval(1, 3); return null; });
        click(button(f, "Delete"));
        String asked = answer(dialog("Delete Targets Confirmation"), JOptionPane.NO_OPTION);
        // Answering NO keeps all four rows. The confirmation text must end with the two added
        // names and must not mention mail-server.
        assertTrue(asked, asked.endsWith("new target0\nnew target1\n") && !asked.contains("mail-server"));
        assertEquals(4, t.getRowCount());
        click(button(f, "Delete"));
        answer(dialog("Delete Targets Confirmation"), JOptionPane.YES_OPTION);
        // Answering YES removes the three selected rows, and the in-memory localhost probe is left
        // with one destination.
        waitFor(() -> t.getRowCount() == 1);
        PDConfiguration conf = (PDConfiguration) button(f, "OK").getActionListeners()[0];
        assertEquals(1, conf.getConfigData().findProbe("localhost").getDestinations().size());
    }

    @Test
    public void applyAndOkSaveThroughTheServerAndTheMainWindowFollows() throws Exception {
        Zephyr zephyr = openMainWindow();
        JComboBox<?> targets = field(zephyr, "targetCombo");
        onEdt(() -> { ((JComboBox<?>) field(zephyr, "sourceCombo")).setSelectedItem("127.0.0.1"); return null; });
        JFrame f = configure(zephyr);
        JTable t = deleteDbServer(f);
        click(button(f, "Add"));
        waitFor(() -> t.getRowCount() == 2);
        edit(t, 1, 0, "app-server");
        edit(t, 1, 1, "7");
        click(button(f, "Apply"));
        // Apply saves and keeps the window open. The main window's target list then drops
        // db-server and adds app-server.
        waitFor(() -> ZephyrTest.items(targets).equals(List.of("file-server", "app-server")));
        PDProbe probe = saved().findProbe("127.0.0.1");
        assertNull(probe.findDestination("db-server"));
        assertEquals(7, probe.findDestination("app-server").getFrequency());
        assertTrue(f.isShowing());

        edit(t, 0, 5, "4");
        click(button(f, "OK"));
        waitFor(() -> !f.isShowing());
        // OK saves the new retries value and closes the window, and localhost's two destinations
        // are left as they were.
        assertEquals(4, saved().findProbe("127.0.0.1").findDestination("file-server").getRetries());
        assertEquals(2, saved().findProbe("localhost").getDestinations().size());

        JFrame again = configure(zephyr);
        // A second configuration window can be opened, and Cancel closes it.
        click(button(again, "Cancel"));
        waitFor(() -> !again.isShowing());
    }

    @Test
    public void aFailedSaveShowsTheServersReplyAndKeepsTheWindow() throws Exception {
        Zephyr zephyr = openMainWindow();
        JFrame f = configure(zephyr);
        JTable t = deleteDbServer(f);
        // meanwhile another client removes the same target
        assertTrue(new ZURLToHTTP(true).sendRequest(
                zephyr.makeUrl(-1, "/central/central.req?DESTINATION_REMOVE=127.0.0.1|db-server"), true));

        click(button(f, "OK"));
        String message = answer("Configuration Utility");
        // The server's refusal to remove a destination that is already gone is shown after the
        // "Config request failed : " prefix, and the window stays open so nothing is lost.
        assertTrue(message, message.startsWith("Config request failed : ")
                && message.contains("ERROR code -2: unknown destination db-server"));
        assertTrue(f.isShowing());

        // With the server closed, Apply fails with the same prefix.
        server.close();
        click(button(f, "Apply"));
        assertTrue(answer("Configuration Utility").startsWith("Config request failed : "));
    }
}
