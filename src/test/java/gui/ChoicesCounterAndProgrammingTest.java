/*
 * Clicks the Tonal world's choice buttons and checks the text window after each: the instrument,
 * volume and scale popups, STAR, the counter buttons ++ and -- with STOP?N, PUSH and POP, and
 * programs recorded between -MACRO and -END. Each test gets a new World in a temporary directory,
 * with history turned on before the test starts. pick ties a queued answer to a click and waits
 * until the answer has been given and Clay has finished.
 */
package gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.nio.file.Path;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import painters.RectanglePainter;

/**
 * The buttons that offer a choice, the counter, the object stack, STAR and -MACRO ... -END, clicked
 * as a person does; a Timer answers each popup or dialog.
 */
class ChoicesCounterAndProgrammingTest {

    @TempDir
    Path dir;
    World world;

    @BeforeEach
    void openTheTonalWorld() throws Exception {
        world = new World(dir);
        world.type("-HISTORY(ON)");
    }

    @AfterEach
    void close() throws Exception {
        world.close();
    }

    @Test
    void theInstrumentPickedFromThePopupPlaysTheNextNote() throws Exception {
        world.type("-MONITORJFUGUECODE");
        assertTrue(pick("SELECTINSTRUMENT", "TRUMPET").endsWith("Clay> TRUMPET\n"));
        // The monitored JFugue string names the instrument picked, then note [60], the midi number
        // of C1.
        assertTrue(world.click("PLAY").endsWith("I[TRUMPET] [60]/0.25a100\n"));
    }

    @Test
    void theVolumeChosenChangesTheLoudness() throws Exception {
        world.type("-MONITORJFUGUECODE");
        pick("VOLUME", "MAXVOL");
        // MAXVOL shows as a127 at the end of the JFugue string and MINVOL as a16, where a plain
        // PLAY shows a100.
        assertTrue(world.click("PLAY").endsWith("a127\n"));
        assertTrue(pick("VOLUME", "MINVOL").endsWith("Clay> MINVOL\n"));
        assertTrue(world.click("PLAY").endsWith("a16\n"));
    }

    @Test
    void aPushedScaleRulesUntilPoppedAndASetScaleStays() throws Exception {
        world.type("-MONITORMIDITRACKTEXT");
        assertTrue(pick("PUSHALPHABET", "C_MINOR").endsWith("Clay> C_MINOR\n"));
        world.click("RP");
        world.click("RP");
        // After two steps up, the scale's third degree in C minor sounds as midi 63.
        assertTrue(world.click("PLAY").endsWith("(63,1)\n"));
        world.click("POPALPHABET");
        assertTrue(world.type("PLAY RP PLAY").endsWith("(62,1)\n/ E1 \n(64,1)\n"));
        // The echo of a set scale ends in ~; POPALPHABET leaves it in place, so the next PLAY
        // sounds midi 67 in G major.
        assertTrue(pick("SETALPHABET", "G_MAJOR").endsWith("Clay> G_MAJOR~\n"));
        world.click("POPALPHABET");
        assertTrue(world.type("PLAY").endsWith("(67,1)\n"));
    }

    @Test
    void starRunsTheProgramPickedAndIsRefusedWhenTyped() throws Exception {
        world.type("A = PLAY RP PLAY");
        // STAR refuses to run from the text field, but the same program runs when picked from
        // STAR's popup.
        assertTrue(world.type("STAR").endsWith("### STAR is not applicable from text input field\n"));
        assertTrue(pick("STAR", "A").endsWith("Clay> A\nC1 / D1 "));
    }

    @Test
    void stopIfTheCounterIsAboveZeroAndPushPopRestoreCounterAndShape() throws Exception {
        // B plays, steps up and stops while the counter is above zero, so after three ++ clicks B
        // stops after C1 and the PLAY that follows never runs.
        world.type("B = PLAY RP STOP?N");
        for (int i = 0; i < 3; i++) {
            world.click("++");
        }
        assertTrue(world.type("B PLAY").endsWith("C1 \n~~~~~ STOP?N: the counter is 3\n"));
        RectanglePainter painter = (RectanglePainter) world.frame.painter();
        double height = painter.height();
        // PUSH saves the counter and the shape; three -- clicks bring the counter to 0 so STOP?N
        // lets B pass, and X2H doubles the height. POP brings back both, so the height returns and
        // B stops again.
        world.click("PUSH");
        for (int i = 0; i < 3; i++) {
            world.click("--");
        }
        world.type("X2H");
        assertEquals(2 * height, painter.height());
        assertTrue(world.type("B PLAY").endsWith("/ D1 / E1 "));
        world.click("POP");
        assertEquals(height, painter.height());
        assertTrue(world.type("B PLAY").endsWith("~~~~~ STOP?N: the counter is 3\n"));
    }

    @Test
    void clickedCommandsBecomeARecursiveProgramThatStarOffers() throws Exception {
        world.click("-MACRO");
        // STUB stands for the program being recorded, so the saved WALK calls itself.
        for (String button : new String[]{"PLAY", "RP", "++", "STOP?N", "STUB"}) {
            world.click(button);
        }
        // This is the name that -END asks for.
        World.answer("WALK");
        assertTrue(world.click("-END").endsWith("WALK = PLAY RP ++ STOP?N WALK\n"));
        assertFalse(world.frame.interpreter().autoprogramming());
        // The clicks made while recording also ran, leaving the pitch a step up and the counter at
        // 1. Three -- clicks bring it to -2, so WALK plays D1, E1 and F1 before its own ++ raises
        // the counter to 1 and STOP?N ends it.
        for (int i = 0; i < 3; i++) {
            world.click("--");
        }
        assertTrue(pick("STAR", "WALK").endsWith("Clay> WALK\n/ D1 / E1 / F1 \n~~~~~ STOP?N: the counter is 1\n"));
    }

    @Test
    void theAlgorithmicWorldOffersItsPopupsAtItsOwnButtons() throws Exception {
        // On the event thread every window but the frame is disposed, and only then is the
        // algorithmic world opened.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w != world.frame) {
                    w.dispose();
                }
            }
            world.frame.algorithmicButton.doClick();
        });
        world.type("A = PLAY RP PLAY");
        assertTrue(world.type("STAR").endsWith("### STAR is not applicable from text input field\n"));
        assertTrue(pick("STAR", "A").endsWith("Clay> A\nC1 / D1 "));
        assertTrue(pick("SELECTINSTRUMENT", "VIOLIN").endsWith("Clay> VIOLIN\n"));
    }

    /**
     * Clicks the button and picks the choice from the popup or dialog it shows; returns the text
     * window once the chosen command has run.
     */
    private String pick(String button, String choice) throws Exception {
        // The answer is queued before the click that opens the popup; the loop waits for the timer
        // to stop, which means the choice has been made, before Clay's text is read.
        Timer timer = World.answer(choice);
        world.click(button);
        while (timer.isRunning()) {
            Thread.sleep(50);
        }
        return world.waitForClay();
    }
}
