/*
 * Stand-in for the graph-drawing library (it cannot be had), with only what RouteMap calls.
 */
package com.hp.ov.ui.netgraph.structure;

import com.hp.ov.ui.netgraph.data.NetGraphTextAuxiliaryData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** An object of the graph: it keeps its styles and its auxiliary data by key. */
public abstract class NetGraphStructureObject {
    private final List<String> styles = new ArrayList<>();
    private final Map<String, NetGraphTextAuxiliaryData> auxiliaryData = new HashMap<>();

    public void addStyle(String style) {
        styles.add(style);
    }

    public void putAuxiliaryData(NetGraphTextAuxiliaryData data) {
        auxiliaryData.put(data.getKey(), data);
    }

    /** The text kept under the key, or null. */
    public String getText(String key) {
        NetGraphTextAuxiliaryData data = auxiliaryData.get(key);
        return data == null ? null : data.getText();
    }
}
