/*
 * Stand-in for the graph-drawing library (it cannot be had), with only what RouteMap calls.
 */
package com.hp.ov.ui.netgraph.data;

import java.util.ArrayList;
import java.util.List;

/** A layout: its styles are only kept; the stand-in always lays nodes out in a row. */
public class NetGraphLayout {
    private final List<Object> styles = new ArrayList<>();

    public void addStyle(Object style) {
        styles.add(style);
    }
}
