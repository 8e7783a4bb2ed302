/*
 * Stand-in for the graph-drawing library (it cannot be had), with only what RouteMap calls.
 */
package com.hp.ov.ui.netgraph;

public class NetGraphException extends Exception {
    public NetGraphException(String message) {
        super(message);
    }
}
