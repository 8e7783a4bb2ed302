/*
 * Stand-in for the graph-drawing library (it cannot be had), with only what RouteMap calls.
 */
package com.hp.ov.ui.netgraph;

import java.util.ArrayList;
import java.util.List;

/** A device of the graph, with its ports. */
public class NetGraphNode extends NetGraphVertex {
    private final List<NetGraphPort> ports = new ArrayList<>();

    public void addPort(NetGraphPort port) {
        port.node = this;
        ports.add(port);
    }

    public List<NetGraphPort> getPorts() {
        return ports;
    }

    public NetGraphNode getNode() {
        return this;
    }
}
