package com.hp.ov.cfa.gui;

import com.hp.ov.cfa.gui.util.AllNetPath;
import com.hp.ov.cfa.gui.util.InfoMessage;
import com.hp.ov.cfa.gui.util.ZColor;
import com.hp.ov.cfa.gui.util.ZXMLParser;
import com.hp.ov.cfa.util.PDConfig;
import com.hp.ov.cfa.util.PDDestination;
import com.hp.ov.cfa.util.PDProbe;
import com.hp.ov.cfa.util.ZURLToHTTP;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**************************************************************
 * Zephyr Class
 *
 * Main Problem Diagnosis window.  The user chooses a probe and a target
 * from the configuration data and requests the paths between them.
 *
 */
public class Zephyr implements ActionListener, ItemListener, ComponentListener {
    /**
     * Resolved once, at class initialisation, before any instance runs initialize.
     */
    private final static String NETPATH_SOURCE_LABEL = MsgHandler.getString(4, "Probe");
    private final static String NETPATH_TARGET_LABEL = MsgHandler.getString(33, "Target");

    /**
     * This text also appears as an entry in target lists. Every GO check compares targets against
     * it with the collator and keeps GO disabled on a match.
     */
    private final static String PROBE_DOWN_STR =
            MsgHandler.getString(36, "Unable to contact this probe.");

    // Assorted formatting
    private static final int pad = 5;
    /**
     * Minimum frame width, held by componentResized. The height is the collapsed height with the
     * path list hidden.
     */
    private static final int GO_FRAME_WIDTH = 568;
    private static final int GO_FRAME_HEIGHT = 189;
    /**
     * Frame height used when the path list first appears.
     */
    private static final int NETPATH_PATH_TBL_HEIGHT = 400;

    private String dvStyle; // extra xml to supply style info
    private String host;
    private int port;
    /**
     * While true, combo item events are ignored. It is set during a request and while selections
     * are restored.
     */
    private boolean ignoreFlag = false;
    private PDConfig configData = null;
    /**
     * Parsed from the same reply as configData but a separate object. Only the configuration
     * dialog receives it.
     */
    private PDConfig configDataCopy = null;
    private ArrayList actionData;
    private Font font;
    private Font buttonFont;
    private Font boldFont;
    private GridBagConstraints constraints;

    // GUI widgets
    private JFrame frame = null;
    private JButton goBtn;
    private ImageIcon errorLogOnIcon;
    private ImageIcon errorLogOffIcon;

    private JButton cancelButton = null;
    private JButton helpButton = null;
    private JButton confButton = null;
    private JButton errorLogButton = null;
    private JButton pathHelpButton = null;

    // Probe and Destination drop-down combos
    private JComboBox sourceCombo;
    private JComboBox targetCombo;
    private TextComboBoxEditor targetBoxEditor = null;
    private TextComboBoxEditor sourceBoxEditor = null;

    // Widgets in main panel
    private JSeparator mLine;
    private JLabel sourceLabel;
    private JLabel targetLabel;

    // Path List Table
    private JPanel pathListPanel;
    private JTable emptyTable;
    private PathTable pathTable;
    private GridBagLayout gblPathTablePanel;

    private Cursor defaultCursor;
    private Cursor waitCursor;

    // Trace route data
    private AllNetPath traceRouteData;
    private String sourceHost = null;
    private String targetHost = null;
    private ActionWorker worker = null;
    /**
     * Set by Stop and cleared by the next updateGUI. Results are discarded while it is set.
     */
    private boolean cancelFlag = false;
    /**
     * The path whose map opens after the next result arrives; -1 means none.
     */
    private int pathid = -1;

    // For Key event handling
    private KeyStrokeListener keyListener = new KeyStrokeListener(this);

    // Thread to get updated node list
    private ProbeListUpdater probeInfoGatherer;

    // Vector of modeless dialogues
    private Vector childWindowList = new Vector();

    // Current error log
    private String currentError;

    // List of Error Display Windows
    private ArrayList errorWindows;

    // Current source and target for configuration update
    private String currentSource = " ";
    /**
     * A single space, matching the placeholder that starts the probe list.
     */
    private String currentTarget = " ";

    // Caret position listener
    private CaretUpdateListener caretUpdateListener = null;
    private boolean ignoreCaretEventFlag = false;

    // Localization stuff
    private Locale curLocale = null;
    private Collator collator = null;

    // Wrapper used to display help
    private ProbDiagViewGui dvwrapper = null;

    // ==
    // == Constructors
    // ==

    public Zephyr(){}

    // Constructor
    // -----------
    public Zephyr(ProbDiagViewGui dv) {
        this.dvwrapper = dv;
    }

    public void initialize(String imageURLpath, String hostName, int portNum,String language,String country,String variant,String styleXML, String srcHint, String dstHint,String hintPathType,String hintPathId,String style) {
        // imageURLpath is static, so this overwrites it for every instance. getIcon reads it, so
        // it must be set before the icons are loaded below.
        this.imageURLpath = imageURLpath;
        this.host = hostName;
        this.port = portNum;
        this.sourceHost = srcHint;
        this.targetHost = dstHint;
        this.dvStyle = style;

        // Fonts
        font = new Font("SansSerif", Font.PLAIN, 12);
        buttonFont = new Font("SansSerif", Font.BOLD, 14);
        boldFont = new Font("SansSerif", Font.BOLD, 12);

        setLanguage(language,country,variant);
        // Country comes first, then language. A French Canadian locale gives "CA_fr"; a locale
        // with no country gives "_en".
        String localeDigest = curLocale.getCountry() + "_" + curLocale.getLanguage();

        // getIcon tries the localized "errorlogON_CA_fr.gif" first and falls back to
        // "errorlogON.gif".
        this.errorLogOnIcon = Zephyr.getIcon(this.getClass(),localeDigest,"errorlogON",".gif");
        this.errorLogOffIcon = Zephyr.getIcon(this.getClass(),localeDigest,"errorlogOFF",".gif");

        // look to see if we are on windows or not and load appropriate image
        String osName = System.getProperty("os.name");
        URL imageURL = null;
        if ((osName.indexOf("Windows")) >= 0)
            imageURL = getClass().getResource("TitlebarLogoNT.jpg");
        else
            imageURL = getClass().getResource("TitlebarLogo.jpg");

        // Create window
        frame = new JFrame();
        // The frame is created, hidden, before the configuration is read. getConfigData uses it as
        // the parent of its warning dialogs and disposes it on failure.
        frame.setVisible(false);
        if (imageURL != null) {
            Image img = new ImageIcon(imageURL).getImage();
            if (img == null) {
                System.out.println("Could not find image from " + imageURL);
            }
            else {
                frame.setIconImage(img);
            }
        }

        // First, read the configuration.
        if (getConfigData()) {
            // Next, build the GUI.
            buildFrame();
            if (!getActionCommandData()) {
                return;
            }
            start();

            // If no probes are currently configured for use by Problem Diagnosis,
            // tell the user.
            if (configData.getProbes().size() <= 0) {
                InfoMessage.displayInfoDialog(frame,MsgHandler.getString(38,"No NetPath probes are configured to run with the Problem Diagnosis server.  If you want to perform NetPath operations, you must adjust your configuration."),MsgHandler.getString(134,"Missing NetPath Probe Configuration Information"));
            }

            // Created after the GUI because processLaunchURL below can start a request at once.
            worker = new ActionWorker(this);

            errorWindows = new ArrayList();

            // Uses the source and target hints stored at the top of this method.
            processLaunchURL(hintPathType,hintPathId);
        }
    }

    // Extra style XML
    public String getStyleXML() {
        return this.dvStyle;
    }

    // Size requests are ignored
    public void setSize(int w,int h) {
    }

    // get our mainframe
    public JFrame getMainFrame() {
        return this.frame;
    }

    public void start()
    {
        if (this.probeInfoGatherer == null)
        {
            this.probeInfoGatherer = new ProbeListUpdater(this);
            // Only one updater runs at a time. The suspense flag is cleared before the thread
            // starts.
            this.probeInfoGatherer.setSuspenseFlag(false);
            this.probeInfoGatherer.start();
        }
    }

    public String getCurrentError() {
        return this.currentError;
    }

    public void stop()
    {
        if (this.probeInfoGatherer != null)
        {
            // Raises the suspense flag and interrupts the thread. Clearing the field afterwards
            // lets a later start create a fresh updater.
            this.probeInfoGatherer.setSuspenseFlag(true);
            this.probeInfoGatherer.interrupt();
        }

        this.probeInfoGatherer = null;
    }

    /**
     * Closes the main window and its child windows, asking first
     * if any child windows are open.
     */
    public void doCleanup() {
        // With child windows open the user must confirm first; answering No closes nothing.
        int confirm, cnt, i;
        cnt = this.childWindowList.size();
        if (cnt > 0) {
            String es1 = MsgHandler.getString(40, "Close this + associated Problem Diagnosis windows?");
            String es1a = MsgHandler.getString(136, "Confirm Close");
            confirm = JOptionPane.showConfirmDialog(this.frame, es1, es1a, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (confirm == JOptionPane.YES_OPTION) {
                // Uses the count taken before the dialog. Null entries are skipped.
                for (i = 0; i < cnt; i++) {
                    JFrame cw = (JFrame)this.childWindowList.elementAt(i);
                    if (cw != null)
                        cw.dispose();
                }

                // Close any error windows
                TextDisplay td;
                for (i = 0; i < this.errorWindows.size(); i++) {
                    td = (TextDisplay) this.errorWindows.get(i);
                    if (td != null) {
                        td.getMainFrame().dispose();
                    }
                }

                // Close the main window
                this.frame.dispose();
                // Stopping after dispose also ends the probe list updater thread.
                this.stop();
            }
        }
        else {
            this.frame.dispose();
            this.stop();
        }
    }

    public ArrayList getErrorWindows() {
        return errorWindows;
    }

    public void addChildWindow(JFrame nw) {
        this.childWindowList.addElement(nw);
    }

    public void removeChildWindow(JFrame cw) {
        this.childWindowList.removeElement(cw);
    }

    public Locale getLocale() {
        return this.curLocale;
    }

    public void setLocale(Locale loc) {
        this.curLocale = loc;
    }

    /**
     * Sets the locale from the given language, country and variant
     * (or the default locale) and the matching collator.
     */
    private void setLanguage(String lng,String ctry,String vrnt) {
        try {
            // A null or blank language selects a copy of the default locale and ignores country
            // and variant. A blank variant uses the two-argument constructor.
            if (lng == null || lng.trim().equals("")) {
                Locale ld = Locale.getDefault();
                this.curLocale = new Locale(ld.getLanguage(),ld.getCountry(),ld.getVariant());
            }
            else {
                if (vrnt == null || vrnt.trim().length() <=0 ) {
                    this.curLocale = new Locale(lng,ctry);
                }
                else {
                    this.curLocale = new Locale(lng,ctry,vrnt);
                }
            }

            // Set the collator instance (regardless).
            this.collator = Collator.getInstance(this.curLocale);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showHelp(String key) {
        if (this.dvwrapper != null) {
            this.dvwrapper.displayHelp(key);
        }
    }

    /**
     * Support class for menubar actions
     */
    static class MenuAction extends AbstractAction {
        private final Zephyr zephyr;

        public MenuAction(Zephyr zephyr,String actionCommand) {
            super(actionCommand);
            this.zephyr = zephyr;
        }

        /**
         * Dispatches events back to main window.
         */
        public void actionPerformed(ActionEvent event) {
            // A menu item built from an action uses the action name as its command, so these
            // strings must match the ones passed in buildFrame. Matching ignores case.
            try {
                String theCommand = event.getActionCommand();
                if (theCommand.equalsIgnoreCase("GO!")) {
                    // GO and Stop are checked against the button state, so an accelerator cannot
                    // start or stop a request while the button is disabled.
                    if (this.zephyr.goBtn.isEnabled()) {
                        this.zephyr.doGO();
                    }
                }
                else if (theCommand.equalsIgnoreCase("Stop")) {
                    if (this.zephyr.cancelButton.isEnabled()) {
                        this.zephyr.doStop();
                    }
                }
                else if (theCommand.equalsIgnoreCase("Close")) {
                    this.zephyr.doCleanup();
                }
                else if (theCommand.equalsIgnoreCase("Configure")) {
                    this.zephyr.doConfigure();
                }
                else if (theCommand.equalsIgnoreCase("Concepts")) {
                    this.zephyr.showHelp("");
                }
                // The help commands are all distinct, so at most one of these branches runs even
                // though they are not chained with else.
                if (theCommand.equalsIgnoreCase("Main Dialog")) {
                    this.zephyr.showHelp("probe_and_target");
                }
                if (theCommand.equalsIgnoreCase("Configuration")) {
                    this.zephyr.showHelp("pd_configuration");
                }
                if (theCommand.equalsIgnoreCase("Path List")) {
                    this.zephyr.showHelp("netpath_path_list");
                }
                if (theCommand.equalsIgnoreCase("Path Map")) {
                    this.zephyr.showHelp("path_graph");
                }
                if (theCommand.equalsIgnoreCase("Path Detail")) {
                    this.zephyr.showHelp("path_detail");
                }
                if (theCommand.equalsIgnoreCase("Current Path Detail")) {
                    this.zephyr.showHelp("path_detail_current");
                }
                if (theCommand.equalsIgnoreCase("Trek Detail")) {
                    this.zephyr.showHelp("trek_detail");
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Build main  Frame
     *
     */
    private void buildFrame() {
        JMenuItem mi = null;

        JMenu menuFile;
        JMenu menuHelp;
        JMenuBar menuBar;

        // used to lay out the panels
        this.constraints = new GridBagConstraints();

        this.waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

        // Build Menu
        menuBar = new JMenuBar();

        // File Menu
        menuFile = new JMenu("File");
        // Key on File
        menuFile.setMnemonic('F');
        mi = menuFile.add(new MenuAction(this,"GO!"));
        // The menu shortcut mask is the platform's usual modifier, such as Ctrl on Windows.
        mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(),false));
        mi = menuFile.add(new MenuAction(this,"Stop"));
        mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(),false));
        mi = menuFile.add(new MenuAction(this,"Configure"));
        mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD9,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(),false));
        mi = menuFile.add(new MenuAction(this,"Close"));
        mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(),false));

        // Help Menu
        menuHelp = new JMenu("Help");
        // Key on Help
        menuHelp.setMnemonic('H');
        mi = menuHelp.add(new MenuAction(this,"Concepts"));
        mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD3,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(),false));
        mi = menuHelp.add(new MenuAction(this,"Main Dialog"));
        mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(),false));
        mi = menuHelp.add(new MenuAction(this,"Configuration"));
        mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DIVIDE,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(),false));
        mi = menuHelp.add(new MenuAction(this,"Path List"));
        mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(),false));
        mi = menuHelp.add(new MenuAction(this,"Path Map"));
        mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD1,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(),false));
        mi = menuHelp.add(new MenuAction(this,"Path Detail"));
        mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(),false));
        mi = menuHelp.add(new MenuAction(this,"Current Path Detail"));
        mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(),false));
        mi = menuHelp.add(new MenuAction(this,"Trek Detail"));
        mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(),false));

        menuBar.add(menuFile);
        menuBar.add(menuHelp);

        frame.setJMenuBar(menuBar);

        // set buttons panel's border to be a simple BevelBorder
        JPanel goPanel = buildGoPanel();
        goPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));

        // Add child Panels to Frame
        this.defaultCursor = frame.getCursor();
        frame.getContentPane().add(goPanel);
        frame.setTitle("HP OpenView Problem Diagnosis");
        frame.setSize(GO_FRAME_WIDTH, GO_FRAME_HEIGHT);
        // Closing goes through doCleanup, which may ask for confirmation. If the user declines,
        // the window stays open.
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) { doCleanup();}
        });

        // Lets componentResized hold the minimum width.
        frame.addComponentListener(this);
        frame.addKeyListener(this.keyListener);
        frame.pack();
        frame.show();
    }

    /**
     * Build GO panel for sub-window
     * containing the source node, destination node.
     * and displays the path
     * Sets the layout for the probe/desination
     * and change to the nodes
     */
    private BorderJPanel buildGoPanel() {
        BorderJPanel goPanel = new BorderJPanel(this,new Insets(8,8,8,8));
        GridBagLayout gbl = new GridBagLayout();
        goPanel.setLayout(gbl);


        // First, build and add the source target panel
        JPanel sourceTargetPanel = buildSourceTargetPanel();
        // A span of 0 (REMAINDER) lets the endpoint panel take the whole first row, and weightx
        // 100 gives it the spare width.
        buildConstraints(constraints, 0, 0, GridBagConstraints.REMAINDER, 1, 100, 0);

        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        gbl.setConstraints(sourceTargetPanel, constraints);
        goPanel.add(sourceTargetPanel);

        // JSeperator to separate panels
        this.mLine = new JSeparator(SwingConstants.HORIZONTAL);
        // The separator and path panel stay hidden until displayNetPaths has path data.
        mLine.setVisible(false);
        mLine.setBorder(new BevelBorder(BevelBorder.LOWERED));
        buildConstraints(constraints, 0, 1, 1, 1, 100, 0);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        gbl.setConstraints(mLine, constraints);
        // Keeps the separator from collapsing to zero height in the GridBagLayout.
        mLine.setMinimumSize(mLine.getPreferredSize());
        goPanel.add(mLine);

        // Now build and add table display panel
        this.pathListPanel = buildPathTablePanel();
        this.pathListPanel.setVisible(false);
        // weighty 75 hands the spare height to the path list when the frame grows.
        buildConstraints(constraints, 0, 2, 1, GridBagConstraints.REMAINDER, 0, 75);
        constraints.fill = GridBagConstraints.BOTH;
        gbl.setConstraints(this.pathListPanel, constraints);
        goPanel.add(this.pathListPanel);

        return goPanel;
    }


    /**
     * Build Probe/Dest/Go/Stop/Configure buttons for panel
     * assigning proper positions for GridBagLayout.
     * Retrieves probe and destination strings
     * from the configuration data.
     * <P>Assigning buttons to panel, and each
     * panel to proper position for GridBagLayout.
     */
    private JPanel buildSourceTargetPanel() {

        JPanel sourceTargetPanel;
        JLabel endpointsLabel;
        JPanel spaceEastPanel;
        JPanel spaceMiddlePanel;
        Vector myTargets = null;

        // for JPanel and JButton layout
        GridBagLayout gbl_1;

        // create sourceTargetPanel to layout goPanel's JLabels (Probe and Destination), JComboBoxes, and JButtons
        gbl_1 = new GridBagLayout();
        sourceTargetPanel = new JPanel();
        sourceTargetPanel.setLayout(gbl_1);

        // Endpoints Label
        endpointsLabel = new JLabel(MsgHandler.getString(43, "Endpoints"), SwingConstants.LEFT);
        endpointsLabel.setFont(this.boldFont);
        endpointsLabel.setForeground(ZColor.MAJOR_LABEL_COLOR);

        buildConstraints(constraints, 0, 0, 1, 1, 0, 0);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;

        gbl_1.setConstraints(endpointsLabel, constraints);
        sourceTargetPanel.add(endpointsLabel);

        // Source Label
        this.sourceLabel = new JLabel(NETPATH_SOURCE_LABEL, SwingConstants.LEFT);
        sourceLabel.setFont(this.font);
        sourceLabel.setForeground(ZColor.MAJOR_LABEL_COLOR);

        buildConstraints(constraints, 0, 1, 1, 1, 0, 0);
        gbl_1.setConstraints(sourceLabel, constraints);
        sourceTargetPanel.add(sourceLabel);

        // Target Label
        this.targetLabel = new JLabel(NETPATH_TARGET_LABEL, SwingConstants.LEFT);
        targetLabel.setFont(this.font);
        targetLabel.setForeground(ZColor.MAJOR_LABEL_COLOR);

        buildConstraints(constraints, 0, 2, 1, 1, 0, 0);
        gbl_1.setConstraints(targetLabel, constraints);
        sourceTargetPanel.add(targetLabel);

        // Source combo box
        ArrayList myProbes = getProbeSources();
        // getProbeSources always begins with the single-space placeholder. The first lookup is
        // therefore for " ", which no probe host name matches once trimmed, so it yields null.
        if (!myProbes.isEmpty()) {
            myTargets = getTargetsForProbeSource((String) myProbes.get(0));
        }

        this.sourceCombo = new JComboBox(myProbes.toArray());
        this.sourceCombo.setFont(this.font);
        this.sourceCombo.setBackground(ZColor.COMBO_BOX_BACKGROUND_COLOR);
        this.sourceCombo.setForeground(ZColor.STD_TEXT_COLOR);
        this.sourceCombo.setEditable(false);

        if (!myProbes.isEmpty())
            this.sourceCombo.setSelectedIndex(0);

        this.sourceBoxEditor = new TextComboBoxEditor();
        this.sourceCombo.setEditor(this.sourceBoxEditor);

        // Create the caret listener
        this.caretUpdateListener = new CaretUpdateListener();

        buildConstraints(constraints, 1, 1, 1, 1, 10, 0);
        gbl_1.setConstraints(this.sourceCombo, constraints);
        this.sourceCombo.addItemListener(this);
        sourceTargetPanel.add(this.sourceCombo);

        // Target combo box
        if (myTargets != null)
            this.targetCombo = new JComboBox(myTargets.toArray());
        else
            this.targetCombo = new JComboBox();

        this.targetBoxEditor = new TextComboBoxEditor();

        this.targetCombo.setEditor(this.targetBoxEditor);
        // At most five targets are shown before the list scrolls.
        this.targetCombo.setMaximumRowCount(5);
        this.targetCombo.setFont(this.font);
        this.targetCombo.setBackground(ZColor.COMBO_BOX_BACKGROUND_COLOR);
        this.targetCombo.setForeground(ZColor.STD_TEXT_COLOR);

        if (myTargets != null && myTargets.size() >= 0)
            this.targetCombo.setSelectedIndex(0);

        this.targetCombo.addItemListener(this);

        buildConstraints(constraints, 1, 2, 1, 1, 10, 0);
        gbl_1.setConstraints(this.targetCombo, constraints);
        sourceTargetPanel.add(this.targetCombo);

        // Spacer
        spaceEastPanel = new JPanel();
        buildConstraints(constraints, 0, 3, 3, 1, 0, 0);
        gbl_1.setConstraints(spaceEastPanel, constraints);
        sourceTargetPanel.add(spaceEastPanel);

        this.confButton = new JButton(" CONFIGURE ");
        this.confButton.setFont(this.buttonFont);
        this.confButton.setToolTipText("Configure probes");
        this.confButton.addActionListener(this);
        buildConstraints(constraints, 0, 4, 1, 1, 0, 0);
        // The ipadx set here stays on the shared constraints for the spacer added next.
        constraints.ipadx = 20;
        gbl_1.setConstraints(this.confButton, constraints);
        sourceTargetPanel.add(this.confButton);

        // Spacer
        spaceMiddlePanel = new JPanel();
        buildConstraints(constraints, 2, 0, 1, 4, 0, 0);
        gbl_1.setConstraints(spaceMiddlePanel,constraints);
        sourceTargetPanel.add(spaceMiddlePanel);

        // Go button panel
        this.goBtn = new JButton(" GO! ");
        this.goBtn.setFont(this.buttonFont);
        this.goBtn.setToolTipText("Get data for probe and target");
        this.goBtn.addActionListener(this);
        buildConstraints(constraints, 3, 1, 1, 1, 0, 0);
        constraints.ipadx = 50;
        gbl_1.setConstraints(this.goBtn, constraints);
        sourceTargetPanel.add(this.goBtn);
        // disable the Go button until both source and target boxes have data
        this.goBtn.setEnabled(false);

        this.cancelButton = new JButton(" Stop ");
        this.cancelButton.setFont(this.buttonFont);
        this.cancelButton.setEnabled(false);
        this.cancelButton.addActionListener(this);
        this.cancelButton.setToolTipText("Stop the GO request");
        buildConstraints(constraints, 3, 2, 1, 1, 0, 0);
        constraints.ipadx = 50;
        gbl_1.setConstraints(this.cancelButton, constraints);
        sourceTargetPanel.add(this.cancelButton);

        return sourceTargetPanel;
    }


    /**
     * Build the path list table panel
     */
    private JPanel buildPathTablePanel() {
        // Path List Panel
        this.gblPathTablePanel = new GridBagLayout();
        JPanel tablePanel = new JPanel();
        tablePanel.setLayout(this.gblPathTablePanel);

        // Information label
        JLabel infoLabel = new JLabel(MsgHandler.getString(44, "Double click a path"), SwingConstants.LEFT);
        infoLabel.setFont(this.font);
        infoLabel.setForeground(ZColor.MAJOR_LABEL_COLOR);
        buildConstraints(constraints,0,0,1,1,0,0);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.ipadx = pad;
        // These insets remain on the shared constraints for the empty table, the button panel and,
        // later, the path table.
        constraints.insets = new Insets(4,0,2,0);
        gblPathTablePanel.setConstraints(infoLabel,constraints);
        tablePanel.add(infoLabel);

        // Empty table
        this.emptyTable = new JTable();
        buildConstraints(constraints,0,1,1,1,100,100);
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.ipadx = pad;
        gblPathTablePanel.setConstraints(this.emptyTable,constraints);
        tablePanel.add(this.emptyTable);

        // JPanel for buttons
        JPanel buttonPanel = new BorderJPanel(this,new Insets(8,0,0,8));
        buildConstraints(constraints, 0, 2, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, 0, 0);
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.ipadx = pad;
        gblPathTablePanel.setConstraints(buttonPanel,constraints);
        tablePanel.add(buttonPanel);

        buttonPanel.setLayout(new BorderLayout());
        this.pathHelpButton = new JButton(MsgHandler.getString(200, " HELP "));
        this.pathHelpButton.setFont(this.buttonFont);
        this.pathHelpButton.addActionListener(this);
        buttonPanel.add(this.pathHelpButton,"West");

        // Falls back to a text label when either icon is missing.
        if (this.errorLogOnIcon != null && this.errorLogOffIcon != null) {
            this.errorLogButton = new JButton(this.errorLogOnIcon);
            // Shown when updateErrorLog disables the button because the error log is empty.
            this.errorLogButton.setDisabledIcon(this.errorLogOffIcon);
        }
        else {
            this.errorLogButton = new JButton("Trek Error Log");
        }

        this.errorLogButton.addActionListener(this);
        buttonPanel.add(this.errorLogButton,"East");

        return tablePanel;
    }

    /**
     * Retrieves action details from server
     * @return <CODE>true</CODE> if action data read OK, <CODE>false</CODE> if there is a problem
     */
    public boolean getActionCommandData() {
        URL getActionURL = createGetActionURL();
        ZURLToHTTP z2h = new ZURLToHTTP(true);
        StringBuffer buf = null;
        // Returns false only for an expired license, after closing the main window. A missing
        // action.xml is reported but still returns true, leaving actionData unchanged.
        if (z2h.sendRequest(getActionURL, true)) {
            buf = z2h.getXMLBody();
            this.actionData = (new ZXMLParser()).parseActionCommand(buf);
            return true;
        }
        else {
            buf = z2h.getErrorMessage();
            if (buf != null && buf.length() > 0 && buf.toString().indexOf("License has expired") >= 0) {
                String es = MsgHandler.getString(45,"Your evaluation license has expired.\nProblem Diagnosis will not load.");
                String es1 = MsgHandler.getString(138,"License Expired");
                InfoMessage.displayWarningDialog(this.frame,es,es1);
                this.frame.dispose();
                return false;
            }
            else {
                String es = MsgHandler.getString(46,"Problem Diagnosis server's action.xml file is missing.");
                String es1 = MsgHandler.getString(139,"Missing Server action.xml File");
                InfoMessage.displayWarningDialog(this.frame,es,es1);
                return true;
            }
        }
    }

    /**
     * Gets action data, returns as object.
     *
     * @return action data
     */
    public ArrayList getActionData() {
        return this.actionData;
    }


    /**
     * @return the AllNetPath object from the traceroute data
     */
    public AllNetPath getAllNetPath() {
        return this.traceRouteData;
    }

    // Get our host --
    public String getHost() {
        return host;
    }

    public Cursor getDefaultCursor() {
        return this.defaultCursor;
    }

    public Cursor getWaitCursor() {
        return this.waitCursor;
    }

    // =====
    // ===== Methods associated with retrieving destinations
    // ===== (targets) for sources.
    // =====

    /**
     * Creates URL for retrieving configuration file from servlet
     * Uses central.req stub.
     * @return url to retrieve config file
     */
    public URL createGetConfigURL() {
        String path = "/central/central.req?configuration_get=true";
        return makeUrl(this.port, path);
    }

    /**
     * Creates URL for retrieving action.xml data
     * @return url to getNetCommandConfig
     */
    public URL createGetActionURL() {
        String _app = "app=";
        String _action = "action=";
        String _amp = "&";
        // Both names are plain letters, so encoding leaves them as they are. The query reads
        // "app=ConfigFileManagerServlet&action=getNetCommandConfig".
        String ConfigFileMgr = ourEncode("ConfigFileManagerServlet");
        String GetAction = ourEncode("getNetCommandConfig");
        String app = new StringBuffer(_app).append(ConfigFileMgr).append(_amp).toString();
        String action = new StringBuffer(_action).append(GetAction).toString();
        String path = new StringBuffer("/zephyr/servlet/com.hp.ov.cfa.server.QueryDirectorServlet?").append(app).append(action).toString();
        return makeUrl(this.port, path);
    }


    /**
     * Sends URL for retrieving configuration file
     * from servlet.  Uses ZURLToHTTP.
     * @return <CODE>true</CODE> if config file is found and processed OK, <CODE>false</CODE> otherwise
     */
    private synchronized boolean getConfigData() {
        // Synchronized with getProbeSources on this instance, so the probe list is never read
        // while configData is being replaced.
        URL getConfigURL = createGetConfigURL();
        ZURLToHTTP z2h = new ZURLToHTTP(true);

        // if Get Request is successful
        if (z2h.sendRequest(getConfigURL, true)) {
            StringBuffer buf = z2h.getXMLBody();
            // Two separate objects are built from the same reply: configData feeds the combos, and
            // configDataCopy is handed to the configuration dialog.
            this.configData = new PDConfig(buf);
            this.configDataCopy = new PDConfig(buf);
            return true;
        }
        else {
            // Report an expired license or a server failure
            StringBuffer errBuf = z2h.getErrorMessage();
            if (errBuf != null && errBuf.length() > 0 && errBuf.toString().indexOf("License has expired") >= 0) {
                String es = MsgHandler.getString(45,"Your evaluation license has expired.\nProblem Diagnosis will not load.");
                String es1 = MsgHandler.getString(138,"License Expired");
                InfoMessage.displayWarningDialog(this.frame,es,es1);
                // Any failure disposes the main frame, including a failure during refreshAction.
                this.frame.dispose();
            }
            else {
                String es = MsgHandler.getString(198, "Unable to contact PD server, try running \"ovstart pd\".\nProblem Diagnosis will not load.");
                String es1 = MsgHandler.getString(199,"PD Server Failure");
                InfoMessage.displayWarningDialog(this.frame,es,es1);
                this.frame.dispose();
            }

            return false;
        }
    }

    /**
     * Build ArrayList of probe hosts (sources) from ConfigData
     * @return an arraylist of probe hosts
     */
    private synchronized ArrayList getProbeSources() {
        ArrayList list = new ArrayList();
        PDProbe probe;

        // A single-space placeholder always comes first, so the list is never empty. currentSource
        // starts with the same value.
        list.add(" ");
        if (this.configData != null) {
            Vector pdata = this.configData.getProbes();
            for (int i=0;i<pdata.size();i++) {
                probe = (PDProbe) pdata.elementAt(i);
                list.add(probe.getHostName().trim());
            }
            return list;
        }
        else{
            return list;
        }
    }

    /**
     * Returns targets for source.  For loop
     * used to search through probe nodes for
     * particular source node.  If source node
     * exists, iteration through destination list,
     * adding out to a list that is returned.
     * @return list of targets for source
     * @param source name of the source
     */
    private Vector getTargetsForProbeSource(String source) {
        Vector out;
        PDProbe probe;
        PDDestination dest;

        // Returns null when there is no configuration or no probe with that name once trimmed, as
        // the probe list shows it. The first matching probe wins, and a probe without destinations gives an empty Vector.
        if (this.configData != null) {
            out = new Vector();

            Vector probes = this.configData.getProbes();
            for (int i=0;i<probes.size();i++) {
                probe = (PDProbe) probes.elementAt(i);
                if (probe.getHostName().trim().equals(source)) {
                    Vector dests = probe.getDestinations();
                    for (int j=0;j<dests.size();j++) {
                        dest = (PDDestination) dests.elementAt(j);
                        out.add(dest.getHostName());
                    }
                    return out;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * This function creates a URL which runs a network
     * command through the NetCommandServlet.
     *
     * @return URL returns URL for NetPath server bridge
     * @param netcmd the command to run
     * @param secs optional timeout, appended when not blank
     */
    public URL createNetCommandURL(String netcmd, String secs) {
        // Some basic checking ...
        if (netcmd == null || netcmd.equals("")) {
            // An empty or null command yields null instead of a URL.
            System.out.println(MsgHandler.getString(156,"Problem Diagnosis internal error.  Empty request received by createNetCommandURL."));
            return null;
        }

        String _app = "app=";
        String _command = "command=";
        String _amp = "&";
        String _timeout = "timeout=";

        String app = new StringBuffer(_app).append(ourEncode("NetCommandServlet")).append(_amp).toString();

        // URLEncoder turns spaces into '+', so "ping x" is sent as "command=ping+x".
        String command = new StringBuffer(_command).append(ourEncode(netcmd)).toString();

        if (secs == null || secs.trim().length() <= 0) {
            String path = new StringBuffer("/zephyr/servlet/com.hp.ov.cfa.server.QueryDirectorServlet?").append(app).append(command).toString();
            return makeUrl(this.port, path);
        }
        else {
            // A blank or null timeout is omitted; " 30 " adds "&timeout=30".
            String timeout = new StringBuffer(_amp).append(_timeout).append(secs.trim()).toString();
            String path = new StringBuffer("/zephyr/servlet/com.hp.ov.cfa.server.QueryDirectorServlet?").append(app).append(command).append(timeout).toString();
            return makeUrl(this.port, path);
        }
    }

    /**
     * Creates the traceroute URL for the given endpoints.
     * @param src src name
     * @param dst target name
     */
    private URL createTraceRouteURL(String src, String dst) {
        // Probe and target are joined with '|', so "p1" and "t1" give "destination=p1|t1".
        String path = new StringBuffer("/central/central.req?destination=").append(src).append("|").append(dst).toString();
        return makeUrl(this.port, path);
    }

    /**
     * Event handler for the probe and target combo boxes.
     * @param e the item event
     */
    public void itemStateChanged(ItemEvent e) {
        // Only SELECTED events are handled. The paired DESELECTED event, and any event while
        // ignoreFlag is set, is skipped.
        if (!this.ignoreFlag && (e.getSource() == this.sourceCombo)
                                    && (e.getStateChange() == ItemEvent.SELECTED)) {
            this.sourceHost = (String) e.getItem();
            updateTargetComboBox(this.sourceHost);
        }
        else if (!this.ignoreFlag &&  (e.getSource() == this.targetCombo)
                                        && (e.getStateChange() == ItemEvent.SELECTED)) {
            this.targetHost = (String) e.getItem();
            // GO needs a non-blank target, no request running (Stop disabled), and a target other
            // than the PROBE_DOWN_STR entry. The collator compares using the current locale's
            // rules.
            if (this.targetHost != null && this.targetHost.trim().length() > 0
                        && !this.targetHost.equals("") && !this.cancelButton.isEnabled()
                            && this.collator.compare(this.targetHost,PROBE_DOWN_STR) != 0) {
                this.goBtn.setEnabled(true);
            }
            else {
                this.goBtn.setEnabled(false);
            }
        }
    }

    /**
     * Handles logic for updating the target combo box.
     * @param srcname the source probe whose destinations will be added to the combo box.
     */
    private void updateTargetComboBox(String srcname) {
        // Clear the target combo box contents
        if (this.targetCombo != null && this.targetCombo.getItemCount() > 0) {
            // Emptying the combo leaves no selected target, so GO is disabled until a new list is
            // loaded.
            this.targetCombo.removeAllItems();
            this.goBtn.setEnabled(false);
        }

        if (srcname == null || srcname.trim().length() == 0) {
            this.goBtn.setEnabled(false);
            return;
        }

        // Enable GO if a usable target is already known
        if (this.targetHost != null && this.targetHost.trim().length() > 0 &&
                                !this.cancelButton.isEnabled() &&
                                    collator.compare(this.targetHost.trim(),PROBE_DOWN_STR) != 0) {
            this.goBtn.setEnabled(true);
        }

        // Returns null for an unknown probe and an empty Vector for a probe without destinations.
        // Both leave the combo empty and GO disabled.
        Vector tv = getTargetsForProbeSource(srcname);

        if (tv != null && tv.size() > 0) {
            for (int i=0;i<tv.size();i++) {
                // Adding the first item to an empty combo selects it and fires a SELECTED event,
                // so itemStateChanged updates targetHost while the list is being filled.
                this.targetCombo.addItem(((String) tv.elementAt(i)).trim());
            }
            this.targetCombo.setSelectedIndex(0);
            // The untrimmed first entry is compared. A match means the probe could not be reached,
            // so GO stays off.
            if (collator.compare((String) tv.elementAt(0),PROBE_DOWN_STR) == 0) {
                this.goBtn.setEnabled(false);
            }
            else {
                if (this.cancelButton.isEnabled())
                    this.goBtn.setEnabled(false);
                else
                    this.goBtn.setEnabled(true);
            }
        }
        else {
            this.goBtn.setEnabled(false);
        }

        // The target list stays locked while a request is running.
        this.targetCombo.setEnabled(!this.cancelButton.isEnabled());
        this.targetCombo.setEditable(false);
        this.targetCombo.repaint();
    }

    /**
     * Clears both combo boxes, detaches the editor listeners,
     * re-enables the boxes and rebuilds the probe list.
     */
    private void updatePathTypeSelection() {
        // Clear out the contents of the combo boxes first.
        if (sourceCombo != null && sourceCombo.getItemCount() > 0) {
            sourceCombo.removeAllItems();
        }

        if (targetCombo != null && targetCombo.getItemCount() > 0) {
            targetCombo.removeAllItems();
        }

        // In addition, remove key and caret listeners
        // and reenable the boxes.

        this.sourceBoxEditor.removeKeyListener(this.keyListener);
        this.sourceBoxEditor.removeCaretListener(this.caretUpdateListener);
        this.targetBoxEditor.removeKeyListener(this.keyListener);
        this.targetBoxEditor.removeCaretListener(caretUpdateListener);
        this.sourceCombo.setEnabled(true);
        this.targetCombo.setEnabled(true);
        this.targetCombo.setEditable(false);
        this.sourceCombo.setEditable(false);

        // Build probe list
        buildProbeList();
        this.goBtn.setEnabled(false);
    }

    /**
     * Updates path list panel by removing table and scroll pane, if they exist,
     * and rebuiding them from the traceroutedata.
     * <P>
     *
     * If cancelFlag is true, or traceRouteData is null, update is skipped.
     */
    private void updatePathListPanel() {
        // A cancelled request, or a run without path data, leaves the current table untouched.
        if (this.cancelFlag || this.traceRouteData == null) return;

        // The panel holds exactly one of two things: the placeholder table or the previous path
        // table's scroll pane. emptyTable becomes null once the first PathTable replaces it, and
        // later calls remove the old scroll pane instead.
        if (this.emptyTable == null) {
            this.pathListPanel.remove(this.pathTable.getScrollPane());
        }
        else {
            this.pathListPanel.remove(this.emptyTable);
            this.emptyTable = null;
        }

        this.pathTable = new PathTable(this,this.traceRouteData);
        // Uses the same grid cell as the placeholder table. Insets left on the shared constraints
        // by earlier layout calls still apply.
        buildConstraints(constraints,0,1,1,1,100,80);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.ipadx = pad;
        this.gblPathTablePanel.setConstraints(this.pathTable.getScrollPane(),constraints);
        this.pathListPanel.add(this.pathTable.getScrollPane());
        this.pathTable.getTable().setPreferredScrollableViewportSize(this.pathListPanel.getPreferredSize());
        this.pathListPanel.setVisible(true);
        this.pathListPanel.validate();
        this.pathListPanel.repaint();
        this.pathTable.getScrollPane().repaint();
    }

    /**
     * Rebuilds the probe list, keeping the current
     * probe and target selection.
     */
    private void buildProbeList() {
        // With an empty combo the last saved selection is kept. At start that is the single-space
        // placeholder.
        if (this.sourceCombo.getItemCount() > 0) {
                this.currentSource = (String)this.sourceCombo.getSelectedItem();
                this.currentTarget = (String)this.targetCombo.getSelectedItem();
            }

            // getProbeSources also reads the config
            // local data.
            updateListDisplay(this.currentSource,this.currentTarget);
        }

    /**
     * Updates probe and destination GUI component
     * data on the event dispatch thread. Builds a "String" based
     * List for placing into the combo boxes. Then updates
     * the comboboxes with the potentially new values.
     */
    private void updateListDisplay(final String currSrc,final String currTgt) {
        SwingUtilities.invokeLater( new Runnable() {
            public void run() {
                // Runs later on the event dispatch thread, so buildProbeList captured the
                // selections beforehand and passed them in as final copies.
                if (sourceCombo.getItemCount() > 0) {
                    sourceCombo.removeAllItems();
                }

                // Retrieve the data from the config data
                Object[] pdata = getProbeSources().toArray();

                for (int i=0;i<pdata.length;i++) {
                    sourceCombo.addItem(pdata[i]);
                }

                // Re-selecting the saved probe fires an item event that reloads its targets. A
                // probe no longer in the list leaves the selection where it is, since the combo is
                // not editable.
                sourceCombo.setSelectedItem(currSrc);

                if (currTgt != null && currTgt.trim().length() > 0) {
                    // ignoreFlag mutes itemStateChanged while the saved target is restored, so
                    // targetHost and GO are left as they were. The check below can then only turn
                    // GO off, never on.
                    ignoreFlag = true;
                    targetCombo.setSelectedItem(currTgt);
                    String tgt = (String) targetCombo.getSelectedItem();
                    if (tgt != null && (collator.compare(tgt,PROBE_DOWN_STR) == 0 ||
                                            tgt.trim().length() <= 0 ||
                                                targetCombo.getItemCount() <= 0)) {
                        goBtn.setEnabled(false);
                    }
                    ignoreFlag = false;
                }
            }
        });
    }

    /**
     * Opens the configuration dialog.
     */
    private void doConfigure() {
        // The dialog works on configDataCopy, so its edits do not touch the lists shown here.
        new PDConfiguration(this,this.configDataCopy);
    }

    /**
     * Function to perform GO operations
     */
    private void doGO() {
                // updateGUI disables the controls and raises ignoreFlag before the old results are
                // cleared, so combo events during the request cannot re-enable GO. The worker is
                // started last.
                updateGUI();
                this.traceRouteData = null;
                this.currentError = null;
                this.worker.doGoAction();
    }

    /**
     * Called (basically) by user clicking on stop button.
     */
    private void doStop() {
            // Order matters: cancelAction raises cancelFlag first, so a result delivered while the
            // worker is stopping is dropped.
            cancelAction();
            this.worker.doCancelAction();
    }

    /**
     * Event handler for the buttons
     * @param e the action event
     */
    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();
        if (src == this.goBtn) {
            doGO();
        }
        else if (src == this.cancelButton) {
                doStop();
        }
        else if (src == this.pathHelpButton) {
            showHelp("netpath_path_list");
        }
        else if (src == this.errorLogButton) {
            String errorlog = this.traceRouteData.getErrorLog();
            if (errorlog != null && !errorlog.equals("")) {
                TextDisplay td = new TextDisplay(MsgHandler.getString(51,"Trek Error Log"),this.sourceHost,this.targetHost,this);
                // Each click opens a new window, which is kept in errorWindows.
                this.errorWindows.add(td);
                td.displayInfo(errorlog);
            }
        }
        else if (src == this.confButton) {
            doConfigure();
        }
    }

    /**
     * Converts port string to an integer
     * @param ps port string
     * @return <CODE>integer</CODE> integer conversion
     */
    private int makePort(String ps, int defPort) {
        try {
            // Null or non-numeric text gives defPort. "8080" gives 8080; "abc" gives the default.
            return ps == null ? defPort : Integer.valueOf(ps).intValue();
        }
        catch (NumberFormatException e) {
            return defPort;
        }
    }

    // ==========
    // == url handling
    // ==========

    /**
     * This method takes two arguments specifying port and path.
     * It returns a URL object if successful, otherwise null.
     * If port is negative, the default port is used.
     */
    public URL makeUrl(int port, String path) {
        URL url = null;
        int p = port;

        // A negative port selects the port given to initialize. A URL that cannot be built yields
        // null.
        if (p < 0) {
            p = this.port;
        }

        try {
            url = new URL("http", this.host, p, path);
        }
        catch (MalformedURLException e) {
        }

        return url;
    }

    /**
     * JPanel with fixed insets.
     */
    public static class BorderJPanel extends JPanel {
        private final Zephyr zephyr;
        Insets insets;

        BorderJPanel(Zephyr zephyr,Insets ins) {
            this.zephyr = zephyr;
            this.insets = ins;
        }

        /**
         * Fixed insets replace the border-derived ones and pad the contents by the given amounts.
         */
        public Insets getInsets() {
            return insets;
        }
    }

    /**
     * gridx is the column index and gridy the row index. For example,
     * buildConstraints(c, 0, 2, ...) places a component in the first column,
     * third row. Only grid position, span and weights are reset here, so anchor, fill, ipadx and
     * insets carry over from the previous user of the shared constraints object. A span of 0
     * equals GridBagConstraints.REMAINDER, which fills the rest of the row or column.
     */
    public void buildConstraints(GridBagConstraints gbc,int gridx,int gridy,int gw,int gh,int wx,int wy) {
        gbc.gridx = gridx;
        gbc.gridy = gridy;
        gbc.gridwidth = gw;
        gbc.gridheight = gh;
        gbc.weightx = wx;
        gbc.weighty = wy;
    }

    public void componentHidden(ComponentEvent ce) {
    }

    public void componentMoved(ComponentEvent ce) {
    }

    public void componentResized(ComponentEvent ce) {
        int h = frame.getHeight();
        int w = frame.getWidth();
        // Enforces a minimum width of 568 and keeps the height. The resize event this triggers
        // then passes the check. There is no minimum height.
        if (w < GO_FRAME_WIDTH) {
            frame.setSize(GO_FRAME_WIDTH,h);
            return;
        }
    }

    public void componentShown(ComponentEvent ce) {
    }

    ///
    /// Needed for user-interface update of NetPath probe connection.
    ///

    /**
     * Update GUI: disables set of GUI components.
     */
    public void updateGUI() {
        // ignoreFlag stays true for the whole request and mutes itemStateChanged until
        // postGuiUpdate. enableCancel(false) resets a cancelFlag left over from an earlier Stop
        // and enables the Stop button.
        this.ignoreFlag = true;
        enableGo(false);
        enableCancel(false);
        clearPathPanel();
        this.setBusyCursor(true);
    }

    /**
     * Gets path data, put in hashtable and returns.
     * @return this is the hash table that contains the traceroute data
     * from the server
     */
    public Hashtable requestData() {

        // Any exception leaves this table empty, and displayNetPaths ignores an empty table.
        Hashtable results = new Hashtable();

        try {
            // Now get the source information
            this.sourceHost = (String) this.sourceCombo.getSelectedItem();
            this.targetHost = (String) this.targetCombo.getSelectedItem();
            results = processNetPathData(this.sourceHost,this.targetHost);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return results;
    }

    /**
     * Records any errors in the trace data and enables the
     * error log button when there is an error log.
     */
    private void updateErrorLog() {
        if (this.traceRouteData == null) return;

        String el = this.traceRouteData.getErrorLog();

        // currentError is set only when the data reports errors. doGO resets it to null before
        // each request.
        if (this.traceRouteData.getErrorInData()) {
            this.currentError = new String(this.traceRouteData.getAllErrors());
        }

        boolean enable_eb = true;
        if (el == null || el.equals("")) {
            enable_eb = false;
        }

        // The error log button is enabled exactly when the log text is non-empty.
        this.errorLogButton.setEnabled(enable_eb);
    }

    /**
     * After GUI update
     */
    public void postGuiUpdate() {
        // Ends the busy state opened by updateGUI. ignoreFlag is released last, after the widgets
        // are re-enabled.
        this.setBusyCursor(false);
        enableGo(true);
        enableCancelBtn(false);
        this.ignoreFlag = false;
    }

    /**
     * Displays data that was retrieved over a network connection.
     * @param data the PD data to be processed.
     */
    public void displayData(Hashtable data) {
        displayNetPaths(data);
    }

    /**
     * This method searches through the Hashtable for the
     * pertinent data, which is either an information message
     * or NetPath data.
     *
     * If the information message is not null, it is
     * displayed as a dialog.
     * If the NetPath data is not null, a table is
     * constructed from it.
     */
    public void displayNetPaths(Hashtable data) {
        InfoMessage infoError = null;
        // An empty table is what requestData returns after an exception, so nothing is shown.
        if (this.cancelFlag || data == null || data.size() <= 0) return;

        // These keys must match the ones processNetPathData puts. An info message wins over path
        // data, although traceRouteData is still assigned from the table.
        infoError = (InfoMessage)data.get("InfoMessageIndexKey");
        this.traceRouteData =  (AllNetPath)data.get("AllPathDataIndexKey");

        if (infoError != null) {
            infoError.displayDialog();
        }
        else if (this.traceRouteData != null) {
            setUpPathTablePane(true);
            updatePathListPanel();
            this.mLine.setVisible(true);
            updateErrorLog();
            // A path id from the launch hints opens that path's map once, after the table exists,
            // and is then cleared to -1.
            if (this.pathid >= 0) {
                displayNetPathMap(pathid);
                pathid = -1;
            }
        }
    }

    /**
     * Cancels network operation when Cancel button is depressed.
     */
    public void cancelAction() {
        // cancelFlag is raised before the worker is told to cancel. This lets processNetPathData,
        // displayNetPaths and updatePathListPanel discard any result that still arrives. It stays
        // set until the next updateGUI.
        enableCancel(true);
        this.traceRouteData = null;
    }

    /**
     * Reloads the configuration and rebuilds the probe list.
     */
    public void refreshAction() {
        getConfigData();
        buildProbeList();
    }

    /**
     * Sets the cancel flag; the Stop button is enabled when not cancelled.
     */
    private void enableCancel(boolean flag) {
        // The flag names the cancelled state, not the button. enableCancel(false) clears
        // cancelFlag and enables Stop; enableCancel(true) sets cancelFlag and disables Stop. The
        // rest of the class reads an enabled Stop button as a request in progress.
        this.cancelFlag = flag;
        enableCancelBtn(!flag);
    }

    /**
     * Sets busy cursor if busy flag is true.
     * Otherwise set cursor to default
     */
    private void setBusyCursor(boolean flag) {
        Cursor cursor = null;
        if (flag) {
            cursor = this.waitCursor;
        }
        else {
            cursor = this.defaultCursor;
        }
        // Only the combos and the GO button show the busy cursor.
        this.sourceCombo.setCursor(cursor);
        this.targetCombo.setCursor(cursor);
        this.goBtn.setCursor(cursor);
    }

    /**
     * Enables go button and the probe and target combo boxes.
     * @param flag <CODE>true</CODE> or <CODE>false</CODE>
     */
    private void enableGo(boolean flag) {
        // The GO button and both endpoint boxes are switched together.
        this.goBtn.setEnabled(flag);
        this.sourceCombo.setEnabled(flag);
        this.targetCombo.setEnabled(flag);
    }

    /**
     * Enables cancel.
     * @param flag <CODE>true</CODE> or <CODE>false</CODE>
     */
    private void enableCancelBtn(boolean flag) {
        this.cancelButton.setEnabled(flag);
    }

    /**
     * Build Hashtable of the NetPath data returned from the server.
     */
    private Hashtable processNetPathData(String source, String target) {
        Hashtable results = new Hashtable();
        StringBuffer buf = null;
        InfoMessage info = null;

        // Blank endpoints yield an info message without contacting the server.
        if (source == null || source.trim().length() == 0 ||
                              target == null || target.trim().length() == 0) {
            String es = MsgHandler.getString(53,"Invalid endpoint name.");
            String es1 = MsgHandler.getString(140,"Invalid Endpoint name");
            info = new InfoMessage( this.frame,es,es1,JOptionPane.WARNING_MESSAGE);
            results.put("InfoMessageIndexKey",info);
            return results;
        }

        URL url = createTraceRouteURL(source.trim(),target.trim());
        ZURLToHTTP z2h = new ZURLToHTTP(true);

        // The cancel check comes first, so no request is sent once Stop was pressed. When
        // cancelled, or when a failed request gives no error text, buf stays null and still
        // reaches the parser below.
        if (this.cancelFlag || !z2h.sendRequest(url, true)) {
            if (!this.cancelFlag) {
                buf = z2h.getErrorMessage();
                if (buf != null && buf.length() > 0) {
                    String errselect = buf.toString();
                    // Errors are recognised by substrings of the server's text. The license check
                    // is made first.
                    if (errselect.indexOf("License has expired") >= 0) {
                        String es = MsgHandler.getString(45,"Your evaluation license has expired.\nProblem Diagnosis will not load.");
                        String es1 = MsgHandler.getString(138,"License Expired");
                        info = new InfoMessage(this.frame,es,es1,2);
                        results.put("InfoMessageIndexKey",info);
                        return results;
                    }
                    else if (errselect.indexOf("Servlet Not Installed") >= 0) {
                        String es = MsgHandler.getString(54,"One or more servlets not installed");
                        String es1 = MsgHandler.getString(141,"Server Installation Error");
                        info = new InfoMessage(this.frame,es,es1,JOptionPane.WARNING_MESSAGE);
                        results.put("InfoMessageIndexKey",info);
                        return results;
                    }
                    else {
                        String es = MsgHandler.getString(55,"Unable to connect to Problem Diagnosis Server/Probe.\nMake sure that it is running.");
                        String es1 = MsgHandler.getString(142,"Server Connection Error");
                        info = new InfoMessage(this.frame,es,es1,JOptionPane.WARNING_MESSAGE);
                        results.put("InfoMessageIndexKey",info);
                        return results;
                    }
                }
            }
        }
        else {
            // Results are OK
            buf = z2h.getXMLBody();
        }

        AllNetPath path = new ZXMLParser().parseTraceroute(buf);
        // A null parse result is reported only when not cancelled. A cancelled run returns an
        // empty table, which displayNetPaths ignores.
        if (path == null && !this.cancelFlag) {
            String es = MsgHandler.getString(56,"Format of data returned from NetPath probe is invalid.");
            String es1 = MsgHandler.getString(143,"NetPath Data Format Error");
            info = new InfoMessage(this.frame,es,es1,JOptionPane.WARNING_MESSAGE);
            results.put("InfoMessageIndexKey",info);
            return results;
        }
        else {
            if (path != null) {
                results.put("AllPathDataIndexKey",path);
            }
        }

        return results;
    }

    /**
     * Sizes the frame for the path table, then shows the
     * path panel or clears it.
     */
    private void setUpPathTablePane(boolean flag) {
        int height = this.frame.getHeight();

        // Get the frame width
        int width = this.frame.getWidth();

        // Keeps any height the user has already enlarged beyond 219 (189 + 30); otherwise the
        // frame grows to 400. After clearPathPanel the height is 189, so it becomes 400.
        if (height > GO_FRAME_HEIGHT + 30)
            this.frame.setSize(width, height);
        else
            this.frame.setSize(width, NETPATH_PATH_TBL_HEIGHT);

        if (flag) {
            this.pathListPanel.setVisible(flag);
            this.mLine.setVisible(true);
        }
        else
            clearPathPanel();
    }

    /**
     * Clears Path Panel.
     */
    private void clearPathPanel() {
        this.pathListPanel.setVisible(false);
        int width = this.frame.getWidth();
        // Collapses to the 189 pixel height of the endpoint panel and keeps the width.
        this.frame.setSize(width, GO_FRAME_HEIGHT);
        this.frame.repaint();
    }

    // ==
    // == Various focus listener and key listener methods
    // ==

    /**
     * Support class, handles Delete and Enter in the combo box editors.
     */
    static class KeyStrokeListener extends KeyAdapter {
        private final Zephyr zephyr;

        KeyStrokeListener(Zephyr zephyr) {
            this.zephyr = zephyr;
        }

        public void keyPressed(KeyEvent e) {
            Object src = e.getSource();

            // keyPressed runs before the Delete is applied, which is why keyPressed_enableGoButton
            // looks at the caret position.
            if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                if (src == this.zephyr.targetBoxEditor.getEditorComponent()) {
                    this.zephyr.targetKeyPressed(e);
                }
                else if (src == this.zephyr.sourceBoxEditor.getEditorComponent()) {
                    this.zephyr.sourceKeyPressed(e);
                }
            }

            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                if (src == this.zephyr.targetBoxEditor.getEditorComponent()) {
                    // Caret events are muted while updateGUI changes the widgets, and then the
                    // request starts directly. The GO button's state is not consulted here.
                    this.zephyr.ignoreCaretEventFlag = true;
                    this.zephyr.updateGUI();
                    this.zephyr.worker.doGoAction();
                    this.zephyr.ignoreCaretEventFlag = false;
                }
                else if (src == this.zephyr.sourceBoxEditor.getEditorComponent()) {
                    // Enter in the probe field moves focus on to the target field.
                    this.zephyr.targetCombo.grabFocus();
                }
            }
        }
    }

    /**
     * Support class, used to listen for events where characters have been entered or altered in the
     * target/source combo boxes.
     */
    class CaretUpdateListener implements CaretListener {
        public void caretUpdate(CaretEvent e) {
            // Set while Enter starts a request, so the caret changes it causes do not re-enable
            // GO.
            if (ignoreCaretEventFlag) return;

            Object src = e.getSource();

            if (src == targetBoxEditor.getEditorComponent()) {
                targetBoxCaretUpdate(e);
            }
            else if (src == sourceBoxEditor.getEditorComponent()) {
                sourceBoxCaretUpdate(e);
            }
        }
    }

    void targetKeyPressed(KeyEvent e) {
        keyPressed_enableGoButton();
    }

    void sourceKeyPressed(KeyEvent e) {
        keyPressed_enableGoButton();
    }

    void targetBoxCaretUpdate(CaretEvent e) {
        caretUpdate_enableGoButton();
    }

    void sourceBoxCaretUpdate(CaretEvent e) {
        caretUpdate_enableGoButton();
    }

    private void keyPressed_enableGoButton() {
        int sind = this.sourceBoxEditor.getCaretPosition();
        String src = (String) this.sourceBoxEditor.getItem();

        int tind = this.targetBoxEditor.getCaretPosition();
        String tgt = (String) this.targetBoxEditor.getItem();

        if (src == null || src.trim().length() == 0 ||
                                tgt == null || tgt.trim().length() == 0) {
            this.goBtn.setEnabled(false);
        }
        else if (sind == 0 && src.trim().length() <= 1) {
            this.goBtn.setEnabled(false);
        }
        else if (tind == 0 && tgt.trim().length() <= 1) {
            this.goBtn.setEnabled(false);
        }
        else {
            // GO is offered only while no request is running.
            this.goBtn.setEnabled(!this.cancelButton.isEnabled());
        }
    }

    private void caretUpdate_enableGoButton() {
        String src = (String) this.sourceBoxEditor.getItem();
        String tgt = (String) this.targetBoxEditor.getItem();

        // Runs after the edit has been applied, so only blank text needs checking.
        if (src == null || src.trim().length() <= 0 ||
                                tgt == null || tgt.trim().length() <= 0) {
            this.goBtn.setEnabled(false);
        }
        else {
            this.goBtn.setEnabled(!this.cancelButton.isEnabled());
        }
    }

    private void processLaunchURL(String pathType,String pathid) {
        // No source or no target - get outta here
        if (this.sourceHost == null || this.sourceHost.trim().length() <= 0 ||
                                            this.targetHost == null || this.targetHost.trim().length() <= 0) {
            return;
        }

        if (pathid != null && pathid.trim().length() > 0) {
            try {
                // An unparsable path id leaves pathid at -1, so the paths are fetched but no map
                // is opened.
                this.pathid = Integer.parseInt(pathid.trim());
            }
            catch (NumberFormatException nfe) {
                // nothing for now
            }
        }

        // OK, do the contextual stuff
        doContextLaunch(this.sourceHost,this.targetHost,this.pathid);
    }

    private void doContextLaunch(String srcHostName,String tgtHostName,int pathid) {
        final String srcStr = srcHostName.trim();
        final String tgtStr = tgtHostName.trim();

        try {
            // invokeAndWait blocks the caller until the hinted endpoints are selected and the
            // request is started, and it cannot be called from the event dispatch thread itself.
            // Any exception is dropped, which leaves the window as it would be without hints.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    // A hint that is not in the list leaves the current selection unchanged.
                    sourceCombo.setSelectedItem(srcStr);
                    targetCombo.setSelectedItem(tgtStr);
                    updateGUI();
                    worker.doGoAction();
                }
            });
        }
        catch (Exception e) {
            // Once again, ignore any errors
        }

    }

    private void displayNetPathMap(int pathid) {
        // Needs pathTable, which exists only after updatePathListPanel has built it.
        this.pathTable.displayPath(pathid);
    }

    /**
     * Tries the base path plus icoId_localeId plus suffix first, e.g. "errorlogON_CA_fr.gif", and
     * uses it only if it loaded with a positive size. Otherwise returns the unlocalized icon, e.g.
     * "errorlogON.gif".
     */
    public static ImageIcon getIcon(Class c,String localeId,String icoId,String icoSuffix) {
        if (icoSuffix == null) icoSuffix = "";
        ImageIcon icon;
        URL imageURL = null;

        // A null or empty locale id goes straight to the unlocalized icon.
        if (localeId != null && localeId.length() > 0) {
            String icoPath = Zephyr.imageURLpath + "/" + icoId + "_" + localeId + icoSuffix;
            try {
                imageURL = new URL(icoPath);
                icon = new ImageIcon(imageURL);
                if (icon != null && icon.getIconHeight() > 0 && icon.getIconWidth() > 0) {
                    return icon;
                }
            }
            catch (MalformedURLException mue) {
                System.out.println("Malformed URL:" + icoPath);
                mue.printStackTrace();
            }
        }

        String icoPath = Zephyr.imageURLpath + "/" + icoId + icoSuffix;
        try {
            imageURL = new URL(icoPath);
        }
        catch (MalformedURLException mue) {
            System.out.println("Malformed URL:" + icoPath);
            mue.printStackTrace();
        }
        return new ImageIcon(imageURL);
    }

    private static final String ourEncode(String in){
        try {
            // The platform always supports UTF-8, so the raw fallback below is not expected to
            // run.
            return URLEncoder.encode(in, "UTF-8");
        }catch (UnsupportedEncodingException e) {
            System.out.println(new StringBuffer ("ourEncode(").append(in).append(") failed").toString());
            return in;
        }
    }

    // Retrieve config data
    public PDConfig getConfigDataObject() {
        return this.configData;
    }

    // Image URL
    static private String imageURLpath = null;
}
