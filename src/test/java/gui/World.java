package gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * A world as a person reaches it: the chooser's Tonal (or Algorithmic) button, then the control
 * panel's text field and buttons. CLAY data lives in a temporary working directory.
 */
public class World {

    private static final String HOME = System.getProperty("user.dir");
    private static Timer answerer = new Timer(50, null);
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
        answerer.stop();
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

    /**
     * Answers the popups and dialogs that show next, in order, as a person would: picks the item
     * or the option, or types the text. A dialog is answered a tick after it shows, when it has
     * reset its value. The Timer stops when every answer is given, or when the world closes.
     */
    public static Timer answer(String... answers) {
        Deque<String> left = new ArrayDeque<>(Arrays.asList(answers));
        Window[] seen = new Window[1];
        Timer timer = new Timer(50, null);
        answerer = timer;
        timer.addActionListener(e -> {
            MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
            if (path.length > 0 && path[0] instanceof JPopupMenu) {
                for (Component item : ((JPopupMenu) path[0]).getComponents()) {
                    if (((JMenuItem) item).getText().equals(left.peek())) {
                        left.poll();
                        ((JMenuItem) item).doClick();
                    }
                }
            }
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane
                        && w == seen[0]) {
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    String a = left.poll();
                    if (pane.getWantsInput()) {
                        pane.setInputValue(a);
                    }
                    pane.setValue(a);
                } else if (w instanceof JDialog && w.isShowing()) {
                    seen[0] = w;
                }
            }
            if (left.isEmpty()) {
                timer.stop();
            }
        });
        timer.start();
        return timer;
    }

    /** The first row of the image that holds the colour, -1 if none does. */
    public static int top(BufferedImage image, Color color) {
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (image.getRGB(x, y) == color.getRGB()) {
                    return y;
                }
            }
        }
        return -1;
    }
}
