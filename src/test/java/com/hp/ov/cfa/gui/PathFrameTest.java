/*
 * Tests the path window for localhost|web-server, opened from the main window's path table. One
 * data copy is served for the whole class, and every window is closed after each test. Ids of 1000
 * and above open the current path, which first shows a "NetPath Message" dialog. Lower ids open
 * the window titled "Path <id>". The helpers queue mouse events on the event thread and read what
 * the tables render, their header group captions and popup menu items.
 */
package com.hp.ov.cfa.gui;

import static com.hp.ov.cfa.gui.GuiHarness.*;
import static org.junit.Assert.*;

import com.hp.ov.cfa.gui.util.TableRowSorter;
import com.hp.ov.ui.netgraph.NetGraph;
import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.NetGraphVertex;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The path window, opened from the main window's path list for localhost|web-server. */
public class PathFrameTest {
    /** The text of the "NetPath Message" dialog a current path opened with. */
    String message;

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

    static PathTable paths() throws Exception {
        Zephyr zephyr = openMainWindow();
        go(zephyr, "localhost", "web-server");
        // The path table appears only once GO's result has arrived, so the test waits for the
        // field to be set.
        return waitFor(() -> field(zephyr, "pathTable"));
    }

    /** Opens the path as a double-click on its row does; answers a current path's message. */
    PathFrame open(PathTable paths, int id) throws Exception {
        // displayPath is queued rather than awaited because a current path opens a modal message
        // dialog, which answer then closes.
        later(() -> paths.displayPath(id));
        if (id >= 1000)
            message = answer("NetPath Message");
        // Id 1000 gives a title ending "Current Path ", and id 1 gives one ending "Path 1".
        return frame(id < 1000 ? "Path " + id : "Current Path ");
    }

    /** The showing path window whose title ends so. */
    static PathFrame frame(String titleEnd) throws Exception {
        return waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof PathFrame && ((PathFrame) w).getTitle().endsWith(titleEnd))
                    return (PathFrame) w;
            return null;
        });
    }

    static void press(JTable t, int row, int col, int mask, int button, int clicks) throws Exception {
        // The cell rectangle is read on the event thread. The press lands 2 pixels inside the
        // cell's top-left corner, so the table maps it to that cell.
        Rectangle r = onEdt(() -> t.getCellRect(row, col, true));
        later(() -> t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), mask,
                r.x + 2, r.y + 2, clicks, false, button)));
    }

    static String row(JTable t, int r) throws Exception {
        return onEdt(() -> {
            List<String> cells = new ArrayList<String>();
            for (int c = 0; c < t.getColumnCount(); c++)
                cells.add(((JLabel) t.prepareRenderer(t.getCellRenderer(r, c), r, c)).getText());
            return String.join("|", cells);
        });
    }

    /** Selects the Path Detail tab; returns its device table. */
    static JTable detailTable(PathFrame frame) throws Exception {
        // Index 1 is the Path Detail tab, and the device table is the first table in its panel.
        onEdt(() -> { ((JTabbedPane) field(frame, "tabPane")).setSelectedIndex(1); return null; });
        return find(field(frame, "npPathDetailTabPanel"), JTable.class).get(0);
    }

    static String caption(JTable t, int col) {
        // The caption is null for a column that belongs to no group.
        ColumnGroup g = ((GroupableTableHeader) t.getTableHeader()).getColumnGroup(t.getColumnModel().getColumn(col));
        return g == null ? null : g.getCaption();
    }

    @Test
    public void mapDrawsTheHopsInOrderProbeFirstEachLinkedToTheNext() throws Exception {
        PathTable paths = paths();
        // A double left press on row 0 opens the current path, like a user's double-click.
        press(paths.getTable(), 0, 1, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1, 2);
        answer("NetPath Message");
        // The graph lives in the RouteMap's private view field.
        NetGraph graph = field(find(frame("Current Path "), RouteMap.class).get(0), "view");
        List<NetGraphNode> nodes = graph.getNodes();
        List<String> labels = new ArrayList<String>();
        for (NetGraphNode n : nodes)
            labels.add(n.getText("label"));
        assertEquals(List.of("localhost", "gw-a", "gw-b", "switch-b", "web-server"), labels);
        for (int i = 0; i < nodes.size(); i++) {
            List<NetGraphVertex> ends = new ArrayList<NetGraphVertex>();
            List<NetGraphVertex> vertices = new ArrayList<NetGraphVertex>(nodes.get(i).getPorts());
            vertices.add(nodes.get(i));
            for (NetGraphVertex v : vertices)
                ends.addAll(v.getLinks());
            // The links are collected from the node and its ports. With 5 nodes, nodes 0 to 3 must
            // each have exactly one link, leading to the next node, and node 4 must have none.
            assertEquals(i < nodes.size() - 1 ? 1 : 0, ends.size());
            if (!ends.isEmpty())
                assertSame(nodes.get(i + 1), ends.get(0).getNode());
        }
    }

    @Test
    public void pathDetailShowsCurrentOrHistoricalTimesWithGroupedHeadersAndSortsOnHeaderClick() throws Exception {
        PathTable paths = paths();
        JTable current = detailTable(open(paths, 1000));
        // The detail table's model is a TableRowSorter wrapping the current-path device model.
        assertTrue(((TableRowSorter) current.getModel()).getModel() instanceof NetPathCurrentDeviceTable.DeviceTableModel);
        // The probe row shows "-" in every time column.
        assertEquals("Probe|localhost|127.0.0.1||-|-|-|-|-|-|-|-", row(current, 0));
        assertEquals("3|web-server|10.10.3.20||15|*|18|*|16|5|11|8.4", row(current, 3));
        // Column 3 belongs to no group, while columns 4 to 11 share the current response times
        // caption.
        assertNull(caption(current, 3));
        assertEquals("Current Response Times (ms)", caption(current, 4));
        assertEquals("Current Response Times (ms)", caption(current, 11));

        // Clicks go to the header cell of column 1, the device names.
        Rectangle r = onEdt(() -> current.getTableHeader().getHeaderRect(1));
        List<String> orders = new ArrayList<String>();
        for (int click = 0; click < 2; click++) {
            later(() -> current.getTableHeader().dispatchEvent(new MouseEvent(current.getTableHeader(),
                    MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1)));
            orders.add(onEdt(() -> {
                List<Object> names = new ArrayList<Object>();
                for (int i = 0; i < current.getRowCount(); i++)
                    names.add(current.getValueAt(i, 1).toString());
                return names.toString();
            }));
        }
        // The first click sorts the names ascending, and the second reverses them.
        assertEquals(List.of("[gw-a, gw-b, localhost, web-server]", "[web-server, localhost, gw-b, gw-a]"), orders);

        JTable history = detailTable(open(paths, 1));
        assertTrue(((TableRowSorter) history.getModel()).getModel() instanceof NetPathHistoricalDeviceTable.DeviceTableModel);
        assertEquals("3|web-server|10.10.3.20||9|5|11|8.4|2.1", row(history, 3));
        // In the historical table, column 3 is captioned "Current" and columns 4 to 8 carry the
        // historical caption.
        assertEquals("Current", caption(history, 3));
        assertEquals("Historical Response Times (ms)", caption(history, 4));
        assertEquals("Historical Response Times (ms)", caption(history, 8));
    }

    /** Selects a row's device cell, right-clicks another's and chooses the item; returns the items offered. */
    static List<String> choose(JTable t, int selected, int row, String item) throws Exception {
        press(t, selected, 1, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1, 1);
        // The left press selects one row, and the right press on a device cell opens the popup.
        press(t, row, 1, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.BUTTON3, 1);
        JPopupMenu menu = waitFor(() -> {
            MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
            // The first element of the selected menu path is the showing popup.
            return path.length > 0 && ((JPopupMenu) path[0]).isShowing() ? (JPopupMenu) path[0] : null;
        });
        List<String> items = new ArrayList<String>();
        JMenuItem chosen = null;
        for (MenuElement e : menu.getSubElements()) {
            items.add(((JMenuItem) e).getText());
            if (item.equals(((JMenuItem) e).getText()))
                chosen = (JMenuItem) e;
        }
        // The popup is hidden on the event thread before the chosen item's click is queued.
        onEdt(() -> { menu.setVisible(false); return null; });
        click(chosen);
        return items;
    }

    /** The command line the Command Window offers; runs the given line instead when not null. */
    static String command(String replacement) throws Exception {
        JDialog window = dialog("Command Window");
        JTextField line = find(window, JTextField.class).get(0);
        // The command line is offered already filled in for the device, and the test can replace
        // it before pressing OK.
        String offered = onEdt(line::getText);
        if (replacement != null)
            onEdt(() -> { line.setText(replacement); return null; });
        click(button(window, "OK"));
        return offered;
    }

    @Test
    public void devicePopupShowsDetailsAndRunsTheServersCommands() throws Exception {
        JTable t = detailTable(open(paths(), 1));
        // The popup offers Device Details followed by the server's commands, getent and grep.
        assertEquals(List.of("Device Details", "getent", "grep"), choose(t, 0, 0, "Device Details"));
        String details = answer("Device Details for: localhost");
        // The details dialog ends with the device's DNS name, type and status lines.
        assertTrue(details, details.endsWith("\n\nDNS:localhost\nType: HOST\nStatus: NORMAL \n"));
        choose(t, 0, 3, "Device Details");
        answer("Device Details for: web-server");

        choose(t, 0, 0, "getent");
        assertEquals(" getent hosts localhost  ", command(null));
        String result = answer("getent to: localhost");
        assertTrue(result, result.contains("Server: localhost to execute:\n  getent hosts localhost  "));
        // The result names the server and the command line, and the text after "Results:" includes
        // the looked-up host.
        assertTrue(result, result.substring(result.indexOf("Results:")).contains("localhost"));

        choose(t, 0, 0, "grep");
        // Replacing the offered grep line with an unknown command makes the server answer HTTP
        // 500, which the result dialog reports as an error.
        assertEquals(" grep -i localhost /etc/hosts", command("nosuchcommand localhost"));
        String error = answer("grep to: localhost");
        assertTrue(error, error.contains("Command resulted in Error:\n Request failed: HTTP Error:500 Cannot run command"));
    }

    @Test
    public void trekDetailSummarisesTheTrekAndTheErrorAreaKeepsTheCurrentErrors() throws Exception {
        PathFrame frame = open(paths(), 1000);
        // The current path's message carries the ping error, and the error area starts with its
        // heading followed by that same message.
        assertTrue(message, message.contains("Current Path:ERROR:web-server did not answer 2 of 5 pings\n"));
        JTextArea errors = field(frame, "textArea");
        assertTrue(errors.getText().startsWith("Historical Error Information:\n" + message));

        List<String> texts = new ArrayList<String>();
        for (JLabel l : find(field(frame, "trekDetPanel"), JLabel.class))
            texts.add(l.getText());
        // Times are formatted with the frame's locale in SHORT style, so the expected text matches
        // however the frame formats them.
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, frame.runtimeContext.getLocale());
        String[][] expected = { { "Source:", "localhost" }, { "Target:", "web-server" }, { "Number of paths:", "2" },
                { "Highest path utilization:", "62.5%" }, { "Lowest path utilization:", "37.5%" },
                { "Polling interval:", "0 hrs, 5 mins" }, { "First successful poll:", df.format(new Date(1699800000000L)) },
                { "Last successful poll:", df.format(new Date(1700003300000L)) }, { "Last path polled:", "1" },
                { "Total traces:", "48" } };
        // Each label is followed by its value label. The label is the assertion message, so a
        // failure names the field.
        for (String[] pair : expected)
            assertEquals(pair[0], pair[1], texts.get(texts.indexOf(pair[0]) + 1));
        // the panel is also built without a main window behind it
        assertNotNull(onEdt(() -> new TrekDetail(null, "", field(frame, "allPath"), 0)));
    }
}
