/*
 * Stand-in for the console host's menu options of a dynamic view plug-in (the host program
 * cannot be had). The options only shape the host's menu, which is not
 * rebuilt here.
 */
package com.hp.ov.dynamicViews.gui.core;

public class DynamicViewMenuableOptions {

    public DynamicViewMenuableOptions(String viewName, String actionName, String helpName, int mnemonic,
            boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6) {
    }
}
