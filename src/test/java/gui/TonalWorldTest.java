/*
 * Types and clicks through the Tonal world and checks what each command leaves in the text window
 * and on the canvas. Each test opens a new World in a temporary directory and closes it
 * afterwards. type returns the window's text once a line has run, and click presses a named
 * button. Toolbars are built and clicked on the Swing event thread. midiNumbers reads the midi
 * numbers out of the monitored midi track text, so renderings that print no notes of their own can
 * be checked too.
 */
package gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import toolbars.GargoyleAlphaMetaStateToolbar;
import toolbars.GargoyleAlphaRenderingToolbar;

/**
 * The jobs of the tonal world, typed and clicked as a person does.
 */
class TonalWorldTest {

    @TempDir
    Path dir;
    World world;

    @BeforeEach
    void openTheTonalWorld() throws Exception {
        world = new World(dir);
    }

    @AfterEach
    void close() throws Exception {
        world.close();
    }

    @Test
    void typedAndClickedTunesGiveThreeRisingNotes() throws Exception {
        assertTrue(world.type("PLAY RP PLAY RP PLAY").endsWith("Clay> PLAY RP PLAY RP PLAY\nC1 / D1 / E1 "));
        BufferedImage canvas = world.frame.painter().image();
        // The three notes leave blue, red and yellow marks, and each later note's top value is
        // smaller, which is higher on a canvas whose y grows down.
        assertTrue(World.top(canvas, Color.BLUE) > World.top(canvas, Color.RED));
        assertTrue(World.top(canvas, Color.RED) > World.top(canvas, Color.YELLOW));
        world.type("-HISTORY(ON)");
        for (String button : new String[]{"PLAY", "RP", "PLAY", "RP", "PLAY"}) {
            world.click(button);
        }
        // The clicks carry on from E1, where the typed line left the pitch, so the clicked notes
        // rise from E1 to G1.
        assertTrue(world.waitForClay().matches("(?s).*E1 .*/ F1 .*/ G1 .*"));
    }

    @Test
    void everyOtherRenderingRendersTheTune() throws Exception {
        world.type("-MONITORMIDITRACKTEXT");
        for (String rendering : new String[]{"TEXTNOTE", "GRAPHICSNOTE", "SONICNOTE", "SONICTEXTNOTE"}) {
            world.type("-RENDER(" + rendering + ")");
            // The durations are halved twice and then doubled twice back around the three rising
            // notes.
            String text = world.type("S2 S2 PLAY RP PLAY RP PLAY X2 X2");
            List<Integer> midi = midiNumbers(text);
            assertEquals(3, midi.size(), text);
            assertTrue(midi.get(0) < midi.get(1) && midi.get(1) < midi.get(2), text);
            // Only renderings with TEXT in their name print the "/ " marks, so finding one must
            // match the name.
            assertEquals(rendering.contains("TEXT"), text.contains("/ "), text);
        }
    }

    @Test
    void restLpCpAndDurationsChangeWhatFollows() throws Exception {
        // REST prints R1, LP steps down with \ to B1, X2 doubles the duration to B2, and S2 halves
        // it back to B1.
        assertTrue(world.type("PLAY REST LP PLAY X2 PLAY S2 PLAY").endsWith("C1 R1 \\ B1 B2 B1 "));
        // The test accepts either a rise to C1 or a fall to A1 after CP.
        assertTrue(world.type("CP PLAY").matches("(?s).*(/ C1|\\\\ A1) $"));
    }

    @Test
    void infoChangesWhatGraphicsNotesShow() throws Exception {
        world.type("-INFO(MIDI)");
        // In midi mode C1 prints as (60,1) and a rest as (0,1).
        assertTrue(world.type("PLAY REST").endsWith("(60,1)(0,1)"));
        world.type("-INFO(FUNCTIONAL)");
        assertTrue(world.type("PLAY").endsWith("(1,1)"));
    }

    @Test
    void definitionsPlayWhatTheySay() throws Exception {
        world.type("TUNE = PLAY RP PLAY LP PLAY");
        assertTrue(world.type("TUNE").endsWith("C1 / D1 \\ C1 "));
        world.type("TWICE = TUNE X2 TUNE S2");
        assertTrue(world.type("TWICE").endsWith("C1 / D1 \\ C1 C2 / D2 \\ C2 "));
    }

    @Test
    void anUnknownWordEndsTheLineWithAMessage() throws Exception {
        assertTrue(world.type("PLAY BOGUS PLAY").endsWith("C1 \n### BOGUS is not a Clay command\n"));
        // A line of blanks is echoed and runs nothing.
        assertTrue(world.type("   ").endsWith("Clay>    \n"));
        assertTrue(world.type("PLAY").endsWith("C1 "));
    }

    @Test
    void monitorsShowWhatTheySay() throws Exception {
        world.type("-MONITORJFUGUECODE");
        assertTrue(world.type("PLAY").endsWith("C1 \nI[PIANO] [60]/0.25a100\n"));
        world.type("-UNMONITORJFUGUECODE");
        world.type("-MONITORMIDITRACKTEXT");
        world.type("-MONITORMIDITRACKGRID");
        world.type("-UNMONITORMIDITRACKTEXT");
        // The midi grid shows the note as 24 dots and then a #, and the unmonitored track text
        // adds nothing.
        assertTrue(world.type("PLAY").endsWith("C1 \n" + ".".repeat(24) + "#\n"));
    }

    @Test
    void helpCommandsPrintHelp() throws Exception {
        assertTrue(world.type("-HELP").contains("-RENDER :: change the rendering mode\n"));
        assertTrue(world.type("-HELPMONITORS").contains("-MONITORJFUGUECODE :: "));
        assertTrue(world.type("-HELPNOTERENDERING").contains("~~~~~ rendering GraphicsTextNote, information mode physical"));
    }

    @Test
    void unplugStopsALongTune() throws Exception {
        world.type("-RENDER(SONICNOTE)");
        long start = System.currentTimeMillis();
        // send does not wait for the line to finish, so -UNPLUG arrives while the long notes play;
        // the test passes only if that comes within ten seconds of the start.
        world.send("X7 X7 PLAY PLAY");
        Thread.sleep(1000);
        world.type("-UNPLUG");
        assertTrue(System.currentTimeMillis() - start < 10000);
    }

    @Test
    void canvasAsksAndTheWorldGoesOn() throws Exception {
        // The padded answer goes to the dialog that -canvas opens, and the world must still play
        // afterwards.
        World.answer("  SQUARE  ");
        world.send("-canvas");
        assertTrue(world.type("PLAY").endsWith("C1 "));
    }

    @Test
    void anUnclosedQuoteRunsToTheEndOfTheLine() throws Exception {
        // The quote mark does not appear in the echo and the rest of the line still runs. The
        // second line starts from D1, where the first left the pitch.
        String t = world.type("PLAY RP \"PLAY");
        assertTrue(t.endsWith("Clay> PLAY RP PLAY\nC1 / D1 "), t);
        t = world.type("PLAY \"");
        assertTrue(t.endsWith("Clay> PLAY \nD1 "), t);
    }

    @Test
    void theStateBarsShapeAndPainterButtonsShowTheirState() throws Exception {
        GargoyleAlphaMetaStateToolbar[] bar = new GargoyleAlphaMetaStateToolbar[1];
        SwingUtilities.invokeAndWait(() -> bar[0] = new GargoyleAlphaMetaStateToolbar(world.frame));
        // The button is the toolbar item's first component, and clicking it writes the shape to
        // the text window.
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) bar[0].shapeButton().getComponent(0)).doClick());
        assertTrue(world.waitForClay().endsWith("~~~~~ Shape: <Rectangle: height=20.0, width=20.0>\n"), world.waitForClay());
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) bar[0].painterButton().getComponent(0)).doClick());
        assertTrue(world.waitForClay().contains("~~~~~ Painter: location"));
    }

    @Test
    void theRenderingBarsPredecessorButtonPlaysTheNoteBelow() throws Exception {
        world.type("PLAY");
        GargoyleAlphaRenderingToolbar[] bar = new GargoyleAlphaRenderingToolbar[1];
        SwingUtilities.invokeAndWait(() -> bar[0] = new GargoyleAlphaRenderingToolbar(world.frame));
        // After a PLAY at C1, PLAYXLP plays the note below, B1, marked with \.
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) bar[0].playXLPButton().getComponent(0)).doClick());
        assertTrue(world.waitForClay().endsWith("Clay> PLAYXLP\n\\ B1 "), world.waitForClay());
    }

    private static List<Integer> midiNumbers(String text) {
        List<Integer> result = new ArrayList<>();
        // Each match is a newline followed by "(" and digits, the start of a midi track text
        // entry, so only those numbers are collected.
        Matcher m = Pattern.compile("\\n\\((\\d+),").matcher(text);
        while (m.find()) {
            result.add(Integer.parseInt(m.group(1)));
        }
        return result;
    }
}
