/*
 * Stand-in for the graph-drawing library (it cannot be had), with only what RouteMap calls.
 */
package com.hp.ov.ui.netgraph.data;

/** A text kept on a graph object under a key, such as "label" or "tooltip". */
public class NetGraphTextAuxiliaryData {
    private final String key;
    private final String text;

    public NetGraphTextAuxiliaryData(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }
}
