/*
 * Opens the help broker on a test help set and finds its window by searching every window for a
 * content viewer. It then checks the window size, the topic shown, and that an unknown topic ID
 * falls back to "home".
 */
package com.hp.ov.cfa.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.help.JHelpContentViewer;

import org.junit.Test;

public class OnLineHelpBrokerTest {

    /**
     * Depth-first search that returns the first content viewer found among c's descendants, or
     * null.
     */
    private static JHelpContentViewer viewer(Container c) {
        for (Component k : c.getComponents()) {
            JHelpContentViewer v = k instanceof JHelpContentViewer ? (JHelpContentViewer) k
                : k instanceof Container ? viewer((Container) k) : null;
            if (v != null) return v;
        }
        return null;
    }

    @Test
    public void showsTheTopicAndFallsBackToHomeForAnUnknownId() throws Exception {
        OnLineHelpBroker help = new OnLineHelpBroker("help/test.hs", null);
        help.postVisualization();
        Window window = null;
        // Polls every 50 ms for up to about 10 s for an 800-pixel-wide window holding a viewer.
        for (int i = 0; window == null && i < 200; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (viewer(w) != null && w.getWidth() == 800) window = w;
            }
        }
        assertNotNull(window);
        try {
            assertEquals(600, window.getHeight());
            help.showHelp("topic");
            assertTrue(window.isShowing());
            assertEquals("topic", viewer(window).getModel().getCurrentID().id);
            help.showHelp("no-such-topic");
            assertEquals("home", viewer(window).getModel().getCurrentID().id);
        } finally {
            // Disposing the window keeps it from outliving the test.
            window.dispose();
        }
    }
}
