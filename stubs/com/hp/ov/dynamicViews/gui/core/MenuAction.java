/*
 * Stand-in for the console host's menu action (the host program cannot be had): an action
 * bound to the view it was made for, fired when the user picks the menu item.
 */
package com.hp.ov.dynamicViews.gui.core;

import javax.swing.AbstractAction;

public abstract class MenuAction extends AbstractAction {
    protected final DynamicView dynamicView;

    public MenuAction(DynamicView dynamicView, String actionName) {
        super(actionName);
        this.dynamicView = dynamicView;
    }
}
