/*
 * Builds a window that shows one traced network path in three tabs: a route map, a hop-by-hop
 * detail table and a trek detail panel. Below the tabs is a fixed-height, read-only text area that
 * keeps a history of messages. The constructor copies the path's hops and the runtime context's
 * action list, builds every panel through buildPanel and its two tab builders, then registers the
 * window with the runtime context and unregisters it on close. The route map and the detail tables
 * receive this frame and the shared action list, while doRouteMapCommand and doDeviceDetail run
 * device commands and show device details in dialogs. The help buttons report to actionPerformed,
 * which maps each button to a help anchor.
 */
package com.hp.ov.cfa.gui;

import com.hp.ov.cfa.gui.util.ActionCommand;
import com.hp.ov.cfa.gui.util.AllNetPath;
import com.hp.ov.cfa.gui.util.InfoMessage;
import com.hp.ov.cfa.gui.util.RouteObject;
import com.hp.ov.cfa.gui.util.TraceRoutePath;
import com.hp.ov.cfa.gui.util.ZColor;
import com.hp.ov.cfa.util.ZURLToHTTP;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * PathFrame Frame for Viewing a Path
 * This frame includes a graphical view of a Network Path in a RouteMap(tab),
 * clickable Device Utility Menu, drilldown actions and a detail view
 * of the created hops by hop Path(tab).
 *
 */
public class PathFrame extends JFrame implements ActionListener {

	/**
	 * Width shared by the tab pane and the message area, so both parts of the split pane ask for
	 * the same width when the frame is packed.
	 */
	private static final int defaultFrameWidth = 650;
	private static final int defaultTabPaneHeight = 300;
	public static final String deviceDetail = MsgHandler.getString(12, "Device Details");
	/**
	 * Appended after every message written to the history text area, so successive entries stay
	 * visually apart.
	 */
	private static final String entrySeparator = new String("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n\n"); //$NON-NLS-1$
	private boolean debug;
	/**
	 * Set to true only when the path ID is 1000 or more (a current path); actionPerformed uses it
	 * to pick the Path Detail help anchor.
	 */
	private boolean isCurrent = false;
	Zephyr runtimeContext;
	private Font font = new Font("SansSerif", Font.PLAIN, 12);
	private Font smallFont = new Font("SansSerif", Font.PLAIN, 10);
	private JTextArea textArea;
	private JScrollPane scrollArea;
	private JSplitPane sp;
	/**
	 * Popup actions shared with the route map and the detail tables: the device-detail command at
	 * index 0, followed by whatever action data the runtime context supplies.
	 */
	private ArrayList allPopupAction;
	/**
	 * The hop list of the path given to the constructor; getNetPathDevDetails casts its elements
	 * to RouteObject and skips null entries.
	 */
	private ArrayList currentPathHops;
	private AllNetPath allPath;
	private JTabbedPane tabPane = null;
	private JButton npMapHelpButton = null;
	private JButton npPathDetailHelpButton = null;
	private JButton npTrekDetailHelpButton = null;
	private Font buttonFont;
	private TrekDetail trekDetPanel = null;
	private JPanel npPathDetailTabPanel = null;
	private Zephyr.BorderJPanel npMapTabPanel = null;
	/**
	 * Locale for every date this frame formats; it is also handed to the detail tables.
	 */
	private Locale curLocale; 


	/**
	 * Constructor
	 *
	 * @param runtimeContext
	 * @param path
	 * @param anAllpath
	 * @param pathTitle
	 */
	public PathFrame(Zephyr runtimeContext, TraceRoutePath path, AllNetPath anAllpath, String pathTitle) {
		
		this.runtimeContext = runtimeContext;
		// The locale must be read before getFormattedDateTime on the next lines, because that
		// method formats with it.
		curLocale = runtimeContext.getLocale();
		this.debug = false;
		String dateTime = getFormattedDateTime();
		// Assigned before buildPanel, because both tab builders apply this font to their help
		// buttons.
		buttonFont = new Font("SansSerif", Font.BOLD, 14);
		// The hops are read here, so a null path fails at this point, before any panel exists.
		currentPathHops = path.getHops();
		allPath = anAllpath;
		allPopupAction = new ArrayList();
		// Inserted at index 0 so the device-detail command comes ahead of the runtime context's
		// own actions.
		allPopupAction.add(0, new ActionCommand(deviceDetail));
		if (runtimeContext.getActionData() != null)
			allPopupAction.addAll(runtimeContext.getActionData());
		// buildPanel also creates textArea and scrollArea, which the five-argument constructor and
		// doDeviceDetail use later.
		Zephyr.BorderJPanel mainPanel = buildPanel(path, pathTitle, dateTime);
		getContentPane().add(mainPanel);
		// A null AllNetPath does not get this far: building the panels above already fails on it
		// (TrekData reads it).
		if (allPath == null) {
			return;
		}

		String sourceDns = allPath.getSourceDns();
		String destination = allPath.getDestination();
		Object[] arguments = { sourceDns, destination, pathTitle };
		// With the default pattern, source "a", destination "b" and title "Path 1" give "NetPath:
		// a to b, Path 1".
		String title = new MessageFormat(MsgHandler.getString(13, "NetPath: {0} to {1}, {2}")).format(arguments);
		this.setTitle(title);
		this.setIconImage(getImageIconForOS().getImage());
		// Registering with the runtime context here is paired with the removal in windowClosing
		// below.
		runtimeContext.addChildWindow(this);
		// Closing does nothing by default, so the listener below decides what happens: it
		// unregisters the window first and only then disposes it.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener( 
				new WindowAdapter() {
					public void windowClosing( WindowEvent e ) {
						PathFrame.this.runtimeContext.removeChildWindow(PathFrame.this);
						dispose();
					}
		});
		// Sizes the frame from the preferred sizes: a 650 by 300 tab pane above a 70-pixel-high
		// message area.
		this.pack();
		this.show();

	}

	/*
	 * Constructor that also shows a server message
	 * and records it in the error text area
	 */
	public PathFrame(Zephyr runtimeContext, TraceRoutePath path, AllNetPath anAllpath, String pathTitle, String message) {
		
		// The frame is built, packed and shown by the four-argument constructor before the warning
		// dialog appears over it.
		this(runtimeContext, path, anAllpath, pathTitle);
		if (message != null && message.length() != 0) {
			InfoMessage.displayWarningDialog( this
					, message
					, MsgHandler.getString(14, "NetPath Message")
			);

			// The message stays in the history area, followed by the separator, after the dialog
			// is dismissed.
			textArea.append(message + entrySeparator);
		}

	}

	/**
	 * build the netPathFrame
	 */
	private Zephyr.BorderJPanel buildPanel(TraceRoutePath path, String netPathFrameTitle, String dateTime) {

		
		Zephyr.BorderJPanel mainPanel= new Zephyr.BorderJPanel(runtimeContext, new Insets(0,0,0,0));
		GridBagConstraints constraints = new GridBagConstraints();
		GridBagLayout gridbag = new GridBagLayout();
		mainPanel.setLayout(gridbag);
		
		
		//panel with background image holding the tabs
		CustomBackJPanel backJPanel = 
			new CustomBackJPanel(new Insets(5,5,5,5), "background.gif", false); //$NON-NLS-1$

		//build Map Tab and Detail Tab
		npMapTabPanel = createMapTabPane(netPathFrameTitle, dateTime, path);
		// backJPanel is passed in so the detail table can size its scrollable viewport from the
		// background panel's preferred size.
		npPathDetailTabPanel = createPathDetailTabPanel(netPathFrameTitle, dateTime, path, backJPanel);
	    
		//build Trek Detail Tab
		trekDetPanel = new TrekDetail(runtimeContext, dateTime, allPath, 0);

		//Colors for selected and highlighted tabs
		UIManager.put("TabbedPane.selected", ZColor.TAB_HIGHLIGHT_COLOR); //$NON-NLS-1$
		// These are application-wide UI defaults, set before the JTabbedPane is created below so
		// that its UI picks them up.
		UIManager.put("TabbedPane.selectHighlight", ZColor.TAB_HIGHLIGHT_COLOR); //$NON-NLS-1$
		UIManager.put("TabbedPane.highlight", ZColor.COMPONENT_BACKGROUND_COLOR); //$NON-NLS-1$
		
		tabPane = new JTabbedPane(SwingConstants.TOP);
		tabPane.setBackground(ZColor.TAB_COLOR);
		tabPane.setForeground(ZColor.TAB_TEXT_COLOR);
		tabPane.setFont(font);
		tabPane.setPreferredSize(new Dimension(defaultFrameWidth, defaultTabPaneHeight));
		// Tabs are added in a fixed order: Map, Path Detail, Trek Detail.
		tabPane.addTab(MsgHandler.getString(17, "Map"), npMapTabPanel); //$NON-NLS-1$
		tabPane.addTab(MsgHandler.getString(80, "Path Detail"), npPathDetailTabPanel); //$NON-NLS-1$
		tabPane.addTab(MsgHandler.getString(81, "Trek Detail"), trekDetPanel); //$NON-NLS-1$
		
		//	  text area for error messages
		String msg = MsgHandler.getString(82, "Historical Error Information:\n"); //$NON-NLS-1$
		// The area starts with a header line, and later messages are appended below it.
		textArea = new JTextArea(msg);
		textArea.setLineWrap(false);
		textArea.setEditable(false);
		textArea.setBackground(ZColor.COMPONENT_BACKGROUND_COLOR);
		scrollArea = new JScrollPane(textArea);
		scrollArea.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		// fixed height for the error text area
		scrollArea.setMinimumSize(new Dimension(defaultFrameWidth, 70));
		// Minimum and preferred height are both 70, so the message area keeps its height when the
		// frame is packed.
		scrollArea.setPreferredSize(new Dimension(defaultFrameWidth, 70));

		backJPanel.setLayout(new BorderLayout());
		// Placed in CENTER, so the tab pane fills the background panel.
		backJPanel.add(tabPane, BorderLayout.CENTER);
		
		//split tabs and error area, added by constraints to mainPanel
		runtimeContext.buildConstraints(constraints, 0, 0, 
				GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, 
				100, 100);
		constraints.anchor = GridBagConstraints.NORTHWEST;
		// Filling both ways, with the weights of 100 set above, lets the split pane grow and
		// shrink with the window.
		constraints.fill = GridBagConstraints.BOTH;
		
		synchronized(this)
			{
				// Vertical split with the tabs on top and the message history below;
				// doDeviceDetail revalidates and repaints this pane.
				sp = new JSplitPane(JSplitPane.VERTICAL_SPLIT, backJPanel, scrollArea);
				gridbag.setConstraints(sp, constraints);
				mainPanel.add(sp);
			}

		return mainPanel;

	}


	/*
	 * Generate the Map Tab Panel
	 */
	private Zephyr.BorderJPanel createMapTabPane (String npTitle, String dateTime, TraceRoutePath path){
		
		Zephyr.BorderJPanel panel = new Zephyr.BorderJPanel(runtimeContext, new Insets(10,10,10,10));
		panel.setLayout(new BorderLayout());
		JPanel labelPanel = new JPanel(new BorderLayout());

		//Add title label to panel
		Object[] arguments = { npTitle, dateTime };
		// With the default pattern, title "Path 1" and a date d give "NetPath: Path 1      d"; the
		// path detail tab uses the same title.
		String title = new MessageFormat(MsgHandler.getString(18, "NetPath: {0}      {1}")).format(arguments);
		JLabel titleLabel = new JLabel(title,  SwingConstants.CENTER);
		titleLabel.setForeground(ZColor.MAJOR_LABEL_COLOR);

		//* Generate help button
		npMapHelpButton = new JButton(MsgHandler.getString(200, " HELP ")); //$NON-NLS-1$
		npMapHelpButton.setFont(buttonFont);
		npMapHelpButton.setToolTipText(MsgHandler.getString(201, "Map Help")); //$NON-NLS-1$
		// Clicks reach actionPerformed, which maps this button to the "path_graph" help anchor.
		npMapHelpButton.addActionListener(this);
		npMapHelpButton.setEnabled(true);

		//Add panel to improve look of title label
		JLabel paneMaker = new JLabel(" ",  SwingConstants.CENTER); //$NON-NLS-1$

		//add help to labelPanel
		labelPanel.add(titleLabel, BorderLayout.CENTER);
		if ( npMapHelpButton != null){
			labelPanel.add(npMapHelpButton, BorderLayout.EAST);
		}
		labelPanel.add(paneMaker, BorderLayout.SOUTH);


		//add Routemap
		RouteMap routemap = new RouteMap(runtimeContext, this, allPopupAction);
		// The map is drawn from the traced path; the RouteMap also receives this frame and the
		// shared popup actions.
		routemap.buildRouteMap(path);
		panel.add(labelPanel, BorderLayout.NORTH);
		panel.add(routemap, BorderLayout.CENTER);
		return panel;
	}

	/*
	 * Method for building the path detail panel
	 */
	private JPanel createPathDetailTabPanel (String npTitle, String dateTime, TraceRoutePath path, CustomBackJPanel backJPanel){
		
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(new EmptyBorder(10, 10, 10, 10));
		panel.setForeground(ZColor.MAJOR_LABEL_COLOR);
		JPanel labelPanel = new JPanel(new BorderLayout());

		//Add title label to panel
		Object[] arguments = { npTitle, dateTime };
		String title = new MessageFormat(MsgHandler.getString(18, "NetPath: {0}      {1}")).format(arguments);
		JLabel titleLabel = new JLabel(title,  SwingConstants.CENTER);

		//* Generate help button
		npPathDetailHelpButton = new JButton(MsgHandler.getString(200, " HELP ")); //$NON-NLS-1$
		npPathDetailHelpButton.setFont(buttonFont);
		npPathDetailHelpButton.setToolTipText(MsgHandler.getString(202, "Path Detail Help")); //$NON-NLS-1$
		npPathDetailHelpButton.addActionListener(this);

		//*****Add panel to improve look of title label
		JLabel paneMaker = new JLabel(" ",  SwingConstants.CENTER); //$NON-NLS-1$

		//add help to labelPanel
		labelPanel.add(titleLabel, BorderLayout.CENTER);
		if ( npPathDetailHelpButton != null){
			labelPanel.add(npPathDetailHelpButton, BorderLayout.EAST);
		}
		labelPanel.add(paneMaker, BorderLayout.SOUTH);
		panel.add(labelPanel, BorderLayout.NORTH);

		// Path IDs of 1000 and above mark current paths and get the current-device table, so
		// "1000" takes this branch and "3" gets the historical table. An ID that isn't a decimal
		// integer throws NumberFormatException, and the frame isn't built.
		if (Integer.parseInt(path.getPathID()) >= 1000) {
			// Recorded so that the Path Detail help button opens the help for current paths.
			this.isCurrent = true;
			NetPathCurrentDeviceTable table = new NetPathCurrentDeviceTable(allPath, path, allPopupAction, this, curLocale);
			panel.add(table.getScrollPane(),BorderLayout.CENTER);
			table.getTable().setPreferredScrollableViewportSize(backJPanel.getPreferredSize());
		} else {
			// Kept as the label text when the path has no usable timestamp.
			String lastUsed = MsgHandler.getString(85, "unknown - historical data trimmed"); //$NON-NLS-1$
			Long timestamp = path.getLastTimestamp();
			if (timestamp != null && timestamp.longValue() > 0) {
				// The timestamp counts seconds and Date expects milliseconds, so 1,000,000,000
				// becomes 1,000,000,000,000. A null or non-positive timestamp skips this and keeps
				// the default text.
				Date curDate = new Date(timestamp.longValue() * 1000L);
				DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, curLocale);
				lastUsed = formatter.format(curDate);
			}
			
			Object[] argument = { lastUsed };
			String lastLabel = new MessageFormat(MsgHandler.getString(171, "Last Used:  {0}")).format(argument); //$NON-NLS-1$
			JLabel label = new JLabel(lastLabel,  SwingConstants.CENTER);
			label.setForeground(ZColor.STD_TEXT_COLOR);
			label.setFont(smallFont);
			//Add date of historical data to table, but use SOUTH location
			//to keep title and button lined up
			labelPanel.add(label, BorderLayout.SOUTH);
			
			NetPathHistoricalDeviceTable table = new NetPathHistoricalDeviceTable(allPath, path, allPopupAction, this, curLocale);
			panel.add(table.getScrollPane(),BorderLayout.CENTER);
			table.getTable().setPreferredScrollableViewportSize(backJPanel.getPreferredSize());
			
		}
		return panel;
	}
	/**
	 * Runs the command on the calling thread and blocks until the server replies. timeout goes into
	 * the request URL. command and dns only build the dialog title. The wait cursor is restored on
	 * the blank-command path and after the result dialog.
	 */
	public void doRouteMapCommand(String cmd, String timeout, String dns, String command) {

		//set the cursor for UI busy
		this.setCursor(runtimeContext.getWaitCursor());
		URL url = null;

		// A null, empty or whitespace-only command shows a warning and returns without contacting
		// the server.
		if (cmd == null || cmd.trim().equals("")) { 
			InfoMessage.displayWarningDialog(this, 
					MsgHandler.getString(87, "Internal Error: Missing command request."),  //$NON-NLS-1$
					MsgHandler.getString(88, "Missing Command")                //$NON-NLS-1$
					);
			this.setCursor(runtimeContext.getDefaultCursor());
			return;
		} 



		// The runtime context builds the request URL from the command and the timeout.
		url = runtimeContext.createNetCommandURL(cmd, timeout);
		//get the html body
		ZURLToHTTP executeZphr = new ZURLToHTTP(true);
		boolean isSuccessful = false;
		String dateTime = getFormattedDateTime();
		// The returned flag selects the outcome: an info dialog with the response body, or a
		// warning with the error message.
		isSuccessful = executeZphr.sendRequest(url, true);
		if (isSuccessful == true) {
			StringBuffer body = executeZphr.getTextBody();
			Object[] argument = { dateTime, runtimeContext.getHost(), cmd, body.toString() };
			String s = new MessageFormat(MsgHandler.getString(20, "{0}\nThe following command was sent to Server: {1} to execute:\n {2}\n\nResults:\n {3}\n")).format(argument); //$NON-NLS-1$
			Object[] argument2 = { command, dns };
			// The dialog title joins the command name and the device; with the default pattern,
			// "ping" and "r1" give "ping to: r1".
			String s2 = new MessageFormat(MsgHandler.getString(89, "{0} to: {1}")).format(argument2);                //$NON-NLS-1$
			InfoMessage.displayInfoDialog(this, s, s2);
		} else {
			StringBuffer errMsg = executeZphr.getErrorMessage();
			Object[] argument = { dateTime, runtimeContext.getHost(), cmd, errMsg.toString() };
			String s = new MessageFormat(MsgHandler.getString(19, "{0} \nThe following command was sent to Server: {1} to execute:\n{2}\n\nCommand resulted in Error:\n {3}\n")).format(argument); //$NON-NLS-1$
			Object[] argument2 = { command, dns };
			String s2 = new MessageFormat(MsgHandler.getString(89, "{0} to: {1}")).format(argument2); //$NON-NLS-1$
			InfoMessage.displayWarningDialog(this, s, s2);
		}
		// The default cursor comes back after either dialog.
		this.setCursor(runtimeContext.getDefaultCursor());
		return;

	}

	public void doDeviceDetail(String el) {
		// Returns before the wait cursor is set when there is no element to look up or no hops to
		// search.
		if (el == null || currentPathHops == null || currentPathHops.size() < 1) {
			return;
		}
		this.setCursor(runtimeContext.getWaitCursor());
		if (allPath == null) {
			return;
		}
		// A dialog opens only when el matches a known name or address; otherwise nothing is shown.
		getNetPathDevDetails(el);
		scrollArea.validate();
		scrollArea.repaint();
		sp.validate();
		sp.repaint();
		this.setCursor(runtimeContext.getDefaultCursor());
	}


	/**
	 * Looks el up in a fixed order: the source DNS name, then the source outgoing IP, and only if
	 * neither matches, each hop's DNS name, incoming IP and outgoing IP. The hop loop doesn't stop
	 * at a match, so if hops 2 and 5 both match, the dialog shows hop 5. The dialog is shown once,
	 * after the search.
	 */
	public void getNetPathDevDetails(String el) {

		String details = null;
		boolean found = false;
		String date = getFormattedDateTime();
		if (allPath.getSourceDns() != null && allPath.getSourceDns().equals(el)) {
			String type = new String();
			String dbType = allPath.getSourceType();

			// The device type is translated only when it is ROUTER, UNKNOWN or HOST; any other
			// value leaves the type line empty.
			if (dbType.equals("ROUTER")) { //$NON-NLS-1$
				type = MsgHandler.getString(163, "ROUTER");   //$NON-NLS-1$
			} else if (dbType.equals("UNKNOWN")) { //$NON-NLS-1$
				type = MsgHandler.getString(164, "UNKNOWN");               //$NON-NLS-1$
			} else if (dbType.equals("HOST")) { //$NON-NLS-1$
				type = MsgHandler.getString(165, "HOST");                  //$NON-NLS-1$
			}

			String status = new String();
			String nodeStatus = allPath.getSourceStatus();
			// Only CRITICAL, UNKNOWN and NORMAL are translated; any other status leaves the status
			// line empty.
			if (nodeStatus.equals("CRITICAL")) { //$NON-NLS-1$
				status = MsgHandler.getString(166, "CRITICAL");              //$NON-NLS-1$
			} else if (nodeStatus.equals("UNKNOWN")) { //$NON-NLS-1$
				status = MsgHandler.getString(164, "UNKNOWN");               //$NON-NLS-1$
			} else if (nodeStatus.equals("NORMAL")) { //$NON-NLS-1$
				status = MsgHandler.getString(167, "NORMAL");                //$NON-NLS-1$
			}
			Object[] arguments = { date, allPath.getSourceDns(), type, status };
			details = new MessageFormat(MsgHandler.getString(21, "{0}\n\nDNS:{1}\nType: {2}\nStatus: {3} \n")).format(arguments); //$NON-NLS-1$
			found = true;
		}
		else if (allPath.getSourceIpOut() != null && allPath.getSourceIpOut().equals(el)) {
			Object[] arguments = { date, allPath.getSourceIpOut() };
			details = new MessageFormat(MsgHandler.getString(90, "{0}\n\nIP Address: {1}\nType: Outgoing Interface\n")).format(arguments); //$NON-NLS-1$
			found = true;
		}
		else {
			for (int j = 0; j < currentPathHops.size(); j++) {
				RouteObject tempHop = (RouteObject) currentPathHops.get(j);
				// Null entries in the hop list are skipped.
				if (tempHop == null) {
					continue;
				}
				// Within one hop, the DNS name is tried before the incoming IP and the incoming IP
				// before the outgoing IP, so each hop gives at most one result.
				if (tempHop.getDnsName() != null && tempHop.getDnsName().equals(el)) {
					String type = new String();
					String dbType = tempHop.getObjDevType();

					if (dbType.equals("ROUTER")) { //$NON-NLS-1$
						type = MsgHandler.getString(163, "ROUTER");   //$NON-NLS-1$
					} else if (dbType.equals("UNKNOWN")) { //$NON-NLS-1$
						type = MsgHandler.getString(164, "UNKNOWN");               //$NON-NLS-1$
					} else if (dbType.equals("HOST")) { //$NON-NLS-1$
						type = MsgHandler.getString(165, "HOST");                  //$NON-NLS-1$
					}

					String status = new String();
					String nodeStatus = tempHop.getObjStatus();
					if (nodeStatus.equals("CRITICAL")) { //$NON-NLS-1$
						status = MsgHandler.getString(166, "CRITICAL");              //$NON-NLS-1$
					} else if (nodeStatus.equals("UNKNOWN")) { //$NON-NLS-1$
						status = MsgHandler.getString(164, "UNKNOWN");               //$NON-NLS-1$
					} else if (nodeStatus.equals("NORMAL")) { //$NON-NLS-1$
						status = MsgHandler.getString(167, "NORMAL");                //$NON-NLS-1$
					}

					String description = new String();
					String tempDescr = tempHop.getDescription();
					// Only the two SNMP descriptions are translated; any other description leaves
					// the Description line empty.
					if (tempDescr.equals("SNMP FAILED")) { //$NON-NLS-1$
						description = MsgHandler.getString(168, "SNMP FAILED");       //$NON-NLS-1$
					} else if (tempDescr.equals("SNMP DISABLED")) { //$NON-NLS-1$
						description = MsgHandler.getString(169, "SNMP DISABLED");     //$NON-NLS-1$
					}

					Object[] arguments = {date, tempHop.getDnsName(), type, status, description};
					details = new MessageFormat(MsgHandler.getString(91,"{0}\n\nDNS: {1}\nType: {2}\nStatus: {3}\nDescription: {4}\n")).format(arguments); //$NON-NLS-1$	
					found = true;
				} 
				else if (tempHop.getIpIn() != null && tempHop.getIpIn().equals(el)) {
					Object[] arguments = {date, tempHop.getIpIn()};
					details = new MessageFormat(MsgHandler.getString(172,"{0}\n\nIP Address: {1}\nType: Incoming Interface\n")).format(arguments); //$NON-NLS-1$
					found = true;
				}
				else if (tempHop.getIpOut() != null && tempHop.getIpOut().equals(el)) {
					Object[] arguments = {date, tempHop.getIpOut()};
					details = new MessageFormat(MsgHandler.getString(92,"{0}\n\nIP Address: {1} \nType: Outgoing Interface\n")).format(arguments); //$NON-NLS-1$
					found = true;
				}
			}
		}

		// When nothing matched, details stays null and no dialog is shown.
		if (found) {
			Object[] args = { el };
			String title = new MessageFormat(MsgHandler.getString(152, "Device Details for: {0}")).format(args);
			InfoMessage.displayInfoDialog(this, details, title);
		}
	}



	public String getFormattedDateTime() {
		String formattedDate = null;
		// The current time is formatted with the short date and time styles of curLocale; " " is
		// returned if no text results.
		DateFormat sdf = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, curLocale);
		Date utcDate = GregorianCalendar.getInstance().getTime();
		if (utcDate != null) {
			formattedDate = sdf.format(utcDate);
		}
		if (formattedDate == null) {
			formattedDate = " "; //$NON-NLS-1$
		}
		return formattedDate;
	}

	/**
	 * Method used for capturing all actionPerformed events 
	 * on the Network Path Frame(all tabs)
	 */
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		String anchor = null;
		// The event source is compared by identity with each help button; any other source leaves
		// anchor null and opens no help.
		if (source == npMapHelpButton) {
			anchor = "path_graph";
		}else if (source == npPathDetailHelpButton) {
			// The Path Detail help opens a different anchor for current paths than for historical
			// ones.
			if(!isCurrent){
				anchor = "path_detail";
			}else{
				anchor = "path_detail_current";
			}
		}
		else if (source == npTrekDetailHelpButton) {
			anchor = "trek_detail";
		}

		if (anchor != null) {
			runtimeContext.showHelp(anchor);
		}
	}

	/**
	 * Determine if its a NT or unix machine and get the logo for the JFrame
	 * @return the title bar logo icon
	 */
	private ImageIcon getImageIconForOS(){
	String osName = System.getProperty("os.name"); //$NON-NLS-1$
	String imageName;
	// Any os.name that contains "Windows" gets the NT title-bar logo; every other system gets the
	// plain logo.
	if (osName.indexOf("Windows") >= 0) { //$NON-NLS-1$
		imageName = "TitlebarLogoNT.jpg"; //$NON-NLS-1$
	} else {
		imageName = "TitlebarLogo.jpg"; //$NON-NLS-1$
	}
	// The icon is loaded through Zephyr.getIcon, relative to this class.
	return Zephyr.getIcon( this.getClass(), null, imageName, null);
}

}
