/*
 * Stand-in for the graph-drawing library (it cannot be had), with only what RouteMap calls.
 */
package com.hp.ov.ui.netgraph.key;

/** The name of a layout style. */
public class NetGraphLayoutStyleKey {
    private final String name;

    public NetGraphLayoutStyleKey(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
