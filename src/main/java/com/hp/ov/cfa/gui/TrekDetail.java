package com.hp.ov.cfa.gui;

import com.hp.ov.cfa.gui.util.AllNetPath;
import com.hp.ov.cfa.gui.util.ZColor;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * TrekDetail displays all the data available about a particlar NetPath.  This
 * includes both meta-data and historical trek data.  The meta-data is the
 * information about the netpath, such as the primary source and destination,
 * as well as the polling frequency.  The historical data is what is 
 * aggregated from the paths themselves.
 * <p>
 * The class calls on the TrekData class to pull useful data out of
 * the AllNetPath.  The data is composed of source, 
 * target, number of paths, polling frequency, etc.  All information is populated
 * out of the parent AllNetPath.  No events fire in this class that require
 * repainting; the labels are all read-only and constant.
 * <p>
 * The summary data is diplayed in two panels.  The left is the
 * general information.  All data that is common to all of the sub-paths is
 * displayed; this includes: 1) Source, 2) Target, 3) Total number of paths,
 * and 4) Highest/Lowest utilizations.  The right is the polling information;
 * this includes: 1) polling frequency, 2) first polling occurred,
 * 3) last polling occurred, 4) last path polled, and 5) total attempts.
 */
class TrekDetail extends JPanel implements ActionListener
{    
    // INTERNAL members
    private Locale curLocale;
    
    
    // need a reference to the entire NetPath in this class's lifetime
    AllNetPath anp;
    
    /**
     * Stored only; the layout below does not depend on it.
     */
    int pathType;   // see TrekData
    
    String pathLabel;
    
    double percentSuccessful;
    double percentFailed;
    
    Object generalData[];  
    Object pollData[];
    Object generalLabels[];
    Object pollLabels[];
    
    // other class workhorses, so i don't allocate each time.
    Font plainFont;
    /**
     * One GridBagConstraints is reused for every component. GridBagLayout.setConstraints stores a
     * copy, so reuse is allowed. However, fields that buildConstraints does not set (anchor, fill,
     * ipadx, insets) carry over to the next component unless reset.
     */
    GridBagConstraints constraints;
    JPanel generalPanel, pollPanel;
    JButton helpButton = null;

    Zephyr runtimeContext = null;

    /**
     * Constructor of the TrekDetail.  It pulls the data out of the
     * AllNetPath and builds the title, general and polling panels.
     */
    TrekDetail (Zephyr runtimeContext, String pathLabel, AllNetPath anp, int pathType)
    {
        this.anp = anp;
        this.pathType = pathType;

        //pass this to the help
        this.runtimeContext = runtimeContext;

        
        // set the member localization for other component spacing issues.
        curLocale = runtimeContext != null ? runtimeContext.getLocale() : Locale.getDefault();
        
        // The data arrays must be pulled before doGui, which reads them. curLocale must also be
        // set before doGui, because the convert helpers format with it.
        TrekData tdata = new TrekData (anp);
        generalData = tdata.getGeneralData ();
        pollData = tdata.getPollData ();
        generalLabels = tdata.getRowLabelsForGeneral ();
        pollLabels = tdata.getRowLabelsForPoll ();
        percentSuccessful = tdata.getPercentSuccessful ();
        percentFailed = tdata.getPercentFailed ();
        
        doGui (pathLabel);
    }

    /**
     * A containing panel is build to wrap the Source: and Target: labels,
     * including the associated values.
     */
    private JPanel fillInSourceTarget ()
    {
        JPanel stPanel = new JPanel ();
        GridBagLayout localLayout = new GridBagLayout ();
        
        stPanel.setLayout (localLayout);
        
        JLabel sLabel = new JLabel (MsgHandler.getString (28, "Source:"), JLabel.LEFT);
        sLabel.setFont (plainFont);
        sLabel.setForeground (ZColor.STD_TEXT_COLOR);
        // put this label in the first column
        buildConstraints (constraints, 0, 0, 1, 1, 35, 50);
        // anchor and fill are set again for every component because the shared constraints keep
        // whatever the previous component used.
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        localLayout.setConstraints (sLabel, constraints);
        stPanel.add (sLabel);

        JLabel sdns = new JLabel ((String) generalData[0], JLabel.CENTER);
        sdns.setFont (plainFont);
        sdns.setForeground (ZColor.STD_TEXT_COLOR);
        // put the value in the second column, slightly smaller width
        buildConstraints (constraints, 1, 0, 1, 1, 65, 0);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        // The internal padding widens the value cell by 15 pixels. It is reset to 0 right after
        // adding, so the next label is not padded.
        constraints.ipadx = 15;
        localLayout.setConstraints (sdns, constraints);
        stPanel.add (sdns);
        constraints.ipadx = 0;
        
        
        JLabel dLabel = new JLabel (MsgHandler.getString (29, "Target:"), JLabel.LEFT);
        dLabel.setFont (plainFont);
        dLabel.setForeground (ZColor.STD_TEXT_COLOR);
        // put this label in the first column
        buildConstraints (constraints, 0, 1, 1, 1, 00, 50);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        localLayout.setConstraints (dLabel, constraints);
        stPanel.add (dLabel);
        
        JLabel ddns = new JLabel ((String) generalData[1], JLabel.CENTER);
        ddns.setFont (plainFont);
        ddns.setForeground (ZColor.STD_TEXT_COLOR);
        // put this value in the second column, slightly less long
        buildConstraints (constraints, 1, 1, 1, 1, 00, 00);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.ipadx = 15;
        localLayout.setConstraints (ddns, constraints);
        stPanel.add (ddns);
        constraints.ipadx = 0;

        
        return stPanel;
    }
    
    /**
     * A containing panel is built to wrap the number of paths,
     * the highest, and the lowest util's, including the associated values.
     */
    private JPanel fillInNumerical ()
    {
        JPanel numericalPanel = new JPanel ();
        GridBagLayout localLayout = new GridBagLayout ();
        
        numericalPanel.setLayout (localLayout);
   
        JLabel numLabel = new JLabel (MsgHandler.getString (113, "Number of paths:"), JLabel.LEFT);
        numLabel.setFont (plainFont);
        numLabel.setForeground (ZColor.STD_TEXT_COLOR);
        // put this label in the first column
        buildConstraints (constraints, 0, 0, 1, 1, 50, 34);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        localLayout.setConstraints (numLabel, constraints);
        numericalPanel.add (numLabel);

        // This cast relies on TrekData putting an Integer in slot 2.
        JLabel npaths = new JLabel (((Integer) generalData[2]).toString (), JLabel.CENTER);
        npaths.setFont (plainFont);
        npaths.setForeground (ZColor.STD_TEXT_COLOR);
        // put the value in the second column, slightly smaller width
        buildConstraints (constraints, 1, 0, 1, 1, 50, 00);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.ipadx = 15;
        localLayout.setConstraints (npaths, constraints);
        numericalPanel.add (npaths);

		
        constraints.ipadx = 0;
        JLabel hLabel = new JLabel (MsgHandler.getString (114, "Highest path utilization:"), JLabel.LEFT);
        hLabel.setFont (plainFont);
        hLabel.setForeground (ZColor.STD_TEXT_COLOR);
        // put this label in the first column
        buildConstraints (constraints, 0, 1, 1, 1, 00, 33);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        localLayout.setConstraints (hLabel, constraints);
        numericalPanel.add (hLabel);
        
        // A negative utilization (the empty-history marker) is displayed as 0.0%.
        String utilstr = convertToUtilPercent ((Float) generalData[3]);
        JLabel hutil = new JLabel (utilstr, JLabel.CENTER);
        hutil.setFont (plainFont);
        hutil.setForeground (ZColor.STD_TEXT_COLOR);
        // put this value in the second column, slightly less long
        buildConstraints (constraints, 1, 1, 1, 1, 00, 00);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.ipadx = 15;
        localLayout.setConstraints (hutil, constraints);
        numericalPanel.add (hutil);
        constraints.ipadx = 0;


        JLabel lLabel = new JLabel (MsgHandler.getString (115, "Lowest path utilization:"), JLabel.LEFT);
        lLabel.setFont (plainFont);
        lLabel.setForeground (ZColor.STD_TEXT_COLOR);
        // put this label in the first column
        buildConstraints (constraints, 0, 2, 1, 1, 00, 33);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        localLayout.setConstraints (lLabel, constraints);
        numericalPanel.add (lLabel);
        
        utilstr = convertToUtilPercent ((Float) generalData[4]);
        JLabel lutil = new JLabel (utilstr, JLabel.CENTER);
        lutil.setFont (plainFont);
        lutil.setForeground (ZColor.STD_TEXT_COLOR);
        // put this value in the second column, slightly less long
        buildConstraints (constraints, 1, 2, 1, 1, 00, 00);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.ipadx = 15;
        localLayout.setConstraints (lutil, constraints);
        numericalPanel.add (lutil);
        constraints.ipadx = 0;

        return numericalPanel;
    }

    /**
     * General Panel on the form contains two sub-panels, the SoureTarget,
     * and the numerical values
     */
    private void fillInGeneralPanel ()
    {
        // create the two main sub-panels for control
        JPanel stp = fillInSourceTarget ();
        // Both sub-panels are built before generalPanel places them. Building them reuses and
        // overwrites the shared constraints, which would clobber any placement set up earlier.
        JPanel np = fillInNumerical ();

        
        GridBagLayout localLayout = new GridBagLayout ();
        generalPanel.setLayout (localLayout);
        
        buildConstraints (constraints, 0, 0, 1, 1, 100, 35);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        localLayout.setConstraints (stp, constraints);
        generalPanel.add (stp);
        
        buildConstraints (constraints, 0, 1, 1, 1, 000, 65);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets (5, 0, 0, 0);
        localLayout.setConstraints (np, constraints);
        generalPanel.add (np);
        // Insets are not touched by buildConstraints, so they must be reset here or every later
        // component would get the 5-pixel top gap.
        constraints.insets = new Insets (0, 0, 0, 0);   // reset it
    }
    
    /**
    * A containing panel is built to wrap all of the polling values:
    *      interval, first poll, last poll, last path polled.
    */
    private JPanel fillInPollValues ()
    {
        JPanel pvPanel = new JPanel ();
        GridBagLayout localLayout = new GridBagLayout ();
        
        pvPanel.setLayout (localLayout);
        
        // This label text comes from message 123, not from TrekData's poll labels.
        JLabel intLabel = new JLabel (MsgHandler.getString (123, "Polling interval:"), JLabel.LEFT);
        intLabel.setFont (plainFont);
        intLabel.setForeground (ZColor.STD_TEXT_COLOR);
        // put this label in the first column
        buildConstraints (constraints, 0, 0, 1, 1, 50, 25);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        localLayout.setConstraints (intLabel, constraints);
        pvPanel.add (intLabel);

        String intervalStr;
        intervalStr = convertToInterval ((Integer) pollData[0]);
        JLabel pint = new JLabel (intervalStr, JLabel.CENTER);
        pint.setFont (plainFont);
        pint.setForeground (ZColor.STD_TEXT_COLOR);
        // put the value in the second column, slightly smaller width
        buildConstraints (constraints, 1, 0, 1, 1, 50, 00);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.ipadx = 15;
        localLayout.setConstraints (pint, constraints);
        pvPanel.add (pint);
        constraints.ipadx = 0;


        JLabel firstLabel = new JLabel (MsgHandler.getString (117, "First successful poll:"), JLabel.LEFT);
        firstLabel.setFont (plainFont);
        firstLabel.setForeground (ZColor.STD_TEXT_COLOR);
        // put this label in the first column
        buildConstraints (constraints, 0, 1, 1, 1, 00, 25);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        localLayout.setConstraints (firstLabel, constraints);
        pvPanel.add (firstLabel);
        
        // The run of spaces keeps the value column about as wide as a date when there is no
        // timestamp to show.
        String dtstr = "               ";
        // Zero is TrekData's "no successful poll" marker, so it is shown blank instead of as the
        // epoch date.
        if ((pollData[1] != null) && (((Long)pollData[1]).longValue () != 0))
            dtstr = convertToDate ((Long) pollData[1]);
        JLabel datet = new JLabel (dtstr, JLabel.CENTER);
        datet.setFont (plainFont);
        datet.setForeground (ZColor.STD_TEXT_COLOR);
        // put the value in the second column, slightly smaller width
        buildConstraints (constraints, 1, 1, 1, 1, 00, 00);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.ipadx = 15;
        localLayout.setConstraints (datet, constraints);
        pvPanel.add (datet);
        constraints.ipadx = 0;

        
        JLabel lastLabel = new JLabel (MsgHandler.getString (118, "Last successful poll:"), JLabel.LEFT);
        lastLabel.setFont (plainFont);
        lastLabel.setForeground (ZColor.STD_TEXT_COLOR);
        // put this label in the first column
        buildConstraints (constraints, 0, 2, 1, 1, 00, 25);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        localLayout.setConstraints (lastLabel, constraints);
        pvPanel.add (lastLabel);
        
        dtstr = "               ";
        if ((pollData[2] != null) && (((Long) pollData[2]).longValue () != 0))
            dtstr = convertToDate ((Long) pollData[2]);
        JLabel lastt = new JLabel (dtstr, JLabel.CENTER);
        lastt.setFont (plainFont);
        lastt.setForeground (ZColor.STD_TEXT_COLOR);
        // put the value in the second column, slightly smaller width
        buildConstraints (constraints, 1, 2, 1, 1, 00, 00);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.ipadx = 15;
        localLayout.setConstraints (lastt, constraints);
        pvPanel.add (lastt);
        constraints.ipadx = 0;


        JLabel lastFPLabel = new JLabel (MsgHandler.getString (119, "Last path polled:"), JLabel.LEFT);
        lastFPLabel.setFont (plainFont);
        lastFPLabel.setForeground (ZColor.STD_TEXT_COLOR);
        // put this label in the first column
        buildConstraints (constraints, 0, 3, 1, 1, 00, 25);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        localLayout.setConstraints (lastFPLabel, constraints);
        pvPanel.add (lastFPLabel);
        

        // The value is already one-based, as TrekData reports it.
        JLabel lastFPVal = new JLabel (((Integer) pollData[3]).toString (), JLabel.CENTER);
        lastFPVal.setFont (plainFont);
        lastFPVal.setForeground (ZColor.STD_TEXT_COLOR);
        // put this value in the second column, slightly less long
        buildConstraints (constraints, 1, 3, 1, 1, 00, 00);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.ipadx = 15;
        localLayout.setConstraints (lastFPVal, constraints);
        pvPanel.add (lastFPVal);
        constraints.ipadx = 0;

        return pvPanel;
    }

    /**
     * A containing panel that wraps the total number of polling attempts.
     */
    private JPanel fillInPollAttempts ()
    {
        JPanel attPanel = new JPanel ();
        GridBagLayout localLayout = new GridBagLayout ();
        
        attPanel.setLayout (localLayout);

        // Row 2 is the only row in this panel. Rows without components take no space, so this row
        // lays out at the top.
        JLabel attLabel = new JLabel (MsgHandler.getString (203, "Total traces:"), JLabel.LEFT);
        attLabel.setFont (plainFont);
        attLabel.setForeground (ZColor.STD_TEXT_COLOR);
        // put this label in the first column
        buildConstraints (constraints, 0, 2, 1, 1, 00, 33);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        localLayout.setConstraints (attLabel, constraints);
        attPanel.add (attLabel);
        

        JLabel attVal = new JLabel (((Integer) pollData[4]).toString (), JLabel.CENTER);
        attVal.setFont (plainFont);
        attVal.setForeground (ZColor.STD_TEXT_COLOR);
        // put this value in the second column, slightly less long
        buildConstraints (constraints, 1, 2, 1, 1, 00, 00);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.ipadx = 15;
        localLayout.setConstraints (attVal, constraints);
        attPanel.add (attVal);
        constraints.ipadx = 0;

 
        return attPanel;
    }
 
    /**
     * The PollPanel holds the collection of data that details
     * out the hard polling facts.
     */
    private void fillInPollingPanel ()
    {
        GridBagLayout localLayout = new GridBagLayout ();
        pollPanel.setLayout (localLayout);

        // Sub-panels are built before the placement below, because building them overwrites the
        // shared constraints.
        JPanel pollValues = fillInPollValues ();
        JPanel attValues = fillInPollAttempts ();
        
        buildConstraints (constraints, 0, 0, 1, 1, 100, 50);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        localLayout.setConstraints (pollValues, constraints);
        pollPanel.add (pollValues);
        
        buildConstraints (constraints, 0, 1, 1, 1, 000, 50);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets (5, 0, 0, 0);
        localLayout.setConstraints (attValues, constraints);
        pollPanel.add (attValues);
        constraints.insets = new Insets (0, 0, 0, 0);   // reset it
    }

    /**
     * Build the TrekDetail user interface.  The title label
     * is an overall netpath summary, with an optional help button
     * beside it.  Below that are the general
     * and polling panels, which take up the remainder of space.
     */
    void doGui (String lName)
    {    
        // The font and the shared constraints must exist before any fillIn method runs, since all
        // of them use both.
        plainFont = new Font ("SansSerif", Font.PLAIN, 11);
        constraints = new GridBagConstraints ();
        
        // just before we do the GUI, initialize the border
        EmptyBorder eb = new EmptyBorder (10, 10, 10, 10);
        
        setBorder (eb);  // set the standard emptyborder accross netpath stuff
        
        GridBagLayout localLayout = new GridBagLayout ();
        setLayout (localLayout);
        
        // GUI COMPONENT CREATION
        
        // TIME FOR THE TITLE LABEL
        Font lFont = new Font ("SansSerif", Font.BOLD, 12);
        // {0} is source, {1} is target, and {2} is the path label passed in. MessageFormat treats
        // single quotes as escapes, so a translated pattern needs doubled apostrophes.
        String lMessage = "NetPath: {0} to {1} {2}";
        lMessage = MsgHandler.getString (127, lMessage);
        MessageFormat mf = new MessageFormat (lMessage);
        
        // get the netpath's source and destination dns names
        Object[] filler = { generalData[0], generalData[1], lName };
        lMessage = mf.format (filler);
        
        JLabel srcNdstLabel = new JLabel (lMessage, JLabel.CENTER);
        srcNdstLabel.setFont (lFont);
        srcNdstLabel.setForeground (ZColor.MAJOR_LABEL_COLOR);
        // put it into position in gridbag
        buildConstraints (constraints, 0, 0, 2, 1, 0, 5);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        localLayout.setConstraints (srcNdstLabel, constraints);
        add (srcNdstLabel);


        // Without a runtime context there is nowhere to send help requests, so no button is added.
        if (runtimeContext != null)
        {
            Font hFont = new Font ("SansSerif", Font.BOLD, 14);
            helpButton = new JButton (MsgHandler.getString (204, " HELP"));
            helpButton.setFont (hFont);
            helpButton.setToolTipText (MsgHandler.getString (205, "Trek Detail Help"));
            helpButton.addActionListener (this);
            helpButton.setEnabled (true);
            buildConstraints (constraints, 2, 0, 1, 1, 0, 0);
            constraints.anchor = GridBagConstraints.EAST;
            constraints.fill = GridBagConstraints.NONE;
            localLayout.setConstraints (helpButton, constraints);
            add (helpButton);
        }



        // NOW BUILD UP THE GENERAL INFORMATION PANEL
       
        // LABEL NOT NEEDED, IT WOULD BE THE TITLE ON THE BORDER
        String tmp = MsgHandler.getString (128, "General Information");
        TitledBorder tBorder = new TitledBorder (tmp);
        tBorder.setTitleColor (ZColor.TITLED_BORDER_TEXT_COLOR);
        generalPanel = new JPanel ();
        generalPanel.setBorder (tBorder);
        fillInGeneralPanel ();
        // put emptiness between title and sub-panels
        buildConstraints (constraints, 0, 1, 1, 1, 25, 000);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets (10, 0, 0, 0);
        localLayout.setConstraints (generalPanel, constraints);
        add (generalPanel);
        constraints.insets = new Insets (0, 0, 0, 0);   // reset it


        // NOW BUILD UP THE POLL INFORMATION PANEL
       
        // LABEL NOT NEEDED, IT WOULD BE THE TITLE ON THE BORDER
        tmp = MsgHandler.getString (129, "Polling Information");
        tBorder = new TitledBorder (tmp);
        tBorder.setTitleColor (ZColor.TITLED_BORDER_TEXT_COLOR);
        pollPanel = new JPanel ();
        pollPanel.setBorder (tBorder);
        fillInPollingPanel ();
        // put emptiness between left and right titles
        buildConstraints (constraints, 1, 1, 1, 1, 75, 100);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets (10, 5, 0, 0);
        localLayout.setConstraints (pollPanel, constraints);
        add (pollPanel);
        constraints.insets = new Insets (0, 0, 0, 0);   // reset it
    }
    
    /**
     * Helper routine that builds a particular element into the
     * grid panel.
     */
    private void buildConstraints (GridBagConstraints gbc,
                                    int gx,
                                    int gy,
                                    int gw,
                                    int gh,
                                    int wx,
                                    int wy)
    {
        // Only these six fields are overwritten. Callers must reset anchor, fill, ipadx and insets
        // themselves.
        gbc.gridx = gx;
        gbc.gridy = gy;
        gbc.gridwidth = gw;
        gbc.gridheight = gh;
        gbc.weightx = wx;
        gbc.weighty = wy;
    }

  
    /**
     * Small helper function that turns raw data (see param types
     * below) into string nicer for human reading.
     */
    private String convertToUtilPercent (Float rawVal)
    {
        // Null and negative values (including the -1 empty-history marker) are displayed as 0.0.
        if ((rawVal == null) || (rawVal.floatValue () < 0))
            rawVal = new Float (0);  
       
        NumberFormat nf;
       
        // The result has exactly one decimal in the viewer's locale. Example: 42 gives "42.0%",
        // and the separator follows curLocale.
        nf = NumberFormat.getInstance (curLocale);
        nf.setMaximumFractionDigits (1);
        nf.setMinimumFractionDigits (1);
                       
        String s = nf.format (rawVal);

       return s + "%";
    }
  
    /**
     * Small helper function that turns raw data (see param types
     * below) into string nicer for human reading.
     */
    private String convertToDate (Long rawVal)
    {
        if ((rawVal == null) || (rawVal.longValue () < 0))
            return MsgHandler.getString (63, "timestamp unavailable");
        
        // Timestamps arrive as seconds since 1970, but Date expects milliseconds. Example: 86400
        // becomes 86400000, one day after the epoch.
        long millis = rawVal.longValue () * 1000;
        Date d = new Date (millis);
        String s = DateFormat.getDateTimeInstance (DateFormat.SHORT,
                                                   DateFormat.SHORT, 
                                                   curLocale).format (d);
        return s;
    }
    
    /**
     * Small helper function that turns raw data (see param types
     * below) into string nicer for human reading.
     */
    private String convertToInterval (Integer rawVal)
    {
        if ((rawVal == null) || (rawVal.intValue () < 0))
            return MsgHandler.getString (130, "unavailable");
        
        // The value is in minutes. Example: 90 gives "1 hr, 30 mins", 61 gives "1 hr, 1 min", and
        // 45 gives "0 hrs, 45 mins".
        int num = rawVal.intValue ();
        int hrs = num / 60;
        int min = num % 60;
        
        String hs = (hrs == 1) ? " hr, " : " hrs, ";
        String ms = (min == 1) ? " min" : " mins";
        
        String s = "" + hrs + hs + min + ms;
        
        return s;
     }
    
    /**
     * Set up to handle button clicks sent from the user.
     * The only button is the Help button.
     */
    public void actionPerformed (ActionEvent ie)
    {
        Object o = ie.getSource ();
        
        // An identity comparison is enough because the button is the only component registered
        // with this listener.
        if (o == helpButton)
        {
            runtimeContext.showHelp("trek_detail");
        }
    }

} // end TrekDetail
