/*
 * Stand-in for the graph-drawing library (it cannot be had), with only what RouteMap calls.
 */
package com.hp.ov.ui.netgraph;

/** An interface of a node; it is drawn as part of its node. */
public class NetGraphPort extends NetGraphVertex {
    NetGraphNode node;

    public NetGraphNode getNode() {
        return node;
    }
}
