package gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * A world as a person reaches it: the chooser's Tonal (or Algorithmic) button, then the control
 * panel's text field and buttons. CLAY data lives in a temporary working directory.
 */
public class World {

    private static final String HOME = System.getProperty("user.dir");
    public final MxMControlFrame frame;

    public World(Path dir) throws Exception {
        this(dir, false);
    }

    /** The same, through the chooser's Algorithmic button when algorithmic is true. */
    public World(Path dir, boolean algorithmic) throws Exception {
        Files.createDirectories(dir.resolve("CLAY/RECTANGLE"));
        System.setProperty("user.dir", dir.toString());
        MxMControlFrame[] f = new MxMControlFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            f[0] = new MxMControlFrame("MxM");
            (algorithmic ? f[0].algorithmicButton : f[0].tonalButton).doClick();
        });
        frame = f[0];
    }

    /** Types the line and presses Enter, waits for the Clay thread, returns the text window. */
    public String type(String line) throws Exception {
        send(line);
        return waitForClay();
    }

    public void send(String line) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTextField field = find(JTextField.class, null);
            field.setText(line);
            field.postActionEvent();
        });
    }

    public String click(String command) throws Exception {
        SwingUtilities.invokeAndWait(() -> find(AbstractButton.class, command).doClick());
        return waitForClay();
    }

    public String waitForClay() throws Exception {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("Clay Thread")) {
                t.join();
            }
        }
        return frame.ta().getText();
    }

    public void close() throws Exception {
        System.setProperty("user.dir", HOME);
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    private <T> T find(Class<T> kind, String command) {
        for (Window w : Window.getWindows()) {
            T found = w.isDisplayable() ? find(w, kind, command) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private <T> T find(Container c, Class<T> kind, String command) {
        for (Component x : c.getComponents()) {
            if (kind.isInstance(x) && (command == null || command.equals(((AbstractButton) x).getActionCommand()))) {
                return kind.cast(x);
            }
            T found = x instanceof Container ? find((Container) x, kind, command) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
