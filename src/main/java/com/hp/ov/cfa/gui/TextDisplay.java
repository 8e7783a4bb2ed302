/*
 * Opens a window showing error text for the paths between a source host and a target host, with a
 * title and heading built by MessageFormat from localized patterns. The window is shown as soon as
 * it is built, and later messages are appended through displayInfo. Closing it removes this
 * instance from the Zephyr frame's list of error windows and disposes the frame.
 */
package com.hp.ov.cfa.gui;

import com.hp.ov.cfa.gui.util.ZColor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class TextDisplay {
    
    JFrame mainFrame = new JFrame();
    private JScrollPane scrollArea;
    private JTextArea textArea;
    private Font font = new Font("SansSerif",Font.PLAIN,12);
    private Font boldFont = new Font("SansSerif",Font.BOLD,12);
    Zephyr zeph;
    /**
     * Reference to this instance for the anonymous window listener, where this names the listener.
     */
    TextDisplay myID;
    
    public TextDisplay(String title, String sourceHost, String targetHost, Zephyr frameInstance) {        
        // setFrame runs before zeph is set; zeph is read only when the window is closing.
        setFrame(title, sourceHost, targetHost);     
        zeph = frameInstance;
        myID = this;
    }
    
    public void setFrame(String title, String sourceHost, String targetHost) {       
        mainFrame.setFont( font );
        
        Object mainFrameObj [] = new Object[] {title,sourceHost,targetHost};
        // E.g. title T, source A and target B give "T ( A to B)" with the given pattern.
        mainFrame.setTitle(new MessageFormat (MsgHandler.getString(26, "{0} ( {1} to {2})")).format(mainFrameObj)); 
          
        Object textAreaStr [] = new Object[] {sourceHost,targetHost};
        String textAreaString = new MessageFormat (MsgHandler.getString(27, "The following error occurred for paths from {0} to {1}\n")).format(textAreaStr);
        textArea = new JTextArea(textAreaString);

        textArea.setFont(boldFont);
        textArea.setLineWrap( false );
        textArea.setEditable( false );
        textArea.setBackground(ZColor.COMPONENT_BACKGROUND_COLOR);
        
        scrollArea = new JScrollPane(textArea);
        scrollArea.setVerticalScrollBarPolicy 
                   (JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);    
				   
        scrollArea.setPreferredSize (new Dimension(500, 130));
        mainFrame.getContentPane().add(scrollArea);        
        
        mainFrame.pack();               
        mainFrame.setLocation(300,200);   
        mainFrame.setVisible(true);
        
        // The frame does not close by itself; the listener below removes it from the list and
        // disposes it.
        mainFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        mainFrame.addWindowListener(new WindowAdapter(){

			public void windowClosing(WindowEvent evt)
               {					
                   ArrayList al = zeph.getErrorWindows();
                    for (int i=0; i< al.size(); i++){
                        // Matches by identity, so only this instance's entry is removed.
                        if (al.get(i) == myID){
                            al.remove(i);
                        }   
                    }                  
                   mainFrame.dispose();
               }});		
        
    }
    
    /** Get the main frame **/
    public JFrame getMainFrame()
    {
        return mainFrame;
    }
        
    /** Appends the text to the text area **/
    public void displayInfo(String errString) {
      
    // Appends by replacing the whole text with the old text plus the new string; no line break is
    // added between messages.
    String textAreaStr = textArea.getText();
        textArea.setText(textAreaStr+errString);
        textArea.validate();
        textArea.repaint();        
    }
}
