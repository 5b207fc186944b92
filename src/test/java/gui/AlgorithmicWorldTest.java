package gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs of the Algorithmic Composition world: its L-system buttons, each dialog answered as a
 * person would, and the Clay commands of the Tonal world.
 */
class AlgorithmicWorldTest {

    @TempDir
    Path dir;
    World world;
    Timer answerer;

    @BeforeEach
    void openTheAlgorithmicWorld() throws Exception {
        world = new World(dir, true);
    }

    @AfterEach
    void close() throws Exception {
        if (answerer != null) {
            answerer.stop();
        }
        world.close();
    }

    @Test
    void displayListsTheThreeSystemsWithTheirProductions() throws Exception {
        String text = world.click("-DISPLAYLSYSTEMS");
        assertTrue(text.contains("name=ALGAE\nvocabularity = { A B }\nproductions...\nA --> A B\nB --> A\nstart=A\n"), text);
        assertTrue(text.contains("name=CANTORDUST\nvocabularity = { A B }\nproductions...\nA --> A B A\nB --> B B B\n"), text);
        assertTrue(text.contains("name=KOCHCURVE\nvocabularity = { A B C }\nproductions...\nA --> A B A C A C A B A\n"), text);
    }

    @Test
    void exploringAlgaeShowsAGenerationForEachYes() throws Exception {
        answer("algae", "YES", "YES", "YES", "NO");
        assertTrue(world.click("-EXPLORELSYSTEM").endsWith("G0: A (1S = 1A 0B)\nG1: A B (2S = 1A 1B)\n"
                + "G2: A B A (3S = 2A 1B)\nG3: A B A A B (5S = 3A 2B)\n"));
    }

    @Test
    void composingWithCantorDustDefinesAProgramThatPlaysGenerationTwo() throws Exception {
        answer("cantordust", "2", "play", "rest", "dust");
        world.click("-COMPOSEWITHLSYSTEM");
        assertTrue(world.type("DUST").endsWith("Clay> DUST\nC1 R1 C1 R1 R1 R1 C1 R1 C1 "));
    }

    @Test
    void aNewSystemIsDisplayedAndComposedWith() throws Exception {
        answer("FIB", "A B", "A", "A --> B", "B --> A B");
        world.click("-NEWLSYSTEM");
        assertTrue(world.click("-DISPLAYLSYSTEMS").endsWith("name=FIB\nvocabularity = { A B }\nproductions...\n"
                + "A --> B\nB --> A B\nstart=A\n"));
        answer("FIB", "4", "PLAY", "REST", "F4");
        world.click("-COMPOSEWITHLSYSTEM");
        assertTrue(world.type("F4").endsWith("C1 R1 R1 C1 R1 "));
    }

    @Test
    void anUnknownSystemOrAProductionWithoutArrowEndsTheCommand() throws Exception {
        answer("FERN");
        assertTrue(world.click("-EXPLORELSYSTEM").endsWith("### there is no L-System named FERN\n"));
        answer("TWO", "A", "A", "A A");
        assertTrue(world.click("-NEWLSYSTEM").endsWith("### a production is written lhs --> rhs\n"));
    }

    @Test
    void clayCommandsAndDefinitionsWorkAsInTheTonalWorld() throws Exception {
        assertTrue(world.type("PLAY RP PLAY").endsWith("C1 / D1 "));
        world.type("TUNE = PLAY RP PLAY LP PLAY");
        assertTrue(world.type("TUNE").endsWith("D1 / E1 \\ D1 "));
        world.type("-HISTORY(ON)");
        world.click("RP");
        assertTrue(world.click("PLAY").endsWith("/ E1 "));
        assertTrue(world.click("-RESERVED").endsWith("~~~~~ reserved for future use\n"));
    }

    @Test
    void unplugStopsALongTune() throws Exception {
        world.type("-RENDER(SONICNOTE)");
        long start = System.currentTimeMillis();
        world.send("X7 X7 PLAY PLAY");
        Thread.sleep(1000);
        world.click("-UNPLUG");
        assertTrue(System.currentTimeMillis() - start < 10000);
    }

    /**
     * Answers the dialogs that show next, in order: an input dialog gets the text, an option
     * dialog the option; a dialog with no answer left is closed.
     */
    private void answer(String... answers) {
        Deque<String> left = new ArrayDeque<>(Arrays.asList(answers));
        if (answerer != null) {
            answerer.stop();
        }
        answerer = new Timer(50, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    String a = left.poll();
                    if (pane.getWantsInput()) {
                        pane.setInputValue(a);
                    }
                    pane.setValue(a == null ? JOptionPane.CLOSED_OPTION : a);
                    return;
                }
            }
        });
        answerer.start();
    }
}
