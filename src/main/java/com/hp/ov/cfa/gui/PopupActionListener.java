/*
 * Handles actions from a device popup menu by matching the event's action command against a list
 * of ActionCommand entries. The device detail command goes straight to PathFrame.doDeviceDetail.
 * Any other matching command is built into a command line, shown in an editable input dialog, and
 * the edited text is sent to PathFrame.doRouteMapCommand. setNodeObject has to be called before
 * the menu fires so that the target device is known.
 */
package com.hp.ov.cfa.gui;

import com.hp.ov.cfa.gui.util.ActionCommand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;

public class PopupActionListener implements ActionListener {
	
	private ArrayList actionList = null;
	private String nodeObject = " ";
	private PathFrame actionHandler = null;
    
    public PopupActionListener(ArrayList list, PathFrame pathFrame){   
		actionList = list;
        actionHandler = pathFrame;
    }

    public void actionPerformed(ActionEvent ae){
        
	    try {
		    if (actionList == null) return;
		    String command = ae.getActionCommand();
		    // The device name is captured before the loop because showDeviceDetail sets nodeObject
		    // to null part way through.
		    String deviceName = nodeObject;
		    
		    ActionCommand ac = null;
		    int n = actionList.size();
		    
		    // Every list entry whose command equals the event's command is handled, so duplicate
		    // entries would each run.
		    for (int i = 0; i < n; i ++){
			    ac = (ActionCommand)actionList.get(i);
			    String s = ac.getCommand();
			    if (command.equals(s)){
				    if (command.equals(PathFrame.deviceDetail)) {
					    showDeviceDetail();    
				    } else {
                        
					    // For example, path "bin/", command "ping", arguments "-c 3", device "r1"
					    // and empty post arguments give "bin/ping -c 3 r1 ".
					    String commandLine = ac.getPath() + ac.getCommand() + " " + ac.getArguments()+
                                                   " " + deviceName + " " + ac.getPostArguments();		

                        String input = askInput(commandLine);
                        // Cancelling the dialog returns null, and a blank edit is skipped, so
                        // nothing runs in either case.
                        if ( (input != null) && (input.trim().length() > 0) ) {
                            executeCommand(input, ac.getTimeout(), deviceName, command);
                        }
                    }
                }
			}
	    } catch (Exception e) {
		    // Any exception raised while matching or dispatching ends the event with no message.
		    return;
        }
	}  
   
    public void setNodeObject(String nodeName) { 
        nodeObject = nodeName;
    }  

    public void showDeviceDetail() {
        if ( nodeObject != null )
        {
            actionHandler.doDeviceDetail (nodeObject);
        }
        // The device is cleared after use, so a later event needs a fresh setNodeObject call.
        nodeObject = null;
    }

    public void executeCommand(String commandLine,
                               String timeout,
                               String deviceName,
                               String commandName) {

        actionHandler.doRouteMapCommand(commandLine, timeout, deviceName, commandName);
    }

    /**
     * The dialog is parented on the PathFrame and starts filled with the built command line.
     */
    private String askInput(String preCmd) {
        return (String)JOptionPane.showInputDialog(
                    actionHandler,
                    MsgHandler.getString (98,
                        "Please Input the Command"),
                    MsgHandler.getString (99,
                        "Command Window"),
                    JOptionPane.PLAIN_MESSAGE,
                    null,
                    null,
                    preCmd);
    }        

}
