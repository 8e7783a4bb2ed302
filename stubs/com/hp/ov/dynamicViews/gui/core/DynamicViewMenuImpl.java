/*
 * Stand-in for the console host's base class of a menu plug-in (the host program cannot be
 * had). The host builds the menu item from these options and asks the plug-in for its action.
 */
package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.console.console_util.DynamicViewsServerConfig;

import java.util.ResourceBundle;

public abstract class DynamicViewMenuImpl {

    protected DynamicViewMenuImpl(DynamicViewMenuableOptions options, ResourceBundle bundle,
            int labelKey, String label, int descriptionKey, String description) {
    }

    public abstract MenuAction getMenuAction(DynamicView dynamicView);

    public abstract boolean isViewEnabled(DynamicViewsServerConfig config);

    protected abstract void displayHelp(String topicFile);
}
