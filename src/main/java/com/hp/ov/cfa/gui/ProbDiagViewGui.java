package com.hp.ov.cfa.gui;

import com.hp.ov.cfa.util.PDConstants;
import com.hp.ov.console.console_util.DynamicViewsServerConfig;
import com.hp.ov.dynamicViews.gui.core.DynamicView;
import com.hp.ov.dynamicViews.gui.core.DynamicViewMenuImpl;
import com.hp.ov.dynamicViews.gui.core.DynamicViewMenuableOptions;
import com.hp.ov.dynamicViews.gui.core.MenuAction;

import java.awt.event.ActionEvent;
import java.util.Locale;

/** Class that integrates the Problem Diagnosis View option in the tools menu */
public class ProbDiagViewGui extends DynamicViewMenuImpl {
        
    /** Constructor to create the menu item.
	 */
    public ProbDiagViewGui(){
		super (
				new DynamicViewMenuableOptions("probDiagView", "f.problemDiagnosis", "probdiag",58,false,true, true,true, false,false),
				MsgHandler.getResourceBundle(Locale.getDefault()),
				182, "Problem Diagnosis View",
				183, "A tool to help you diagnose path performance problems based on OpenView's path-based probe technology.");
    }
    
    final Zephyr getZephyr() {
    	// A new Zephyr is made on every call, so each menu action works on its own instance.
    	return new Zephyr(this);
    }    
	/**
	 * Override method
	 * 
	 */
	protected void displayHelp(String topicFile){
		// Needs dynamicView from getMenuAction and the config from isViewEnabled; before those
		// calls both are null. The port string follows the host name with no separator, so it must
		// carry its own colon.
		StringBuffer help = new StringBuffer();
		help.append("http://");
		help.append(dynamicView.getServerHostName());
		help.append(dynamicViewsServerConfig.getClassicServerPortStr());
		help.append("/OvCgi/OvWebHelp.exe?Context=cxtref&Content=pdgref&Scope=scpref&Topic=");
		help.append(topicFile);
		dynamicView.launchURL(help.toString(), true);
	} 

    /**
     * implements DynamicViewMenu.getMenuAction().
     * this is the ActionListener for the "Problem Diagnosis" menu item.
     * @return the MenuAction to associate with the "Problem Diagnosis" 
     * menu item    
     */

    public MenuAction getMenuAction(DynamicView dynamicView) {
		 // Save the thing locally, so we don't have to pass it to the actionPerformed fn
    	this.dynamicView = dynamicView;
    	// Captured here for the menu action, which reads host rather than asking the view again.
    	this.host = this.dynamicView.getServerHostName();

    	MenuAction action = new MenuAction(this.dynamicView, INTRINSIC_ACTION_NAME) {
            public void actionPerformed(ActionEvent evt) {
		// All initial selections are passed as empty strings.
		int port = PDConstants.DEFAULT_SERVER_HTTP;
        String language = "";
		String country = "";
		String variant = "";
		String sourceHint = "";
		String styleXML = "";
		String targetHint = "";
		String hintPathType = "";
		String hintPathId = "";

		String styleFileName = dynamicViewsServerConfig.getStyleXmlUri();
		String cfaServerUrl = dynamicViewsServerConfig.getOvDocsUrlBase(host);
		// Appended with no separator, so the base URL must end with one.
		cfaServerUrl = cfaServerUrl + "images";
		getZephyr().initialize(cfaServerUrl, host, port, language, 
				         country, variant, 
						 styleXML, sourceHint,
						 targetHint, hintPathType, hintPathId,
						 styleFileName);
            } // actionPerformed
      };
      
		return action;
	}

	/**Overwrites the method in DynamicViewMenuImpl.  
	 * @param dynamicViewsServerConfig 
	 * @return true iff external topology is enabled
	 */	   
	public boolean isViewEnabled(DynamicViewsServerConfig dynamicViewsServerConfig) {
		// Stored for later use by the menu action and displayHelp, so this call must come before
		// either of them.
		this.dynamicViewsServerConfig = dynamicViewsServerConfig;
		return (this.dynamicViewsServerConfig.getIsExtTopoEnabled());
	}

	String host = null;
	DynamicViewsServerConfig dynamicViewsServerConfig = null;
	
	private DynamicView dynamicView = null;
	private final static String INTRINSIC_ACTION_NAME="f.problemDiagnosis";
}
