package com.hp.ov.cfa.gui.util;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Displays a message in a dialog.
 */
public class InfoMessage {

  private String message = null;
  private String title = null;
  private JFrame parentFrame = null;
  private int msgType = JOptionPane.WARNING_MESSAGE;

  public InfoMessage() {
  }

  public InfoMessage (JFrame parentFrame, String message, String title, int msgType) {
    this.parentFrame = parentFrame;
    this.message = message;
    this.title = title;
    this.msgType = msgType;
  }

  /**
   * Displays the specified text message in the dialog with the specified title.
   * @param parentFrame Parent Frame
   * @param message Text message
   * @param title String title
   */
  public static void displayInfoDialog(final JFrame parentFrame, final String message, final String title) {

    // Display the message in a dialog
    final JDialog dialog;
    if (parentFrame == null) {
      dialog = new JDialog();
    } else {
      dialog = new JDialog(parentFrame);
    }
    final JOptionPane optionPane;

    // The button label comes from localized message 9, with "Close" as the fallback.
    Object[] buttons = {MsgHandler.getString(9, "Close")};
    JComponent comp = createScrollableTextMsg(message);
    optionPane = new JOptionPane(comp,
                                 JOptionPane.INFORMATION_MESSAGE,
                                 JOptionPane.DEFAULT_OPTION,
                                 null, // No icon
                                 buttons);
    optionPane.addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent ev) {
        // Any button press sets the pane's value and fires VALUE_PROPERTY. The visibility check
        // ignores changes that occur before the dialog is shown.
        if (dialog.isVisible()
            && (ev.getSource() == optionPane)
            && (ev.getPropertyName().equals(JOptionPane.VALUE_PROPERTY))) {
          // Close the dialog window
          dialog.dispose();
        }
      }
    });

    // Display the dialog window
    dialog.setTitle(title);
    dialog.setContentPane(optionPane);
    dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dialog.pack();
    dialog.setLocationRelativeTo(parentFrame);
    dialog.setVisible(true);
  }

  /**
   * Displays the specified text warning message in the dialog with the specified title.
   * @param parentFrame Parent Frame
   * @param message Text message
   * @param title String title
   */
  public static void displayWarningDialog(final Component parentFrame, final String message, final String title) {
    JComponent comp = createScrollableTextMsg(message);
    JOptionPane.showMessageDialog(parentFrame, comp, title, JOptionPane.WARNING_MESSAGE);
  }

  /**
   * The message type picks the icon. Any value other than error or warning falls back to
   * information, and the field defaults to warning.
   */
  public void displayDialog() {
    JComponent comp = createScrollableTextMsg(message);
    switch (msgType) {
      case JOptionPane.ERROR_MESSAGE:
        JOptionPane.showMessageDialog(parentFrame, comp, title, JOptionPane.ERROR_MESSAGE);
        break;
      case JOptionPane.WARNING_MESSAGE:
        JOptionPane.showMessageDialog(parentFrame, comp, title, JOptionPane.WARNING_MESSAGE);
        break;
      case JOptionPane.INFORMATION_MESSAGE:
      default:
        JOptionPane.showMessageDialog(parentFrame, comp, title, JOptionPane.INFORMATION_MESSAGE);
      break;
    }
  }

  /**
   * Shows 6 rows by 25 columns. Line wrapping is off, so long lines scroll horizontally instead of
   * widening the dialog.
   */
  static JComponent createScrollableTextMsg(String msg) {
    JTextArea textarea = new JTextArea(msg, 6, 25);
    textarea.setLineWrap(false);
    textarea.setEditable(false);
    textarea.setBackground(ZColor.MAP_BACKGROUND_COLOR);
    return new JScrollPane(textarea);
  }
}
