/*
 * Checks words of the form NAME:T1:T2, typed through World, by pulling the (midi,duration) pairs
 * out of the text window with track. Before each test the MIDI track monitor is turned on and TUNE
 * is defined as three notes, each one step above the last. The note is not reset between lines, so
 * in each test the expected pitches continue from the previous line. With -MONITORJFUGUECODE also
 * on, an instrument shows in the output as I[...].
 */
package interpreter;

import static org.junit.jupiter.api.Assertions.*;

import gui.World;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Words such as TUNE:X2:TRUMPET, typed as a person does, with the MIDI track monitor on.
 */
class TransformationTest {

    @TempDir
    Path dir;
    World world;

    @BeforeEach
    void openTheTonalWorld() throws Exception {
        world = new World(dir);
        world.type("-MONITORMIDITRACKTEXT");
        world.type("TUNE = PLAY RP PLAY RP PLAY");
    }

    @AfterEach
    void close() throws Exception {
        world.close();
    }

    @Test
    void eachTransformationOfATunePlaysWhatItNames() throws Exception {
        // the note carries on from one line to the next: TUNE leaves it at E (64)
        String[][] lines = {
            {"TUNE", "(60,1)(62,1)(64,1)"},
            {"TUNE:X2", "(64,2)(65,2)(67,2)"},
            {"TUNE:RP", "(69,1)(71,1)(72,1)"},
            {"TUNE:X2:TRUMPET", "(71,2)(72,2)(74,2)"},
            {"TUNE:INV", "(74,1)(72,1)(71,1)"},
            {"TUNE:RET", "(71,1)(69,1)(67,1)"},
            {"TUNE:L", "(67,1)(69,1)(71,2)"},
            {"TUNE:DURATION", "(71,1)(71,1)(71,1)"},
            {"TUNE:PITCH", "(71,1)(72,1)(74,1)"},
            {"TUNE:DROP", "(74,1)(76,1)"}};
        // The JFugue code monitor is what makes I[TRUMPET] visible, and only the lines naming
        // TRUMPET may show it.
        world.type("-MONITORJFUGUECODE");
        for (String[] line : lines) {
            String text = world.type(line[0]);
            // The whole window is the failure message, so a mismatch shows everything the line
            // printed.
            assertEquals(line[1], track(text), text);
            assertEquals(line[0].contains("TRUMPET"), text.contains("I[TRUMPET]"), text);
        }
    }

    @Test
    void primitivesAreTransformedAndTheDurationComesBack() throws Exception {
        // X3 triples PLAY's duration to 3, S2 halves REST's to 1/2, shown with midi 0, and the
        // last PLAY is back to 1, so a primitive's transformation does not carry over.
        assertEquals("(60,3)(0,1/2)(60,1)", track(world.type("PLAY:X3 REST:S2 PLAY")));
    }

    @Test
    void anInstrumentTransformsAPrimitive() throws Exception {
        world.type("-MONITORJFUGUECODE");
        String text = world.type("PLAY:TRUMPET");
        assertEquals("(60,1)", track(text), text);
        assertTrue(text.contains("I[TRUMPET]"), text);
    }

    @Test
    void anUnknownTransformationIsAnsweredAndTheLineGoesOn() throws Exception {
        // The unknown transformation is reported as an exception message, and the PLAY after it
        // still plays C1.
        assertTrue(world.type("TUNE:FOO PLAY").contains("\njava.lang.Exception: ### unrecognizable transformation\nC1 "));
        assertEquals("(60,1)", track(world.type("PLAY")));
    }

    @Test
    void temporaryDefinitionsAreGoneAfterTheNextEvent() throws Exception {
        // Running a transformed word leaves definitions named with $TEMP$ until the next line
        // runs.
        world.type("TUNE:X2:VIOLIN:DROP");
        assertTrue(interpreter().clayCommandDictionary().definitions().keySet().toString().contains("$TEMP$"));
        world.type("PLAY:L");
        // After PLAY:L those definitions are gone from the listing and the dictionary: only TUNE
        // remains and no macros are left.
        assertFalse(world.type("-S??").contains("$TEMP$"));
        assertEquals("[TUNE]", interpreter().clayCommandDictionary().definitions().keySet().toString());
        assertTrue(interpreter().clayMacroDictionary().definitions().isEmpty());
    }

    private Interpreter interpreter() {
        return world.frame.interpreter();
    }

    /** The (midi,duration) lines of the monitor, joined. */
    private static String track(String text) {
        String result = "";
        // Matches a pair only at the start of a line. Durations may be whole numbers or fractions
        // such as 1/2.
        Matcher m = Pattern.compile("\\n(\\(\\d+,[\\d/]+\\))").matcher(text);
        while (m.find()) {
            result = result + m.group(1);
        }
        return result;
    }
}
