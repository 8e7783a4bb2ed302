/*
 * Shows a Swing window for editing each probe's list of destinations in a PDConfig, and sends the
 * edits to the server as HTTP requests. The constructor builds a panel with a probe combo box and
 * a panel holding a TargetTable and the buttons, then loads probe 0's destinations into the table.
 * Choosing another probe in the combo reloads the table from that probe's destinations. OK and
 * Apply commit any open cell edit and call doUpdateToServer. That method checks every destination
 * name, removes destinations the parent window's configuration has but the edited data lacks, adds
 * every edited destination, and then asks the parent window to refresh.
 */
package com.hp.ov.cfa.gui;

import com.hp.ov.cfa.util.PDConfig;
import com.hp.ov.cfa.util.PDDestination;
import com.hp.ov.cfa.util.PDProbe;
import com.hp.ov.cfa.util.ZURLToHTTP;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

/**
 * This class is used to encapsulate all the functionality used for doing the
 * configuration tasks in zephyr.
 * 
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class PDConfiguration implements java.awt.event.ItemListener,
        java.awt.event.ActionListener {
    // Parent window. It registers and unregisters this frame, builds the request URLs and holds
    // the reference configuration that edits are compared against.
    private Zephyr mainWindow; // parent window
    private javax.swing.JFrame mainFrame; // configuration window

    private javax.swing.JScrollPane scrollArea;
    private javax.swing.JPanel upperPanel, midPanel;

    private java.awt.Cursor defaultCursor, busyCursor;
    private java.awt.Font font, boldFont, smallFont;

    private javax.swing.JComboBox probeCombo;
    private javax.swing.JLabel target;
    private TargetTable table;
    private javax.swing.JButton okButton, cancelButton, applyButton, addButton,
            deleteButton;
    private javax.swing.JScrollPane sp;
    // Configuration being edited. Combo box indices map onto its probe Vector because the combo
    // items are added in the same order.
    private PDConfig configData;
    private java.util.ArrayList probeList;
    // Index into configData.getProbes(), kept equal to the combo box's selected index.
    private int currentProbe = 0; // current selection from probe combo

    // Set to true by OK and Apply, and by other code through setChangeTable.
    private boolean changeTable; // table has changed push to server
    private boolean okPressed;
    private Locale curLocale;
    private java.text.NumberFormat nfmt;

    public static final int MAIN_FRAME_WIDTH = 700;
    public static final int MAIN_FRAME_HEIGHT = 430;
    // Placeholder name for a destination that has not been named yet. Any name containing this
    // text blocks doUpdateToServer and makes Delete ask for confirmation.
    public static final String TARGETNAME = MsgHandler.getString(173, "new target");

    // Fonts and configData must be set before buildFrame, because the panel builders use them.
    // setupCurrent must run last, because it needs the table that buildMid creates.
    public PDConfiguration(Zephyr parentWindow, PDConfig data) {
        mainWindow = parentWindow;
        mainFrame = new JFrame();
        mainFrame.setTitle(MsgHandler.getString(185, "HP OpenView Problem Diagnosis - Configuration"));
        font = new Font("SansSerif", Font.PLAIN, 12);
        boldFont = new Font("SansSerif", Font.BOLD, 12);

        currentProbe = 0;
        changeTable = false;
        okPressed = false;
        configData = data;

        // Copies the default locale into curLocale, which getLocale returns.
        Locale def = Locale.getDefault();
        curLocale = new Locale(def.getLanguage(), def.getCountry(), def
                .getVariant());

        buildFrame();
        setupCurrent();
    }

    public PDConfig getConfigData() {
        return configData;
    }

    public int getCurrentProbe() {
        return currentProbe;
    }

    public void setChangeTable(boolean bChange) {
        changeTable = bChange;
    }

    // Sets only position, span and weights. Anchor, fill and insets stay as the caller last set
    // them, because the same constraints object is reused from one add to the next.
    private void setConstraints(GridBagConstraints con, int x, int y, int w,
            int h, int wx, int wy) {
        con.gridx = x;
        con.gridy = y;
        con.gridwidth = w;
        con.gridheight = h;
        con.weightx = wx;
        con.weighty = wy;
    }

    // Stacks the probe selector above the table panel. The frame is registered with the parent
    // window so the parent can track it until OK or Cancel removes it.
    private void buildFrame() {
        GridBagConstraints con = new GridBagConstraints();

        mainFrame.getContentPane().setLayout(new GridBagLayout());

        defaultCursor = mainFrame.getCursor();
        busyCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
        upperPanel = buildUpper();
        midPanel = buildMid();

        // The upper panel spans grid rows 0 to 3 and the middle panel starts at row 4.
        setConstraints(con, 0, 0, 1, 4, 1, 0);
        con.anchor = GridBagConstraints.NORTHWEST;
        con.fill = GridBagConstraints.BOTH;
        mainFrame.getContentPane().add(upperPanel, con);

        setConstraints(con, 0, 4, 1, 8, 1, 0);
        mainFrame.getContentPane().add(midPanel, con);

        mainFrame.setSize(MAIN_FRAME_WIDTH, MAIN_FRAME_HEIGHT);
        mainFrame.setResizable(true);
        mainFrame.pack();

        mainFrame.setVisible(true);
        mainFrame.show();
        mainWindow.addChildWindow(mainFrame);
    }

    private JPanel buildUpper() {

        JPanel upPanel = new JPanel();
        JLabel probeLabel = new JLabel(MsgHandler.getString(174, "Select Probe"), SwingConstants.LEFT);
        probeLabel.setFont(boldFont);

        probeCombo = new JComboBox();
        probeCombo.setFont(font);

        upPanel.setLayout(new GridBagLayout());
        GridBagConstraints con = new GridBagConstraints();

        setConstraints(con, 0, 0, 2, 1, 3 + 30, 0);
        con.anchor = GridBagConstraints.NORTHWEST;
        con.fill = GridBagConstraints.BOTH;
        con.insets = new Insets(6, 5, 0, 0);
        upPanel.add(probeLabel, con);

        setConstraints(con, 0, 1, 2, 1, 0, 0);
        con.insets = new Insets(5, 5, 0, 0);
        upPanel.add(probeCombo, con);

        probeCombo.setBackground(SystemColor.window);
        probeCombo.setForeground(SystemColor.windowText);
        probeCombo.setEditable(false);

        // Adds one combo item per probe host name, in Vector order, so the selected index is the
        // probe index. A null Vector leaves the combo box empty.
        Vector pb = configData.getProbes();
        if (pb != null) {
            for (int i = 0; i < pb.size(); i++) {
                PDProbe probe = (PDProbe) pb.elementAt(i);
                probeCombo.addItem(probe.getHostName());
            }
        }
        // The listener is added after filling. Adding the first item selects it and fires a
        // SELECTED event, which would otherwise call setupCurrent before buildMid has created the
        // table.
        probeCombo.addItemListener(this);

        return upPanel;
    }

    // Grid layout: separator in row 0; target label in row 1 across columns 0 to 7; table scroll
    // pane in rows 2 to 7; Add and Delete in column 8, rows 3 and 4; a second separator in row 8;
    // OK, Cancel and Apply in row 9, columns 3 to 5.
    private JPanel buildMid() {
        JPanel midPanel = new JPanel();
        midPanel.setLayout(new GridBagLayout());

        target = new JLabel();
        okButton = new JButton(MsgHandler.getString(175, "OK"));
        okButton.addActionListener(this);
        cancelButton = new JButton(MsgHandler.getString(176, "Cancel"));
        cancelButton.addActionListener(this);
        applyButton = new JButton(MsgHandler.getString(177, "Apply"));
        applyButton.addActionListener(this);
        addButton = new JButton(MsgHandler.getString(178, "Add"));
        addButton.addActionListener(this);
        deleteButton = new JButton(MsgHandler.getString(179, "Delete"));
        deleteButton.addActionListener(this);
        // Delete starts disabled. getDeleteBn exposes it so other code can enable it once rows
        // exist.
        deleteButton.setEnabled(false);
        // The table starts with probe 0's destinations. This requires getProbes to return a
        // non-empty Vector; an empty one makes elementAt(0) throw ArrayIndexOutOfBoundsException.
        table = new TargetTable(((PDProbe) configData.getProbes().elementAt(
                currentProbe)).getDestinations(), this);
        sp = table.getScrollPane();

        JSeparator jSeparator1 = new JSeparator(SwingConstants.HORIZONTAL);
        jSeparator1.setBorder(new BevelBorder(BevelBorder.RAISED));
        JSeparator jSeparator2 = new JSeparator(SwingConstants.HORIZONTAL);
        jSeparator2.setBorder(new BevelBorder(BevelBorder.RAISED));

        midPanel.setLayout(new GridBagLayout());
        GridBagConstraints con = new GridBagConstraints();

        con.gridx = 0;
        con.gridy = 0;
        con.fill = GridBagConstraints.HORIZONTAL;
        con.anchor = GridBagConstraints.WEST;
        con.gridwidth = GridBagConstraints.REMAINDER;
        con.gridheight = 1;
        midPanel.add(jSeparator1, con);

        con.gridy++;
        con.gridwidth = 8;
        con.weightx = 1.0;
        con.weighty = 0.0;
        con.anchor = GridBagConstraints.NORTHWEST;
        con.fill = GridBagConstraints.BOTH;
        midPanel.add(target, con);

        con.gridy++;
        con.gridheight = 6;
        con.weighty = 1.0;
        sp.setBorder(new EtchedBorder(EtchedBorder.RAISED));
        // The scroll pane is the only component with weighty 1, so it takes any extra vertical
        // space when the window grows.
        midPanel.add(sp, con);

        con.gridy++;
        con.gridx = 8;
        con.weightx = 0.0;
        con.weighty = 0.0;
        con.gridheight = 1;
        con.gridwidth = 1;
        con.anchor = GridBagConstraints.SOUTH;
        con.fill = GridBagConstraints.NONE;
        smallFont = new Font("SansSerif", Font.PLAIN, 9);

        addButton.setFont(smallFont);
        addButton.setPreferredSize(new java.awt.Dimension(70, 20));
        con.insets = new Insets(20, 5, 0, 5);
        midPanel.add(addButton, con);

        con.gridy++;
        deleteButton.setFont(smallFont);
        deleteButton.setPreferredSize(new java.awt.Dimension(70, 20));
        con.insets = new Insets(5, 5, 50, 5);
        midPanel.add(deleteButton, con);

        con.gridy = 8;
        con.gridx = 0;
        con.insets = new Insets(2, 0, 0, 0);
        con.fill = GridBagConstraints.BOTH;
        con.anchor = GridBagConstraints.WEST;
        con.gridwidth = GridBagConstraints.REMAINDER;
        midPanel.add(jSeparator2, con);

        con.gridy++;
        con.gridwidth = 1;
        con.gridx = 3;
        okButton.setPreferredSize(new java.awt.Dimension(90, 20));
        okButton.setFont(font);
        // The 300-pixel left inset pushes OK and the buttons after it toward the right of row 9.
        con.insets = new Insets(3, 300, 3, 0);
        midPanel.add(okButton, con);

        con.gridx++;
        con.insets = new Insets(3, 5, 3, 0);
        cancelButton.setFont(font);
        cancelButton.setPreferredSize(new java.awt.Dimension(90, 20));
        midPanel.add(cancelButton, con);

        con.gridx++;
        applyButton.setFont(font);
        applyButton.setPreferredSize(new java.awt.Dimension(90, 20));
        con.insets = new Insets(3, 5, 3, 0);
        midPanel.add(applyButton, con);

        return midPanel;
    }

    // Ends any cell edit still in progress so the typed value reaches the data before it is
    // checked and sent. Without this, the last edited cell would be missed.
    private void finishEdits() {
        if (table.getTable().isEditing()) {
            javax.swing.CellEditor cellEditor = table.getTable()
                    .getCellEditor();
            cellEditor.stopCellEditing();
        }
    }

    // Dispatches on which button fired the event.
    public void actionPerformed(java.awt.event.ActionEvent evt) {

        Object evtSource = evt.getSource();
        if (evtSource == okButton) {
            finishEdits();
            okPressed = true;
            changeTable = true;
            // The window closes only if every request succeeded. On failure it stays open after
            // doUpdateToServer has shown the error.
            if (doUpdateToServer() == true) {
                mainWindow.removeChildWindow(mainFrame);
                mainFrame.dispose();
            }
        } else if (evtSource == cancelButton) {
            mainWindow.removeChildWindow(mainFrame);
            mainFrame.dispose();
        } else if (evtSource == applyButton) {
            finishEdits();
            okPressed = true;
            changeTable = true;
            // Apply ignores the result, so the window stays open whether the update succeeded or
            // failed.
            doUpdateToServer();
        } else if (evtSource == addButton) {
            // process ADD action here
            table.addRow(null);
        } else if (evtSource == deleteButton) {
            try {
                int[] rows = table.getSelection();

                int dataRow;
                for (int ii = (rows.length - 1); ii >= 0; ii--) {
                    table.getTable().getSelectedColumn();
                    dataRow = rows[ii];
                }

                // Lists only the selected names that still contain the placeholder. For example,
                // if "new target" and "hostA" are selected, the dialog shows only "new target". If
                // none contain the placeholder, the rows are deleted without asking. Names are
                // listed in reverse of the order returned.
                ArrayList targetList = table.getSeletedRowsName();
                String delTargets = "";
                for (int ii = (targetList.size() - 1); ii >= 0; ii--) {
                    String target = (String) targetList.get(ii);
                    if (target != null && target.indexOf(TARGETNAME) > -1)
                        delTargets = delTargets.concat(target + "\n");
                }
                if (!delTargets.equals("")) {
                    String message = MsgHandler.getString(186, "Delete Following Targets?\n");
                    message = message.concat(delTargets);

                    int ok = javax.swing.JOptionPane.showConfirmDialog(
                            mainFrame, message, MsgHandler.getString(187, "Delete Targets Confirmation"),
                            javax.swing.JOptionPane.YES_NO_OPTION,
                            javax.swing.JOptionPane.QUESTION_MESSAGE);
                    // Because of the short-circuit &&, deleteRows runs only after Yes. A true
                    // result enables Apply so the deletion can be sent.
                    if ((ok == javax.swing.JOptionPane.YES_OPTION)
                            && table.deleteRows() == true)
                        applyButton.setEnabled(true);
                } else {
                    if (table.deleteRows() == true) {
                        applyButton.setEnabled(true);
                    }
                }

                // Disables Delete once the table is empty, since there is nothing left to select.
                if (table.getTable().getRowCount() <= 0) {
                    deleteButton.setEnabled(false);
                }
                return;

            } catch (Exception e2) {
            }
        }
    }

    // Changing the selection also fires a DESELECTED event for the old item. Filtering on SELECTED
    // reloads the table once per change.
    public void itemStateChanged(java.awt.event.ItemEvent evt) {
        if (evt.getSource() == probeCombo
                && evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
            currentProbe = probeCombo.getSelectedIndex();
            setupCurrent();
        }
    }

    // Loads the current probe's destination Vector into the table. The table's finish-loading flag
    // is kept false for the whole reload.
    private void setupCurrent() {
        table.setFinishLoading(false);
        PDProbe currentProb = null;
        Vector destinationRecords = null;

        currentProb = (PDProbe) configData.getProbes()
                .elementAt(currentProbe);
        destinationRecords = currentProb.getDestinations();
        table.setTableData(destinationRecords);
        table.setFinishLoading(true);
    }

    // Returns true only when the request succeeds and the response body contains "ERROR code" at
    // no index above 0. Otherwise it returns false and shows a warning with the body. A transport
    // failure also returns false, with a warning only when the error text is non-empty.
    private boolean SendConfigRequest(URL url) {

        ZURLToHTTP httpConnect = new ZURLToHTTP(true);
        if (httpConnect.sendRequest(url, true) == true) {
            String response = httpConnect.getXMLBody().toString();
            int errIdx = response.indexOf("ERROR code");
            if (errIdx > 0) {
                messageBox("Config request failed : " + response, true);

                return false;
            }
        } else {
            StringBuffer errmsg = httpConnect.getErrorMessage();
            if (errmsg != null && errmsg.length() > 0) {
                messageBox("Config request failed : " + errmsg, true);
            }
            return false;
        }
        return true;
    }

    // Works in three phases and stops at the first failed request. Requests already sent are not
    // undone. A null probe Vector returns true without sending anything.
    public boolean doUpdateToServer() {

        Vector probes = configData.getProbes();
        if (probes == null)
            return true;

        // check if valid names
        for (int ii = 0; ii < probes.size(); ii++) {
            // Every name is checked before any request is sent. A null name, or one still
            // containing TARGETNAME, aborts with a warning.
            Vector newDestinationRecords = ((PDProbe) probes.elementAt(ii))
                    .getDestinations();
            if (newDestinationRecords != null) {
                for (int index2 = 0; index2 < newDestinationRecords.size(); index2++) {
                    PDDestination destination = (PDDestination) newDestinationRecords
                            .elementAt(index2);
                    String destinationName = destination.getHostName();
                    if (destinationName == null
                            || destinationName.indexOf(TARGETNAME) > -1) {
                        String msg = MsgHandler.getString(188, "Invalid destination name");
                        messageBox(msg, true);
                        return false;
                    }
                }
            }
        }

        // The parent's configuration is the reference state. Probes are matched to it by host
        // name.
        PDConfig configDataObject = mainWindow.getConfigDataObject();

        // remove old destinations
        for (int ii = 0; ii < probes.size(); ii++) {
            // Removal phase. For each edited probe found in the reference, every reference
            // destination missing from the edited probe gets a
            // DESTINATION_REMOVE=probe|destination request. For example, reference A,B against
            // edited A,C removes B. Probes missing from the reference are skipped here.
            PDProbe probe = (PDProbe) probes.elementAt(ii);
            if (probe == null)
                continue;

            PDProbe rootProbe = configDataObject.findProbe(probe
                    .getHostName());
            if (rootProbe == null)
                continue;

            Vector rootdestinationRecords = rootProbe.getDestinations();
            if (rootdestinationRecords != null) {
                for (int index2 = 0; index2 < rootdestinationRecords.size(); index2++) {
                    PDDestination rootdestination = (PDDestination) rootdestinationRecords
                            .elementAt(index2);
                    PDDestination destination = probe
                            .findDestination(rootdestination.getHostName());
                    if (destination == null) {
                        URL url = mainWindow.makeUrl(-1,
                                "/central/central.req?DESTINATION_REMOVE="
                                        + probe.getHostName() + "|"
                                        + rootdestination.getHostName());
                        boolean status = SendConfigRequest(url);
                        if (status == false)
                            return false;
                    }
                }
            }
        }
        // add/modify all destinations
        for (int ii = 0; ii < probes.size(); ii++) {
            // Add phase. Every edited destination is sent, not just new ones, so changed settings
            // are updated too. Continuing the example, A and C are both sent.
            PDProbe probe = (PDProbe) probes.elementAt(ii);
            if (probe == null)
                continue;
            Vector destinationRecords = probe.getDestinations();
            if (destinationRecords != null) {
                for (int index2 = 0; index2 < destinationRecords.size(); index2++) {
                    PDDestination destination = (PDDestination) destinationRecords
                            .elementAt(index2);

                    // The fields are joined with "|" in this order: probe, destination, frequency,
                    // DNS flag, L2 flag, brownout flag, retries, timeout limit, treat-timeouts and
                    // trace options. Null trace options are sent as the text "null".
                    URL url = mainWindow
                            .makeUrl(
                                    -1,
                                    "/central/central.req?DESTINATION_ADD="
                                            + probe.getHostName()
                                            + "|"
                                            + destination.getHostName()
                                            + "|"
                                            + destination.getFrequency()
                                            + "|"
                                            + Boolean.toString(destination
                                                    .getDnsFlag())
                                            + "|"
                                            + Boolean.toString(destination
                                                    .getL2Flag())
                                            + "|"
                                            + Boolean.toString(destination
                                                    .getBrownoutFlag())
                                            + "|" + destination.getRetries()
                                            + "|"
                                            + destination.getTimeoutLimit()
                                            + "|"
                                            + destination.getTreatTimeouts()
                                            + "|"
                                            + (destination.getTraceOptions() == null ? "null"
                                                    : destination
                                                            .getTraceOptions()));
                    boolean status = SendConfigRequest(url);
                    if (status == false)
                        return false;
                }
            }
        }

        // The parent window is refreshed only after every request has succeeded.
        mainWindow.refreshAction();
        return true;
    }

    public Locale getLocale() {
        return curLocale;
    }

    public javax.swing.JButton getDeleteBn() {
        return deleteButton;
    }

    public javax.swing.JButton getApplyBn() {
        return applyButton;
    }

    // errorType true shows a warning icon and false shows an information icon. The dialog title is
    // the same either way.
    public void messageBox(String text, boolean errorType) {
        if (!errorType) // information or question
            JOptionPane.showMessageDialog(mainFrame, text,
                    MsgHandler.getString(181, "Configuration Utility"),
                    JOptionPane.INFORMATION_MESSAGE, null);
        else
            // warning
            JOptionPane.showMessageDialog(mainFrame, text,
                    MsgHandler.getString(181, "Configuration Utility"),
                    JOptionPane.WARNING_MESSAGE, null);
    }
}
