/*
 * Stand-in for the graph-drawing library (it cannot be had), with only what RouteMap calls.
 */
package com.hp.ov.ui.netgraph;

import com.hp.ov.ui.netgraph.structure.NetGraphStructureObject;

import java.util.ArrayList;
import java.util.List;

/** A node or a port: the end of a link. */
public abstract class NetGraphVertex extends NetGraphStructureObject {
    private final List<NetGraphVertex> links = new ArrayList<>();

    public void connectTo(NetGraphVertex target) {
        links.add(target);
    }

    public List<NetGraphVertex> getLinks() {
        return links;
    }

    /** The node this vertex is drawn as. */
    public abstract NetGraphNode getNode();
}
