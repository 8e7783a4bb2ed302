package com.hp.ov.cfa.gui;

import static org.junit.Assert.fail;

import com.hp.ov.console.console_util.DynamicViewsServerConfig;
import com.hp.ov.dynamicViews.gui.core.DynamicView;
import com.hp.ov.dynamicViews.gui.core.MenuAction;
import diagserver.DiagnosisServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Stream;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Test support: the stand-in server on a copy of stubs/data, the plug-in started as the console
 * host starts it, and the Swing look-ups the GUI tests share.
 */
public class GuiHarness {
    static DiagnosisServer server;
    static File data;
    /** The URLs the plug-in asked the host to show. */
    static final List<String> launched = new ArrayList<String>();
    static final List<Zephyr> opened = new ArrayList<Zephyr>();

    /** Serves a fresh copy of stubs/data on the client's port 8068. */
    static void startServer() throws Exception {
        Path source = Paths.get("stubs", "data");
        Path copy = Files.createTempDirectory("pddata");
        try (Stream<Path> files = Files.walk(source)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Files.copy(p, copy.resolve(source.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        data = copy.toFile();
        serveData();
    }

    /** Serves the data folder (again) on port 8068. */
    static void serveData() throws Exception {
        server = bindWhenFree(() -> new DiagnosisServer(8068, data));
        Thread thread = new Thread(server);
        thread.setDaemon(true);
        thread.start();
    }

    /** Binds once the port is free: a socket closed while a thread waits in accept lets go of it late. */
    static <T> T bindWhenFree(Callable<T> bind) throws Exception {
        for (int tries = 0; ; tries++) {
            try {
                return bind.call();
            } catch (BindException e) {
                if (tries == 50)
                    throw e;
                Thread.sleep(100);
            }
        }
    }

    static void stopServer() throws Exception {
        closeAll();
        server.close();
    }

    /** Does what the console does: asks isViewEnabled, then clicks the plug-in's menu action. */
    static Zephyr openMainWindow() throws Exception {
        final ProbDiagViewGui plugin = new ProbDiagViewGui();
        if (!plugin.isViewEnabled(new DynamicViewsServerConfig()))
            fail("view not enabled");
        final MenuAction action = plugin.getMenuAction(new DynamicView() {
            public void launchURL(String url, boolean newWindow) {
                launched.add(url);
            }
        });
        later(() -> action.actionPerformed(new ActionEvent(plugin, ActionEvent.ACTION_PERFORMED, "f.problemDiagnosis")));
        JFrame frame = waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof JFrame && ((JFrame) w).getJMenuBar() != null)
                    return (JFrame) w;
            return null;
        });
        Zephyr.MenuAction menuAction = (Zephyr.MenuAction) frame.getJMenuBar().getMenu(0).getItem(0).getAction();
        Zephyr zephyr = field(menuAction, "zephyr");
        waitFor(() -> field(zephyr, "worker"));
        opened.add(zephyr);
        return zephyr;
    }

    /** Chooses probe and target in the main window and clicks GO. */
    static void go(Zephyr zephyr, String probe, String target) throws Exception {
        onEdt(() -> {
            ((javax.swing.JComboBox) field(zephyr, "sourceCombo")).setSelectedItem(probe);
            ((javax.swing.JComboBox) field(zephyr, "targetCombo")).setSelectedItem(target);
            return null;
        });
        click(field(zephyr, "goBtn"));
    }

    /** A private field's value. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    static <T> T onEdt(Callable<T> call) throws Exception {
        final Object[] result = new Object[1];
        final Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = call.call();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null)
            throw failure[0];
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    /** Runs on the event thread without waiting, for steps that open a modal dialog. */
    static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    static void click(AbstractButton button) {
        later(button::doClick);
    }

    /** Polls until the call gives a value other than null or false; fails after 15 s. */
    static <T> T waitFor(Callable<T> call) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            T value = onEdt(call);
            if (value != null && !Boolean.FALSE.equals(value))
                return value;
            Thread.sleep(100);
        }
        fail("timed out waiting");
        return null;
    }

    /** The showing dialog with that title. */
    static JDialog dialog(String title) throws Exception {
        return waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof JDialog && title.equals(((JDialog) w).getTitle()))
                    return (JDialog) w;
            return null;
        });
    }

    /** The text of an option pane dialog; answers it with the value given, which closes it. */
    static String answer(JDialog dialog, int value) throws Exception {
        return onEdt(() -> {
            List<JTextArea> text = find(dialog, JTextArea.class);
            String message = text.isEmpty()
                    ? String.valueOf(find(dialog, JOptionPane.class).get(0).getMessage()) : text.get(0).getText();
            find(dialog, JOptionPane.class).get(0).setValue(value);
            return message;
        });
    }

    static String answer(String title) throws Exception {
        return answer(dialog(title), JOptionPane.OK_OPTION);
    }

    /** The components of that type inside the container, in depth-first order. */
    static <T extends Component> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c))
                found.add(type.cast(c));
            if (c instanceof Container)
                found.addAll(find((Container) c, type));
        }
        return found;
    }

    /** The button with that text inside the container. */
    static AbstractButton button(Container root, String text) {
        for (AbstractButton b : find(root, AbstractButton.class))
            if (text.equals(b.getText()))
                return b;
        fail("no button " + text);
        return null;
    }

    /** Disposes every window and stops the probe list updaters, so that each test starts with none. */
    static void closeAll() throws Exception {
        for (Zephyr zephyr : opened)
            zephyr.stop();
        opened.clear();
        onEdt(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
            return null;
        });
        launched.clear();
    }
}
