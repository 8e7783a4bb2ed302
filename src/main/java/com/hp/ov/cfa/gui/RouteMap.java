/*
 * Draws a traced network route as a graph inside a Swing panel that wraps a NetGraph view.
 * buildRouteMap first flattens the hops of a TraceRoutePath into an ordered list of MapObjects:
 * incoming interfaces, devices, outgoing interfaces and layer 2 switches. addMapObjects then walks
 * that list, turning devices into nodes and interfaces into ports and chaining each device to the
 * previous one. createNode, createPort, addStatusAndLabel and addTooltip pick styles from device
 * type and status and attach label and tooltip data. main runs the panel on its own with sample
 * data and no runtime context.
 */
package com.hp.ov.cfa.gui;

import com.hp.ov.cfa.gui.util.AllNetPath;
import com.hp.ov.cfa.gui.util.MapObject;
import com.hp.ov.cfa.gui.util.RouteObject;
import com.hp.ov.cfa.gui.util.TraceRoutePath;
import com.hp.ov.cfa.util.PDL2Node;
import com.hp.ov.ui.netgraph.NetGraph;
import com.hp.ov.ui.netgraph.NetGraphException;
import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.NetGraphPort;
import com.hp.ov.ui.netgraph.NetGraphVertex;
import com.hp.ov.ui.netgraph.data.NetGraphLayout;
import com.hp.ov.ui.netgraph.data.NetGraphTextAuxiliaryData;
import com.hp.ov.ui.netgraph.key.NetGraphLayoutStyleKey;
import com.hp.ov.ui.netgraph.structure.NetGraphStructureObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

/**
 * This class will manage the interactions with the NetGraph Library.<P>
 * In other words, it is the NetGraph context of Zephyr.<P>
 *
 */

public class RouteMap extends JPanel implements ActionListener, MouseListener {

    static final double endWidth = 40.0;

    static final int mapPreferredWidth = 600;
    static final int mapPreferredHeight = 300;

    /**
     * The graph every node and port is added to; created once in the constructor and shown in the
     * centre of this panel.
     */
    private NetGraph view = null;
    /**
     * May be null, as main passes it; formatPathDataForMap only checks for AllNetPath data when it
     * is set.
     */
    private Zephyr runtimeContext = null;
    private PathFrame pathContext = null;

    private JPopupMenu actionMenu;
    private ArrayList actionList;

    /**
     * Constructor.  
     */
    public RouteMap(Zephyr zephyrContext, PathFrame pathContext, ArrayList actionList) {
        runtimeContext = zephyrContext;
        this.pathContext = pathContext;
        this.actionList = actionList;

        view = new NetGraph();
        try {
            // With no runtime context a null style document is passed; a NetGraphException is
            // printed and construction carries on with whatever styles the view already has.
            view.loadStyleXML(zephyrContext != null ? zephyrContext.getStyleXML() : null);
        } catch (NetGraphException nge) {
            nge.printStackTrace();
        }
        NetGraphLayout layout = new NetGraphLayout();
        // Uses the registered "Hierarchic" layout style so nodes are arranged in connection order.
        layout.addStyle(view.getRegisteredStyle(new NetGraphLayoutStyleKey("Hierarchic")));
        view.setLayout(layout);

        // Zoom out slightly so more of the map is visible.
        view.setZoomFactor(.8);

        this.setLayout(new BorderLayout());
        this.add(view, BorderLayout.CENTER);

        actionMenu = new JPopupMenu();

        // The mouse handlers below are all empty, so this registration has no effect on the map
        // yet.
        view.addMouseListener(this);
    }

    // This method is used for testing purpose when AllNetPath data is unavailable.
    private AllNetPath packFakeRouteData() {
        // Builds a source host plus five hops that set only an incoming IP, so
        // formatPathDataForMap yields an IFIN entry followed by a device entry for each hop. Their
        // status "UP" matches none of addStatusAndLabel's names and so gets the "Unknown" style.
        AllNetPath allPath = new AllNetPath();
        TraceRoutePath fakeRoutePath;

        fakeRoutePath = new TraceRoutePath();

        allPath.setSourceType("HOST");
        allPath.setSourceDns("probe-host.example");
        allPath.setSourceIpOut("203.0.113.10");
        allPath.setMostUtilizedPath(fakeRoutePath);

        RouteObject routerObj = new RouteObject("ROUTER", "");
        routerObj.setObjStatus("UP");
        routerObj.setIpIn("203.0.113.11");
        routerObj.setIpOut("");
        routerObj.setDnsName("router-1.example");
        fakeRoutePath.addToHops(routerObj);

        routerObj = new RouteObject("ROUTER", "");
        routerObj.setObjStatus("UP");
        routerObj.setIpIn("203.0.113.12");
        routerObj.setIpOut("");
        routerObj.setDnsName("router-2.example");
        fakeRoutePath.addToHops(routerObj);

        routerObj = new RouteObject("ROUTER", "");
        routerObj.setObjStatus("UP");
        routerObj.setIpIn("203.0.113.13");
        routerObj.setIpOut("");
        routerObj.setDnsName("router-3.example");
        fakeRoutePath.addToHops(routerObj);

        routerObj = new RouteObject("ROUTER", "");
        routerObj.setObjStatus("UP");
        routerObj.setIpIn("203.0.113.14");
        routerObj.setIpOut("");
        routerObj.setDnsName("router-4.example");
        fakeRoutePath.addToHops(routerObj);

        routerObj = new RouteObject("UNKNOWN", "");
        routerObj.setObjStatus("UP");
        routerObj.setIpIn("203.0.113.15");
        routerObj.setIpOut("");
        routerObj.setDnsName("client-1.example");
        fakeRoutePath.addToHops(routerObj);

        return allPath;
    }

    /**
     * Converts the hops of the given path into a flat list of MapObjects
     * (incoming interfaces, devices, outgoing interfaces and layer 2 switches)
     * in the order they are to be drawn on the map.
     * Returns null if there is no path data.
     */

    private ArrayList formatPathDataForMap(TraceRoutePath pathRef) {
        // Returns null when a runtime context is set but has no AllNetPath, or when the path or
        // its hop list is null; an empty hop list gives an empty list.
        ArrayList displayData = null;

        int i = 0;
        RouteObject hop = null;

        displayData = new ArrayList();

        if (runtimeContext != null && runtimeContext.getAllNetPath() == null) {
            return null;
        }

        if (pathRef == null) {
            return null;
        }

        ArrayList hops = pathRef.getHops();

        if (hops == null) {
            return null;
        }

        String tempName = "";
        int hopsSize = hops.size();

        // For each non-null hop, adds in order an optional IFIN for its incoming IP, the device
        // itself, an optional IFOUT for its outgoing IP, then its layer 2 switches. A null hop is
        // skipped but still uses up its index.
        for (i = 0; i < hopsSize; i++) {
            hop = (RouteObject) hops.get(i);

            if (hop == null) {
                continue;
            }

            tempName = hop.getIpIn();

            MapObject mapObj;

            // Interface entries reuse the hop's status and have empty extra data, so createPort
            // uses the IP as the tooltip.
            if ((tempName != null) && !tempName.trim().equals("")) {
                String type = "IFIN";
                String status = hop.getObjStatus();
                if ((status == null) || status.trim().equals("")) {
                    status = "UNKNOWN";
                }
                mapObj = new MapObject(type, tempName, status, "");
                displayData.add(mapObj);
            }

            // Device label falls back from the object label to the DNS name and then to an empty
            // string.
            tempName = hop.getObjLabel();
            if ((tempName == null) || (tempName.trim().equals(""))) {
                tempName = hop.getDnsName();
            }
            if ((tempName == null) || (tempName.trim().equals(""))) {
                tempName = "";
            }

            String type = hop.getObjDevType();
            if ((type == null) || type.trim().equals("")) {
                type = "UNKNOWN";
            }

            String status = hop.getObjStatus();
            if ((status == null) || status.trim().equals("")) {
                status = "UNKNOWN";
            }

            // A missing ping value shows as 0, so a hop with no ping data reads "Last ping: 0".
            Integer pingValueObj = hop.getPingInMs(0);
            int pingValue = 0;
            if (pingValueObj != null) {
                pingValue = pingValueObj.intValue();
            }

            String description = "";

            // Only index 0 is labelled as the probe host; if the first hop is null, no entry gets
            // that label.
            if (i == 0) {
                description = "Probe Host";
            } else {
                description = "Last ping: " + pingValue;
            }

            mapObj = new MapObject(type, tempName, status, description);
            displayData.add(mapObj);

            tempName = hop.getIpOut();
            if ((tempName != null) && !tempName.trim().equals("")) {
                String otype = "IFOUT";
                String ostatus = hop.getObjStatus();
                if ((ostatus == null) || ostatus.trim().equals("")) {
                    ostatus = "UNKNOWN";
                }
                mapObj = new MapObject(otype, tempName, ostatus, "");
                displayData.add(mapObj);
            }

            //Utilize L2 nodes
            Vector l2Nodes = hop.getL2Nodes();

            String currentNode = null;
            PDL2Node l2node = null;

            // Consecutive L2 entries with the same IP are read as the in and out ports of one
            // switch. For IPs A, A, B the output is IFIN A, SWITCH A, IFOUT A, IFIN B, SWITCH B. A
            // first entry, or one whose IP differs from the open switch, starts a new switch
            // without closing the previous one.
            if (l2Nodes != null) {
                for (int l = 0; l < l2Nodes.size(); l++) {
                    l2node = (PDL2Node) l2Nodes.elementAt(l);

                    if (currentNode == null) {
                        // Port extra data is "board|port|interface", which createPort uses as the
                        // tooltip.
                        mapObj = new MapObject("IFIN", l2node.getIPAddress(), "UNKNOWN",
                                l2node.getBoardNumber() + "|" + l2node.getPortNumber() + "|"
                                        + l2node.getInterfaceName());
                        displayData.add(mapObj);

                        mapObj = new MapObject("SWITCH", l2node.getName(), "UNKNOWN",
                                l2node.getIPAddress() + " - " + l2node.getDescription());
                        displayData.add(mapObj);

                        currentNode = l2node.getIPAddress();
                    } else if (currentNode.equals(l2node.getIPAddress())) {
                        mapObj = new MapObject("IFOUT", l2node.getIPAddress(), "UNKNOWN",
                                l2node.getBoardNumber() + "|" + l2node.getPortNumber() + "|"
                                        + l2node.getInterfaceName());
                        displayData.add(mapObj);
                        currentNode = null;
                    } else {
                        mapObj = new MapObject("IFIN", l2node.getIPAddress(), "UNKNOWN",
                                l2node.getBoardNumber() + "|" + l2node.getPortNumber() + "|"
                                        + l2node.getInterfaceName());
                        displayData.add(mapObj);

                        mapObj = new MapObject("SWITCH", l2node.getName(), "UNKNOWN",
                                l2node.getIPAddress() + " - " + l2node.getDescription());
                        displayData.add(mapObj);
                        currentNode = l2node.getIPAddress();
                    }
                }
            }
        }

        return displayData;
    }

    /**
     * Adds the path to the current view without clearing it, so calling this twice draws both
     * paths into the same graph.
     */
    void buildRouteMap(TraceRoutePath pathRef) {

        //Get all the information given the current path data structure.
        ArrayList pathObjs = formatPathDataForMap(pathRef);

        if (pathObjs == null) {
            return;
        }

        addMapObjects(pathObjs);

    }

    public void mousePressed(MouseEvent e) {}
    public void mouseReleased(MouseEvent e) {}
    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
    public void mouseClicked(MouseEvent e) {}

    /**
     * Command events are currently ignored.
     */
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * A convenience method to ask for input.
     */
    public String askInput(String defaultValue) {
        return(String) JOptionPane.showInputDialog(this,
                MsgHandler.getString(24, "Please Enter the Command"),
                MsgHandler.getString(99, "Command Window"),
                JOptionPane.PLAIN_MESSAGE, null, null,
                defaultValue);
    }

    /**
     * RouteMap driver method.
     */
    public static void main(String args[]) {
        // Null contexts make formatPathDataForMap skip the AllNetPath check, so the sample path is
        // drawn directly.
        RouteMap rm = new RouteMap(null, null, null);
        JFrame frame = null;
        JTabbedPane mainTabPane = null;
        AllNetPath allNetPath = null;

        frame = new JFrame();
        mainTabPane = new JTabbedPane(JTabbedPane.BOTTOM);

        allNetPath = rm.packFakeRouteData();

        if (allNetPath == null) {
            System.out.println("Test data is unavailable.");
        } else {
            rm.buildRouteMap(allNetPath.getMostUtilizedPath());
            mainTabPane.addTab("Route Map", rm);
            mainTabPane.setBackgroundAt(0, Color.white);
            frame.getContentPane().add(mainTabPane);
            frame.setSize(600, 400);
            frame.setTitle("HP OpenView Problem Diagnosis");
            frame.setVisible(true);
        }
    }

    /**
     * Adds the given MapObjects to the graph in order. Each device becomes a
     * node and is connected to the previous one. An "IFIN" entry becomes a
     * port on the next device and is the target of the connection; an "IFOUT"
     * entry becomes a port on the previous device and is the source of the
     * next connection.
     */
    private void addMapObjects(ArrayList displayData) {
        // Expects every entry to have a non-null device type, which formatPathDataForMap always
        // supplies. For IFIN a, ROUTER r1, IFOUT b, IFIN c, ROUTER r2: r1 gets port a with no edge
        // because it is first, b is added to r1 and held as the source, c waits, r2 gets c, and
        // the edge runs b to c.
        int i = 0, numInNetGraph = 0;
        int size = displayData.size();
        NetGraphNode sourceNode = null;     // Keep track of prior node, to link to later.
        NetGraphPort sourcePort = null;     // Outgoing port of the prior node ("IFOUT").
        NetGraphPort linkPort = null;       // Incoming port of the next node ("IFIN").
        NetGraphNode newNode = null;
        NetGraphPort intf = null;

        for (i = 0; i < size; i++) {
            MapObject mapObject = (MapObject) displayData.get(i);

            // An outgoing port is attached to the previous device; if no device has been added
            // yet, the port is dropped.
            if (mapObject.getObjDevType().equalsIgnoreCase("IFOUT")) {
                intf = createPort(mapObject);
                if (sourceNode != null) {
                    sourceNode.addPort(intf);
                    sourcePort = intf;
                }
                intf = null;
            } else if (mapObject.getObjDevType().equalsIgnoreCase("IFIN")) {
                intf = createPort(mapObject);
                linkPort = intf;
                intf = null;
            } else {
                newNode = createNode(mapObject);
                view.addNode(newNode);
                numInNetGraph++;

                if (linkPort != null) {
                    newNode.addPort(linkPort);
                }

                // From the second device on, the edge starts at the held outgoing port or else the
                // previous node, and ends at the pending incoming port or else the new node.
                if (numInNetGraph > 1) {
                    NetGraphVertex sourceObj;
                    NetGraphVertex destObj;

                    sourceObj = sourcePort != null ? sourcePort : sourceNode;
                    destObj = linkPort != null ? linkPort : newNode;

                    sourceObj.connectTo(destObj);
                    // The held ports are cleared after each device so they are never reused for a
                    // later connection.
                    sourceNode = newNode;
                    newNode = null;
                    sourcePort = null;
                    linkPort = null;
                    intf = null;
                } else {
                    sourceNode = newNode;
                    newNode = null;
                    sourcePort = null;
                    linkPort = null;
                    intf = null;
                }
            }
        }
    }

    /**
     * Any type other than the four names below, including "UNKNOWN" and "IFIN", gets the generic
     * connector style; matching ignores case and surrounding spaces.
     */
    private NetGraphNode createNode(MapObject mapObject) {
        NetGraphNode node = new NetGraphNode();

        // devType
        String style = "Connector:Unknown";

        if (mapObject.getObjDevType() != null) {
            String devType = mapObject.getObjDevType().trim();
            if (devType.equalsIgnoreCase("HOST")) {
                style = "Computer:Unknown";
            } else if (devType.equalsIgnoreCase("ROUTER")) {
                style = "Connector:Gateway";
            } else if (devType.equalsIgnoreCase("SWITCH")) {
                style = "Connector:Switch";
            } else if (devType.equalsIgnoreCase("HUB")) {
                style = "Connector:Repeater";
            }
        }
        node.addStyle(style);

        // label, objStatus
        addStatusAndLabel(node, mapObject);
        // extData <=> ToolTip
        String extData = mapObject.getExtData();

        // A node gets a tooltip only when it has non-empty extra data, so the probe host shows
        // "Probe Host" and the other hops show their ping text.
        if ((extData != null) && (extData.length() > 0)) {
            addTooltip(node, extData);
        }
        return node;
    }

    private NetGraphPort createPort(MapObject mapObject) {
        NetGraphPort port = new NetGraphPort();

        // extData
        String extData = mapObject.getExtData();

        // With no extra data the label becomes the tooltip; a null label leaves the port without
        // one.
        if ((extData == null) || (extData.equals(""))) {
            extData = mapObject.getObjLabel();
        }
        if (extData != null) {
            addTooltip(port, extData);
        }

        // label, objStatus
        addStatusAndLabel(port, mapObject);

        return port;
    }

    // Set the label and status on the passed item <netGraphObj> as
    // specified in passed <mapObject>.
    private void addStatusAndLabel(NetGraphStructureObject netGraphObj, MapObject mapObject) {
        // objStatus
        String objStatus;

        // Matching ignores case, and only three names are recognised; anything else, such as "UP"
        // or "UNKNOWN", becomes "Unknown", the same as a null status.
        if ((objStatus = mapObject.getObjStatus()) != null) {
            String style = "Unknown";

            if (objStatus.equalsIgnoreCase("Normal")) {
                style = "Normal";
            } else if (objStatus.equalsIgnoreCase("Critical")) {
                style = "Critical";
            } else if (objStatus.equalsIgnoreCase("Disabled")) {
                style = "Unmanaged";
            }
            netGraphObj.addStyle(style);
        } else {
            netGraphObj.addStyle("Unknown");
        }

        // label
        String label = mapObject.getObjLabel();

        if (label == null) {
            label = "";
        }
        // The label is always set, even when empty, after passing through
        // LongDNSNamehandler.splitLongName.
        label = LongDNSNamehandler.splitLongName(label);
        netGraphObj.putAuxiliaryData(new NetGraphTextAuxiliaryData("label", label));
    }

    // Create a tooltip on <netGraphObj> from <tipData>.
    private void addTooltip(NetGraphStructureObject netGraphObj, String tipData) {
        netGraphObj.putAuxiliaryData(new NetGraphTextAuxiliaryData("tooltip", tipData));
    }
}
