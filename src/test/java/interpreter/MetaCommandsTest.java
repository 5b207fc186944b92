/*
 * Drives the meta commands end to end through World. Each test types lines into the control
 * panel's field or clicks its buttons, waits for the Clay thread, then reads the text window, the
 * painter's canvas or files written into the temporary directory. Before each world opens, a
 * METAMACROS file defining WHERE is written under CLAY. Some tests rewrite or replace that file
 * and reopen the world. Dialogs are answered by World.answer, whose timer is started before the
 * click that raises them so it is already polling when they show.
 */
package interpreter;

import static org.junit.jupiter.api.Assertions.*;

import gui.World;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import note.SunsetPalette;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import scanner.XMLScanner;

/**
 * The meta commands' jobs, typed and clicked as a person does: regions and saving, listings,
 * -DISPLAY, -DELETE, erasing, state, history, graphics, -RECORD, -MIDI, metamacros.
 */
class MetaCommandsTest {

    @TempDir
    Path dir;
    World world;

    @BeforeEach
    void openTheTonalWorld() throws Exception {
        // CLAY has to exist before the file is written; World adds CLAY/RECTANGLE itself
        // afterwards.
        Files.createDirectories(dir.resolve("CLAY"));
        // WHERE expands to -@? -S?, so typing -WHERE prints the location and then the command
        // list.
        Files.writeString(dir.resolve("CLAY/METAMACROS"),
                "<metamacros><macro><symbol>WHERE</symbol><expansion>-@? -S?</expansion></macro></metamacros>");
        world = new World(dir);
    }

    @AfterEach
    void close() throws Exception {
        world.close();
    }

    @Test
    void regionsNestListAndDisplayAndTheRootCannotBeLeft() throws Exception {
        // With history on, earlier output stays in the text window instead of only the last
        // command's output, so listings can be checked with endsWith.
        world.type("-HISTORY(ON)");
        world.type("A = PLAY RP PLAY");
        world.type("-ENTER(SONGS)");
        world.type("B = A A");
        // The location names the rectangle world, the entered region SONGS and the space ORIGIN.
        assertTrue(world.type("-@?").endsWith("~~~~~ You are at point CLAY>RECTANGLE>SONGS:ORIGIN\n"));
        assertTrue(world.type("-S?").endsWith("~~~~~ Commands: B\n"));
        assertTrue(world.type("-S??").endsWith("Meta> -S??\nB = A A\n"));
        // -DISPLAY prints B and then the definition of each name it uses, here A.
        assertTrue(world.type("-DISPLAY(B)").endsWith("B = A A\nA = PLAY RP PLAY\n"));
        world.type("-LEAVE");
        assertTrue(world.type("-@?").endsWith("point CLAY>RECTANGLE:ORIGIN\n"));
        world.type("-ENTER(SONGS)");
        world.type("-HOME");
        // After -HOME the point is the root. Leaving it only prints a message, and the next -@?
        // shows the point unchanged.
        assertTrue(world.type("-LEAVE").endsWith("### cannot leave the CLAY location\n"));
        assertTrue(world.type("-@?").endsWith("point CLAY>RECTANGLE:ORIGIN\n"));
        // A, defined at the root, still plays after the trip through SONGS.
        assertTrue(world.type("A").endsWith("C1 / D1 "));
    }

    @Test
    void exitSavesEverythingForTheNextStart() throws Exception {
        world.type("A = PLAY RP PLAY");
        world.type("-ENTER(SONGS)");
        world.type("B = A A");
        // -EXIT would end the JVM. This manager allows every permission but turns the exit into an
        // exception. invokeAndWait inside World.send wraps that exception, so its message is read
        // from the cause.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            Exception ex = assertThrows(Exception.class, () -> world.send("-EXIT"));
            assertEquals("exit", ex.getCause().getMessage());
        } finally {
            // Removing the manager in finally keeps it from outliving this test even when an
            // assertion fails.
            System.setSecurityManager(null);
        }
        world.close();
        // Reopening on the same directory shows what -EXIT saved: A at the root and B in the SONGS
        // region.
        world = new World(dir);
        world.type("-HISTORY(ON)");
        assertTrue(world.type("-S??").endsWith("A = PLAY RP PLAY\n"));
        world.type("-ENTER(SONGS)");
        assertTrue(world.type("-DISPLAY(B)").endsWith("B = A A\nA = PLAY RP PLAY\n"));
        world.type("-HOME");
        // M is defined inside the loaded MYSPACE. After -UNLOAD, only A is listed, and the MYSPACE
        // file under CLAY/RECTANGLE holds M's body as a group.
        world.type("-LOAD(MYSPACE)");
        assertTrue(world.type("-@?").endsWith("point CLAY>RECTANGLE:MYSPACE\n"));
        world.type("M = A A");
        world.type("-UNLOAD");
        assertTrue(world.type("-S?").endsWith("Meta> -S?\n~~~~~ Commands: A\n"));
        assertTrue(Files.readString(dir.resolve("CLAY/RECTANGLE/MYSPACE")).contains("<group> A A "));
    }

    @Test
    void deleteByDialogThenClearAndClean() throws Exception {
        world.type("A = PLAY");
        world.type("B = REST");
        // The answer a is given to the dialog that -DELETE raises; afterwards only B is left.
        World.answer("a");
        world.click("-DELETE");
        assertTrue(world.type("-S?").endsWith("Meta> -S?\n~~~~~ Commands: B\n"));
        world.type("PLAY");
        // -CLEAR empties the text window completely, even its own echo.
        world.type("-CLEAR");
        assertEquals("", world.frame.ta().getText());
        // -CLEAN is checked over every pixel of the canvas, which must all be white.
        world.type("-CLEAN");
        BufferedImage canvas = world.frame.painter().image();
        for (int x = 0; x < canvas.getWidth(); x++) {
            for (int y = 0; y < canvas.getHeight(); y++) {
                assertEquals(Color.WHITE.getRGB(), canvas.getRGB(x, y));
            }
        }
    }

    @Test
    void stateShowsWhatResetUndoes() throws Exception {
        // X2H doubles the 20 height to 40, X3W triples the 20 width to 60, and TR turns the
        // heading to 90. -RESET must bring the shape back to 20 by 20 and the heading to 0.
        world.type("X2H X3W RP PLAY TR MFD");
        String state = world.type("-STATE");
        assertTrue(state.contains("~~~~~ Shape: <Rectangle: height=40.0, width=60.0>\n"));
        assertTrue(state.contains("heading 90.0"));
        assertTrue(state.contains("midi=62"));
        assertTrue(state.contains("TOP OF SCALESTACK\nC_MAJOR"));
        world.type("-RESET");
        state = world.type("-STATE");
        assertTrue(state.contains("~~~~~ Shape: <Rectangle: height=20.0, width=20.0>\n"));
        assertTrue(state.contains("heading 0.0"));
    }

    @Test
    void noHistoryKeepsOnlyTheLastCommandsOutput() throws Exception {
        world.type("-HISTORY(ON)");
        world.type("PLAY");
        assertTrue(world.type("RP PLAY").contains("C1 "));
        world.type("-NOHISTORY");
        // Without history, the window holds only this line's echo and output. The pitch has
        // carried on from the earlier lines to E1.
        assertEquals("Clay> RP PLAY\n/ E1 ", world.type("RP PLAY"));
    }

    @Test
    void aClosedHistoryDialogChangesNothing() throws Exception {
        // not one of the dialog's options: it closes as Escape closes it
        World.answer("ESCAPE");
        // Closing the dialog leaves history off, so the next check sees only the last line's
        // output.
        world.click("-HISTORY");
        world.type("PLAY");
        assertEquals("Clay> RP PLAY\n/ D1 ", world.type("RP PLAY"));
        // The answer has spaces around ON and still turns history on, so the earlier PLAY's output
        // stays in the window.
        World.answer("  ON  ");
        world.click("-HISTORY");
        world.type("PLAY");
        assertTrue(world.type("RP PLAY").endsWith("Clay> PLAY\nD1 \n\nClay> RP PLAY\n/ E1 "));
    }

    @Test
    void graphicsChangesPaletteAndVerticalScaleOfTheNextNotes() throws Exception {
        // SUNSET sets the palette whose note colours are looked up below, and INCVPAR is set
        // before the notes are painted.
        world.type("-GRAPHICS(SUNSET)");
        world.type("-GRAPHICS(INCVPAR)");
        world.type("PLAY RP PLAY");
        world.type("-GRAPHICS(RESETVPAR)");
        BufferedImage canvas = world.frame.painter().image();
        SunsetPalette sunset = new SunsetPalette();
        // World.top finds the first row of each colour; the rows for C and D must be 2 * 4 pixels
        // apart.
        assertEquals(2 * 4, World.top(canvas, sunset.get("C")) - World.top(canvas, sunset.get("D")));
    }

    @Test
    void recordWritesTheCanvasAndMidiWritesTheTune() throws Exception {
        world.type("PLAY RP PLAY");
        // -RECORD writes TUNE.png into the working directory, and the file is compared pixel by
        // pixel with the live canvas.
        world.type("-RECORD(TUNE)");
        BufferedImage canvas = world.frame.painter().image();
        BufferedImage file = ImageIO.read(dir.resolve("TUNE.png").toFile());
        for (int x = 0; x < canvas.getWidth(); x++) {
            for (int y = 0; y < canvas.getHeight(); y++) {
                assertEquals(canvas.getRGB(x, y), file.getRGB(x, y));
            }
        }
        world.type("A = RP PLAY");
        // The first parentheses hold the commands and the second the file name, written as
        // TUNE.mid. PLAY gives 60, each A raises and plays, giving 62 and 64, and REST adds no
        // note-on.
        world.type("-MIDI(PLAY A REST A)(TUNE)");
        assertEquals(List.of(60, 62, 64), noteOns("TUNE.mid"));
        // An unknown word inside -MIDI is reported in the text window.
        assertTrue(world.type("-MIDI(PLAY BOGUS)(X)").endsWith("### BOGUS is not a Clay command\n"));
    }

    @Test
    void midiWritesTheTuneUpToStopNAndLeavesTheCounter() throws Exception {
        world.type("-- -- --");
        // With the counter set by the three -- lines, one LOOP written by -MIDI holds four notes
        // before STOP?N ends it.
        world.type("LOOP = PLAY RP ++ STOP?N LOOP");
        assertTrue(world.type("-MIDI(LOOP)(LOOPFILE)").endsWith("~~~~~ the tune is in LOOPFILE.mid\n"));
        assertEquals(List.of(60, 62, 64, 65), noteOns("LOOPFILE.mid"));
        // Typing LOOP after -MIDI plays the same four notes, and the counter is then reported as
        // 1.
        assertTrue(world.type("LOOP").endsWith("C1 / D1 / E1 / F1 \n~~~~~ STOP?N: the counter is 1\n"));
    }

    /**
     * Collects the key number of each note-on whose velocity is above zero, track by track. In
     * MIDI, a note-on with velocity 0 acts as a note-off, so such events are skipped.
     */
    private List<Integer> noteOns(String file) throws Exception {
        List<Integer> notes = new ArrayList<>();
        for (Track track : MidiSystem.getSequence(new File(dir.toFile(), file)).getTracks()) {
            for (int i = 0; i < track.size(); i++) {
                MidiEvent e = track.get(i);
                if (e.getMessage() instanceof ShortMessage m && m.getCommand() == ShortMessage.NOTE_ON && m.getData2() > 0) {
                    notes.add(m.getData1());
                }
            }
        }
        return notes;
    }

    @Test
    void aMetamacroRunsAndIsListedAndReservedSaysSo() throws Exception {
        world.type("A = PLAY");
        // -WHERE runs WHERE's expansion: the location query, then the command list.
        assertTrue(world.type("-WHERE").endsWith("point CLAY>RECTANGLE:ORIGIN\n~~~~~ Commands: A\n"));
        // -MC? lists metamacros by their symbols, and -RESERVED only answers that it is reserved.
        assertTrue(world.type("-MC?").endsWith("<> Metamacros ... WHERE\n"));
        assertTrue(world.type("-RESERVED").endsWith("~~~~~ reserved for future use\n"));
    }

    @Test
    void aMetamacroWrittenWithoutADashFollowsACommand() throws Exception {
        // The world is closed before the file is rewritten, so the new world reads the new file
        // when it starts.
        world.close();
        Files.writeString(dir.resolve("CLAY/METAMACROS"),
                "<metamacros><macro><symbol>HERE</symbol><expansion>@?</expansion></macro></metamacros>");
        world = new World(dir);
        world.type("A = PLAY");
        // HERE's expansion @? has no dash, yet after -S? on the same line it runs as -@? would.
        assertTrue(world.type("-S? -HERE").endsWith("~~~~~ Commands: A\n~~~~~ You are at point CLAY>RECTANGLE:ORIGIN\n"));
    }

    @Test
    void aMetamacroFileThatCannotBeOpenedLeavesTheWorldWorking() throws Exception {
        world.close();
        // A directory in the file's place cannot be read as metamacros; the world must still start
        // and play.
        Files.delete(dir.resolve("CLAY/METAMACROS"));
        Files.createDirectory(dir.resolve("CLAY/METAMACROS"));
        world = new World(dir);
        String text = world.type("PLAY");
        assertTrue(text.endsWith("C1 "), text);
    }

    @Test
    void displayWalksNestedMacrosAndReductionsAreListedAsSuch() throws Exception {
        world.type("-HISTORY(ON)");
        // M names M1 and M2 before they are defined; -DISPLAY walks them in the order M uses them.
        world.type("M >> M1 M2");
        world.type("M1 >> PLAY");
        world.type("M2 >> RP");
        world.type("Q -> PLAY");
        assertTrue(world.type("-DISPLAY(M)").endsWith("M >> M1 M2\nM1 >> PLAY\nM2 >> RP\n"));
        // Q, defined with ->, is listed under Reductions, apart from the macros.
        assertTrue(world.type("-S?").endsWith("Macros...  M M1 M2\n~~~~~ Reductions: Q\n"));
    }

    @Test
    void anEscapedFirstCharacterDoesNotHideTheNextTag() throws Exception {
        // The & escapes the next character, so the first < is text and the <b> after it still
        // begins a tag.
        XMLScanner scanner = new XMLScanner("<a>&<<b>");
        assertTrue(scanner.nextToken().begin("a"));
        assertEquals("<", scanner.nextToken().text());
        assertTrue(scanner.nextToken().begin("b"));
    }


}
