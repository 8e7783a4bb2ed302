/*
 * Stand-in for the console host program that loads the menu plug-in: it does what the console
 * does with it. It makes the server configuration and view, asks the plug-in whether its view is
 * offered, and fires the plug-in's menu action on the event thread as a click on the menu item
 * would. Settings are those of DynamicView and DynamicViewsServerConfig (system properties).
 */
package host;

import com.hp.ov.cfa.gui.ProbDiagViewGui;
import com.hp.ov.console.console_util.DynamicViewsServerConfig;
import com.hp.ov.dynamicViews.gui.core.DynamicView;
import com.hp.ov.dynamicViews.gui.core.MenuAction;

import java.awt.event.ActionEvent;
import javax.swing.SwingUtilities;

public class ConsoleHost {

    public static void main(String[] args) {
        final ProbDiagViewGui plugin = new ProbDiagViewGui();
        if (!plugin.isViewEnabled(new DynamicViewsServerConfig())) {
            System.out.println("The Problem Diagnosis view is not offered: external topology is disabled.");
            return;
        }
        final MenuAction action = plugin.getMenuAction(new DynamicView());
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                action.actionPerformed(new ActionEvent(plugin, ActionEvent.ACTION_PERFORMED, "f.problemDiagnosis"));
            }
        });
    }
}
